/*
 * Connects a settings protocol to a paired accessory peer over the accessory SDK's message
 * channel. The constructor initializes the SDK, builds the SAMessage endpoint and starts a
 * PacketParser thread. Discovery results arrive in onFindPeerAgentsResponse and
 * onPeerAgentsUpdated, which store mPeerAgent and mDeviceId and notify the SAMessageCallBack. That
 * callback must be set before a peer is found, or connect notices are only logged. Incoming bytes
 * go from the endpoint's onReceive into the parser, tagged with mDeviceId. Outgoing bytes go
 * through send, which hands them to a background task that calls the synchronized
 * sendFullSettingMessage, and releaseAgent queues a one-byte marker into the parser before
 * stopping it.
 */
package com.samsung.wearable.providers.fullsettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;

import java.io.IOException;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class FullSettingSAPService extends SAAgentV2 implements SAAgentInterface {	
	private static final String TAG = "FullSettingSAPService";
	
    /**
     * Target for outgoing messages. It is cleared on a send error or when the peer becomes
     * unavailable, and while it is null sendFullSettingMessage refuses to send.
     */
    private SAPeerAgent mPeerAgent = null;
    private SAMessage mSAMessage;
    private SAMessageCallBack saMessageCallBack;

    /**
     * Created and started in init, then stopped and nulled in releaseAgent; after release,
     * received packets are logged as errors instead of parsed.
     */
    private PacketParser mReceiveParser = null;
    private Context mContext;
    /**
     * Accessory address of the last chosen peer, passed with every received packet;
     * onPeerUnavailable does not clear it, so it keeps the previous address.
     */
    private String mDeviceId; 

    public FullSettingSAPService(Context context) {
        super(TAG, context);
        SA accessory = new SA();
        mContext = context;
        // SDK initialization failures are only logged, so construction goes on to build the
        // endpoint and start the parser either way.
        try {
            accessory.initialize(context);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e) {
            FullSettingLog.d(TAG, e.getMessage());
        }
        
      	createSAMessage();
      	init();
    }

	private void createSAMessage() {
		mSAMessage = new SAMessage(this) {
            @Override
            public void onReceive(SAPeerAgent remotePeerAgent, byte[] message) {
                FullSettingLog.d(TAG, "SAMessage - onReceive : " + message.length);
                printPacket(message);

                // The parser is looked up at receive time rather than captured, so a packet
                // arriving after releaseAgent finds null and is dropped with an error log.
                PacketParser receiveParser = getReceiveParser(FullSettingSAPService.this);
                if(receiveParser != null)
                    receiveParser.receivePacket(message, getDeviceId(FullSettingSAPService.this));
                else 
                	FullSettingLog.e(TAG, "SAMessage - onReceive : mReceiveParser null");
            }

            @Override
            public void onError(SAPeerAgent remotePeerAgent, int channelId, int error) {
                FullSettingLog.e(TAG, "Error while sending message to agent: "
                        + (remotePeerAgent == null ? "Empty" : remotePeerAgent.getPeerId()));
                // Dropping the peer and searching again means sends are refused until a discovery
                // callback picks a new peer.
                mPeerAgent = null;
                findPeerAgents();
            }

            @Override
            public void onSent(SAPeerAgent remotePeerAgent, int messageId) {
                FullSettingLog.e(TAG, "Message successfully sent to agent: " +remotePeerAgent.getPeerId());
            }
        };

	}

	public static void printPacket(byte[] inputPacket) {
        printByteArray(inputPacket);
    }
	
    /**
     * Builds "name[code]" from this app's package info, e.g. versionName "a" with versionCode 5
     * gives "a[5]"; any failure gives "unknown", so init's logging does not throw.
     */
    private String getVersion() {
        PackageInfo packageInfo;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.versionName + "[" + packageInfo.versionCode + "]";
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            FullSettingLog.w(TAG, nameNotFoundException.toString());
        } catch (Exception exception) {
            FullSettingLog.w(TAG, exception.toString());
        }
        return "unknown";
    }
    
	private void init() {
        FullSettingLog.FUNC_BEGIN(TAG, "init");
        String apkVersion = getVersion();
        FullSettingLog.d(TAG,"[INFO] APK version : " + apkVersion);
        FullSettingLog.d(TAG,"[INFO] SDK version : " + Build.VERSION.SDK_INT);
        // Guarded so a repeated init does not start a second parser thread.
        if (mReceiveParser == null) {
        	mReceiveParser = new PacketParser();
        	mReceiveParser.startThread();
        }
        FullSettingLog.FUNC_END(TAG, "init()");
    }
	
    /**
     * Reports connect and then ready to the callback with the same fixed argument; without a
     * callback the peer stays stored but no one is told.
     */
    private void onPeerConnected() {
    	FullSettingLog.FUNC_BEGIN(TAG, "onPeerConnected()");
        if (saMessageCallBack != null) {
            saMessageCallBack.onPeerConnected(11);
            saMessageCallBack.onPeerReady(11);
        } else {
        	FullSettingLog.d(TAG, "saMessageCallBack == null");
        }
    }

    private void onPeerUnavailable() {
        FullSettingLog.d(TAG, "onPeerUnavailable()");
        mPeerAgent = null;
        if (saMessageCallBack != null) {
            saMessageCallBack.onPeerDisconnected(11);
        } else {
        	FullSettingLog.d(TAG, "saMessageCallBack == null");
        }
    }
    
	/**
	 * Logs signed decimal values, ten per line: a 25-byte packet gives two full lines and a third
	 * with five values, and byte 0xFF prints as -1.
	 */
	private static void printByteArray(byte[] inputPacket) {
        FullSettingLog.d(TAG, "printing byte array packet -----------------------------------------------------------------");
        FullSettingLog.d(TAG, "packetLen: " + inputPacket.length);
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < inputPacket.length; i++) {
            stringBuffer.append(inputPacket[i] + " ");
            if ((i+1) %10 == 0)
        	    stringBuffer.append("\n");
        }
        FullSettingLog.d(TAG, "\n" + stringBuffer.toString());
        FullSettingLog.d(TAG, "********************************************************************************************");
    }

    @Override
    public void releaseAgent() {
        // The agent is released first, then the reset marker is queued while the parser still
        // exists, and only then is its thread stopped; stopping first would null the parser and
        // skip the marker.
        super.releaseAgent();
        FullSettingLog.d(TAG,"on service Destroy IN");
        resetConfigInfo();
        
        if (mReceiveParser != null){
        	mReceiveParser.stopThread();
        	mReceiveParser = null;
        }
        FullSettingLog.d(TAG,"on service Destroy OUT");
    }

    /**
     * Maps the exception type to a log message; types 0 and 1 share one message, and any other
     * type logs only the stack trace.
     */
    private void processUnsupportedException(SsdkUnsupportedException e) {
        FullSettingLog.d(TAG, "processUnsupportedException");
        e.printStackTrace();
        int erroCode = e.getType();
        if (erroCode == 0 || 1 == erroCode) {
            FullSettingLog.e(TAG,"This device does not support SAccessory.");
        } else if (2 == erroCode) {
            FullSettingLog.e(TAG, "You need to install SAccessory package to use this application.");
        } else if (3 == erroCode) {
            FullSettingLog.e(TAG,"You need to update SAccessory package to use this application");
        } else if (4 == erroCode) {
            FullSettingLog.e(TAG,"We recommend that you update your Samsung Accessory software before using this application.");
        }
     }

    private void resetConfigInfo() {
        FullSettingLog.FUNC_BEGIN(TAG, "resetConfigInfo");
        // Pushes a single byte of value 3 into the parser's buffer; nothing happens if the parser
        // or its buffer is missing.
        if (mReceiveParser != null && mReceiveParser.getBuffer() != null) {
            byte[] reset = new byte[1];
            reset[0] = 3;

            FullSettingLog.d(TAG, "buffer is empty");
            mReceiveParser.getBuffer().addbyteStream(reset);
        }
    }

	/**
	 * Starts an asynchronous search whose results arrive in onFindPeerAgentsResponse.
	 */
	public void findPeers() {
		findPeerAgents();		
	}
	
	@Override
	public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents,
			int result) {
		 FullSettingLog.d(TAG, "onFindPeerAgentResponse: Enter, result : " + result);

        // Only result 0 selects a peer; the two named codes are logged and any other code is
        // ignored, leaving mPeerAgent unchanged.
        switch (result) {
            case 0:
            	mPeerAgent= CommonUtils.getPeerFromList(peerAgents);
            	 if(mPeerAgent != null){
                     FullSettingLog.d(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                     mDeviceId = mPeerAgent.getAccessory().getAddress();
                     FullSettingLog.d(TAG, "mDeviceId : " + mDeviceId);
                     onPeerConnected();
                 } else {
                 	FullSettingLog.d(TAG, "onFindPeerAgentsResponse() - got null from list");
                 	// Searches again when the list yields no usable peer, so this can repeat for
                 	// as long as the SDK keeps answering 0 with no usable entry.
                 	findPeerAgents();
                 }
            	break;
            case 1793:
            	FullSettingLog.d(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
                break;
            case 1794:
            	FullSettingLog.d(TAG, "FINDPEER_SERVICE_NOT_FOUND");
                break;
        }
	}

	@Override
	public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
		FullSettingLog.FUNC_BEGIN(TAG, "onPeerAgentsUpdated()");
        super.onPeerAgentsUpdated(peerAgents, result);
        // Result 1 picks a peer the same way as onFindPeerAgentsResponse and result 2 drops it;
        // other results only reach the superclass.
        if (result == 1) {
        	// Reads the first entry before the helper filters the list, so result 1 needs a
        	// non-empty array.
        	FullSettingLog.d(TAG,"Peer agent available. id: " + peerAgents[0].getPeerId());
            mPeerAgent= CommonUtils.getPeerFromList(peerAgents);
            if(mPeerAgent != null){
                FullSettingLog.d(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                mDeviceId = mPeerAgent.getAccessory().getAddress();
                onPeerConnected();
            } else {
            	FullSettingLog.d(TAG, "onPeerAgentsUpdated() - got null from list");
            	findPeerAgents();
            }
        } else if (result == 2) {
            FullSettingLog.d(TAG,"Peer agent unavailable.");
            mPeerAgent = null;
            onPeerUnavailable();
        }
        FullSettingLog.FUNC_END(TAG, "onPeerAgentsUpdated");
	}
	
    @Override
    public void send(final byte[] message) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
            	FullSettingLog.d(TAG, "send() async");
                sendFullSettingMessage(message);
            }
        });
    }
    
    /**
     * Synchronized so direct callers and queued tasks do not interleave sends on this agent.
     */
    public synchronized void sendFullSettingMessage(byte[] message){
        FullSettingLog.d(TAG, "sendFullSettingMessage()");
        printByteArray(message);
        // All three conditions must hold; the else branch logs the first one that failed, checked
        // in the same order.
        if(mSAMessage != null && mPeerAgent != null && mPeerAgent.isFeatureEnabled(0)){
            FullSettingLog.d(TAG, "sending packet : " + message.length);
            try{
            	int status  = mSAMessage.send(mPeerAgent, message);
            	FullSettingLog.d(TAG, " sent status : " + status + " agent " + mPeerAgent);
            } catch (IOException e){
            	FullSettingLog.d(TAG, "I/O Error occured while send");
            	FullSettingLog.d(TAG, e.getMessage());
            	e.printStackTrace();
            } catch (Exception e) {
            	FullSettingLog.d(TAG, "Exception occured while send");
            	FullSettingLog.d(TAG, e.getMessage());
            	e.printStackTrace();
            }
        }else{
            if(mSAMessage == null)
            	FullSettingLog.e(TAG, "sendFullSettingMessage: msamessage is null!");
            else if(mPeerAgent == null)
            	FullSettingLog.e(TAG, "sendFullSettingMessage: msapeeragent is null!");
            else if(!mPeerAgent.isFeatureEnabled(0))
            	FullSettingLog.e(TAG, "sendFullSettingMessage: device accessory feature not supported on the peer agent's end!!");
        }
    }

	/**
	 * Static accessors let the anonymous endpoint and other classes read or replace per-instance
	 * state; setPeerAgent sets the peer without touching mDeviceId or notifying the callback.
	 */
	public static PacketParser getReceiveParser(FullSettingSAPService fullSettingSAPService) 
	{
		return fullSettingSAPService.mReceiveParser;
	}

	public static String getDeviceId(FullSettingSAPService fullSettingSAPService) 
	{
		return fullSettingSAPService.mDeviceId;
	}

	public static void setPeerAgent(FullSettingSAPService fullSettingSAPService, SAPeerAgent peerAgent) 
	{
		fullSettingSAPService.mPeerAgent = peerAgent;		
	}

	@Override
	public void setSAMessageCallBack(SAMessageCallBack callback) 
	{
		saMessageCallBack = callback;
	}


}
