/*
 * Checks whether the signed-in account of ACCOUNT_TYPE has passed its terms and authenticity
 * checks, by querying the content provider at AUTHORITY_URI. Both methods first need at least one
 * such account from AccountManager. They then read only the first cursor row, whose columns 1 to 3
 * must sum to zero. checkValidationState reports that as a boolean and getAccountName returns that
 * row's name. A missing account, a null or empty cursor, or a read error gives false or null.
 */
package com.samsung.android.weather.infrastructure.content.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.infrastructure.debug.SLog;

public class SamsungAccountQueryHelper {

    private static final String AUTHORITY = "com.msc.openprovider.openContentProvider/tncRequest";
    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    private static final String ACCOUNT_TYPE = "com.osp.app.signin";

    public static boolean checkValidationState(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);

        if (accounts.length > 0) {
            ContentResolver contentResolver = context.getContentResolver();

            // Null projection, selection and sort ask the provider for its default columns. The
            // code reads them by position 0 to 3, so it depends on the provider's column order.
            Cursor cursor = contentResolver.query(AUTHORITY_URI, null, null, null, null);
            if (null != cursor) {
                try {
                    // The loop body returns on the first row, so later rows are never read. An
                    // empty cursor skips the loop and the method ends with false.
                    while (cursor.moveToNext()) {
                        String accountName = cursor.getString(0);
                        int hasChinaTerms = cursor.getInt(1);
                        int newSAChinaTerms = cursor.getInt(2);
                        int authenticityStatus = cursor.getInt(3);

                        // For example, column values 0, 0, 0 give true, while 0, 1, 0 give false.
                        return hasChinaTerms + newSAChinaTerms + authenticityStatus == 0;
                    }
                } catch (Exception e) {
                    // An exception while reading, such as a row with fewer than four columns, is
                    // logged and the method falls through to false.
                    SLog.e("", "" + e.getLocalizedMessage());
                } finally {
                    SLog.d("", "cursor closed");
                    // The finally block closes the cursor even when the loop has already returned
                    // from inside the try.
                    cursor.close();
                }
            } else {
                SLog.d("", "Fail to obtain cursor");
            }
        } else {
            SLog.d("TAG", "Samsung account is not Signed-in");
        }

        return false;
    }

    public static String getAccountName(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);

        if (accounts.length > 0) {
            ContentResolver contentResolver = context.getContentResolver();

            Cursor cursor = contentResolver.query(AUTHORITY_URI, null, null, null, null);
            if (null != cursor) {
                try {
                    while (cursor.moveToNext()) {
                        String accountName = cursor.getString(0);
                        int hasChinaTerms = cursor.getInt(1);
                        int newSAChinaTerms = cursor.getInt(2);
                        int authenticityStatus = cursor.getInt(3);

                        boolean valid = hasChinaTerms + newSAChinaTerms + authenticityStatus == 0;

                        // Uses the same sum-to-zero rule as checkValidationState, but returns the
                        // column-0 name when it holds and null otherwise.
                        return valid ? accountName : null;
                    }
                } catch (Exception e) {
                    SLog.e("", "" + e.getLocalizedMessage());
                } finally {
                    // The cursor is closed here on every path out of the try, including the early
                    // return above.
                    cursor.close();
                }
            } else {
                SLog.d("", "Fail to obtain cursor");
            }
        } else {
            SLog.d("TAG", "Samsung account is not Signed-in");
        }

        return null;
    }
}
