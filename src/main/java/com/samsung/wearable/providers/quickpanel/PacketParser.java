/*
 * Parses quick panel packets on its own looper thread and reports the decoded item list to a
 * shared callback. receivePacket posts each packet and its device id to the handler created in
 * run, so parsing happens on this thread in arrival order. startThread must have run, and the
 * looper must be ready, before packets arrive; until then mHandler is null and receivePacket drops
 * them. For a quick settings response, the parser first makes sure the unzipped data folder
 * matches the local version recorded in per-device preferences, then decodes the items, sorts them
 * and calls the callback. stopThread quits the looper, which ends run.
 */
package com.samsung.wearable.providers.quickpanel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.QuickPanelUtils;
import com.samsung.wearable.hostmanager.utils.WidgetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PacketParser extends Thread
{
	private static final String TAG = "PacketParser";
	private final BufferStream mBuffer = new BufferStream();
	public static final int DATA_AVAILABLE = 0;

	/**
	 * Created on the parser thread in run and cleared by stopThread, but read by receivePacket on
	 * the caller's thread.
	 */
	private Handler mHandler = null;
	/**
	 * Static, so one callback serves every parser instance.
	 */
	private static QuickPanelCallBack mQuickPanelCallBack;
	/**
	 * Set by the handler just before each dispatch, so it names the device of the packet being
	 * parsed.
	 */
	private String mDeviceId;

	/**
	 * Only message id MSG_RES_QUICK_SETTINGS_INFO (0) is parsed further; other ids are logged and
	 * ignored. For example, a header byte of 0x00 is parsed and 0x41 (id 1) is dropped.
	 */
	private void parseData(byte[] qsInBytes)
	{
		QPLog.i(TAG, "parseData()", "parsing data of len: " + qsInBytes.length);

		printReceiveByteArray(qsInBytes);

		// parse header
		PacketComponent pktComp = new PacketComponent();
		parseHeader(qsInBytes[0], pktComp);
		QPLog.i(TAG, "parseData()", pktComp.toString());

		// parse packet
		switch (pktComp.getMessageId())
		{
		case QPConstants.MSG_RES_QUICK_SETTINGS_INFO:
			parseQPResponsePacket(qsInBytes);
			break;

		default:
			break;
		}
	}

	public static String getTag()
	{
		return TAG;
	}

	public static void dispatchPacket(PacketParser packetParser, byte[] qsInBytes)
	{
		packetParser.parseData(qsInBytes);
	}

	/**
	 * Only exactly 1 counts as true, so a byte of 2 gives false.
	 */
	private boolean parseBool(byte qsInBytes[], int offset)
	{
		boolean val = false;
		if (qsInBytes[offset] == 1)
		{
			val = true;
		}
		return val;
	}

	private void parseCapabilityPacket(byte qsInBytes[])
	{
		QPLog.i(TAG, "parseCapabilityPacket()", "data len: " + qsInBytes.length);
	}

	/**
	 * Bit 7 gives the frame type, bit 6 the message type and the low six bits the id; for example,
	 * 0xC5 gives frame 1, type 1, id 5.
	 */
	private void parseHeader(byte val, PacketComponent pktComp)
	{
		// parse frame type
		int frameType = (val & 0x80);
		if (frameType == 0)
		{
			pktComp.setFrameType(0);
		}
		else
		{
			pktComp.setFrameType(1);
		}

		// parse message type
		int msgType = (val & 0x40);
		if (msgType == 0)
		{
			pktComp.setMessageType(0);
		}
		else
		{
			pktComp.setMessageType(1);
		}

		// parse message id
		byte msgId = (byte) (val & 0x3f);
		pktComp.setMessageId(msgId);
	}

	/**
	 * Big-endian read of four bytes: 00 00 01 02 gives 258. The & 0xff stops sign extension, so
	 * byte -1 adds 255 rather than -1.
	 */
	private int parseInt(byte qsInBytes[], int offset)
	{
		int val = 0;

		for (int i = 0; i < 4; i++)
		{
			val += (qsInBytes[i + offset] & 0xff) << ((4 - 1 - i) * 8);
		}

		return val;
	}

	/**
	 * Reads numInt consecutive ints, moving 4 bytes per value.
	 */
	private int[] parseIntList(byte qsInBytes[], int offset, int numInt)
	{
		int[] list = new int[numInt];
		for (int i = 0; i < list.length; i++)
		{
			list[i] = parseInt(qsInBytes, offset);
			offset += 4;
		}
		return list;
	}

	/**
	 * Expected layout: byte 1 is the format marker 1, byte 2 is the item count, then 4 bytes per
	 * item (ID tag, id, ORDER tag, order); two items take bytes 3 to 10. On any tag mismatch the
	 * method returns before the callback runs.
	 */
	private void parseQPResponsePacket(byte[] qsInBytes)
	{
		QPLog.i(TAG, "parseQPResponsePacket", "data len: " + qsInBytes.length);

		// Check the data format ==> 2nd byte should be 0x01
		if (qsInBytes[1] != 1)
		{
			QPLog.i(TAG, "parseQPResponsePacket", "Mis-matched format => Unable to parse data");
			return;
		}

		try
		{
			// The preferences file name is built from mDeviceId, so each device keeps its own
			// stored version.
			String localQuickPanelVersion = QuickPanelUtils.getLocalQuickPanelVersion();
			Context mAppContext = HMApplication.getAppContext();
			SharedPreferences sharedPrefs = mAppContext.getSharedPreferences(
					WidgetUtils.Companion.getSharedPrefFileNameWithDeviceId(mDeviceId, "quickSettingsVesrion"), Context.MODE_PRIVATE);
			String prefQuickSettingsVersion = sharedPrefs.getString("version", "");

			QPLog.i(TAG, "parseQPResponsePacket :: localQuickSettingsVersion" + localQuickPanelVersion + "   prefQuickSettingsVersion :: "
					+ prefQuickSettingsVersion);

			File qpDataFolder = new File(QuickPanelUtils.getQuickPanelDataFolderPath());
			QPLog.i(TAG, "parseQPResponsePacket :: " + qpDataFolder.getAbsolutePath() + " " + qpDataFolder.exists());

			// If the folder is missing, the assets are unzipped; if the stored version differs,
			// the folder is deleted and unzipped again. Both paths then record the local version.
			if (!qpDataFolder.exists())
			{
				QPLog.i(TAG, "parseQPResponsePacket :: " + qpDataFolder.getAbsolutePath() + " does not exists");
				boolean unzipRes = CommonUtils.unzipResourcesfromAssets(QuickPanelUtils.getQuickPanelAssetFilename());
				QPLog.i(TAG, "parseQPResponsePacket :: unzip success : " + unzipRes);

				SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
				prefsEditor.putString("version", localQuickPanelVersion);
				prefsEditor.apply();
			}
			else if (!localQuickPanelVersion.equals(prefQuickSettingsVersion))
			{
				QPLog.i(TAG, "parseQPResponsePacket :: vesrion does not match needs to update");

				// delete and unzip folder
				PacketParser.deleteRecursive(qpDataFolder);

				QPLog.i(TAG, "parseQPResponsePacket :: " + qpDataFolder.getAbsolutePath() + qpDataFolder.exists());

				boolean unzipRes = CommonUtils.unzipResourcesfromAssets(QuickPanelUtils.getQuickPanelAssetFilename());
				QPLog.i(TAG, "parseQPResponsePacket :: unzip success : " + unzipRes);

				SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
				prefsEditor.putString("version", localQuickPanelVersion);
				prefsEditor.apply();
			}

			// Get the number of items inside the Quick Panel
			byte totalAppCount = qsInBytes[2];

			// Getting byte stream from starting byte
			int index = 3;

			ArrayList<QuickPanelGlobalItem> qpItemListFromPanel = new ArrayList<QuickPanelGlobalItem>();
			ArrayList<QuickPanelGlobalItem> qpDisabledItemFromPanel = new ArrayList<QuickPanelGlobalItem>();

			// Parse the bytes stream
			for (int i = 0; i < totalAppCount; i++)
			{
				if (qsInBytes[index++] != QPConstants.PARAM_QUICK_SETTINGS_ID)
				{
					QPLog.i(TAG, "parseQPResponsePacket", "Mis-matched format => Unable to parse data");
					return;
				}

				byte appId = qsInBytes[index++];

				if (qsInBytes[index++] != QPConstants.PARAM_QUICK_SETTINGS_ORDER)
				{
					QPLog.i(TAG, "parseQPResponsePacket", "Mis-matched format => Unable to parse data");
					return;
				}

				byte appOrder = qsInBytes[index++];

				QPLog.i(TAG, "parseQPResponsePacket", "Index = " + i + " (APP_ID,APP_ORDER) = " + appId + "," + appOrder);

				// An order byte of 0xFF reads as -1 and marks a disabled item (type 2); other
				// orders give type 1.
				if (appOrder == -1)
				{
					qpDisabledItemFromPanel.add(new QuickPanelGlobalItem(String.valueOf(appId), "", appOrder, 2));
				}
				else
				{
					qpItemListFromPanel.add(new QuickPanelGlobalItem(String.valueOf(appId), "", appOrder, 1));
				}
			}

			// sort the items according to the order
			Collections.sort(qpItemListFromPanel, (QuickPanelGlobalItem f1, QuickPanelGlobalItem f2) -> {
				// Sorts by ascending order, so orders 3, 1, 2 become 1, 2, 3. Equal orders return
				// 0, and because Collections.sort is stable they keep their received order.
				if (f1.getOrder() == f2.getOrder())
				{
					return 0;
				}

				return f1.getOrder() < f2.getOrder() ? -1 : 1;
			});

			// append the disabled items at the end
			for (int i = 0; i < qpDisabledItemFromPanel.size(); i++)
			{
				// Disabled items go after all sorted enabled items, in the order they were
				// received.
				qpItemListFromPanel.add(qpDisabledItemFromPanel.get(i));
			}

			QPLog.i(TAG, "parseQPResponsePacket", "qpItemList(" + qpItemListFromPanel.size() + ") = " + qpItemListFromPanel.toString());

			// update the UI with new items
			if (mQuickPanelCallBack != null)
			{
				// With no callback registered, the parsed list is discarded.
				mQuickPanelCallBack.onUpdateQuickPanelItems(qpItemListFromPanel);
			}
		}
		catch (Exception e)
		{
			// Catches failures such as a packet shorter than its item count implies, which makes
			// an index run past the array.
			QPLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Decodes len bytes as UTF-8 and returns null if decoding fails.
	 */
	private String parseString(byte qsInBytes[], int offset, int len)
	{
		String val = null;
		try
		{
			val = new String(qsInBytes, offset, len, "UTF-8");
		}
		catch (Exception e)
		{
			QPLog.e(TAG, "parseString() - error: " + e.toString());
			QPLog.e(TAG, e.getMessage());
		}

		return val;
	}

	private void parseSyncAfterConnectPacket(byte[] qsInBytes)
	{
		QPLog.i(TAG, "parseSyncAfterConnectPacket()", "data len: " + qsInBytes.length);
	}

	/**
	 * Logs bytes as signed decimals, ten per line.
	 */
	private static void printReceiveByteArray(byte[] qsInBytes)
	{
		QPLog.i(TAG, "printReceiveByteArray", "printing byte array packet -----------------------------------------------------------------");
		QPLog.i(TAG, "printReceiveByteArray", "packetLen: " + qsInBytes.length);
		StringBuffer buff = new StringBuffer("");
		for (int i = 0; i < qsInBytes.length; i++)
		{
			buff.append(qsInBytes[i] + " ");
			if (((i + 1) % 10) == 0)
			{
				buff.append("\n");
			}
		}
		QPLog.i(TAG, "printReceiveByteArray", "\n" + buff.toString());
		QPLog.i(TAG, "printReceiveByteArray", "********************************************************************************************");
	}

	public static void setQuickPanellistener(QuickPanelCallBack mCallback)
	{
		mQuickPanelCallBack = mCallback;
	}

	/**
	 * Deletes children before their directory, because File.delete fails on a non-empty directory.
	 * Failures are logged, not thrown.
	 */
	private static void deleteRecursive(File fileOrDirectory)
	{
		if (fileOrDirectory == null)
		{
			QPLog.e(TAG, "fileOrDirectory is null");
			return;
		}
		if (fileOrDirectory.isDirectory())
		{
			File[] files = fileOrDirectory.listFiles();

			if (files != null && files.length > 0)
			{
				for (File child : files)
				{
					deleteRecursive(child);
				}
			}
		}

		boolean isDeleted = fileOrDirectory.delete();

		QPLog.i(TAG, "deleteRecursive", "filname = " + fileOrDirectory.getAbsolutePath() + " isDeleted  :" + isDeleted);
	}

	private String getConnectedDevId(){
		return null;
	}
	
	public BufferStream getBuffer()
	{
		return mBuffer;
	}

	/**
	 * The id travels with the message, and the parser thread sets mDeviceId just before it parses
	 * that packet, so it selects the preferences of that packet's device.
	 */
	public void receivePacket(byte[] packet, String deviceId)
	{
		QPLog.i(TAG, "receivePacket()", "received data of len: " + packet.length);
		// The local copy keeps a concurrent stopThread that nulls mHandler from affecting the
		// check and the send.
		Handler handler = mHandler;
		if (null != handler)
		{
			Message message = handler.obtainMessage(DATA_AVAILABLE);
			message.obj = packet;
			message.getData().putString("deviceId", deviceId);
			handler.sendMessage(message);
		}
	}

	@SuppressLint("HandlerLeak")
	public void run()
	{
		try
		{
			// The no-argument Handler below binds to this thread's looper and cannot be created
			// without one.
			Looper.prepare();

			mHandler = new Handler()
			{
				public void handleMessage(Message msg)
				{
					QPLog.i(getTag(), "handleMessage()", "message: " + msg.what);

					try
					{
						switch (msg.what)
						{
						case DATA_AVAILABLE:
						{
							mDeviceId = msg.getData().getString("deviceId");
							PacketParser.dispatchPacket(PacketParser.this, (byte[]) msg.obj);
						}
							break;
						default:
						{
							QPLog.e(getTag(), "invalid message in handler");
						}
						}
					}
					catch (Exception e)
					{
						QPLog.e(getTag(), "Error in FMDProcessHandler. " + e.toString());
						QPLog.e(TAG, e.getMessage());
					}
				}
			};

			// Blocks, dispatching messages, until stopThread quits the looper.
			Looper.loop();
		}
		catch (Exception e)
		{
			QPLog.e(TAG, "Thread Exception, Looper thread will stop. " + e.toString());
			QPLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * A thread can be started only once, so calls after the first do nothing.
	 */
	public void startThread()
	{
		if (getState() == Thread.State.NEW)
		{
			this.start();
		}
	}

	public void stopThread()
	{
		if (this.isAlive())
		{
			if (mHandler != null)
			{
				// Quitting from the caller's thread makes Looper.loop return in run; messages
				// still pending are discarded.
				mHandler.getLooper().quit();
				mHandler = null;
			}
			else
			{
				QPLog.e(TAG, "mHandler == null");
			}
		}
		else
		{
			QPLog.e(TAG, "StopScheduler(), isAlive == false");
		}
	}
}
