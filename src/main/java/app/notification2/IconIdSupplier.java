/*
 * Supplies notification icon resource ids; all three static getters return the same drawable, so
 * the three constant suppliers differ only in name.
 */
package app.notification2;

import torritix.resources.DrawableResources;

public interface IconIdSupplier {
    IconIdSupplier FIRST_SUPPLIER = IconIdSupplier::getDefaultIconId;
    IconIdSupplier SECOND_SUPPLIER = IconIdSupplier::getAlternateIconId;
    IconIdSupplier THIRD_SUPPLIER = IconIdSupplier::getIconId;

    static int getIconId() {
        return DrawableResources.ic_stat_notify_plugin_appicon_14x14_3x;
    }

    static int getAlternateIconId() {
        return DrawableResources.ic_stat_notify_plugin_appicon_14x14_3x;
    }

    static int getDefaultIconId() {
        return DrawableResources.ic_stat_notify_plugin_appicon_14x14_3x;
    }

    /**
     * Single abstract method, which lets the constants above bind it to the static getters by
     * method reference.
     */
    int getId();
}
