/*
 * Builds the low-memory dialog, whose body gives a free-space figure derived from the firmware
 * size. It has a default side button and a main button that opens storage settings.
 */
package app.fota;

import java.util.Locale;

import appcheck.AppStrings;
import common.DataCacheManager;
import device.DeviceInfo2;
import dialog.DialogButtons;
import torritix.resources.StringIds;

public final class LowMemoryDialog
    extends FailedScreen.BaseFailedScreen {
    
    public static class GoToStorageAction
        extends DialogButtons.MainButton {
        
        @Override
        public void onClick() {
            DataCacheManager.openStorageSettings();
        }

        public GoToStorageAction() {
            super(BaseFailedScreen.getStringOrNull(StringIds.STR_BTN_GO_TO_STORAGE));
        }
    }

    public LowMemoryDialog() {
        super(buildHeading(), buildBody(),
        DialogButtons.ExtraButton.NONE,
        new DialogButtons.DefaultSideButton(),
        new GoToStorageAction());
    }

    // Twice the firmware size in megabytes, rounded up.
    private static String buildBody() {
        Object[] args = new Object[1];
        // Multiplying by 2L keeps the product in long arithmetic, and 1048576 is 1024 * 1024.
        // Example: a size of 300,000,000 doubles to 600,000,000, divides to about 572.2 and rounds
        // up to 573.
        args[0] = String.format(Locale.getDefault(), "%d", ((long) Math.ceil(((double) (DeviceInfo2.getFirmwareSize() * 2L)) / 1048576)));
        String format = BaseFailedScreen.getStringOrNull(AppStrings.getInstance().getLowMemoryMessageId());
        return String.format(format, args);
    }

    private static String buildHeading() {
        return BaseFailedScreen.getStringOrNull(StringIds.STR_ACCESSORY_LOW_MEMORY_TITLE);
    }
}
