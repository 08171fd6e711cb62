/*
 * Runs the phone-side messaging agent that keeps quick response and call reject lists in step with
 * a paired watch peer, and hands packets from the watch to a parser thread. The constructor
 * initializes the accessory SDK, creates the SAMessage channel, starts the parser and registers
 * for the SAP connection status broadcast. That broadcast calls findPeers, whose asynchronous
 * answers arrive in onFindPeerAgentsResponse or onPeerAgentsUpdated. Those callbacks set
 * mPeerAgent and mDeviceId, then onPeerConnected pushes the switch status and both lists through
 * send. send splits each payload with OutgoingDataHandler, and releaseAgent unregisters the
 * receiver and stops the parser.
 */
package com.samsung.wearable.providers.quickmessages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.log.QRLog;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.quickMessage.QuickMessageUtils;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;
import com.samsung.wearable.providers.bigdata.OutgoingDataHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class QuickMessagesSAPService  extends SAAgentV2 implements SAAgentInterface {
        
        private static final String TAG = "QuickMessagesSAPService";
        /**
         * Static, so one instance is shared by every agent object; it only reads the saved message
         * lists from file.
         */
        private static QuickMessageUtils quickMessageUtils = new QuickMessageUtils();
        /**
         * Built in the constructor and rebuilt by findPeers if it is ever null; send drops data
         * while it is null.
         */
        private SAMessage mSAMessage;
        /**
         * Null means no usable peer: send logs and discards everything until a discovery callback
         * sets it again.
         */
        private SAPeerAgent mPeerAgent = null;
        /**
         * Owns a worker thread started in init and stopped in releaseAgent, after which the field
         * is null and incoming packets are dropped.
         */
        private QuickMessagePacketParser mReceiveParser = null;
        private OutgoingDataHandler mOutgoingDataHandler = null;
        private Context mContext;
        /**
         * Accessory address of the most recently selected peer, read by onPeerConnected to look up
         * the switch status.
         */
        private String mDeviceId;
       
        /**
         * Registered at the end of the constructor through WearableConnectionManager and
         * unregistered with the application context in releaseAgent.
         */
        private BroadcastReceiver mConnectionStatusBroadcastReceiver = new BroadcastReceiver() {
            
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent == null) return;
                // Only the SAP connection status action starts discovery; any other action is
                // ignored.
                if("samsung.watchmanager.intent.action.SAP_CONNECTION_STATUS".equals(intent.getAction())) {
                    Log.i(TAG, "Broadcast is received for the SAP_STATUS_INTENT");
                    //now its ready to find peers
                    findPeers();
                }
            }
        };

       /**
        * Setup continues even if SA initialization throws: both exception kinds are only logged,
        * so the message channel and parser are still created.
        */
       public QuickMessagesSAPService(Context context) {
               super(TAG, context);
               mOutgoingDataHandler = new OutgoingDataHandler();
               SA mAccessory = new SA();
               mContext = context;
               
               try {
                       mAccessory.initialize(context);
               } catch (SsdkUnsupportedException e) {
                       processUnsupportedException(e);
               } catch (Exception e1) {
                       e1.printStackTrace();
               }
               createSAMessage(mContext);
               init();
               
               // Registering last means a status broadcast that triggers findPeers already finds
               // mSAMessage and the parser in place.
               WearableConnectionManager.registerForSAPStatus(HMApplication.getAppContext(), mConnectionStatusBroadcastReceiver);
       }
       
       /**
        * Reads the field at call time rather than a captured copy, so the anonymous SAMessage sees
        * the null left by releaseAgent.
        */
       public static QuickMessagePacketParser getReceiveParser(QuickMessagesSAPService _this) {
               return _this.mReceiveParser;
       }
       
       private void createSAMessage(final Context context) {
               mSAMessage = new SAMessage(this) {
                       
                       
                       @Override
                       public void onReceive(SAPeerAgent peerAgent, byte[] receivedPacket) {
                               Log.i(TAG, "SAMessage - onReceive : " + receivedPacket.length );
                               QuickMessagesSAPService.printByteArray(TAG, receivedPacket);
                               // The parser is fetched per packet, so packets that arrive after
                               // releaseAgent are logged as an error and dropped instead of
                               // reaching a stopped thread.
                               QuickMessagePacketParser receiveParser = getReceiveParser(QuickMessagesSAPService.this);
                               if(receiveParser != null) {
                            	        // context is the one passed to createSAMessage, which the
                            	        // constructor and findPeers both supply as mContext.
                            	        receiveParser.receivePacket(receivedPacket, context);
                               }
                               else {
                                       Log.e(TAG, "SAMessage - onReceive : mReceiveParser null" );
                               }
                       }
                       
                       @Override
                       public void onSent(SAPeerAgent peerAgent, int id) {
                    	   Log.e(TAG, "Message successfully sent to agent: "+peerAgent.getPeerId());
                       }

					@Override
					public void onError(SAPeerAgent peerAgent, int id, int errorCode) {
						 Log.e(TAG, "Error while sending message to agent: "+peerAgent.getPeerId());
					}
               };
       }
       
        /**
         * Produces "versionName[versionCode]", for example "2.1.0[210]", or "unknown" when the
         * package lookup fails; the result is only logged.
         */
        private String getVersion(){
            String version = "unknown";
            try{
                PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                version = pi.versionName + "[" + pi.versionCode + "]";
            }catch(PackageManager.NameNotFoundException e){
                Log.w(TAG, e.toString());
            }catch(Exception e){
                Log.w(TAG, e.toString());
            }
            
            return version;
        }
       
       /**
        * Besides logging the APK and SDK versions, it creates the parser only when none exists, so
        * a second call cannot start a second thread.
        */
       private void init() {
               Log.i(TAG, "init");
               String mApkVersion = "";
               mApkVersion = getVersion();
               Log.i(TAG, "[INFO] APK version : " + mApkVersion);
               int sdk = Build.VERSION.SDK_INT; 
               Log.i(TAG, "[INFO] SDK version : " + sdk);
               if (mReceiveParser == null) {
                       mReceiveParser = new QuickMessagePacketParser();
                       mReceiveParser.startThread();
               }
               Log.i(TAG, "init()");
       }
       
       private void onPeerConnected() {
               QRLog.i(TAG,"[onPeerConnected]");
               // The switch status goes out before the lists. A failure here is caught so the two
               // lists are still sent. mDeviceId must already be set, which
               // onFindPeerAgentsResponse and onPeerAgentsUpdated do before calling this.
               try {
            	   // Switch status is read per device, so this depends on mDeviceId naming the
            	   // peer just selected.
            	   sendQuickResponseSwitchStatusToWMS(IUHostManager.getInstance().getQuickResponseSwitchStatus(mDeviceId));
               } catch (Exception e) {
                   e.printStackTrace();
               }
       sendMessageListToWMS();
       }
      
       private void onPeerUnavailable() {
               Log.i(TAG, "onPeerUnavailable()");
               mPeerAgent = null;
       }

       /**
        * Logs bytes as signed decimals separated by spaces, so a byte 0xFF prints as -1. A 12-byte
        * packet gives one line of 10 values and a second of 2.
        */
       public static void printByteArray(String TAG, byte[] packet) {
               Log.i(TAG,"printing byte array packet -----------------------------------------------------------------");
               int packetLen = packet.length;
               int i = 0;
               StringBuffer sb= new StringBuffer("");
               Log.i(TAG,"packetLen: "+packetLen);
               while(i < packet.length) {
                       sb.append(packet[i++]+" ");
                       // i is incremented before the test, so the line break follows the 10th,
                       // 20th and later bytes, not the first.
                       if(i % 10 == 0) {
                               sb.append("\n");
                       }
               }
               Log.i(TAG,"\n"+sb.toString());
               Log.i(TAG,"********************************************************************************************");
       }
       
    /**
     * Only logs which condition the SDK reported; the caller carries on either way.
     */
    private void processUnsupportedException(SsdkUnsupportedException e) {
        Log.i(TAG, "processUnsupportedException");
        e.printStackTrace();
        int errType = e.getType();
        // 0 and 1: accessory not supported, 2: not installed, 3: update required, 4: update recommended
        if (errType == 0 || errType == 1) {
                Log.e(TAG, "This device does not support SAccessory.");
        } else if (errType == 2) {
                Log.e(TAG, "You need to install SAccessory package to use this application.");
        } else if (errType == 3) {
                Log.e(TAG, "You need to update SAccessory package to use this application");
        } else if (errType == 4) {
                Log.e(TAG, "We recommend that you update your Samsung Accessory software before using this application.");
        }
    }
       
       /**
        * Pushes a single byte of value 3 into the parser buffer, and only when both the parser and
        * its buffer exist. releaseAgent calls it before stopping the thread.
        */
       private void resetConfigInfo() {
               Log.i(TAG, "resetConfigInfo");
               if(mReceiveParser != null && mReceiveParser.getBuffer() != null) {
                       byte[] checkDataProcessed = new byte[1];
                       checkDataProcessed[0] = (byte)3;
                       Log.i(TAG, "buffer is empty");                  
                       mReceiveParser.getBuffer().addbyteStream(checkDataProcessed);
               }
       }
       
        /**
         * Goes through send, so without a peer, or with the peer feature check failing, the packet
         * is only logged as undeliverable.
         */
        public void sendQuickResponseSwitchStatusToWMS(boolean switchStatus){
            byte[] switchStatusPacket =
                    SAMessageDataPacketConstructor.constructQuickMessageSwitchStatusPacketInfo(switchStatus);
            QRLog.i(TAG, "[sendQuickResponseSwitchStatusToWMS] " + switchStatus);
            send(switchStatusPacket);
        }
       
        /**
         * Quick responses go before call rejects. Each list has its own try block, so a failure
         * building one list still lets the other be sent.
         */
        public void sendMessageListToWMS(){
            QRLog.i(TAG, "[sendMessageListToWMS]");
            sendQuickResponseListToBand();
            sendCallRejectListToBand();
        }
               
        private void sendQuickResponseListToBand() {
            try{
                // 1: quick response list
                List<QuickMessageItem> quickMessageList = quickMessageUtils.getSavedMessageListFromFile(mContext, 1);
                // Items keep the order they have in the saved file, and each is reduced to its
                // string value before packing.
                ArrayList<String> messages = new ArrayList<String>(quickMessageList.size());
                for(int i = 0; i < quickMessageList.size(); i++){
                    messages.add(quickMessageList.get(i).getStringValue());
                    QRLog.i(TAG, "QuickMessage :: quickResponse : ITEM = "+i+ " = "+ messages.get(i));
                }
    
                QRLog.i(TAG, "[sendQuickResponseListToBand] quickMessageList Size = " + messages.size());
    
                byte[] quickMessagePacketInfo =
                        SAMessageDataPacketConstructor.constructQuickMessagePacketSetInfo(messages);
                // An empty saved list still reaches the packet builder and is sent.
                send(quickMessagePacketInfo);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        private void sendCallRejectListToBand() {
            try{
                // 2: call reject list
                List<QuickMessageItem> quickMessageList = quickMessageUtils.getSavedMessageListFromFile(mContext, 2);
                // Same reduction as the quick response list: file order kept, one string per item.
                ArrayList<String> messages = new ArrayList<String>(quickMessageList.size());
                for(int i = 0; i < quickMessageList.size(); i++){
                    messages.add(quickMessageList.get(i).getStringValue());
                    QRLog.i(TAG, "CallReject : ITEM = "+i+ " = "+ messages.get(i));
                }
    
                QRLog.i(TAG, "[sendCallRejectListToBand] quickMessageList Size = " + messages.size());
    
                byte[] callRejectMessagePacketInfo = SAMessageDataPacketConstructor.constructCallRejectPacketSetInfo(messages);
                // Like the quick response list, an empty call reject list is still packed and
                // sent.
                send(callRejectMessagePacketInfo);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
       /**
        * The request is asynchronous; results come back in onFindPeerAgentsResponse, not as a
        * return value.
        */
       public void findPeers() {
       	
               Log.i(TAG, "findPeers()");
               if (mSAMessage == null) {
                       Log.i(TAG, "Will create New SA Message");
                       createSAMessage(mContext);
               } else {
                       Log.i(TAG, "mSAMessage is already available");
               }
               
               findPeerAgents();
       }
       
       /**
        * Looks up the connected device of type "Gear" in the device factory, separately from the
        * mDeviceId taken from the peer's accessory.
        */
       public String getConnectedDeviceId(){
           return WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
       }

       
        @Override
        public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
            Log.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);
            
            // Results other than the three listed only produce the entry log, with no retry.
            switch (result) {
                case 1793: // device not connected
                    Log.i(TAG,"FINDPEER_DEVICE_NOT_CONNECTED");
                    break;
                case 1794: // service not found
                    Log.i(TAG,"FINDPEER_SERVICE_NOT_FOUND");
                    break;
                case 0: // success
                    
                    // CommonUtils chooses which peer in the array to use; a null choice leads to
                    // another discovery request.
                    mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
                    
                    if(mPeerAgent != null){
                        Log.i(TAG,"onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                        
                        // Must be set before onPeerConnected, which reads mDeviceId for the switch
                        // status lookup.
                        mDeviceId = mPeerAgent.getAccessory().getAddress();
                        Log.i(TAG, "receivePacket deviceID = "+mDeviceId);
                        
                        onPeerConnected();
                    }else{
                        Log.i(TAG,"onFindPeerAgentsResponse() - got null from list");
                        // Each null selection issues another findPeerAgents, which answers again
                        // through this callback.
                        findPeerAgents();
                    }
                    break;
            }
        }

        @Override
        public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
            Log.i(TAG, "onPeerAgentsUpdated()");
            // The superclass handles the update first; this class only reacts to results 1 and 2.
            super.onPeerAgentsUpdated(peerAgents, result);
            switch (result) {
                case 1: // peer agent available
                   // Reading peerAgents[0] here requires a non-empty array whenever result is 1.
                   Log.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
                   mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
                   
                   if(mPeerAgent != null){
                       Log.i(TAG,"onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                       // Same ordering as the find response: the device id is stored before
                       // onPeerConnected reads it.
                       mDeviceId = mPeerAgent.getAccessory().getAddress();
                       onPeerConnected();
                   }else{
                       Log.i(TAG,"onPeerAgentsUpdated() - got null from list");
                       findPeerAgents();
                   }
                     
                      break;
                case 2: // peer agent unavailable
                       Log.i(TAG, "Peer agent unavailable.");
                       mPeerAgent = null;
                       onPeerUnavailable();
                      break;
            }
            
            Log.i(TAG,"onPeerAgentsUpdated");
        }
        
        /*sends data to Watch*/ 
        @Override
        public void send(byte[] dataItem) {
               Log.i(TAG, "send()");
               // All three conditions must hold. Each dataItem is split by OutgoingDataHandler and
               // the pieces are sent in order to the same peer.
               if (mSAMessage != null && mPeerAgent != null && mPeerAgent.isFeatureEnabled(0)) {
                       byte[] packet;
                       try {
                               packet = dataItem;
                               for(byte[] sendablePacket : mOutgoingDataHandler.getSendablePackets(packet)){
                                    Log.i(TAG, "sending packet : " + sendablePacket.length);
                                    printByteArray(TAG, sendablePacket);
                                    
                                    // The returned id is only logged. Whether delivery worked is
                                    // reported later through onSent or onError on the SAMessage.
                                    int sentStatus = mSAMessage.send(mPeerAgent, sendablePacket);
                                    Log.i(TAG," sent status : " + sentStatus + " agent "+mPeerAgent.getPeerId());
                               }
                               
                        
                       } catch (IOException e) {
                               // An IOException ends the loop, so the remaining pieces of this
                               // dataItem are not sent.
                               Log.i(TAG, "I/O Error occured while send");
                               e.printStackTrace();
                       }
               }else{
                   // Reports the first failed condition, checked in the same order as the guard
                   // above.
                   if(mSAMessage == null){
                       Log.e(TAG, " msamessage is null!");
                   }else if(mPeerAgent == null){
                       Log.e(TAG, " msapeeragent is null!");
                   }else if(!mPeerAgent.isFeatureEnabled(0)){
                       Log.e(TAG, " device accessory feature not supported on the peer agent's end!!");
                   }
               }
        }
                 
         @Override
         public void releaseAgent() {
         // The superclass release runs first. Unregistering a receiver that is not registered
         // raises IllegalArgumentException, which is only logged here.
         super.releaseAgent();
               try {
                       HMApplication.getAppContext().unregisterReceiver(mConnectionStatusBroadcastReceiver);
               } catch (IllegalArgumentException e) {
                       Log.w(TAG, e.toString());
               }
               Log.i(TAG, "on service Destroy IN");                        
               // Must run before the parser is stopped and nulled, since it writes into the
               // parser's buffer.
               resetConfigInfo();                      
               if(mReceiveParser != null ) {
                       mReceiveParser.stopThread();
                       mReceiveParser = null;
               }
                               
               Log.i(TAG, "on service Destroy OUT");
         }

         @Override
         public void setSAMessageCallBack(SAMessageCallBack saMessageCallBack) {
                 
         }

}
