/*
 * Turns media player events delivered as Messages into broadcasts. message.arg1 selects the path.
 * A state update carries an Integer play state and yields a playstate broadcast. A metadata update
 * carries either a RemoteController.MetadataEditor or a Bundle of notification extras, and both
 * paths end in sendBroadcastMetadataNoti with title, artist, album and an album-art string. Every
 * broadcast is skipped when the context passed to the constructor is null.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataEditor;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.util.MusicUtil;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MusicEventHandler implements EventCallback {
	private static final String TAG = "MusicEventHandler";
	/* Music Provider only */
	private static final String ACTION_MUSICPROVIDER_METADATA_NOTI = "com.samsung.accessory.goproviders.samusic.metachanged";
	private static final String ACTION_MUSICPROVIDER_PLAYSTATE_NOTI = "com.samsung.accessory.goproviders.samusic.playstatechanged";
	private Context mContext;

	/**
	 * Values expected in Message.arg1. Any other value is logged and dropped, and a null message
	 * is ignored.
	 */
	public static final int MUSIC_EVENT_STATE_UPDATE = 10001;
	public static final int MUSIC_EVENT_META_DATA_UPDATE = 10002;
	public static final int MUSIC_EVENT_META_DATA_UPDATE_SONY = 10003;

	public MusicEventHandler(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void onReceivedEvent(Message message) {
		if (message != null) {
			if (message.arg1 == MUSIC_EVENT_STATE_UPDATE) {
				processClientStateUpdate(message);
			} else if (message.arg1 == MUSIC_EVENT_META_DATA_UPDATE) {
				processClientMetaDataUpdate(message);
			} else if (message.arg1 == MUSIC_EVENT_META_DATA_UPDATE_SONY) {
				processClientMetaDataUpdate4Sony(message);
			} else {
				NSLog.i(TAG, "onReceivedEvent - this event did not define in Event");
			}
		}
	}

	public void processClientMetaDataUpdate(Message message) {
		NSLog.i(TAG, "[Listener] processClientMetaDataUpdate()");

		// If obj is null, the first getString throws NullPointerException, which is caught below,
		// so a metadata broadcast is still sent with every field null.
		RemoteController.MetadataEditor mMetadataEditor = (RemoteController.MetadataEditor) message.obj;
		String mAlbumartString = null;
		String mAlbum = null;
		String mArtist = null;
		String mTitle = null;

		try {
			mTitle = mMetadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, null);
			mArtist = mMetadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, null);
			mAlbum = mMetadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, null);

			Bitmap mAlbumartBitmap = mMetadataEditor
					.getBitmap(MediaMetadataEditor.BITMAP_KEY_ARTWORK,
							null);

			// If the title is missing, the album-artist string fills the title slot.
			if (mTitle == null) {
				mTitle = mMetadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, null);
			}

			// A recycled bitmap's pixels can no longer be read, so it is skipped like a missing
			// one and the albumart extra stays null.
			if (mAlbumartBitmap != null && !mAlbumartBitmap.isRecycled()) {
				mAlbumartString = MusicUtil.convertBitmap(mAlbumartBitmap);

			} else {
				NSLog.i(TAG, "processClientMetaDataUpdate() mAlbumartBitmap is null");
			}
		} catch (NullPointerException e) {
			NSLog.e(TAG, "NPE in processClientMetaDataUpdate()", e);
		}

		sendBroadcastMetadataNoti(mTitle, mArtist, mAlbum, mAlbumartString);
	}

	public void processClientMetaDataUpdate4Sony(Message message) {
		NSLog.i(TAG, "[Listener] processClientMetaDataUpdate4Sony()");

		// obj must be a non-null Bundle; the reads outside the try block are not guarded.
		Bundle mMetadata = (Bundle) message.obj;
		CharSequence titleText = mMetadata.getCharSequence(Notification.EXTRA_TITLE);
		String musicTitle = titleText != null ? titleText.toString() : null;
		Bitmap mAlbumartBitmap = ((Bitmap) mMetadata.getParcelable(Notification.EXTRA_LARGE_ICON));
		String notificationText = null;
		try {
			CharSequence text = mMetadata.getCharSequence(Notification.EXTRA_TEXT);

			if (text != null) {
				notificationText = text.toString();
			}

		} catch (NullPointerException e) {
			NSLog.e(TAG, "MusicProvider - notificationText is null");
		}

		String mAlbumartString = null;
		if (mAlbumartBitmap != null && !mAlbumartBitmap.isRecycled()) {
			mAlbumartString = MusicUtil.convertBitmap(mAlbumartBitmap);

		} else {
			NSLog.i(TAG, "MusicProvider - onNotificationPosted() mAlbumartBitmap is null");
		}

		// EXTRA_TEXT is sent in the artist slot, and album is always null on this path.
		sendBroadcastMetadataNoti(musicTitle, notificationText, null,
				mAlbumartString);

	}

	public void processClientStateUpdate(Message message) {
		NSLog.i(TAG, "[Listener] processClientStateUpdate()");
		// obj must be an Integer; it is unboxed and sent unchanged as the playstate extra.
		int playstate = ((Integer) message.obj).intValue();

		Intent musicIntent = new Intent(ACTION_MUSICPROVIDER_PLAYSTATE_NOTI);
		musicIntent.putExtra("playstate", playstate);

		if (mContext != null) {
			BroadcastHelper.sendBroadcast(mContext, musicIntent);
			NSLog.i(TAG, "processClientStateUpdate() - send complete");
		}
	}

	private void sendBroadcastMetadataNoti(String musicTitle,
			String musicArtist, String musicAlbum, String mAlbumartString) {
		// Null values are still put as extras, so receivers see the keys with null values.
		Intent metadataIntent = new Intent(ACTION_MUSICPROVIDER_METADATA_NOTI);
		metadataIntent.putExtra("title", musicTitle);
		metadataIntent.putExtra("artist", musicArtist);
		metadataIntent.putExtra("album", musicAlbum);
		metadataIntent.putExtra("albumart", mAlbumartString);

		// With a null context, nothing is sent and nothing is logged.
		if (mContext != null) {
			BroadcastHelper.sendBroadcast(mContext, metadataIntent);
			NSLog.i(TAG, "[Listener] processClientMetaDataUpdate() - send complete");
		}
	}

}
