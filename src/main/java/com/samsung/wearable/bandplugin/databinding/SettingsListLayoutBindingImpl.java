/*
 * Wires up the settings list screen. The constructor pulls twenty-one views out of the inflated
 * layout into fields, clears their tags and marks the binding dirty, which schedules
 * executeBindings. That pass reads and clears one dirty bit under the instance lock. It then
 * creates, at most once, a stateless click listener for each of the thirteen menu rows and
 * attaches it to its row. Each listener only hands the clicked view to a matching launch function
 * in SettingsMenuLaunchHelperKt. The lock-guarded mDirtyFlags is the only state that
 * invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.settings.SettingsMenuLaunchHelperKt;

/**
 * Concrete binding for the settings list layout. The parent constructor receives eighteen views:
 * the menu rows, the dividers and the section card. This class keeps the root scroll view and the
 * two inner LinearLayouts itself.
 */
public class SettingsListLayoutBindingImpl extends SettingsListLayoutBinding {

    /**
     * Null because the layout pulls in no other bound layouts, so mapBindings gets no include
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have an id but no binding tag to their slots in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array, the view the layout was inflated from.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * Slot 13 of the bindings array. It is held here only so its tag can be cleared; nothing else
     * in this class touches it.
     */
    @NonNull
    private final LinearLayout contentLayout13;
    /**
     * Slot 3 of the bindings array. Like contentLayout13, it only has its tag cleared.
     */
    @NonNull
    private final LinearLayout contentLayout3;
    /**
     * These thirteen listener fields, one per menu row, stay null until the first executeBindings
     * pass creates them. Later passes then reuse the same instances instead of allocating new
     * ones.
     */
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SamsungAccountClickListener mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SoundAndVibrationClickListener mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.AboutWatchClickListener mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.AccountAndBackupClickListener mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.AdvancedClickListener mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.DisplayClickListener mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.GeneralClickListener mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.ModesClickListener mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.NotificationsClickListener mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SafetyEmergencyClickListener mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SamsungHealthClickListener mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.WatchSoftwareUpdateClickListener mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener;
    private com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.WeatherClickListener mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener;
    /**
     * Pending-work bits, read and written only inside synchronized (this). It starts with every
     * bit set, invalidateAll then narrows it to 0x1, and executeBindings resets it to 0. The only
     * bit checked anywhere is 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Explicitly null, which tells mapBindings there are no included layouts to expand.
        sIncludes = null;
        // Filled once at class load and only read afterwards by mapBindings.
        sViewsWithIds = new SparseIntArray();
        // These views take slots 16 to 20, after the tagged views in slots 0 to 15. That is why
        // mapBindings is asked for 21 slots; adding an id here means raising that count.
        sViewsWithIds.put(R.id.settings_divider_1, 16);
        sViewsWithIds.put(R.id.s_health_section_layout, 17);
        sViewsWithIds.put(R.id.menu_safety_and_emergency_devider, 18);
        sViewsWithIds.put(R.id.menu_account_and_backup_divider, 19);
        sViewsWithIds.put(R.id.menu_mobile_plans_divider, 20);
    }

    /**
     * mapBindings walks the inflated view tree and fills a 21-entry array. Tagged views go in by
     * their tag index and the ids above go in by this table, then the private constructor unpacks
     * the array.
     */
    public SettingsListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to its view type, so a slot holding some other view class would throw
     * ClassCastException here.
     */
    private SettingsListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (com.samsung.wearable.bandplugin.activity.setting.items.SettingsSaMenuItem) bindings[1]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[15]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[9]
                , (android.view.View) bindings[19]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[10]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[6]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[12]
                , (android.view.View) bindings[20]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[2]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[4]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[8]
                , (android.view.View) bindings[18]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[7]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[5]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[14]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout) bindings[11]
                , (com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout) bindings[17]
                , (android.view.View) bindings[16]
        );
        // Tags are cleared once mapBindings has used them to find the views, so no binding tag is
        // left behind on any row.
        this.itemSamsungAccount.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout13 = (LinearLayout) bindings[13];
        this.contentLayout13.setTag(null);
        this.contentLayout3 = (LinearLayout) bindings[3];
        this.contentLayout3.setTag(null);
        this.menuAboutWatch.setTag(null);
        this.menuAccountAndBackup.setTag(null);
        this.menuAdvanced.setTag(null);
        this.menuDisplay.setTag(null);
        this.menuGeneral.setTag(null);
        this.menuModes.setTag(null);
        this.menuNotifications.setTag(null);
        this.menuSafetyAndEmergency.setTag(null);
        this.menuSamsungHealth.setTag(null);
        this.menuSoundAndVibration.setTag(null);
        this.menuWatchSoftwareUpdate.setTag(null);
        this.menuWeather.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up again from
        // that view.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind. Without this call the rows would never get
        // click listeners.
        invalidateAll();
    }

    /**
     * Marks the whole layout for rebinding; this layout has only one bit of state to dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it only schedules executeBindings and does not run it here.
        requestRebind();
    }

    /**
     * Returns true from construction until an executeBindings pass has taken and cleared the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The arguments are ignored and nothing is stored. Every call reports success, whatever id or
     * value is given.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, because no observable fields were registered (the local field count is 0).
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Does two things on the dirty bit: creates the missing listeners, then sets a listener on
     * each of the thirteen rows.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. An invalidateAll that arrives
        // mid-pass therefore sets the bit again and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so the rest of the pass works on locals; new listeners
        // are written back to both.
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SamsungAccountClickListener mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SoundAndVibrationClickListener mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.AboutWatchClickListener mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.AccountAndBackupClickListener mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.AdvancedClickListener mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.DisplayClickListener mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.GeneralClickListener mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.ModesClickListener mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.NotificationsClickListener mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SafetyEmergencyClickListener mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.SamsungHealthClickListener mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.WatchSoftwareUpdateClickListener mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener;
        com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl.WeatherClickListener mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener = this.mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener;

        // The same bit test comes twice. The first block fills in any missing listener and the
        // second one binds them; the first pass has every field null, so all thirteen get created.
        if ((dirtyFlags & 0x1L) != 0) {


                // Each check is null-or-existing, so every listener is built at most once for the
                // life of the binding.
                if (mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener = new SamsungAccountClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener = new AboutWatchClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener = new AccountAndBackupClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener = new AdvancedClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener = new DisplayClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener = new GeneralClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener = new ModesClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener = new NotificationsClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener = new SafetyEmergencyClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener = new SamsungHealthClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener = new SoundAndVibrationClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener = new WatchSoftwareUpdateClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener;
                }

                if (mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener == null) {
                    mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener = new WeatherClickListener();
                    this.mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener = mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener;
                }

        }
        // By this point each local holds a listener, so no row is given null.
        if ((dirtyFlags & 0x1L) != 0) {

            // Android's setOnClickListener also makes the row clickable if it was not already.
            this.itemSamsungAccount.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchSamsungAccountAndroidViewViewOnClickListener);
            this.menuAboutWatch.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchAboutWatchAndroidViewViewOnClickListener);
            this.menuAccountAndBackup.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchAccountAndBackupAndroidViewViewOnClickListener);
            this.menuAdvanced.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchAdvancedAndroidViewViewOnClickListener);
            this.menuDisplay.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchDisplayAndroidViewViewOnClickListener);
            this.menuGeneral.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchGeneralAndroidViewViewOnClickListener);
            this.menuModes.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchModesAndroidViewViewOnClickListener);
            this.menuNotifications.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchNotificationsAndroidViewViewOnClickListener);
            this.menuSafetyAndEmergency.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchSafetyEmergencyAndroidViewViewOnClickListener);
            this.menuSamsungHealth.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchSamsungHealthAndroidViewViewOnClickListener);
            this.menuSoundAndVibration.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchSoundAndVibrationAndroidViewViewOnClickListener);
            this.menuWatchSoftwareUpdate.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchWatchSoftwareUpdateAndroidViewViewOnClickListener);
            this.menuWeather.setOnClickListener(mSettingsMenuLaunchHelperKtLaunchWeatherAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class SamsungAccountClickListener implements android.view.View.OnClickListener {
        /**
         * Holds no state; it only passes the clicked row to its launch function, so one instance
         * can serve every rebind.
         */
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchSamsungAccount(view);
        }
    }

    /**
     * Same forwarding pattern: the clicked view goes straight to its launch function, and nothing
     * else happens in the listener.
     */
    public static class SoundAndVibrationClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchSoundAndVibration(view);
        }
    }

    /**
     * Passes the clicked view to launchAboutWatch.
     */
    public static class AboutWatchClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchAboutWatch(view);
        }
    }

    /**
     * Passes the clicked view to launchAccountAndBackup.
     */
    public static class AccountAndBackupClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchAccountAndBackup(view);
        }
    }

    /**
     * Passes the clicked view to launchAdvanced.
     */
    public static class AdvancedClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchAdvanced(view);
        }
    }

    /**
     * Passes the clicked view to launchDisplay.
     */
    public static class DisplayClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchDisplay(view);
        }
    }

    /**
     * Passes the clicked view to launchGeneral.
     */
    public static class GeneralClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchGeneral(view);
        }
    }

    /**
     * Passes the clicked view to launchModes.
     */
    public static class ModesClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchModes(view);
        }
    }

    /**
     * Passes the clicked view to launchNotifications.
     */
    public static class NotificationsClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchNotifications(view);
        }
    }

    /**
     * Passes the clicked view to launchSafetyEmergency.
     */
    public static class SafetyEmergencyClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchSafetyEmergency(view);
        }
    }

    /**
     * Passes the clicked view to launchSamsungHealth.
     */
    public static class SamsungHealthClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchSamsungHealth(view);
        }
    }

    /**
     * Passes the clicked view to launchWatchSoftwareUpdate.
     */
    public static class WatchSoftwareUpdateClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchWatchSoftwareUpdate(view);
        }
    }

    /**
     * Passes the clicked view to launchWeather; it is the last of the thirteen listeners that
     * executeBindings attaches.
     */
    public static class WeatherClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            SettingsMenuLaunchHelperKt.launchWeather(view);
        }
    }

}
