package com.samsung.wearable.hostmanager.aidl;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceListEventListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.StyleOption;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact;
import com.samsung.wearable.hostmanager.aidl.sos.SOSData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The core service and the plugin screens run in different processes, so every call crosses the
 * binder: asInterface gives a Proxy, which marshals into a Parcel that the Stub unmarshals.
 */
@RunWith(RobolectricTestRunner.class)
public class HostManagerBinderTest {

    /** The binder as another process sees it: no local interface, so asInterface makes a Proxy. */
    private static IBinder remote(IBinder target) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return target.transact(code, data, reply, flags);
            }
        };
    }

    private abstract static class BandFaceEvents extends IBandFaceListEventListener.Stub {
        @Override public void onIdleBandFaceChanged(BandFace bandFace, int result) {}
        @Override public void onBandFaceInstalled(int id, int samplerId, int status, int progress) {}
        @Override public void onBandFaceUninstalled(BandFaceUninstalledStatusInfo bfStatus) {}
        @Override public void onBandFaceCategoryListUpdated(boolean isUpdateStatus) {}
        @Override public void onRestoreStarted(boolean status) {}
        @Override public void onBandFaceOrderUpdated(int type, List<BandFace> bandFaces) {}
        @Override public void onBandFaceOrderTypeUpdated(int type) {}
        @Override public void onSetFavoriteOrderListFailed() {}
        @Override public void onSetCurrentBandFaceFailed(int bandFaceId, int samplerId) {}
    }

    @Test
    public void bandFaceListFromTheServiceReachesTheScreenListenerWhole() throws RemoteException {
        List<List<BandFace>> received = new ArrayList<>();
        BandFaceEvents screen = new BandFaceEvents() {
            @Override public void onBandFaceListUpdated(List<BandFace> bandFaces) {
                received.add(bandFaces);
            }
        };
        ArrayList<StyleOption> options = new ArrayList<>(Collections.singletonList(new StyleOption("red", "r.png", true)));
        BandFace face = new BandFace();
        face.setName("face1");
        face.setId(7);
        face.setSamplerId(2);
        face.setCurrent(true);
        face.setAppId("app.face");
        face.setVersionCode(12L);
        face.setCustomizationStyleInfoList(new ArrayList<>(Collections.singletonList(new CustomizationStyleInfo("color", options, "red"))));

        IBandFaceListEventListener.Stub.asInterface(remote(screen)).onBandFaceListUpdated(Collections.singletonList(face));

        BandFace got = received.get(0).get(0);
        assertEquals(Arrays.asList("face1", 7, 2, true, "app.face", 12L),
                Arrays.asList(got.getName(), got.getId(), got.getSamplerId(), got.isCurrent(), got.getAppId(), got.getVersionCode()));
        CustomizationStyleInfo style = got.getCustomizationStyleInfoList().get(0);
        assertEquals("red", style.getSelectedOptionId());
        assertEquals("r.png", style.getStyleOptions().get(0).getPreviewImage());
    }

    @Test
    public void sosDataAndANullContactListCrossIntact() throws RemoteException {
        List<Object> received = new ArrayList<>();
        ISOSDataChangeListener.Stub dataListener = new ISOSDataChangeListener.Stub() {
            @Override public void onDataChanged(String deviceId, SOSData data) {
                received.add(Arrays.asList(deviceId, data.getIntData(), data.getBoolData(), data.getStringData()));
            }
        };
        ISOSEmergencyContactListChangeListener.Stub listListener = new ISOSEmergencyContactListChangeListener.Stub() {
            @Override public void onListChanged(String deviceId, List<SOSContact> newList) {
                received.add(newList);
            }
        };

        ISOSDataChangeListener.Stub.asInterface(remote(dataListener)).onDataChanged("AA:BB", new SOSData(3, true, "112"));
        ISOSEmergencyContactListChangeListener.Stub.asInterface(remote(listListener)).onListChanged("AA:BB", null);

        assertEquals(Arrays.asList(Arrays.asList("AA:BB", 3, true, "112"), null), received);
    }

    @Test
    public void eachCallbackArrivesUnderItsOwnCode() throws RemoteException {
        List<String> calls = new ArrayList<>();
        ISWInitStatusListener.Stub listener = new ISWInitStatusListener.Stub() {
            @Override public void onStart(String deviceId, int newState) { calls.add("start " + deviceId + " " + newState); }
            @Override public void onEnd(String deviceId, int oldState) { calls.add("end " + deviceId + " " + oldState); }
        };
        ISWInitStatusListener proxy = ISWInitStatusListener.Stub.asInterface(remote(listener));

        proxy.onEnd("band", 1);
        proxy.onStart("band", 2);

        assertEquals(Arrays.asList("end band 1", "start band 2"), calls);
    }
}
