package com.samsung.wearable.hostmanager.manager;

/**
 * ManagerUtils.getSetupMgr casts implementations to SetupManager, so they need to extend it.
 */
public interface ISetupManager {

    public void changeIdleClock(String clockName, boolean b);

    public void isAppStoreChangeClockReq(boolean b);

    public boolean manageSetupInfo(int accessoryID);

    int restoreClockSettingsForPreType(String type, String extraType, String clockName,
            String clockType, String extraData);


}
