package watchface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.data.ModelManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import display.DisplayMode;
import watchstate.FaceContext;
import watchstate.WatchState;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {
    @Test
    public void modelUpdatesRunWhileTheFaceIsShownAndPauseWhileItIsHidden() {
        FaceContext context = new FaceContext(RuntimeEnvironment.getApplication(), "0", FaceContext.Platform.ANDROID_HEADLESS);
        WatchFace face = new WatchFace(context, new Size(256, 402), DisplayMode.ANDROIDX_HEADLESS, () -> { }, "face", 0, 0, new HashMap<>()) {
            @Override public void applySelection(@NonNull String key, @NonNull String value) { }
            @Override public void onCreateLayers() { }
        };

        face.onVisibilityChanged(WatchState.Visibility.VISIBLE);
        assertFalse(ModelManager.getInstance().paused);

        face.onVisibilityChanged(WatchState.Visibility.INVISIBLE);
        assertTrue(ModelManager.getInstance().paused);
    }
}
