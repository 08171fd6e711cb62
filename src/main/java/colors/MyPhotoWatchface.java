/*
 * Builds a 256x402 watch face from a black fill, a photo background layer, and a masked clock and
 * date text pair whose position and color follow the user's selections. onCreateLayers assembles
 * the layers from the stored selections, and applySelection records each later change and redraws
 * only the affected part: the background layer, or the clock and date text. updateClockText
 * creates the masked text widgets on first use, rebuilds their text nodes on every call, and then
 * calls updateDateText with the same color. releaseLayers drops the widget references so that the
 * next text update recreates them.
 */
package colors;

import android.graphics.Typeface;
import android.util.Log;
import android.util.Size;

import text.TextNodes;

import app.settings.SelectionStore;

import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.MaskingWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import display.DisplayMode;
import resources.StringResources;
import tasks.ReloadTask;
import watchface.RedrawCallback;
import watchface.WatchFace;
import watchstate.FaceContext;

import java.util.HashMap;
import java.util.Objects;

public class MyPhotoWatchface extends WatchFace {

    public static int WIDTH=256;
    public static int HEIGHT=402;
    public TextWidget clockText;
    public TextWidget dateText;
    public TextNodes clockTextNodes;
    public TextNodes dateTextNodes;
    public MaskingWidget clockMask;
    public MaskingWidget dateMask;
    public ColorStorage colorStorage=new ColorStorage();
    public MyPhotoBackgroundItem backgroundItem=null;


    public MyPhotoWatchface(FaceContext context,
                            DisplayMode          watchMode,
                            RedrawCallback       redrawCallback,
                            String               instanceName,
                            int                  maxBackgroundImages,
                            int                  maxForegroundImages,
                            HashMap<String,String> initialSelections) {
        super(context, new Size(WIDTH,HEIGHT), watchMode, redrawCallback, instanceName, maxBackgroundImages, maxForegroundImages,initialSelections);

        Log.i("MyPhotoWatchface","MyPhotoWatchface:");
    }
    //------------------------------------------------------------------------------------//

    @Override
    public void releaseLayers() {
        // Clearing clockMask and dateMask matters: the update methods create new widgets only when
        // the mask is null, so without this the released widgets would be reused.
        super.releaseLayers();
        clockText=null;
        dateText=null;
        clockTextNodes=null;
        dateTextNodes=null;
        clockMask=null;
        dateMask=null;
        Log.d("MyPhotoWatchface", "onDestroy ");
    }

    @Override
    public void applySelection(String itemName, String candidate) {

        Log.d("MyPhotoWatchface","selection:"+itemName+" candidate:"+candidate);
        // The selection is stored before branching, so the getValue reads below see the new
        // candidate.
        selection.put(itemName,candidate);

        String itemBackGround=SelectionStore.SettingItem.BackGround.getItemName();
        if(itemName.equals(itemBackGround)) {
            String backGroundId=selection.getValue(SelectionStore.SettingItem.BackGround);
            // Requires onCreateLayers to have run, because backgroundItem is assigned only there.
            backgroundItem.replaceBackground(backGroundId);
            Log.d("MyPhotoWatchface","replaceBackgroundData "+backGroundId);
        }else if(itemName.equals(SelectionStore.SettingItem.ClockType.getItemName())){
            String colorId=selection.getValue(SelectionStore.SettingItem.Color);
            // The color selection, when present, must be a decimal index string. A missing color
            // uses color 0, and out-of-range values fall back to color 0 in getColor.
            ColorStorage.ColorEntry currentColor=colorStorage.getColor(colorId==null?0:Integer.parseInt(colorId));
            String clockType=selection.getValue(SelectionStore.SettingItem.ClockType);
            updateClockText(clockType,currentColor.primaryColor);

        }else if(itemName.equals(SelectionStore.SettingItem.Color.getItemName())){
            String colorId=selection.getValue(SelectionStore.SettingItem.Color);
            Log.d("MyPhotoWatchface","colorId :"+colorId);
            // Unlike the ClockType branch, this parses the color id with no null check, so this
            // branch needs a numeric color selection; a null or non-numeric string makes parseInt
            // throw NumberFormatException.
            ColorStorage.ColorEntry currentColor=colorStorage.getColor(Integer.parseInt(colorId));
            String clockType=selection.getValue(SelectionStore.SettingItem.ClockType);

            updateClockText(clockType,currentColor.primaryColor);

        }
    }
    public final void updateDateText(String clockType,int color) {
        // The date sits near the top at y 22 unless the clock type is ClockBottom, which moves it
        // to y 346.
        int dateYPos=22;
        if (Objects.equals(clockType, SelectionStore.ClockSlot.ClockBottom.getClockItemName())) {
            dateYPos = 346;
        }
        Typeface typeface = Typeface.create("sec-medium", Typeface.BOLD);

        int xoffset=0;
        int yoffset=0;
        // The text and mask are created once and then reused; later calls only reposition them and
        // replace the text nodes. The text keeps a zero offset, and the mask is what gets moved to
        // the chosen row.
        if(dateMask==null){
            dateText=new TextWidget();
            dateText.setAlign(TextWidget.Align.CENTER);
            dateMask=new MaskingWidget();
            getRootWidget().add(dateMask);
            dateMask.setMaskedWidget(dateText);
            dateMask.setApplyMasking(true);
        }
        dateText.setGeometry(xoffset, yoffset, 184,30);
        dateMask.setGeometry(35,dateYPos, 184,30);

        dateTextNodes =  new TextNodes.Builder()
                .setFont(typeface, 22)
                .setColor(color)
                .setText(getDateText())
                .setSpacing(0.0f)
                .commitNode()
                .measure()
                .layout()
                .build();
        dateText.setTextNodes(dateTextNodes);
    }

