package com.samsung.wearable.bandplugin.quickMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.quickMessage.QuickMessageItemProvider;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;
import com.samsung.wearable.providers.quickmessages.QuickMessageConnectionStateListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: the quick responses the band got at setup show on the list screen; an added one, an edit, a new order and a delete each reach the band once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class QuickMessageListFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:15";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<HostManager> service;
    private SABand band;
    private List<String> responses;

    @Before
    public void bandSetUp() throws Exception {
        BoundCore.dropEarlierCoreAndCallback();
        SABand.releaseAgents();
        service = BoundCore.bind(app);
        band = SABand.attach(BAND, "Band");
        // the plug-in's core link comes up, the quick message sender registers for the band's link on
        // its own thread, then the band connects
        SAPConnectionController controller = SAPConnectionController.getInstance(app);
        Map<?, ?> callbacks = (Map<?, ?>) field(SAPConnectionController.class, "mCallbacks").get(controller);
        await(() -> callbacks.containsKey(QuickMessageConnectionStateListener.class.getName())
                && HostManagerInterface.getInstance().IsAvailable());
        synchronized (controller) { // companions still registering wait, rather than change the callbacks it goes through
            controller.onAccessoryConnected(new SamDevice(BAND, "Band"));
        }
        HostManagerUtils.setCurrentDeviceID(app, BAND);

        // setup passes its terms step and completes: the band gets the predefined responses
        QuickMessageItemProvider provider = new QuickMessageItemProvider();
        responses = new ArrayList<>();
        for (QuickMessageItem item : provider.getPredefinedQuickMessageItemList()) {
            responses.add(provider.getStringFromDID(app, item.getStringDID()));
        }
        assertEquals(Arrays.asList("Yes", "Yes, please", "OK"), responses.subList(0, 3));
        HostManagerInterface.getInstance().changeSetupWizardInitState(BAND, SWInitState.TermsAndConditions);
        byte[] setupList = packet(responses);
        for (int i = 0; i < 500 && sent(setupList) == 0; i++) {
            if (i % 25 == 0) { // again until the agent has found the band
                HostManagerInterface.getInstance().changeSetupWizardInitState(BAND, SWInitState.Completed);
            }
            step();
        }
        assertTrue(sent(setupList) > 0);
    }

    @After
    public void tearDown() {
        BoundCore.takeDown(service);
    }

    @Test
    public void listShowsTheBandsResponsesAndSendsAnAddedOneAndAnEditOnce() {
        // opened as the General settings' quick responses row opens it
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, Navigator.getSecondLvlIntent(app,
                QuickMessageListFragment.class, intent -> intent.putExtra("quickMessageType", "text_template"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.quick_message_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.itemTextView)).getText().toString());
        }
        assertTrue(shown.size() > 3);
        assertEquals(responses.subList(0, shown.size()), shown);

        // below the band's limit the last row adds a response
        List<String> added = new ArrayList<>(responses);
        added.add("Running late");
        clickRow(list, responses.size());
        save("Running late");
        assertEquals(1, sent(packet(added)));

        added.set(0, "Yes!");
        clickRow(list, 0);
        save("Yes!");
        assertEquals(1, sent(packet(added)));
    }

    @Test
    public void reorderScreenSendsTheNewOrderAndADeleteOnce() {
        // opened from the list screen's menu
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, Navigator.getSecondLvlIntent(app,
                QuickMessageListFragment.class, intent -> intent.putExtra("quickMessageType", "text_template"))).setup().get();
        shadowOf(screen).clickMenuItem(R.id.menu_quick_response);
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity reorder = Robolectric.buildActivity(QuickMessageReorderActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the user drags the first response below the second by its handle, then goes back
        drag(reorder.findViewById(R.id.quick_message_list), 1.5f, 10);
        reorder.onBackPressed();
        List<String> order = new ArrayList<>(responses);
        order.set(0, responses.get(1));
        order.set(1, responses.get(0));
        assertEquals(1, sent(packet(order)));

        // opened again, a quick drag carries the first response past the next two in one step (the
        // list takes the drag on the first move and moves the row from the second)
        reorder = Robolectric.buildActivity(QuickMessageReorderActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drag(reorder.findViewById(R.id.quick_message_list), 2.5f, 2);
        reorder.onBackPressed();
        order.add(2, order.remove(0));
        assertEquals(1, sent(packet(order)));

        // opened again, the user selects the first and third responses and deletes them
        reorder = Robolectric.buildActivity(QuickMessageReorderActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = reorder.findViewById(R.id.quick_message_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quickMessageContentViewHolder).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.quickMessageContentViewHolder).performClick();
        reorder.findViewById(R.id.deletButton).performClick();
        order.remove(2);
        order.remove(0);
        assertEquals(1, sent(packet(order)));
        assertTrue(reorder.isFinishing());
    }

    /** Drags the first row by its handle the given number of rows down, in that many moves. */
    private static void drag(RecyclerView list, float rows, int moves) {
        View handle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dragView);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        float distance = list.getChildAt(0).getHeight() * rows;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x, y + distance * i / moves, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the screen's text popup and saves it. */
    private static void save(String text) {
        Dialog popup = ShadowDialog.getLatestDialog();
        editText(popup.getWindow().getDecorView()).setText(text);
        popup.findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] packet(List<String> messages) {
        return SAMessageDataPacketConstructor.constructQuickMessagePacketSetInfo(new ArrayList<>(messages));
    }

    private long sent(byte[] data) {
        return band.sent().stream().filter(s -> Arrays.equals(s.data, data)).count();
    }

    /** Lets the main thread and the core's threads run. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            step();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
