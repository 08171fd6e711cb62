package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads images bundled in the app's assets.
 */
public class AssetLoader {
    private final Context context;

    public AssetLoader(Context context) {
        this.context = context;
    }

    /** Returns null when the asset is missing or can't be decoded. */
    public Bitmap loadImage(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("AssetLoader", "can't open asset " + path, e);
            return null;
        }
    }
}
