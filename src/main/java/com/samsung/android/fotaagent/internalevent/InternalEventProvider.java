/*
 * Offers a content provider whose only working entry point is call(). The method string picks one
 * command object, which is built and executed, and then whatever the base class call() gives is
 * returned. Only the update-checker command receives the second argument and the bundle, while the
 * deviceConnection key reads the second argument as a flag. The data methods are stubs, so the
 * provider stores and serves no rows.
 */
package com.samsung.android.fotaagent.internalevent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import command.CheckSoftwareUpdateCommand;
import command.DeviceConnectedCommand;
import command.DeviceDisconnectedCommand;
import command.LastUpdateCommand;
import command.PackageRunnable;
import command.ResetInfoCommand;
import command.SetupWizardCompleteCommand;
import command.SoftwareUpdateCommand;
import command.UpdateCheckerCommand;

/*
    call() 의 method 문자열(키)에 해당하는 내부 이벤트 명령을 실행한다.
    알 수 없는 키이거나 키가 비어 있으면 null 을 반환한다.
*/
public class InternalEventProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Returns false without any setup; nothing below depends on state built at creation.
        return false;
    }

    @Override
    public Bundle call(String s, String s1, Bundle bundle) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        PackageRunnable packageRunnable = null;

        // A switch on a String throws NullPointerException for null, which the isEmpty check above
        // rules out.
        switch (s) {
            case "setupWizardComplete":
                packageRunnable = new SetupWizardCompleteCommand();
                break;
            case "executeAutoUpdate":
                packageRunnable = new CheckSoftwareUpdateCommand();
                break;
            case "lastUpdate":
                packageRunnable = new LastUpdateCommand();
                break;
            case "updateChecker":
                packageRunnable = new UpdateCheckerCommand(s1, bundle);
                break;
            case "softwareUpdate":
                packageRunnable = new SoftwareUpdateCommand();
                break;
            case "deviceConnection":
                // Only the exact string "true" counts as connected; null, "TRUE" or any other
                // value runs the disconnected command.
                if("true".equals(s1)){
                    packageRunnable = new DeviceConnectedCommand();
                } else {
                    packageRunnable = new DeviceDisconnectedCommand();
                }
                break;
            case "resetInfo":
                packageRunnable = new ResetInfoCommand();
                break;
        }

        if (packageRunnable == null) {
            return null;
        }

        // The command runs before the return, so its effects happen even though the caller gets no
        // command-specific data back.
        packageRunnable.execute();

        return super.call(s, s1, bundle);
    }

    /**
     * The type, insert, delete, update and query methods do nothing: no MIME type, no inserted
     * URI, zero rows affected and no cursor.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }
}
