/*
 * Manages one full-screen background widget for the photo face, showing either a bundled default
 * image or a photo loaded by name from a directory. refreshBackground picks the source from
 * backgroundName; loadBackgroundImage decodes the file into a pending widget, and
 * swapInPendingWidget replaces the current widget with it. A photo that cannot be decoded clears
 * the name through replaceBackground, which routes back to the default image. backgroundName must
 * be set before create() runs onCreate, because onCreate loads the first background.
 */
package colors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.samsung.android.watch.watchface.widget.AnimatedImageWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import common.AssetLoader;
import display.DisplayMode;
import layer.FaceLayer;
import watchstate.FaceContext;

import java.io.File;

public class MyPhotoBackgroundItem extends FaceLayer {


    public String backgroundName = null;

    public String directoryPath;
    /**
     * The widget currently attached to the root; an animated one is stopped and recycled when it
     * is swapped out or when the layer is destroyed.
     */
    public FaceWidget currentWidget;
    public FaceWidget placeholderWidget;
    /**
     * Holds a newly built widget only between loadBackgroundImage setting it and
     * swapInPendingWidget consuming it, after which it is null again.
     */
    public FaceWidget pendingWidget;
    public AssetLoader assets;

    public MyPhotoBackgroundItem(FaceContext context, DisplayMode displayMode, String directoryPath) {
        super(context, "MyPhotoBackgroundItem", displayMode);
        this.directoryPath = directoryPath;

    }

    @Override
    public void onCreate() {
        FaceWidget rootWidget = getRootWidget();
        rootWidget.setGeometry(0,0,256,402);
        // hidden placeholder widget
        placeholderWidget = new FaceWidget();
        placeholderWidget.setVisible(false);
        rootWidget.add(placeholderWidget);

        // The loader must exist before refreshBackground runs, because the default-image branch
        // reads its asset through it.
        assets=new AssetLoader(context);
        Log.i("MyPhotoBackgroundItem","onCreate:");
        refreshBackground();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(currentWidget instanceof AnimatedImageWidget) {
            AnimatedImageWidget animatedImageWidget = (AnimatedImageWidget) currentWidget;
            animatedImageWidget.stop();
            animatedImageWidget.recycle();
        }
    }

    /**
     * Expects pendingWidget to be set, as loadBackgroundImage does right before calling this; the
     * old widget is detached first so that only one background stays attached to the root.
     */
    public final void swapInPendingWidget() {
        if(currentWidget!=null) {
            if(currentWidget instanceof AnimatedImageWidget) {
                AnimatedImageWidget animatedImageWidget = (AnimatedImageWidget) currentWidget;
                animatedImageWidget.stop();
                animatedImageWidget.recycle();
            }
            currentWidget.unparent();
            currentWidget = null;
        }

        currentWidget = pendingWidget;
        pendingWidget = null;

        getRootWidget().add(currentWidget);
    }

    public final void removeCurrentWidget(){
        if (currentWidget != null) {
            currentWidget.unparent();
        }
        currentWidget = null;
    }

    public final void refreshBackground() {
        if(backgroundName==null) {
            Log.i("MyPhotoBackgroundItem","default image");
            if (currentWidget != null) {
                currentWidget.unparent();
                currentWidget = null;
            }
            ImageWidget imageWidget = new ImageWidget();
            imageWidget.setImage(assets.loadImage("customization/myphoto/photo_clock_default_bg.png"));
            imageWidget.setGeometry(0,0,256,402);
            currentWidget = imageWidget;
            getRootWidget().add(currentWidget);
        } else {
            loadBackgroundImage();
        }
    }


    /**
     * Prefers name.png in directoryPath; if that file is absent it uses name.jpg without checking
     * that it exists, and decodeFile then returns null for a missing file. The widget is sized to
     * the bitmap's own pixel dimensions at the origin, with no scaling to the 256x402 root.
     */
    public final void loadBackgroundImage(){

        Log.d("MyPhotoBackgroundItem","prepare backgroundImageName:"+backgroundName);
        Log.d("MyPhotoBackgroundItem","prepare backgroundDirectoryPath:"+directoryPath);
        Bitmap   bitmap;
        File photoFile;
        ImageWidget imageWidget=new ImageWidget();
        File imgFile1 = new  File(directoryPath, backgroundName+".png");
        if(imgFile1.exists()){
            photoFile = imgFile1;
        }else{
            File imgFile2 = new  File(directoryPath, backgroundName+".jpg");
            photoFile = imgFile2;
        }
        bitmap=BitmapFactory.decodeFile(photoFile.toString());
        Log.d("MyPhotoBackgroundItem", "prepareNextBackground() : " + bitmap);
        // A missing or undecodable file falls back to the default image, because
        // replaceBackground(null) clears the name before refreshing.
        if (bitmap==null) {
            replaceBackground(null);
        } else {
            imageWidget.setImage(bitmap);
            int width= bitmap.getWidth();
            int height=bitmap.getHeight();
            Log.i("MyPhotoBackgroundItem","backgroundImage at ("+0+","+0+") size:"+width+"x"+height);
            imageWidget.setGeometry(0,0, width,height);

            pendingWidget = imageWidget;
            swapInPendingWidget();
        }

    }


    public void replaceBackground(String backgroundName) {
        Log.i("MyPhotoBackgroundItem", "replaceBackgroundData");
        this.backgroundName = backgroundName;

        removeCurrentWidget();
        refreshBackground();
    }

    public final void setBackgroundName(String name) {
        this.backgroundName= name;
    }
}
