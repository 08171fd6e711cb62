/*
 * Asks the watch for its alarm list and hands the parsed list to BandAlarmManager.handleSyncData.
 * processRequest sends the sync packet and marks the request as waiting. A reply, a timer expiry
 * or a send failure then clears that flag and releases the service's current request. Success and
 * failure differ only in whether a flag-6 reply was parsed.
 */
package com.samsung.wearable.hostmanager.bandalarm;

import android.os.Handler;

import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.packet.PacketConstructor;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;

import java.util.ArrayList;

public class SyncRequest extends Request {

	private static final String TAG = "SyncRequest";

	public SyncRequest(BandAlarmSAPService sapService, Handler ackHandler) {
		super(sapService, ackHandler);
	}

	@Override
	public void onAckTimerExpired() {
		BALog.FUNC_BEGIN(TAG, "onAckTimerExpired");
		reportSyncFailure();
	}
	
	private void reportSyncFailure() {
		mWaitingForResponse = false;
		mSAPService.resetCurrentRequest();
	}

	@Override
	public void onResponse(byte[] data) {
		BALog.FUNC_BEGIN(TAG, "onResponse");
		resetWaitingState();
		
		/**
		 * data[0] : received packet flag&0x3f
		 * */
		byte packetFlag = (byte) (data[0] & 0x3f);
		
		switch (packetFlag) {
		
		// sync reply carrying the alarm list
		case 6:
			BALog.FUNC_BEGIN(TAG, "need to parse sync packet");
			
			try {
				// A count byte above 127 reads as negative, so the loop never runs and an empty
				// list is handed over.
				int alarmCount = data[2];
				BALog.i(TAG, "alarmCount: " + alarmCount);
				int index = 3;
				ArrayList<BandAlarm> alarmDataList = new ArrayList<BandAlarm>();
				BandAlarm bandAlarm = null;
				
				// each alarm entry takes 10 bytes
				while (alarmCount > 0 && index < data.length) {
					bandAlarm = new BandAlarm();
					bandAlarm.setAlarmId(data[index + 1]);
					bandAlarm.setAlarmTimeHr(data[index + 3]);
					bandAlarm.setAlarmTimeMin(data[index + 5]);
					bandAlarm.setRepeatValWithDays(data[index + 7]);
					bandAlarm.setAlarmActive((data[index + 9] == 0x01) ? true : false);
					BALog.i(TAG, "got alarm: " + bandAlarm.toString());
					
					alarmDataList.add(bandAlarm);
					index = index + 10;
					
					alarmCount--;
				}
				BandAlarmManager.getInstance().handleSyncData(alarmDataList);
			} catch (Exception e) {
				BALog.e(TAG, "onResponse() - error in parsing : ", e);
			}
			
			// Reached even when parsing threw, in which case handleSyncData was skipped.
			reportSyncSuccess();
			break;			
						
		default:
			reportSyncFailure();
			break;
		}
	}

	private void reportSyncSuccess() {
		mWaitingForResponse = false;
		mSAPService.resetCurrentRequest();
	}

	@Override
	public void onSendFailed() {
		BALog.FUNC_BEGIN(TAG, "onSendFailed");
		resetWaitingState();
		reportSyncFailure();
	}

	@Override
	public void processRequest() {
		BALog.FUNC_BEGIN(TAG, "processRequest");
		
		byte[] packet = PacketConstructor.createPacketForSyncRequest();
		
        mWaitingForResponse = true;
		sendData(packet);
		
	    BALog.FUNC_END(TAG, "processRequest");
	}
}
