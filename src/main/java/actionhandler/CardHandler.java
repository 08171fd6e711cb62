/*
 * Drives the card lifecycle around a card database. A push message is parsed, validated and
 * stored, then a DELIVER feedback is queued and display is requested, and a failure usually marks
 * the card failed with a matching feedback status. Methods that obtain the database through
 * getInstance call close on it before they return. Housekeeping removes cards more than seven days
 * old and directories under files/ppmt whose name has no card row. requestIncompleteEvents resumes
 * cards that were left in an incomplete state.
 */
package actionhandler;

import android.content.Context;
import android.text.TextUtils;

import app.feedback.FeedbackManager;
import app.feedback.FeedbackStatus;
import card.store.AppConfig;
import card.store.CardDatabase;
import com.samsung.android.sdk.ppmt.schedule.MidEvent;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;
import util.FileUtil;
import util.Logger2;
import push.display.CardRenderer;
import exception.BuildDataException;
import exception.CardInsertException;
import exception.DbException;
import exception.InvalidCardDataException;
import exception.UnsupportedCardException;

import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;

public abstract class CardHandler {
	public static final String TAG = "f";

	/**
	 * Deletes every card listed in the database through deleteCard, so each one gets the same
	 * screen clearing, file removal and event scheduling as a single deletion. A false result for
	 * one id does not stop the loop.
	 */
	public static void deleteAll(Context ctx) {
		CardDatabase dbHandler = CardDatabase.getInstance(ctx);
		if (dbHandler == null) return;
		for (String mid : dbHandler.getAllCardIds()) {
			deleteCard(ctx, mid);
		}
		
		dbHandler.close();
	}
	/**
	 * Returns true when the card is gone afterwards, including when no row existed for the mid. A
	 * displayed card is first cleared from the screen by the renderer chosen for its display type.
	 * If loading or clearing throws, it returns false and leaves the row and files in place, and
	 * insertCard then refuses a replacing card.
	 */
	public static boolean deleteCard(Context ctx, String mid) {
		if(ctx == null || mid == null) {
			Logger2.e(TAG, "["+mid+"] fail to clear all : invalid params");
			return false;
		}
		
		CardDatabase dbHandler = CardDatabase.getInstance(ctx);
		if (dbHandler == null) {
			Logger2.e(TAG, "["+mid+"] fail to clear all : db open fail");
			return false;
		}
		
		if (!dbHandler.cardExists(mid)) {
			dbHandler.close();
			return true;
		}
		
		if (CardState.DISPLAYED.equals(dbHandler.getCardState(mid))) {
			try {
				Card card = Card.getCard(ctx, mid);
				CardRenderer renderer = CardRenderer.forDisplayType(card.getDisplayType());
				int displayId = dbHandler.getDisplayId(mid);
				// With no renderer for the display type, or a displayId of zero or less, the clear
				// step is skipped and the deletion still goes ahead.
				if (renderer != null && displayId > 0) {
					renderer.clear(ctx, displayId);
				}
			} catch (Exception e) {
				Logger2.e(TAG, "["+mid+"] fail to clear all : " 
						+ e.getClass().getSimpleName());
				dbHandler.close();
				return false;
			}
		}
		
		// The resource directory and the row are removed before the three events are scheduled, so
		// any handler that looks the mid up finds no row.
		FileUtil.deleteFile(PpmtPaths.getPpmtDir(ctx, mid));
		dbHandler.deleteCard(mid);
		ScheduleEvent.getProvider().scheduleInstant(ctx, new MidEvent.Builder()
		.setMid(mid).setType(ScheduleEvent.UiEventType.CARD_BASIC).build());
		ScheduleEvent.getProvider().scheduleInstant(ctx, new MidEvent.Builder()
		.setMid(mid).setType(ScheduleEvent.UiEventType.CARD_DISMISS).build());
		ScheduleEvent.getProvider().scheduleInstant(ctx, new MidEvent.Builder()
		.setMid(mid).setType(ScheduleEvent.UiEventType.FEEDBACK).build());
		Logger2.i(TAG, "["+mid+"] successfully delete all related data");
		dbHandler.close();
		return true;
	}
	/**
	 * Handles every card for which isCardOverDated reports that seven days have passed. A card
	 * whose age cannot be worked out (BuildDataException) is logged and kept.
	 */
	public static void deleteOverdated(Context ctx) {
		CardDatabase dbHandler = CardDatabase.getInstance(ctx);
		if (dbHandler == null) return;
		
		ArrayList<String> list = dbHandler.getAllCardIds();
		for (int i=0; list != null && i<list.size(); i++) {
			String mid = list.get(i);
			
			try {
				if (!isCardOverDated(ctx, mid, dbHandler)) {
					continue;
				}
			} catch (BuildDataException e) {
				Logger2.e(TAG, "["+mid+"] fail to delete overdated cards:" 
						+ e.getMessage());
				continue;
			}
			
			CardState state = dbHandler.getCardState(mid);
			// To send feedback about expired, keep the card until the 
			// expired feedback is sent (Do NOT delete the card which has DISPLAYED state)
		    if (CardState.DISPLAYED.equals(state)) {
		    	Card card;
		    	try {
		        	card = Card.getCard(ctx, mid);
		    	} catch (Exception e) {
		    		continue;
		    	}
		        Logger2.i(TAG, "["+mid+"] overdated but delete later to send feedback");
		        // Resetting the received time to six days ago (1000*60*60*24*6 = 518,400,000 ms)
		        // makes the seven-day check report the card as expired again one day from now. The
		        // validFrom it is compared with was already at least seven days old, so the
		        // received time decides. The next pass then handles the card by whatever state it
		        // has by then.
		        card.dismissDisplayedCard(ctx);
		        
		        // update the card received time
				dbHandler.setCardReceivedTime(mid, System.currentTimeMillis() - 
						1000 * 60 * 60 * 24 * 6);
		    // For other state
		    } else if (CardState.INCOMP_CANCEL_API.equals(state)
					|| CardState.INCOMP_RESOURCE.equals(state)
					|| CardState.INCOMP_DISPLAY.equals(state)) {
		    	// Incomplete cards are marked failed with CONSUME_FAIL and get the same six-day
		    	// backdating, so they are reconsidered one day later instead of being deleted now.
		    	Logger2.i(TAG, "["+mid+ "] overdated but delete later to send feedback");
			    String targetId = dbHandler.getTargetId(mid);
			    
			    Card.changeToFailed(ctx, mid, targetId, 
			    		FeedbackStatus.CONSUME_FAIL, null);
			    dbHandler.setCardReceivedTime(mid, System.currentTimeMillis() -
			    		1000*60*60*24*6);
		    } else {
		    	// Any other state, including a null state, deletes the card and its data at once.
		    	deleteCard(ctx, mid);
		    }
		}
		dbHandler.close();
	}
	/**
	 * Treats each entry name under files/ppmt as the mid that owns it and deletes entries with no
	 * matching card row. A missing directory or a null listing means there is nothing to do.
	 */
	public static void deleteUnusedResources(Context ctx) {
		
		if (ctx == null) return;
		
		String dirPath = ctx.getApplicationContext().getFilesDir().getPath();
		File dir = new File(dirPath + "/ppmt");
		if (!dir.exists()) return;
		
		File[] files = dir.listFiles();
		if (files == null) return;
		CardDatabase dbHandler = CardDatabase.getInstance(ctx);
		if (dbHandler == null) return;
		
		for (File file : files) {
			if (!dbHandler.cardExists(file.getName())) {
				Logger2.i(TAG, "delete unused resource["+ file.getPath() + "]");
				FileUtil.deleteFile(dirPath + "/ppmt/" + file.getName());
			}
		}
		dbHandler.close();
	}
	// Handle push.
	public static void handlePushMsg(Context ctx, String pushData, String pushPlatform) {
		Logger2.i(TAG, pushData);
		if (ctx == null) {
			Logger2.e(TAG, "Error at handle push msg. ctx null");
			return;
		}
		
		// sdk is not initialized yet
		AppConfig appConfig = AppConfig.getInstance(ctx);
		// Pushes that arrive before the app id, push id and push platform are all set are dropped.
		// Nothing is stored, and the cleanup in the finally block below does not run.
		if (TextUtils.isEmpty(appConfig.getAppId()) 
				|| TextUtils.isEmpty(appConfig.getPushId())
				|| TextUtils.isEmpty(appConfig.getPushPlatform())) {
			Logger2.w(TAG, "not init sdk");
			return;
		}

		// The finally block runs the expired-card and orphaned-resource cleanup for every push
		// that passed the checks above, even when parsing returns null and the method returns
		// early.
		try {
			AppData2 data = CardParser.parseAppData(pushData);
			if (data == null) return;

			handlePush(ctx, data.getMid(), data.getType(), data.getUserData(), data.getTargetId(), pushPlatform);
		} finally {
			deleteOverdated(ctx);
			deleteUnusedResources(ctx);
		}
	}
	/**
	 * Stores the card, then checks whether the configured push platform matches the one the push
	 * came on. If it matches, a DELIVER feedback is queued and the card is asked to display. Test
	 * cards get a targetId made of "test" plus the current time in milliseconds.
	 */
	public static void handlePush(Context ctx, String mid, String type, 
			String userData, String targetId, String receivedPushPlatform) {
		if (Card.isTestCard(mid, type)) {
			targetId = "test" + System.currentTimeMillis();
		}

		try {
			int result = insertCard(ctx, mid, type, userData, targetId);
			// A negative id from insertCard is only logged, and no failure status is recorded for
			// it.
			if (result <0) {
				Logger2.e(TAG, "[" + mid + "] Error at insert card. id:" +result);
				return;
			}
            
            // check push platform
            AppConfig appConfig = AppConfig.getInstance(ctx);
            String curPushPlatform = appConfig.getPushPlatform();
            // The check comes after the insert, so the stored card can be marked failed with
            // WRONG_PUSH_PLATFORM. A null configured platform skips the check.
            if (curPushPlatform != null && !curPushPlatform.equals(receivedPushPlatform)) {
            	Logger2.w(TAG, "[" + mid + "] push platform changed. push ignored.");
            	Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.WRONG_PUSH_PLATFORM, null);
            	return;
            }
            
            // send DELIVER feedback request
            FeedbackManager.addFeedback(ctx, mid, targetId, 
            		FeedbackStatus.DELIVER, null);
            Card card = Card.getCard(ctx, mid);
            card.requestDisplay(ctx);
		} catch (CardInsertException e) {
			Logger2.e(TAG, "["+mid+"] fail to handle push");
		} catch (DbException e) {
			Logger2.e(TAG, "["+mid+"] fail to handle push. db error");
			Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.CLIENT_INTERNAL_ERROR, "dberror");
		} catch (BuildDataException e) {
			Logger2.e(TAG, "["+mid+"] fail to handle push. internal error");
			Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
		} catch (UnsupportedCardException e) {
			Logger2.e(TAG, "["+mid+"] fail to handle push. not supported type");
			Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);
		} catch (InvalidCardDataException e) {
			Logger2.e(TAG, "["+mid+"] fail to handle push. invalid card data");
			Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.WRONG_META_DATA, null);
		}
	}
	/**
	 * Redraws every card in the DISPLAYED state by calling display with false. A card that fails
	 * to load or display is logged, and the rest are still redrawn.
	 */
	public static void handleUpdateEvent(Context ctx) {
		Logger2.i(TAG, "handle update event");
		if (ctx == null) {
			Logger2.e(TAG, "fail to handle update event. ctx null");
			return;
		}

		CardDatabase dbHandler = CardDatabase.getInstance(ctx);
		if (dbHandler == null) {
			Logger2.e(TAG, "fail to handle update event. dbhandler null");
			return;
		}
		ArrayList<String> displayedMids = dbHandler.getCardListByState(CardState.DISPLAYED);
		if (displayedMids != null) {
			for (String mid : displayedMids) {
				try {
					Card card = Card.getCard(ctx, mid);
					card.display(ctx, false);
				} catch (Exception e) {
					Logger2.e(TAG, "["+mid + "] fail to handle update event. " 
							+ e.getClass().getSimpleName());
				}
			}
		}
		
		dbHandler.close();
	}
	/**
	 * Returns the id from addCard. An event or test card replaces any stored card with the same
	 * mid, while for other types an existing mid is rejected with CardInsertException. The finally
	 * block closes the database on every path after it is opened.
	 */
	public static int insertCard(Context ctx, String mid, String type, String userdata, 
			String targetId) throws CardInsertException, InvalidCardDataException {
		if (ctx == null) {
			Logger2.e(TAG, "[" + mid + "] fail to insert db. ctx null.");
			throw new CardInsertException();
		}
		
		if (!isValidMid(mid)) {
			Logger2.e(TAG, "fail to insert db. invalid mid");
			throw new CardInsertException();
		}
		
		CardDatabase dbHandler = CardDatabase.getInstance(ctx);
		if (dbHandler == null) {
			Logger2.e(TAG, "[" + mid + "] fail to insert db. db null.");
			throw new CardInsertException();
		}
		
		try {
			// event 또는 TEST 캠페인을 수신한 경우, 기존 캠페인 삭제
			if (("event".equals(type) || Card.isTestCard(mid, type)) 
					&& !deleteCard(ctx, mid)) {
				Logger2.e(TAG, "[" + mid + "] fail to insert db. cannot delete previous card");
				throw new CardInsertException();
			}
			if (dbHandler.cardExists(mid)) {
				// db에 동일한 mid가 이미 존재함.
				Logger2.w(TAG, "[" + mid + "] already have the same card");
				throw new CardInsertException();
			}
			// Invalid data still leaves a row for the mid with null userdata, type and targetId
			// before InvalidCardDataException reaches the caller. A later push of the same mid
			// that is not an event or test card is then rejected as a duplicate.
			if (!isValidCardData(type, userdata, targetId)) {
				// invalid card data: store the mid without data, then report the error
				dbHandler.addCard(mid, null, null, null);
				throw new InvalidCardDataException();
			}
			return dbHandler.addCard(mid, userdata, type, targetId);
		} finally {
			dbHandler.close();
		}
	}
	/**
	 * Reports whether seven days have passed since the later of the stored received time and the
	 * card's validFrom. Null arguments or a negative received time throw BuildDataException.
	 */
	public static boolean isCardOverDated(Context ctx, String mid, 
			CardDatabase dbHandler) throws BuildDataException {
		if(ctx == null || mid == null || dbHandler == null) {
			Logger2.e(TAG, "["+mid + "] isCardOverDated. invalid params");
			throw new BuildDataException();
		}
		
		long receivedTime = dbHandler.getReceivedTime(mid);
		if (receivedTime < 0) {
			Logger2.e(TAG, "["+mid + "] isCardOverDated. fail to get received time");
			throw new BuildDataException();
		}

		try {
			Card card = CardParser.parseCard(ctx, mid, dbHandler.getMsgType(mid), 
					dbHandler.getUserData(mid), dbHandler.getDisplayId(mid), 
					dbHandler.getTargetId(mid));
			long validFromTime = card.getValidFrom();
			// convert to GMT time
			validFromTime -= TimeZone.getDefault().getOffset(System.currentTimeMillis());
			if (validFromTime > receivedTime) {
				receivedTime = validFromTime;
			}
			
		} catch (Exception e) {
			// When the card cannot be parsed, the received time is used.
		}
		
		// 24*60*60*1000*7 = 604,800,000 ms, which fits in an int. A card received at time t
		// expires at t + 604,800,000 unless its adjusted validFrom is later.
		final long EXPIRED_PERIOD_FROM_RECEIVED_OR_VALID = 24 * 60 * 60 * 1000 * 7;
		long expiredTime = receivedTime + EXPIRED_PERIOD_FROM_RECEIVED_OR_VALID;
		if (System.currentTimeMillis() >= expiredTime) {
			return true;
		}
		
		return false;
	}
	/**
	 * Accepts a non-empty mid of at most 32 bytes in the default charset. A 32-character ASCII mid
	 * passes, but 11 three-byte characters (33 bytes) do not.
	 */
	public static boolean isValidMid(String mid) {
		if (TextUtils.isEmpty(mid)
				|| mid.getBytes().length > 32) {
			return false;
		}
		return true;
	}
	/**
	 * All limits are byte lengths: type 1 to 20 bytes and userData 1 to 10240 bytes. Event cards
	 * also need a targetId of 1 to 32 bytes, while other types accept any targetId, including
	 * null.
	 */
	public static boolean isValidCardData(String type, String userData, 
			String targetId) {
		if (TextUtils.isEmpty(type)
				|| type.getBytes().length > 20
				|| TextUtils.isEmpty(userData)
				|| userData.getBytes().length > 10240) {
			return false;
		} else if ("event".equals(type)) {
			if (TextUtils.isEmpty(targetId)) {
				return false;
			} else if (targetId.getBytes().length > 32) {
				return false;
			}
		} 
		
		return true;
	}
	/**
	 * Resumes each stored card by its state. Incomplete cards retry the step they stopped at, and
	 * INCOMP_API schedules an API_CALL event. DISPLAYED cards get a display event only when
	 * isBgScan or resendDisplayEvent is set, and every other state is skipped.
	 */
	public static void requestIncompleteEvents(Context ctx, boolean isBgScan, 
			boolean resendDisplayEvent) {
		
		if (ctx == null) {
			Logger2.e(TAG, "fail to request incomplete events. ctx null");
			return;
		}
		
		CardDatabase dbHandler = CardDatabase.getInstance(ctx);
		if (dbHandler == null) {
			Logger2.e(TAG, "fail to request incomplete events. dbHandler null.");
			return; 
		}
		
		ArrayList<String> cardList = dbHandler.getAllCardIds();
		if (cardList != null) {
			for (String mid : cardList) {
				CardState state = dbHandler.getCardState(mid);
				String targetId = dbHandler.getTargetId(mid);
				if (CardState.INCOMP_CANCEL_API.equals(state)
						|| CardState.INCOMP_RESOURCE.equals(state)
						|| CardState.INCOMP_DISPLAY.equals(state)) {
					try {
						Card card = Card.getCard(ctx, mid);
						// On a background scan the expected display time is recomputed before any
						// retry step runs.
						if (isBgScan) {
							card.updateExpectedDisplayTime(ctx);
						}
						if (CardState.INCOMP_CANCEL_API.equals(state)) {
							card.requestDisplay(ctx);
						} else if (CardState.INCOMP_RESOURCE.equals(state)){
							// The resource download is retried through a CARD_BASIC event with
							// extra_action download_resource, which carries the mid and targetid.
							ScheduleEvent.getProvider().scheduleInstant(ctx, new MidEvent.Builder()
							.setType(ScheduleEvent.UiEventType.CARD_BASIC)
							.setMid(mid)
							.putString("extra_action", "download_resource")
							.putString("mid", mid)
							.putString("targetid", targetId)
							.build());
						} else {
							// INCOMP_DISPLAY
							card.scheduleDisplay(ctx);
						}
					} catch (BuildDataException e) {
						// Each failure marks the card failed with a status matching the exception,
						// and the loop moves on to the next card.
						Logger2.e(TAG, "["+mid+"] fail to request incomplete events."
								+ " internal error");
						Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
					} catch (DbException e) {
						Logger2.e(TAG, "["+mid+"] fail to request incomplete events."
								+ " db error");
						Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.CLIENT_INTERNAL_ERROR, "dberror");
					} catch (UnsupportedCardException e) {
						Logger2.e(TAG, "["+mid+"] fail to request incomplete events."
								+ " unsupported type");
						Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);
					} catch (InvalidCardDataException e) {
						Logger2.e(TAG, "["+mid+"] fail to request incomplete events."
								+ " invalid card data.");
						Card.changeToFailed(ctx, mid, targetId, FeedbackStatus.WRONG_META_DATA, null);
					}
				} else if (CardState.INCOMP_API.equals(state)) {
					ScheduleEvent.getProvider().scheduleInstant(ctx,
							new MidEvent.Builder().setType(ScheduleEvent.UiEventType.API_CALL)
							.setMid(mid).putString("mid", mid).build());
				} else if (CardState.DISPLAYED.equals(state)) {
					if (isBgScan||resendDisplayEvent) {
						ScheduleEvent.getProvider().scheduleInstant(ctx,
								new MidEvent.Builder().setType(ScheduleEvent.UiEventType.CARD_BASIC)
								.setMid(mid).putString("mid", mid)
								.putString("targetid", targetId)
								.putBoolean("is_first_display", false)
								.putString("extra_action", "display")
								.build());
					}
				}
			}
		}
		
		dbHandler.close();
	}
}
