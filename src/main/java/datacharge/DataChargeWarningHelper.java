package datacharge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import ui.AppContext;

/**
 * Whether the update menu warns that downloading may cost mobile data: the phone's active network
 * is a cellular one.
 */
public final class DataChargeWarningHelper {
    private DataChargeWarningHelper() {
    }

    public static boolean needsDataChargeWarning() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
