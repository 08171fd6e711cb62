/*
 * Links the weather provider with a connected wearable peer over an accessory messaging channel.
 * The constructor runs onCreate, which initialises the accessory SDK, the provider with a sales
 * code, a publisher whose SAWeatherTransport points back at this agent, and the SAMessage
 * callbacks. JSON passed to sendData(JSONObject) waits in mResponseJsonObject while a peer lookup
 * runs; the peer callbacks then pick a peer, refresh the sales code and send the encoded bytes.
 * Incoming requests either open the settings screen or become command strings posted to
 * SAWeatherMessageHandler.
 */
package com.samsung.accessory.saweather;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.accessory.saweather.common.SAWeatherMessageHandler;
import com.samsung.accessory.saweather.common.SAWeatherUtils;
import com.samsung.accessory.saweather.protocol.SAWeatherMessageData;
import com.samsung.accessory.saweather.transport.SAWeatherTransport;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.android.weather.domain.content.publish.WXPublisherManager;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.gear.provider.app.WXGProvider;
import com.samsung.android.weather.gear.provider.content.preference.WXGSharedPreferences;
import com.samsung.android.weather.gear.provider.content.publish.WXGByteArrayPublisher;
import com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.WXGJsonConverter;
import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.IOException;

import org.json.JSONObject;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SAWeatherAgent extends SAAgentV2 {
  private static final String TAG = SAWeatherAgent.class.getSimpleName();
  private SAWeatherTransport mTransport;
  private SAMessage mMessage = null;
  /**
   * Set by the find and update callbacks; set back to null on release or when the update callback
   * reports result 2.
   */
  private SAPeerAgent mPeerAgent = null;
  /**
   * Pending payload. It survives a send result of 0 or less so that a later peer callback can
   * retry, and it is cleared after a positive result or on release.
   */
  private JSONObject mResponseJsonObject = null;
  private WXGByteArrayPublisher mPublisher;
  /**
   * Staged by sendMessage and cleared by publishMessage; both methods are synchronized on this
   * agent.
   */
  private String mCommand;
  private Handler mMessageHandler = new SAWeatherMessageHandler();

  /**
   * Null input is ignored. A new object replaces any payload still pending, and the send itself
   * happens later, in a peer callback.
   */
  public void sendData(JSONObject object) {
    if(object != null) {
      SLog.i(TAG, "mWeatherData = " + object);
      mResponseJsonObject = object;
      findPeerAgents();
    }
  }

  /**
   * Returns the value of mMessage.send, or -1 when the channel or peer is missing, encoding yields
   * null, or sending throws. The peer's isModenLite result is passed to buildMSGData along with
   * the JSON.
   */
  private int sendData() {
    if (mMessage != null && mPeerAgent != null) {
      try {
        final boolean modenLite = SAWeatherUtils.isModenLite(mPeerAgent);
        final byte[] data = SAWeatherMessageData.buildMSGData(mResponseJsonObject, modenLite);
        if(data == null) {
          return -1;
        }
        // Logging only; the buffer is sent unchanged.
        stringToHex(data);
        return mMessage.send(mPeerAgent, data);
      } catch (IOException | IllegalArgumentException e) {
        SLog.d(TAG, e.getLocalizedMessage());
        return -1;
      }
    }
    SLog.i(TAG, "no peer found yet.");
    return -1;
  }

  public SAWeatherAgent(Context context) {
    super(SAWeatherAgent.class.getSimpleName(), context);
    try {
      // Exceptions are only logged. If one occurs before initMessage runs, mMessage stays null and
      // every sendData() call returns -1.
      onCreate(context);
    } catch (Exception e) {
      SLog.d(TAG, e.toString());
    }
  }

  /**
   * Must run before any send can succeed, because sendData() requires a non-null mMessage.
   */
  private void initMessage() {
    SLog.d(TAG, "SAWeatherAgent:initMessage");
    mMessage = new SAMessage(this) {
      @Override
      public void onError(SAPeerAgent peerAgent, int id, int error) {
        SLog.i(TAG, "onError(), id: " + id + ", ToAgent: " + peerAgent.getPeerId() + ", errorCode: " + error);
      }

      @Override
      public void onReceive(SAPeerAgent peerAgent, byte[] data) {
        // Locks the anonymous SAMessage instance, so concurrent deliveries are handled one at a
        // time.
        synchronized (this) {
          SLog.i(TAG, "onReceive(), FromAgent : " + peerAgent.getPeerId());
          if (data != null) {
            SLog.d(TAG, "onReceive(), Message : " + new String(data));
            for (int i = 0; i < data.length; i++) {
              SLog.d(TAG, "onReceive(), Message : " + i + ", " + data[i]);
            }
            // The message id is held in the low six bits of the first byte
            int msgId = data[0] & 63;
            SLog.i(TAG, "onReceive(), msgId : " + msgId);
            // Only message id 1 is acted on, and only when data[2] is 1. A payload shorter than
            // three bytes makes data[2] throw, and the catch below logs it.
            if (msgId == 1) {
              try {
                int msg = data[2];
                SLog.i(TAG, "onReceive(), MSG_ID_WEATHER_INFO_REQ : " + msg);
                if (msg == 1) {
                  // blockingGet holds this callback until the setting is read. Example: an
                  // agreement value of 0 takes the else branch even when a current-location
                  // forecast exists.
                  int privacyPolicy = (int)WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT").blockingGet();
                  if(privacyPolicy == 1 && WXUForecast.get().isExist("cityId:current")) {
                    sendMessage("gear_provider_gear_request_refresh");
                  } else {
                    WXGUIModeProvider modeController = new WXGUIModeProvider(WeatherContext.getConfiguration());
                    final boolean isStandAlone = modeController.isStandAlone(getApplicationContext());
                    SLog.i(TAG, "onReceive(), isStandAlone : " + isStandAlone);
                    if (isStandAlone) {
                      startGearManagerSetting(getApplicationContext());
                    } else {
                      sendMessage("gear_provider_gear_request_launch_search");
                    }
                  }
                }
              } catch (Exception e) {
                SLog.d(TAG, e.getLocalizedMessage());
              }
            }
            return;
          }
          SLog.e(TAG, "!! Data is null !!");
        }
      }

      @Override
      public void onSent(SAPeerAgent peerAgent, int id) {
        SLog.i(TAG, "onSent() success!!! , id: " + id + ", ToAgent: " + peerAgent.getPeerId());
      }
    };
  }

  /**
   * Called again from resetSalesCode whenever the host reports a changed sales code, so the
   * provider always reflects the latest value.
   */
  private void initProvider(final Context context, final String salesCodeFromHost) {
    WXGProvider.initialize(context, new WXGDeviceEntity.Builder()
        .setCurrentOnly(false)
        .setGearPackage(context.getPackageName())
        .setSalesCode(salesCodeFromHost)
        .build(), true);
    SLog.d(TAG, "SAWeatherAgent:initProvider");
  }

  /**
   * WXGByteArrayPublisher converts content with WXGJsonConverter and is given a transport that
   * holds this agent. If WeatherContext has no publisher manager, the publisher is built but never
   * registered.
   */
  private void initPublisher(final Context context) {
    WXPublisherManager mPublisherManager;
    SLog.d(TAG, "SAWeatherAgent:initPublisher");
    mTransport = new SAWeatherTransport();
    mTransport.setAgent(this);
    mPublisher = new WXGByteArrayPublisher(context);
    mPublisher.setTransport(mTransport);
    mPublisher.setContentConverter(new WXGJsonConverter(context));
    mPublisherManager = WeatherContext.getPublisherManager();
    if (mPublisherManager != null){
      mPublisherManager.register(1, mPublisher);
    }
  }

  /**
   * SDK initialisation errors are logged and creation continues. The cached constant is used as
   * the sales code when isSamsungDevice() is true; otherwise the value stored in
   * WXGSharedPreferences is read through the encryption context.
   */
  private void onCreate(final Context context) {
    final String salesCodeFromCache = "";
    SA accessoryAgent = new SA();
    try {
      accessoryAgent.initialize(getApplicationContext());
    } catch (SsdkUnsupportedException e) {
      SLog.e(TAG, "" + e.getLocalizedMessage());
    } catch (Exception e) {
      SLog.e(TAG, "" + e.getLocalizedMessage());
    }
    String salesCodeFromHost = salesCodeFromCache;
    if (!WXSystemFeature.isSamsungDevice()) {
      salesCodeFromHost = WXGSharedPreferences.getSalesCode(FileEncryptionUtils.getEncryptionContext(context));
    }
    initProvider(context, salesCodeFromHost);
    initPublisher(context);
    initMessage();
  }

  /**
   * TextUtils.isEmpty also covers null, so nothing is posted until sendMessage stages a command.
   * Resetting the field afterwards stops the same command from being posted twice.
   */
  private synchronized void publishMessage() {
    SLog.i(TAG, "publishMessages command " + mCommand);
    if(!TextUtils.isEmpty(mCommand)){
      Message msg = Message.obtain(mMessageHandler);
      msg.obj = mCommand;
      msg.sendToTarget();
      mCommand = "";
    }
  }

  /**
   * Runs only when isSamsungDevice() is false. It reads the connected wearable's DeviceInfo; when
   * that sales code differs from the stored one, it stores the new code and reinitialises the
   * provider. A null DeviceInfo, or a NullPointerException during the lookup, leaves everything
   * unchanged.
   */
  private synchronized void resetSalesCode() {
    if (!WXSystemFeature.isSamsungDevice()) {
      DeviceInfo deviceInfo = null;
      try {
        IUHostManager manager = IUHostManager.getInstance();
        String connectedDeviceId = manager.getConnectedDeviceId();
        deviceInfo = IUHostManager.getInstance().getWearableStatus(connectedDeviceId);
      } catch (NullPointerException e) { // the in-process service declares no RemoteException
        SLog.d(TAG, "Couldn't get the device info: " + e.getLocalizedMessage());
      }
      if(deviceInfo == null) {
        return;
      }
      SLog.d(TAG, "deviceInfo :" + deviceInfo.getDeviceName() + ", " + deviceInfo.getDeviceID());
      final String salesCode = deviceInfo.getSalesCode();
      String savedSalesCode = WXGSharedPreferences.getSalesCode(FileEncryptionUtils.getEncryptionContext(this.getApplicationContext()));
      SLog.i(TAG, "resetSalesCode salesCode :" + salesCode + ", savedSalesCode : " + savedSalesCode);
      if (!savedSalesCode.equals(salesCode)) {
        SLog.i(TAG, "new salesCode(" + salesCode + ") is applied");
        WXGSharedPreferences.setSalesCode(FileEncryptionUtils.getEncryptionContext(this.getApplicationContext()), salesCode);
        final Context context = this.getApplicationContext();
        initProvider(context, salesCode);
      }
    }
  }

  private void startGearManagerSetting(final Context context) {
    Intent intent = new Intent("com.samsung.accessory.saweather.settings");
    // NEW_TASK | SINGLE_TOP | CLEAR_TOP
    intent.setFlags(872415232);
    // Restricts resolution of the action to this app's own package.
    intent.setPackage(context.getPackageName());
    context.startActivity(intent);
  }

  /**
   * Each byte is logged as two uppercase hex digits and a space; for example, bytes 10 and -1 log
   * as "0A FF ".
   */
  private void stringToHex(byte[] data) {
    SLog.d(TAG, "byte size : " + data.length);
    StringBuilder stringBuilder = new StringBuilder();
    for (byte b : data) {
      stringBuilder.append(String.format("%02X ", new Object[] { Byte.valueOf(b) }));
    }
    SLog.i(TAG, "byte = " + stringBuilder);
  }

  @Override
  public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    SLog.i(TAG, "onFindPeerAgentResponse result : " + result);
    // Results 0, 1 and 3085 take this path. The peer is picked with CommonUtils.getPeerFromList,
    // and a null pick starts another lookup. Result 1793 or 1794 only logs, and any other result
    // is ignored.
    if (result == 0 || result == 1 || result == 3085) {
      mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
      resetSalesCode();
      if (mPeerAgent != null) {
        if(mResponseJsonObject != null) {
          // Clearing only on a positive result keeps the payload for the next callback when
          // sendData() returns -1.
          if (sendData() > 0) {
            mResponseJsonObject = null;
          }
        } else {
          SLog.i(TAG, "Failed to convert to binary format!");
        }
      } else {
        SLog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
        findPeerAgents();
      }
      return;
    }
    if (result == 1793) {
      SLog.d(TAG, "Peer device not connected!");
      return;
    }
    if (result == 1794) {
      SLog.d(TAG, "Peer Agents are not found, no accessory device connected");
      return;
    }
  }

  @Override
  public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
    SLog.i(TAG, "onPeerAgentsUpdated : result =" + result);
    // Result 1 adopts peerAgents[0] only when no peer is held, then sends any pending payload.
    // Result 2 drops the current peer so that a later callback can set a new one.
    if (result == 1) {
      resetSalesCode();
      SLog.d(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
      // The existing peer wins. The sales code has already been refreshed, but no send is
      // attempted.
      if (mPeerAgent != null) {
        SLog.d(TAG, "There is already a peer connected and available with id: " + mPeerAgent.getPeerId());
        return;
      }
      mPeerAgent = peerAgents[0];
      if(mResponseJsonObject != null) {
        if (sendData() > 0) {
          mResponseJsonObject = null;
          return;
        }
        return;
      }
      SLog.i(TAG, "Failed to convert to binary format!");
      return;
    }
    if (result == 2) {
      SLog.d(TAG, "Peer agent unavailable.");
      mPeerAgent = null;
      return;
    }
  }

  @Override
  public void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    super.onServiceConnectionResponse(peerAgent, socket, result);
    SLog.d(TAG, "onServiceConnectionResponse result : " + result);
  }

  @Override
  public void releaseAgent() {
    SLog.d(TAG, "releaseAgent()");
    // Fields are cleared before the base release. Because initMessage runs only from the
    // constructor, sendData() on this instance returns -1 from then on.
    mMessage = null;
    mPeerAgent = null;
    mResponseJsonObject = null;
    super.releaseAgent();
    sendMessage("gear_provider_gear_disconnected");
  }

  /**
   * The two weather request commands pass through mCommand and publishMessage, which posts and
   * clears the field at once; every other command is posted directly. In both cases the string
   * arrives as Message.obj on SAWeatherMessageHandler.
   */
  public synchronized void sendMessage(String command) {
    SLog.d(TAG, "sendMessage command " + command);
    switch (command) {
      case "gear_provider_weather_request_send_weather_information":
      case "gear_provider_weather_request_send_error": {
        SLog.d(TAG, "need connection with gear to send message");
        mCommand = command;
        publishMessage();
        return;
      }
    }
    SLog.d(TAG, "send message to gear provider");
    Message msg = Message.obtain(mMessageHandler);
    msg.obj = command;
    msg.sendToTarget();
  }
}
