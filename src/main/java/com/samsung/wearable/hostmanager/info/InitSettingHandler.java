package com.samsung.wearable.hostmanager.info;

import android.content.Context;
import android.content.Intent;

/**
 * A handler responsible for saving InitSettings on HML request and notify HM about changes
 * in the same.
 */

public class InitSettingHandler {

    /**
     * Save the {@link InitSetting} provided and notify HM about change in this.
     *
     * @param context Invoking Context
     * @param macAddress Band MAC Address
     * @param newInitSetting Updated {@link InitSetting}
     * @return true if this is updated successfully, false otherwise
     */
    public static boolean addInitSetting(final Context context,
                                         final String macAddress,
                                         final InitSetting newInitSetting) {
        // Basic validation
        if (context == null
                || macAddress == null
                || newInitSetting == null) {
            // Any null argument rejects the request without storing anything or broadcasting.
            return false;
        }

        // Get existing initSetting if any
        InitSetting existingInitSetting =
                BandInfoManager.getInstance().getInitSetting(macAddress);

        // New request and previous are not same
        if (!newInitSetting.equals(existingInitSetting)) {
            // Stored only when it differs from the existing value. An identical setting returns
            // false, so false also means nothing changed, not only invalid input.
            BandInfoManager.getInstance().addInitSetting(macAddress, newInitSetting);

            // If is locale support changed OR if there was no old data, update HM about this
            if ((existingInitSetting == null
                    || newInitSetting.isLocaleSupported
                    != existingInitSetting.isLocaleSupported)) {
                // Broadcast only on the first store for this address or when isLocaleSupported
                // flips. Battery, charging or bandLocale changes are stored without any broadcast.
                notifyLocaleSupportChange(context, newInitSetting.isLocaleSupported);
            }

            // Init setting added and required operations are performed
            return true;
        }
        // InitSetting updation failure, addInitSetting has no effect here
        return false;
    }

    /**
     * Notify HM about change in Locale Support status for a band.
     *
     * @param context Invoking Context
     * @param isLocaleSupported Current locale support status to be notified
     */
    private static void notifyLocaleSupportChange(final Context context,
                                                  final boolean isLocaleSupported) {
        // setPackage limits delivery to receivers in this app's own package.
        Intent intentLocaleChanged =
                new Intent("com.samsung.android.modenplugin.LOCALE_SUPPORTED_CHANGED");
        intentLocaleChanged.putExtra("isLocaleSupported", isLocaleSupported);
        intentLocaleChanged.setPackage(context.getPackageName());
        context.sendBroadcast(intentLocaleChanged);
    }

    /**
     * UPDATE the locale support of passed device.
     *
     * @param context Invoking Context
     * @param macAddress MAC Address of device
     * @param isLocaleSupported Locale support value of device
     * @return true if the locale support is updated, false otherwise.
     */
    public static boolean setIsLocaleSupported(final Context context,
                                               final String macAddress,
                                               final boolean isLocaleSupported) {
        // Basic validation
        if (macAddress != null) {
            // Get initSetting
            InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(macAddress);

            // If the given isLocaleSupported is different than existing info, Update.
            if (initSetting != null && initSetting.isLocaleSupported != isLocaleSupported) {
                // The flag is written to the stored object before addInitSetting checks context,
                // which is not validated here.
                initSetting.isLocaleSupported = isLocaleSupported;
                return addInitSetting(context, macAddress, initSetting); // use addInitSetting
                                                                        // To handle all change flows
            }
        }

        // Also false when macAddress is null, no setting is stored for it, or the flag already
        // matches.
        return false;
    }

    /**
     * UPDATE the locale value; Keep all other saved info and update saved locale value.
     *
     * @param context Invoking Context
     * @param macAddress MAC Address of device
     * @param localeVal Locale value of device
     * @return true if the locale value is updated, false otherwise.
     */
    public static boolean setLocaleValue(final Context context,
                                               final String macAddress,
                                               final int localeVal) {
        // Basic validation
        if (macAddress != null) {
            // Get initSetting
            InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(macAddress);

            // If the given localeVal is different than existing info, Update.
            if (initSetting != null && initSetting.bandLocale != localeVal) {
                // A bandLocale change alone stores the setting but never triggers the
                // locale-support broadcast, because that broadcast depends only on
                // isLocaleSupported.
                initSetting.bandLocale = localeVal;
                return addInitSetting(context, macAddress, initSetting); // use addInitSetting
                // To handle all change flows
            }
        }

        return false;
    }
}
