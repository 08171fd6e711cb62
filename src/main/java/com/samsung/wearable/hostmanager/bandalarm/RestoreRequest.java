/*
 * Restores a given alarm list over the SAP link in two exchanges. processRequest sends a
 * delete-all packet. A successful reply to it (flag 3) clears the local alarm data and sends a
 * restore packet built from the list, and the reply to that packet (flag 5) ends the request.
 * Every outcome goes through reportRestoreSuccess or reportRestoreFailure, which pass the list and
 * the result to processRestoreAck, clear the waiting flag and release the service's current
 * request.
 */
package com.samsung.wearable.hostmanager.bandalarm;

import android.os.Handler;

import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.packet.PacketConstructor;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;

import java.util.ArrayList;

public class RestoreRequest extends Request {

	private static final String TAG = "AddUpdateRequest";

	/**
	 * Holds the restore packet once a successful delete-all reply builds it and stays null before
	 * that; the delete-all packet in processRequest is a local variable and never lands here.
	 */
	private byte[] packet = null;
	private ArrayList<BandAlarm> mRestoreAlarmList;
	
	private BandAlarmHandler mBandAlarmHandler = null;

	public RestoreRequest(
			BandAlarmSAPService sapService, Handler ackHandler,
			ArrayList<BandAlarm> resAlarmList, 
			BandAlarmHandler bandAlarmHandler) {
		super(sapService, ackHandler);
		mRestoreAlarmList = resAlarmList;
		mBandAlarmHandler = bandAlarmHandler;
	}

	public static byte[] getPacket(RestoreRequest obj) {
		return obj.packet;
	}

	@Override
	public void onAckTimerExpired() {
		BALog.FUNC_BEGIN(TAG, "onAckTimerExpired");
		reportRestoreFailure();
	}
	
	private void reportRestoreFailure() {
		mBandAlarmManager.processRestoreAck(mRestoreAlarmList,false);
		mWaitingForResponse = false;
		mSAPService.resetCurrentRequest();
	}

	@Override
	public void onResponse(byte[] data) {
		BALog.FUNC_BEGIN(TAG, "onResponse");
		resetWaitingState();
		
		/**
		 * data[0] : received packet flag&0x3f
		 * data[2] : result
		 * */
		byte packetFlag = (byte) (data[0] & 0x3f);
		
		switch (packetFlag) {
		
		// reply to the delete-all request: send the restore packet next
		case 3:
			boolean isSuccess = false;
			if(data[2] == 1)
				isSuccess = true;
			
			BALog.i(TAG,"success: "+isSuccess);
			
			if(isSuccess) {
				mBandAlarmManager.resetAlarmData();
				
				BALog.i(TAG,"restore list size: "+ mRestoreAlarmList.size());
				
				// An empty list needs no second exchange, because the delete-all alone is the
				// whole restore, so success is reported at once.
				if(mRestoreAlarmList.size() > 0) {
					packet = PacketConstructor.createPacketForRestoreAlarms(mRestoreAlarmList);
				
					if (mBandAlarmHandler != null) {
		    			// sendData runs later on the handler's thread, and packet is read at that
		    			// point, after the field was set above.
		    			mBandAlarmHandler.post(new Runnable() {
		    				public void run() {
		    					sendData(packet);
		    				}
		    			});
		    		} else {
		    			BALog.i(TAG,"mBandAlarmHandler == null");
		    			reportRestoreFailure();
					}
				} else {
					reportRestoreSuccess();
				}	
			} else {
				reportRestoreFailure();
			}
			break;
			
		// reply to the restore packet
		case 5:
			boolean result = false;
			if(data[2] == 1)
				result = true;
			
			BALog.i(TAG,"success: "+result);
			
			if(result)
				reportRestoreSuccess();
			else 
				reportRestoreFailure();
			break;
						
		default:
			reportRestoreFailure();
			break;
		}	
	}

	private void reportRestoreSuccess() {
		mBandAlarmManager.processRestoreAck(mRestoreAlarmList,true);
		mWaitingForResponse = false;
		mSAPService.resetCurrentRequest();
	}

	@Override
	public void onSendFailed() {
		BALog.FUNC_BEGIN(TAG, "onSendFailed");
		resetWaitingState();
		reportRestoreFailure();
	}

	@Override
	public void processRequest() {
		BALog.FUNC_BEGIN(TAG, "processRequest");
		
		byte[] packet = PacketConstructor.createPacketForDeleteAll();
		
        mWaitingForResponse = true;
		sendData(packet);
		
	    BALog.FUNC_END(TAG, "processRequest");
	}
	
}