    public final void updateClockText(String clockType,int color) {
        // The clock box is 254x84 at x 0 and y 52, or y 266 for ClockBottom; the text is centered
        // within the box.
        int posX=0,posY=52,width=254,height=84;
        if (Objects.equals(clockType, SelectionStore.ClockSlot.ClockBottom.getClockItemName())) {
            posY = 266;
        }

        Typeface typeface = Typeface.create("sec-medium", Typeface.BOLD);

        int xoffset=0;
        int yoffset=0;
        if(clockMask==null){
            clockText=new TextWidget();
            clockText.setAlign(TextWidget.Align.CENTER);
            clockMask=new MaskingWidget();
            getRootWidget().add(clockMask);
            clockMask.setMaskedWidget(clockText);
            clockMask.setApplyMasking(true);
        }
        clockMask.setGeometry(posX,posY, width,height);
        clockText.setGeometry(xoffset, yoffset, width,height);

        // The clock shows the fixed string 10:08 at size 70 rather than the current time.
        clockTextNodes =  new TextNodes.Builder()
                .setFont(typeface, 70)
                .setColor(color)
                .setText("10:08")
                .setSpacing(0.0f)
                .commitNode()
                .measure()
                .layout()
                .build();
        clockText.setTextNodes(clockTextNodes);

        //setup Date text
        updateDateText(clockType,color);
        Log.d("MyPhotoWatchface","size "+xoffset+" "+posY+" "+width+" "+height);
    }

    public final String getDateText() {
        String weekText =context.getString(StringResources.myPhotoDateText);
        return weekText;
    }

    @Override
    public void onCreateLayers() {

        FillColorWidget backgroundColorWidget = new FillColorWidget();
        backgroundColorWidget.setGeometry(0,0,WIDTH,HEIGHT);
        // A solid fill covering the full WIDTH by HEIGHT area, added to the root before any other
        // widget or layer.
        backgroundColorWidget.setColor(0xff000000);
        getRootWidget().add(backgroundColorWidget);

        Log.i("MyPhotoWatchface","backgroundItem: ");
        // instanceName is passed as the background item's directory path, so photo files are
        // looked up in the directory it names. The name is set before create() so that the first
        // load already sees it.
        backgroundItem =new MyPhotoBackgroundItem(context,instanceType,instanceName);
        String backgroundId=selection.getValue(SelectionStore.SettingItem.BackGround);
        backgroundItem.setBackgroundName(backgroundId);
        backgroundItem.create();

        addLayer(backgroundItem);

        //Default Text
        String clockType=selection.getValue(SelectionStore.SettingItem.ClockType);
        Log.e("MyPhotoWatchface","clockType:"+clockType);

        String colorId=selection.getValue(SelectionStore.SettingItem.Color);
        Log.d("MyPhotoWatchface","colorId :"+colorId);
        // Without a stored color, no clock or date text is built here; the text appears once a
        // ClockType or Color selection is applied.
        if(colorId!=null) {
            ColorStorage.ColorEntry currentColor = colorStorage.getColor(Integer.parseInt(colorId));
            updateClockText(clockType, currentColor.primaryColor);
        }
        // Every display mode other than NORMAL posts a ReloadTask on the main executor after the
        // layers are built.
        if (instanceType != DisplayMode.NORMAL) {
            context.getMainExecutor().execute(new ReloadTask(context));
        }

    }

}
