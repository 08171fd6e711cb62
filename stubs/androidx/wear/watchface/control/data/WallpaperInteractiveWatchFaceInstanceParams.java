// Stand-in for the androidx.wear watch-face library's WallpaperInteractiveWatchFaceInstanceParams (not served): the parameters of an interactive wallpaper instance request; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.control.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpaperInteractiveWatchFaceInstanceParams implements Parcelable {
    public static final Creator<WallpaperInteractiveWatchFaceInstanceParams> CREATOR = new Creator<WallpaperInteractiveWatchFaceInstanceParams>() {
        @Override
        public WallpaperInteractiveWatchFaceInstanceParams createFromParcel(Parcel source) {
            return new WallpaperInteractiveWatchFaceInstanceParams();
        }

        @Override
        public WallpaperInteractiveWatchFaceInstanceParams[] newArray(int size) {
            return new WallpaperInteractiveWatchFaceInstanceParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** It holds no field, so it writes nothing and reads back as it was. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
