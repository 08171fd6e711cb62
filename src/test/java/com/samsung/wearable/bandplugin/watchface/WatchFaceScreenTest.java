package com.samsung.wearable.bandplugin.watchface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.watchface.constant.BandFaceUIConstant;
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CropDataItem;
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceCropImageActivity;
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity;
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.CustomListViewDialog;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace;
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceDataCache;
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem;
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceProductListUtil;
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceStoreUtils;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.bandface.oobe.BandFaceOobeManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.oobe.SetupWizardEventHandler;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.oobe.main.SWPreferenceManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import bandface.LoopbackStoreServer;

/**
 * Job 7: the dashboard's watch-face entry opens the watch-face screen, with a band that lists faces 22 (sampler 0),
 * 254 (the photo face, customizable) and 79 (sampler 1), and the store holding one more face; a finger on Manage opens the manage screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class WatchFaceScreenTest {
    private static final String BAND = "AA:BB:CC:DD:EE:27";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<SABand.Sent> answered = new HashSet<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<HostManager> service;
    private LoopbackStoreServer store;
    private SABand band;
    private Field localAgent;
    private int current = 22;

    @Before
    public void bandConnected() throws Exception {
        BoundCore.dropEarlierCoreAndCallback();
        SABand.releaseAgents(); // agents an earlier test left would send the faces' requests to that test's band
        SABand.detach();
        // the setup events' hub, the watch-face companion's setup listener and its faces' cache live as long as the process:
        // the ones an earlier test made would copy the bundled faces into, and read them from, that test's files
        Field cache = BandFaceDataCache.class.getDeclaredField("INSTANCE");
        cache.setAccessible(true);
        cache.set(null, null);
        Field oobe = BandFaceOobeManager.class.getDeclaredField("instance");
        oobe.setAccessible(true);
        oobe.set(null, null);
        Field events = SetupWizardEventHandler.class.getDeclaredField("INSTANCE");
        events.setAccessible(true);
        events.set(null, null);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class); // the phone is on Wi-Fi
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        store = new LoopbackStoreServer();
        store.putFace("com.example.watchface.rings107", "Rings", "Three rings", 3, "1.0.3", new byte[] {1, 2, 3}, new byte[] {4});
        System.setProperty(BandFaceStoreUtils.URL_PROPERTY, store.url());
        SWPreferenceManager setup = new SWPreferenceManager(app, BAND);
        setup.updateInitStatus(SWInitState.Completed);
        setup.updateEulaStatus(SWEulaState.Accepted);

        service = Robolectric.buildService(HostManager.class).create();
        for (String action : new String[] {"com.samsung.android.hostmanager.service.IUHostManager",
                "com.samsung.android.hostmanager.service.ICHostManager", "com.samsung.android.hostmanager.service.NSHostManager"}) {
            Intent bind = new Intent(action).setPackage(app.getPackageName());
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class), service.get().onBind(bind));
        }
        HostManagerInterface.getInstance().init(app);
        localAgent = SAPeerAgent.class.getDeclaredField("mLocalAgent");
        localAgent.setAccessible(true);
        band = SABand.attach(BAND, "Band");
        answerBand(1500); // the companions register for the connection on their own threads
        // the accessory framework reports the band connected; the band answers the setup agent's exchange
        SAPConnectionController link = SAPConnectionController.getInstance(app);
        synchronized (link) { // companions still registering wait, rather than change the callbacks it goes through
            link.onAccessoryConnected(new SamDevice(BAND, "Band"));
        }
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        await(() -> HostManagerInterface.getInstance().isConnected(BAND));
        // the setup wizard's data-sync step, as when the band was set up: the bundled faces are copied for it
        HostManagerInterface.getInstance().requestToStartSync(BAND);
        answerBand(1000);
    }

    @After
    public void tearDown() {
        // the screens go, so that nothing of this test's band draws into the next one's
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        BoundCore.takeDown(service);
        System.clearProperty(BandFaceStoreUtils.URL_PROPERTY);
        store.close();
    }

    @Test
    public void dashboardEntryListsTheBandsFacesAndChoosingOneAppliesIt() throws Exception {
        WatchFaceMainActivity screen = openWatchFaces();

        RecyclerView categories = screen.findViewById(R.id.categoryRecyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < categories.getAdapter().getItemCount(); i++) {
            categories.scrollToPosition(i);
            answerBand(100);
            View row = categories.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.categoryTitleTxt)).getText().toString());
            if (titles.get(i - 1).startsWith("Watch face")) { // a bundled face shows its bundled picture
                assertNotNull(((ImageView) row.findViewById(R.id.categoryContentsImg)).getDrawable());
            }
        }
        // the band's faces with their bundled names, and the store's face
        assertEquals(Arrays.asList("Photos", "Rings", "Watch face 22", "Watch face 79"), titles);

        categories.scrollToPosition(0);
        answerBand(300);
        RecyclerView favourites = screen.findViewById(R.id.myWatchFacesRecyclerView);
        favourites.scrollToPosition(2);
        answerBand(300);
        favourites.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> sentToFaces(3) != null);
        assertArrayEquals(new byte[] {3, 4, 79, 0x1d, 1}, sentToFaces(3).data);
        // the band applies it: the list marks face 79 as the current one
        await(() -> described(favourites).contains("Watch face 79, " + app.getString(R.string.current_watchface)));
        assertTrue(described(favourites).contains("Watch face 22, " + app.getString(R.string.my_favorite)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void manageScreenSendsTheChosenOrderToTheBand() throws Exception {
        WatchFaceMainActivity screen = openWatchFaces();
        // a finger on Manage, drawn beside the favourites' title above the favourites
        Finger.tap(screen.findViewById(R.id.manageMyWatchFacesButton));
        answerBand(1000);
        // each face wraps its picture and its name below it, so a second row of faces shows on the screen too
        RecyclerView faces = screen.findViewById(R.id.shownClockGridview);
        assertTrue(2 * faces.getChildAt(0).getHeight() <= faces.getHeight());

        Spinner order = screen.findViewById(R.id.orderSpinner);
        assertEquals(app.getResources().getStringArray(R.array.watch_face_order_spinner_items_heart).length, order.getCount());
        // the user touches the spinner and picks its second order
        order.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        order.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        order.setSelection(1);
        await(() -> sentToFaces(10) != null && sentToFaces(10).data[2] == 2);
        assertEquals(0x19, sentToFaces(10).data[1]);
    }

    @Test
    public void customizedLayoutIsSavedToTheBand() throws Exception {
        HMSecondFragmentActivity customize = openCustomization();
        TabLayout tabs = customize.findViewById(R.id.tab_layout);
        // the photo face's tabs: its photo, the clock's layout and the clock's colour
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).view.findViewById(R.id.main_text)).getText().toString());
        }
        assertEquals(Arrays.asList("Photo", "Layout", "Clock color"), titles);
        tabs.getTabAt(1).select();
        answerBand(1000);
        RecyclerView layouts = null;
        for (androidx.fragment.app.Fragment tab : menu(customize).getChildFragmentManager().getFragments()) {
            if (tab.getClass().getSimpleName().contains("BigIcon")) {
                layouts = (RecyclerView) tab.getView();
            }
        }
        layouts.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layouts.layout(0, 0, 320, 400);
        layouts.findViewHolderForAdapterPosition(1).itemView.performClick(); // the clock at the bottom
        answerBand(1500);
        View save = customize.findViewById(R.id.save_btn);
        assertTrue(save.isEnabled());
        save.performClick();

        await(() -> sentToFaces(7) != null);
        // face 254, no photos, clock type 1, clock colour 0
        assertArrayEquals(new byte[] {7, 0x18, 4, 4, (byte) 254, 0x1b, 0, 0x0d, 1, 0x1e, 0}, sentToFaces(7).data);
        assertTrue(customize.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void photoPickedFromTheGalleryOpensTheCropScreenWhichSavesIt() throws Exception {
        HMSecondFragmentActivity customize = openCustomization();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        ArrayList<View> gallery = new ArrayList<>();
        customize.getWindow().getDecorView().findViewsWithText(gallery, "Gallery", View.FIND_VIEWS_WITH_TEXT);
        Finger.tap(gallery.get(0)); // a finger on the word, drawn below its icon
        answerBand(500);
        Intent pick = shadowOf(customize).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the gallery gives back one photo
        File photo = new File(app.getCacheDir(), "holiday.png");
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(customize).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        answerBand(1500);
        Intent crop = shadowOf(customize).peekNextStartedActivityForResult().intent;
        assertEquals(WatchFaceCropImageActivity.class.getName(), app.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        WatchFaceCropImageActivity cropScreen = open(WatchFaceCropImageActivity.class, new Intent(crop).setClass(app, WatchFaceCropImageActivity.class));
        answerBand(1500);
        Finger.tap(cropScreen.findViewById(R.id.save_btn));
        await(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
    }

    /** Two photos handed to the crop screen, the first of them unreadable: the other one is cropped and saved. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cropScreenSavesTheReadablePhotoWhenAnotherCannotBeRead() throws Exception {
        File broken = new File(app.getCacheDir(), "gone.png"); // taken away from the gallery since it was picked
        File photo = new File(app.getCacheDir(), "holiday.png");
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<CropDataItem> items = new ArrayList<>();
        items.add(new CropDataItem(Uri.fromFile(broken), Uri.fromFile(new File(app.getCacheDir(), "gone_out.png")), ".png", false));
        items.add(new CropDataItem(Uri.fromFile(photo), Uri.fromFile(new File(app.getCacheDir(), "holiday_out.png")), ".png", false));
        WatchFaceCropImageActivity cropScreen = open(WatchFaceCropImageActivity.class,
                new Intent(app, WatchFaceCropImageActivity.class).putParcelableArrayListExtra(BandFaceUIConstant.INSTANCE.getKEY_CROP_DATA_ITEM_LIST(), items)
                        .putExtra(BandFaceUIConstant.INSTANCE.getKEY_CROP_DISPLAY_NAME(), "Photos"));
        answerBand(1500);
        Finger.tap(cropScreen.findViewById(R.id.save_btn));
        await(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        ArrayList<CropDataItem> saved = shadowOf(cropScreen).getResultIntent().getParcelableArrayListExtra(BandFaceUIConstant.INSTANCE.getKEY_CROP_DATA_ITEM_LIST());
        assertEquals(1, saved.size());
        assertEquals(Uri.fromFile(photo), saved.get(0).getDataUri());
        assertTrue(saved.get(0).getScaledFlag());
    }

    /** The faces dialog, opened for a face with two faces to list, shows both in its grid. */
    @Test
    public void facesDialogListsItsTwoFacesInItsGrid() {
        AppCompatActivity screen = open(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        List<BandFace> faces = new ArrayList<>();
        for (int id : new int[] {22, 79}) {
            BandFace face = new BandFace();
            face.setId(id);
            face.setDisplayName("Watch face " + id);
            faces.add(face);
        }
        CustomListViewDialog dialog = new CustomListViewDialog(screen, "", "", 1, faces.get(0).getPreviewImage(), "Watch face 22",
                faces, new LinkedHashMap<>(), 0, false, new ArrayList<>(), new ArrayList<>());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gridViewContainer).getVisibility());
        RecyclerView grid = dialog.findViewById(R.id.dialogWatchGridview);
        assertEquals(2, grid.getChildCount());
        dialog.dismiss();
    }

    private WatchFaceMainActivity openWatchFaces() throws Exception {
        MainInfoActivity dashboard = open(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND));
        answerBand(500);
        // the dashboard asks the store for its faces: the face screens read them once they are kept
        await(() -> {
            List<BandFaceItem> faces = BandFaceProductListUtil.INSTANCE.readBandFaceListJson(app, null);
            return faces != null && faces.stream().anyMatch(face -> face.getId() == 107);
        });
        shadowOf(app).clearNextStartedActivities();
        dashboard.findViewById(R.id.customization_watchface_layout).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WatchFaceMainActivity.class.getName(), next.getComponent().getClassName());
        WatchFaceMainActivity screen = open(WatchFaceMainActivity.class, next);
        await(() -> {
            RecyclerView favourites = screen.findViewById(R.id.myWatchFacesRecyclerView);
            return favourites != null && favourites.getAdapter() != null && favourites.getAdapter().getItemCount() == 3;
        });
        return screen;
    }

    private HMSecondFragmentActivity openCustomization() throws Exception {
        WatchFaceMainActivity screen = openWatchFaces();
        // the user applies the photo face, the one that can be customized, and its Customize button shows
        RecyclerView favourites = screen.findViewById(R.id.myWatchFacesRecyclerView);
        favourites.scrollToPosition(1);
        answerBand(300);
        favourites.findViewHolderForAdapterPosition(1).itemView.performClick();
        View button = screen.findViewById(R.id.watchFaceCustomizationButton);
        await(() -> button.getVisibility() == View.VISIBLE);
        shadowOf(app).clearNextStartedActivities();
        button.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        HMSecondFragmentActivity customize = open(HMSecondFragmentActivity.class, next);
        answerBand(1000);
        return customize;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    private static androidx.fragment.app.Fragment menu(HMSecondFragmentActivity customize) {
        for (androidx.fragment.app.Fragment screen : customize.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment part : screen.getChildFragmentManager().getFragments()) {
                if (part.getClass().getSimpleName().equals("BandFaceCustomizationMenuFragment")) {
                    return part;
                }
            }
        }
        return null;
    }

    /** What the favourites say to a screen reader: each face's name and whether it is the current one. */
    private static List<String> described(RecyclerView favourites) {
        List<String> faces = new ArrayList<>();
        for (int i = 0; i < favourites.getAdapter().getItemCount(); i++) {
            favourites.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = favourites.findViewHolderForAdapterPosition(i);
            faces.add(holder == null ? null : String.valueOf(holder.itemView.findViewById(R.id.clockGridItemFrame).getContentDescription()));
        }
        return faces;
    }

    /** The local agent that sent it (other services' agents talk to the band too). */
    private String agentOf(SABand.Sent sent) {
        try {
            return localAgent.get(sent.peerAgent).getClass().getSimpleName();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The band's answers to the setup agent's exchange when it connects: watch info, device status, init settings. */
    private void answerSetup(SABand.Sent asked) {
        int id = asked.data[0] & 0x3f;
        SAMessageData.Builder answer = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) id);
        if (id == 1) {
            answer.addParam((byte) 1, "R390XXU1AWA1").addParam((byte) 2, "Galaxy Fit3").addParamWithFixedStringValue((byte) 3, "SM-R390")
                    .addParam((byte) 4, (byte) 0).addParamWithFixedStringValue((byte) 5, "SERIAL00001");
        } else if (id == 2) {
            for (byte param = 1; param <= 6; param++) {
                answer.addParam(param, (byte) 1);
            }
        } else if (id == 3) {
            answer.addParam((byte) 1, (byte) 0).addParam((byte) 2, (byte) 5).addParam((byte) 3, (byte) 1).addParam((byte) 4, (short) 12);
        } else {
            return;
        }
        band.reply(asked, answer.build().getBytes());
    }

    /** The last request of this command that the phone sent the band's watch-face agent. */
    private SABand.Sent sentToFaces(int command) {
        SABand.Sent last = null;
        for (SABand.Sent sent : band.sent()) {
            if (sent.data.length > 0 && sent.data[0] == command && agentOf(sent).equals("BandFaceSAPAgent")) {
                last = sent;
            }
        }
        return last;
    }

    /** A face as the band lists it: id, version "1", sampler, whether it is current and whether it can be customized. */
    private byte[] face(int id, int sampler, boolean editable) {
        return new byte[] {0x18, 5, 0x04, (byte) id, 0x05, 1, '1', 0x08, (byte) sampler, 0x0B, (byte) (id == current ? 1 : 0), 0x0C, (byte) (editable ? 1 : 0)};
    }

    private byte[] faceList(byte[] head) throws Exception {
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        list.write(head);
        list.write(face(22, 0, false));
        list.write(face(254, 0, true));
        list.write(face(79, 1, false));
        return list.toByteArray();
    }

    /** The band answers the watch-face agent for a while: its info (0), its face list (1), a face to apply (3) and an order (10). */
    private void answerBand(int ms) throws Exception {
        for (int t = 0; t < ms / 50; t++) {
            for (SABand.Sent sent : band.sent()) {
                if (!answered.add(sent) || sent.data.length == 0) {
                    continue;
                }
                String agent = agentOf(sent);
                if (agent.equals("SetupWizardSapService")) {
                    answerSetup(sent);
                } else if (!agent.equals("BandFaceSAPAgent")) {
                    continue;
                } else if (sent.data[0] == 0) {
                    band.reply(sent, faceList(new byte[] {0x40, 0x00, (byte) current, 0x01, 10, 0x02, 3, 0x03, 3}));
                } else if (sent.data[0] == 1) {
                    band.reply(sent, faceList(new byte[] {0x41, 0x03, 3}));
                } else if (sent.data[0] == 3 || sent.data[0] == 10) {
                    if (sent.data[0] == 3) {
                        current = sent.data[2] & 0xff;
                    }
                    byte[] answer = sent.data.clone();
                    answer[0] |= 0x40; // the band's answer repeats what it now shows
                    band.reply(sent, answer);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) { // half a minute at most: a loaded machine keeps the store's faces late
            answerBand(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
