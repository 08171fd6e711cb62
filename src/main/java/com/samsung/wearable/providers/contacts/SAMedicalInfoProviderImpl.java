package com.samsung.wearable.providers.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface;
import com.samsung.wearable.providers.common.interfaces.SAMessageCallBack;
import com.samsung.wearable.providers.contacts.model.MedicalInfoItem;
import com.samsung.wearable.providers.contacts.receiver.MedicalInfoAddRemReceiver;
import com.samsung.wearable.providers.contacts.util.MLog;
import com.samsung.wearable.providers.contacts.util.MedicalInfoPacketSender;
import com.samsung.wearable.providers.contacts.util.SAMedicalInfoHostManager;
import com.samsung.wearable.providers.contacts.util.SAMedicalInfoUtil;
import com.samsung.wearable.providers.utils.CommonUtils;

import com.samsung.android.sdk.SsdkUnsupportedException;

/**
 * An agent that establishes connection to the accessory. The Application overrides the
 * methods of this class to receive service connection related events.
 */
public class SAMedicalInfoProviderImpl extends SAAgentV2 implements SAMedicalInfoHostManager.ConnectionCompleteListener,
    SAAgentInterface{

  private static final String TAG = "SAMedicalInfoProvider";
  private SAMessage mSAMessage;
  private SAMedicalInfoHostManager mHostManager;
  private SAPeerAgent mPeerAgent = null;
  private BroadcastReceiver mMedicalInfoPackageAddRemReceiver;
  private boolean isReceiverRegister = false;
  private boolean mIsObserverRegistered = false;
  public MedicalInfoPacketSender saMedicalInfoPacketSender;
  private Context mContext;
  private MIPacketParser mMIPacketParser;
  /**
   * Static accessor for the parser. It returns null until onPeerConnected has created one.
   */
  public static MIPacketParser getPacketParser(SAMedicalInfoProviderImpl obj){
    return obj.mMIPacketParser;
  }
  @Override
  public void completed(boolean completed) {
  }

  public String action = null;
  @Override
  public void send(byte[] payload) {

  }

  @Override
  public void setSAMessageCallBack(SAMessageCallBack callBack) {

  }

  @Override
  public void releaseAgent() {
    // The receiver and parser are created only in onPeerConnected, so each is released only if present.
    // Clearing the flag and the parser lets a later onPeerConnected set them up again.
    MLog.i(TAG,"on releaseAgent IN");
    if (isReceiverRegister) {
      isReceiverRegister = false;
      mContext.unregisterReceiver(mMedicalInfoPackageAddRemReceiver);
    }
    if (mMIPacketParser != null) {
      mMIPacketParser.stopThread();
      mMIPacketParser = null;
    }
    MLog.i(TAG,"on releaseAgent OUT");
  }

  private void createSAMessage(){
    mSAMessage = new SAMessage(this) {
      @Override
      public void onSent(SAPeerAgent saPeerAgent, int id) {
        MLog.i(TAG,"Message successfully sent to agent: " + saPeerAgent.getPeerId());
      }

      @Override
      public void onReceive(SAPeerAgent saPeerAgent, byte[] message) {
        MLog.i(TAG,"SAMessage - onReceive : " + message.length);
        // Messages can arrive before the first peer connection, when no parser exists yet.
        if(getPacketParser(SAMedicalInfoProviderImpl.this)!=null){
          getPacketParser(SAMedicalInfoProviderImpl.this).receivePacket(message);
        }
        CommonUtils.INSTANCE.printByteArray(message, TAG, true);
      }

      @Override
      public void onError(SAPeerAgent saPeerAgent, int id, int errorCode) {
        MLog.e(TAG,"Error while sending message to agent: " + saPeerAgent.getPeerId());
      }
    };
  }

  public SAMedicalInfoProviderImpl(Context context) {
    super(TAG, context);
    // mContext must be set before onCreate, which uses it throughout.
    mContext = context;
    onCreate();
  }
  /**
   * Initializes the accessory SDK, binds the host services and starts looking for peers.
   */
  private void onCreate() {
    MLog.i(TAG,"onCreate() : onCreate of  Provider Service");
    SA mAccessory = new SA();
    try {
      mAccessory.initialize(mContext);
    } catch (SsdkUnsupportedException e) {
      // An unsupported-accessory error is only logged. Setup still continues with the host manager
      // and the peer search.
      processUnsupportedException(e);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    mHostManager = new SAMedicalInfoHostManager(mContext, this);
    mHostManager.bindServices();
    // The message object must exist before findPeers, because a peer response calls
    // onPeerConnected, which hands mSAMessage to the packet sender.
    createSAMessage();
    findPeers();
  }

  /**
   * Called when the peer agent becomes unavailable.
   */
  private void onPeerUnavailable() {
    MLog.i(TAG,"onPeerUnavailable()");
    mPeerAgent = null;
  }

  /**
   * Process unsupported exception
   */
  private void processUnsupportedException(SsdkUnsupportedException e) {
    MLog.i(TAG, "processUnsupportedException");
    e.printStackTrace();
    int exceptionCode = e.getType();
    // Codes 0 and 1 share one message. Any other code only prints the stack trace.
    switch (exceptionCode) {
      case 0:
      case 1:
        MLog.e(TAG, "This device does not support SAccessory.");
        break;
      case 2:
        MLog.e(TAG,"Install SAccessory package to use this application.");
        break;
      case 3:
        MLog.e(TAG,"Update SAccessory package to use this application");
        break;
      case 4:
        MLog.e(TAG,"Update your Samsung Accessory software before using this application.");
        break;
    }
  }

  private void registerBroadcast() {
    MLog.i(TAG, "registerBroadcast");
    // Set before the try, so a registration that throws is not retried by onPeerConnected.
    isReceiverRegister = true;
    try {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);

      // The overload taking an export flag exists from API 33. Earlier releases use the
      // two-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        mContext.registerReceiver(
            mMedicalInfoPackageAddRemReceiver, intentFilter,
            null, null, Context.RECEIVER_EXPORTED);
      } else {
        mContext.registerReceiver(mMedicalInfoPackageAddRemReceiver, intentFilter);
      }
    } catch (Exception e) {
      MLog.i(TAG, "registerBroadCast failed: " + e.getMessage());
      e.printStackTrace();
    }
  }

  public void findPeers() {
    Log.i(TAG,"findPeers");
    findPeerAgents();
  }

  @Override
  public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    MLog.i(TAG,"onFindPeerAgentResponse: Enter, result : "+result);
    if (result == SAAgentV2.PEER_AGENT_FOUND) {
      mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
      if (mPeerAgent != null) {
        MLog.i(TAG,"onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
      }else{
        MLog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
        // A new search is started, and onPeerConnected waits for a usable peer.
        findPeerAgents();
        return;
      }
      onPeerConnected();
    } else if (result == SAAgentV2.FINDPEER_DEVICE_NOT_CONNECTED) {
      MLog.i(TAG,"FINDPEER_DEVICE_NOT_CONNECTED");
    } else if (result == SAAgentV2.FINDPEER_SERVICE_NOT_FOUND) {
      MLog.i(TAG,"FINDPEER_SERVICE_NOT_FOUND");
    } else {
      MLog.i(TAG,"Peer Agents are not found, no accessory device connected.");
    }
  }

  @Override
  public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
    MLog.i(TAG, "onPeerAgentsUpdated");
    super.onPeerAgentsUpdated(peerAgents, result);
    if (result == SAAgentV2.PEER_AGENT_AVAILABLE) {
      // Assumes peerAgents has at least one entry when PEER_AGENT_AVAILABLE is reported.
      MLog.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
      // A peer already held is kept. A new one is taken only when none is held.
      if (mPeerAgent != null) {
        MLog.i(TAG, "There is already a peer connected and available with id: " + mPeerAgent.getPeerId());
        return;
      }
      mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
      if (mPeerAgent != null) {
        MLog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
        onPeerConnected();
      } else {
        MLog.i(TAG, "onPeerAgentsUpdated() - got null from list");
        findPeers();
      }
    } else if (result == SAAgentV2.PEER_AGENT_UNAVAILABLE) {
      MLog.i(TAG, "Peer agent unavailable.");
      onPeerUnavailable();
    }
    MLog.i(TAG, "The end onPeerAgentsUpdated");
  }
  /**
   * Each resource is created once and reused on later calls; only the sender's agent is refreshed.
   * The sender is built first because the receiver and the observer both take it. Every call sends
   * a full sync of the medical info.
   */
  public void onPeerConnected() {
    MLog.i(TAG, "Start->onPeerConnected() IN");
    if(saMedicalInfoPacketSender == null){
      saMedicalInfoPacketSender = new MedicalInfoPacketSender(mSAMessage,mPeerAgent);
    }else{
      saMedicalInfoPacketSender.setAgent(mPeerAgent);
    }
    if(mMedicalInfoPackageAddRemReceiver == null){
      mMedicalInfoPackageAddRemReceiver = new MedicalInfoAddRemReceiver(saMedicalInfoPacketSender);
    }
    if (mMIPacketParser==null){
      mMIPacketParser = new MIPacketParser(mContext);
      mMIPacketParser.startThread();
    }
    if(!mIsObserverRegistered){
      SAMedicalInfoUtil.Companion.registerObserver(mContext, saMedicalInfoPacketSender);
      mIsObserverRegistered = true;
    }
    if (!isReceiverRegister) {
      registerBroadcast();
    }
    MedicalInfoItem medicalInfoData = SAMedicalInfoUtil.Companion.getMedicalInfoData(mContext);
    saMedicalInfoPacketSender.sendAllSyncMedicalInfoItem(medicalInfoData);
    MLog.i(TAG, "Start->onPeerConnected() OUT");
  }
}
