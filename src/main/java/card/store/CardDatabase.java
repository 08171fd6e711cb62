/*
 * Keeps message cards, their user feedback, queued key/value update rows and cumulative usage
 * records in one SQLite file, which the nested SQLiteOpenHelper opens. Callers get the shared
 * object from getInstance and pair each call with close; a static lock and counter decide when the
 * handle is really released. Card rows are keyed by the message id mid. Feedback rows use the same
 * mid, are added only while the card row exists, and are deleted with the card by a trigger.
 * Values in the update and cumulative tables are read back through ValueCrypto.decrypt, and
 * lookups by key encrypt the plain key first. Most instance methods lock on the object itself,
 * either as synchronized methods or through synchronized(this), so a read and a read-modify-write
 * on the same card do not interleave.
 */
package card.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.samsung.android.sdk.ppmt.data.DataSender;

import java.util.ArrayList;

import util.Logger2;
import util.ValueCrypto;

import actionhandler.CardState;

import app.feedback.FeedbackStatus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps one SQLiteDatabase handle behind a process-wide shared instance. The table methods below
 * all run on the database field, which close sets to null once the last holder releases it.
 */
public class CardDatabase {
    /**
     * Tag passed to every Logger2 call in this class and, through getTag, to the calls in the
     * nested helper.
     */
    public static final String LOG_TAG = "a";

    /**
     * Shared object handed out by getInstance. It is created lazily while holding lock and set
     * back to null in close when the open count drops to zero.
     */
    public static CardDatabase instance;
    /**
     * Context stored by the latest getInstance call. ValueCrypto calls and deleteDatabase read it,
     * so getInstance must have run with a non-null context before those methods are used.
     */
    public static Context context;
    /**
     * Handle from getWritableDatabase that every query and update in this class goes through; it
     * is null after the final close.
     */
    public SQLiteDatabase database;
    public CardDatabaseHelper helper;

    /**
     * Static monitor that guards instance and openCount across threads, separate from the
     * per-object monitor used by the table methods.
     */
    public static final Object lock = new Object();
    /**
     * Number of getInstance calls not yet matched by close, changed only while holding lock.
     */
    public static int openCount;

    /**
     * Opening happens at construction: getWritableDatabase runs onCreate or onUpgrade when needed
     * and can throw, and getInstance catches that.
     */
    public CardDatabase(Context context){
        helper = new CardDatabaseHelper( context );
        database = helper.getWritableDatabase();
    }

    public static CardDatabase getInstance(Context context) {
        // A null context returns null before the counter moves, so no close is owed for that call.
        if(context == null) return null;
        CardDatabase.context = context;
        synchronized (lock){
            // The count goes up before the instance check, so each successful call, the first one
            // included, needs one matching close. Example: two callers open and the count is 2;
            // the first close leaves 1 and keeps the handle open; the second reaches 0 and closes
            // it.
            openCount ++;
            Logger2.d(LOG_TAG, "db open : "+openCount);
            if(instance == null) {
                try {
                    instance = new CardDatabase( context );
                } catch (Exception e) {
                    // Undoes the increment so that a failed open leaves the count as it was.
                    // Because instance stays null, the next call tries to construct again.
                    openCount --;
                    Logger2.e(LOG_TAG, "open fail. " + e.toString());
                    return null;
                }
            }

            return instance;
        }
    }

    /**
     * Lets the inner helper class log under the same tag as the outer class.
     */
    public static String getTag() {
        return LOG_TAG;
    }

    public void close(){
        synchronized (lock){

            // Each close lowers the count. Actual release waits until the count is zero or below,
            // so extra close calls that push it negative are handled the same way.
            openCount --;
            if(openCount <= 0) {
                // Release happens only when all three references are present. Both close calls run
                // inside one try, so a failure in database.close skips helper.close and is only
                // logged.
                if (database != null && helper != null && instance != null) {
                    try {
                        database.close();
                        helper.close();
                    } catch (Exception e) {
                        Logger2.e(LOG_TAG, "close fail. " + e.toString());
                    }
                    // Clearing the fields happens whether or not closing threw. The next
                    // getInstance then builds a fresh object and helper, and the counter restarts
                    // from 0.
                    database = null;
                    helper = null;
                    instance = null;
                    openCount = 0;
                }
            }

            Logger2.d(LOG_TAG, "db close : "+openCount);
        }
    }

    // ----------------------------------------------------------------------------------
    // card table
    // ----------------------------------------------------------------------------------

    // _id INTEGER PRIMARY KEY AUTOINCREMENT,
    // mid TEXT NOT NULL UNIQUE,
    // tid TEXT,
    // mtype TEXT,
    // data TEXT,
    // state TEXT,
    // rc INTEGER,
    // extra TEXT,
    // mrt INTEGER
    // mdt INTEGER
    // expdt INTEGER


    // addCard : 새로운 컨텐츠의 카드 데이터를 추가한다
    public synchronized int addCard(String messageId, String data, String messageType, String targetId) {

        // A null or empty mid is rejected with -1. On success the method returns the row's _id,
        // read back through getDisplayId under the same monitor; synchronized is reentrant, so the
        // nested call does not block.
        if(TextUtils.isEmpty( messageId )) {
            Logger2.e(LOG_TAG, "fail to add card. mid null");
            return -1;
        }

        // A new card starts in state INCOMP_CANCEL_API with retry count 0 and receive time now in
        // milliseconds. extra, mdt and expdt stay NULL until their setters run.
        ContentValues insertVal = new ContentValues();
        insertVal.put("mid", messageId);
        insertVal.put("tid", targetId);
        insertVal.put("mtype", messageType);
        insertVal.put("data", data);
        insertVal.put("state", CardState.INCOMP_CANCEL_API.name());
        insertVal.put("rc", 0);
        insertVal.put("mrt", System.currentTimeMillis());

        long result = -1;

        try {
            // mid is UNIQUE, so inserting an id that is already stored makes insert return -1
            // instead of replacing the row. The existing card stays untouched and the caller gets
            // -1.
            result = database.insert("card", null, insertVal);
            if (result == -1) {
                Logger2.e(LOG_TAG, "[" + messageId + "] fail to add card");
                return -1;
            }
        } catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to add card. " + e.toString() );
            return -1;
        }

        return getDisplayId( messageId );
    }

    // deleteCard : 카드 데이터를 삭제한다
    public synchronized boolean deleteCard(String messageId) {

        // Deleting a card also removes its feedback row, through the trigger_delete_fb trigger
        // created in onCreate.
        if(TextUtils.isEmpty( messageId )) {
            Logger2.e(LOG_TAG, "fail to delete card data. mid null");
            return false;
        }

        try {
            int delete = database.delete("card", "mid=?", new String[]{String.valueOf(messageId)});
            // Zero deleted rows means no card had this mid. That case returns false, the same
            // result as a database error.
            if (delete == 0) {
                Logger2.e(LOG_TAG, "[" + messageId + "] fail to delete card");
                return false;
            }
            return true;
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to delete card. " + e.toString());
            return false;
        }
    }

    // getDisplayId : 카드의 고유 아이디를 가져온다
    public synchronized int getDisplayId(String messageId)
    {
        // mid is UNIQUE, so at most one row matches and its _id is read as an int. The result is
        // -1 for empty input, a missing row or a query error.
        if(TextUtils.isEmpty(messageId)){
            Logger2.e(LOG_TAG, "fail to get displayid. mid null");
            return -1;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"_id"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getInt(0);
            }else {
                return -1;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get displayid. " + e.toString());
            return -1;
        }finally {
            // The finally block closes the cursor after the return value has been read from it.
            // The other single-row getters follow the same pattern.
            if(cursor != null)
                cursor.close();
        }

    }

    // cardExists : 메시지 아이디에 해당하는 카드 데이터가 존재하는지 확인한다
    public synchronized boolean cardExists(String messageId) {

        // Empty input and query errors both read as "not existing" and produce no log line.
        // addFeedback uses this result to decide whether feedback may be stored.
        if(TextUtils.isEmpty( messageId ))
            return false;

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"_id"}, "mid=?", new String[]{messageId}, null, null, null, null);
            // moveToFirst is true exactly when the query found a row, so the selected column's
            // value plays no part.
            return cursor.moveToFirst();
        }catch(Exception e) {
            return false;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // getMsgType : 메시지 아이디에 해당하는 카드 데이터의 메시지 타입을 조회한다
    public synchronized String getMsgType(String messageId)
    {
        // Returns the mtype stored by addCard. Null stands for an empty id, a missing card or a
        // query error alike.
        if(TextUtils.isEmpty(messageId)){
            Logger2.e(LOG_TAG, "fail to get msgtype. mid null");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"mtype"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getString(0);
            }else {
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get msgtype. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // getTargetId : 메시지 아이디에 해당하는 카드 데이터의 타겟 아이디를 조회한다
    public synchronized String getTargetId(String messageId)
    {
        // Returns the tid stored by addCard, with the same null cases as getMsgType.
        if(TextUtils.isEmpty(messageId)){
            Logger2.e(LOG_TAG, "fail to get targetid. mid null");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"tid"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getString(0);
            }else {
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get targetid. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // getReceivedTime : 메시지 아이디에 해당하는 카드 데이터가 도착한 시간을 조회한다
    public synchronized long getReceivedTime(String messageId)
    {
        // mrt holds epoch milliseconds, set by addCard at insertion or later by
        // setCardReceivedTime. -1 marks an empty id, a missing card or an error.
        if(TextUtils.isEmpty(messageId)){
            Logger2.e(LOG_TAG, "fail to get expected displaytime. mid null");
            return -1;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"mrt"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getLong(0);
            }else {
                return -1;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get expected displaytime. " + e.toString());
            return -1;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // getExpectedDisplayTime : 메시지 아이디에 해당하는 카드 데이터가 노출되어야 하는 시간을 조회한다
    public synchronized long getExpectedDisplayTime(String messageId)
    {
        // Reads expdt, which addCard leaves unset and setCardExpectedDisplayTime fills. -1 marks
        // an empty id, a missing card or an error.
        if(TextUtils.isEmpty(messageId)){
            Logger2.e(LOG_TAG, "fail to get expected displaytime. mid null");
            return -1;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"expdt"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getLong(0);
            }else {
                return -1;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get expected displaytime. " + e.toString());
            return -1;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // setCardExpectedDisplayTime : 메시지 아이디에 해당하는 카드 데이터가 노출되어야 하는 시간을 업데이트 한다
    public synchronized boolean setCardExpectedDisplayTime(String messageId, long time)
    {
        // Only null is rejected here. Any other id, an empty one included, goes to the update and
        // returns false when no row matches.
        if(messageId == null)
        {
            Logger2.e(LOG_TAG, "fail to update card expected display time. mid null");
            return false;
        }

        try {
            ContentValues updateVal = new ContentValues();
            updateVal.put("expdt", time);
            int update = database.update("card", updateVal, "mid = ?", new String[]{messageId});
            // update returns the number of changed rows. 0 means no card has that mid, and that is
            // logged as a warning rather than an error.
            if(update == 0) {
                Logger2.w(LOG_TAG, "[" + messageId + "] fail to update card expected display time. no data to update");
                return false;
            }
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card expected display time. " + e.toString());
            return false;
        }

        return true;
    }

    // getCardListByState : 카드의 상태가 state 인 메시지 아이디 리스트를 조회한다
    public synchronized ArrayList getCardListByState(CardState state) {
        // Matches on the enum's name() string, the same form that addCard and setCardState store.
        // Returns null for a null state or a query error, and an empty list when no card is in
        // that state.
        if(state == null) {
            Logger2.e(LOG_TAG, "fail to get cardlist. state null");
            return null;
        }

        ArrayList<String> cardlist =  new ArrayList<String>();

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"mid"}, "state=?", new String[]{state.name()}, null, null, null, null);
            // The cursor starts before the first row, so moveToNext visits each matching row in
            // turn.
            while(cursor.moveToNext()) {
                cardlist.add(cursor.getString(0));
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "fail to get card list. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

        return cardlist;
    }

    // getAllCardIds : 모든 카드의 메시지 아이디 리스트를 조회한다
    public synchronized ArrayList<String> getAllCardIds() {

        // Unlike getCardListByState, this method returns the list built so far when an error
        // occurs, possibly empty, and not null.
        ArrayList<String> cardlist =  new ArrayList<String>();

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"mid"}, null, null, null, null, null);
            while(cursor.moveToNext()) {
                cardlist.add(cursor.getString(0));
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "fail to get all cardlist. " + e.toString());
        }finally {
            if(cursor != null)
                cursor.close();
        }

        return cardlist;
    }

    // getUserData : 메시지 아이디에 해당하는 카드 데이터의 유저 데이터를 조회한다
    public synchronized String getUserData(String messageId) {

        // Returns the data text exactly as addCard stored it; parsing it is left to the caller.
        if(TextUtils.isEmpty( messageId )) {
            Logger2.e(LOG_TAG, "fail to get userdata. mid null");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"data"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst())
                return cursor.getString(0);
            else
                return null;

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get userdata. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // getCardState : 메시지 아이디에 해당하는 카드 데이터의 상태를 조회한다
    public synchronized CardState getCardState(String messageId) {

        // Converts the stored text back through CardState.fromName. What an unrecognised name
        // becomes is decided by that method.
        if(TextUtils.isEmpty( messageId )) {
            Logger2.e(LOG_TAG, "fail to get cardstate. mid null");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"state"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst())
                return CardState.fromName(cursor.getString(0));
            else
                return null;

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get cardstate. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    //setCardState : 메시지 아이디에 해당하는 카드 데이터의 상태를 업데이트 한다
    public boolean setCardState(String messageId, CardState cardState) {

        // Arguments are checked before the lock is taken. Each attempted change is logged at info
        // level, including changes that then find no row.
        if(messageId == null || cardState == null)
        {
            Logger2.e(LOG_TAG, "["+messageId+"] fail to update card state. invalid params");
            return false;
        }

        synchronized (this) {
            Logger2.i(LOG_TAG, "["+messageId+"] card state - "+cardState);

            try {
                ContentValues updateVal = new ContentValues();
                // Stored as name(), the form that getCardListByState and getCardState expect to
                // read.
                updateVal.put("state", cardState.name());
                int update = database.update("card", updateVal, "mid = ?", new String[]{messageId});
                if(update == 0) {
                    Logger2.w(LOG_TAG, "[" + messageId + "] fail to update card state. no data to update");
                    return false;
                }
            }catch(Exception e) {
                Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card state. " + e.toString());
                return false;
            }

            return true;
        }
    }

    // getRetryCount : 메시지 아이디에 해당하는 카드의 재시도 카운트를 조회한다
    public synchronized int getRetryCount(String messageId)
    {
        // rc starts at 0 from addCard. Because -1 marks an empty id, a missing card or an error, a
        // fresh card (0) can be told apart from a missing one.
        if(TextUtils.isEmpty( messageId )){
            Logger2.e(LOG_TAG, "fail to get targetid. mid null");
            return -1;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"rc"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getInt(0);
            }else {
                return -1;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get targetid. " + e.toString());
            return -1;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // setCardRetryCount : 메시지 아이디에 해당하는 카드의 재시도 카운트를 업데이트 한다
    public boolean setCardRetryCount(String messageId, int retrycount) {

        // Writes the given value unchanged; nothing here adds to the old count.
        if(messageId != null)
        {
            synchronized (this) {

                try {
                    ContentValues updateVal = new ContentValues();
                    updateVal.put("rc", retrycount);
                    int update = database.update("card", updateVal, "mid = ?", new String[]{messageId});
                    if(update == 0) {
                        Logger2.w(LOG_TAG, "[" + messageId + "] fail to update card retry count. no data to update");
                        return false;
                    }
                }catch(Exception e) {
                    Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card retry count. " + e.toString());
                    return false;
                }

                return true;
            }
        }else
        {
            Logger2.e(LOG_TAG, "fail to update card retry count. mid null");
            return false;
        }
    }

    // setCardDisplayedTime : 메시지 아이디에 해당하는 카드 데이터가 노출된 시간을 업데이트 한다
    public boolean setCardDisplayedTime(String messageId, long time) {

        // mdt is the column countCardsDisplayed compares against, so setting it makes the card
        // count toward recent displays. A null mid is rejected and a missing card returns false.
        if(messageId != null)
        {
            synchronized (this) {

                try {
                    ContentValues updateVal = new ContentValues();
                    updateVal.put("mdt", time);
                    int update = database.update("card", updateVal, "mid = ?", new String[]{messageId});
                    if(update == 0) {
                        Logger2.w(LOG_TAG, "[" + messageId + "] fail to update card displayed time. no data to update");
                        return false;
                    }
                }catch(Exception e) {
                    Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card displayed time. " + e.toString());
                    return false;
                }

                return true;
            }
        }else
        {
            Logger2.e(LOG_TAG, "fail to update card displayed time. mid null");
            return false;
        }
    }

    //countCardsDisplayed : 특정 시간(lastDisplayTime) 동안 노출된 카드의 개수를 조회한다
    public int countCardsDisplayed(long lastDisplayTime) {
        // Counts cards whose display time falls inside the last lastDisplayTime milliseconds.
        // Example: with 86,400,000 the cutoff is now minus one day, and the log reports 86,400,000
        // / 3,600,000 = 24 hours. The hour figure is integer division, so 5,400,000 is shown as 1
        // hour.
        synchronized (this) {

            Cursor cursor = null;

            try {
                // The cutoff is a long concatenated into the SQL text. Rows with NULL mdt fail the
                // > test, and rows with NULL mtype fail the != test. In the LIKE pattern the
                // underscore matches any single character, and SQLite compares ASCII
                // case-insensitively, so any mid ending in test after at least one other character
                // is also excluded.
                String query = "SELECT COUNT (*) FROM card WHERE mdt>"+(System.currentTimeMillis() - lastDisplayTime)+ " AND mtype!='test' AND mid NOT LIKE '%_test'";
                cursor = database.rawQuery( query, null );
                if(cursor.moveToFirst()) {
                    Logger2.i(LOG_TAG, cursor.getInt(0) + " cards displayed in " + (lastDisplayTime / 3600000) + " hours");
                    return cursor.getInt(0);
                }else {
                    return -1;
                }

            }catch(Exception e) {
                Logger2.w(LOG_TAG, "fail to count cards displayed in " + (lastDisplayTime / 3600000) + " hours:" + e.toString());
                return -1;
            }finally {
                if(cursor != null)
                    cursor.close();
            }
        }
    }

    // getDisplayDelayCount : how often the card's display was put off (kept in its extra data)
    public int getDisplayDelayCount(String messageId) {
        // Reads the display_delay key written by setDisplayDelayCount. That setter stores the
        // number as a string, so this relies on optInt converting numeric strings, with "3" giving
        // 3. A missing card, a missing or unparsable extra, or a non-numeric value all give 0.
        JSONObject extra = getCardExtra(messageId);
        return extra == null ? 0 : extra.optInt("display_delay", 0);
    }

    public boolean setDisplayDelayCount(String messageId, int count) {
        // Merges into the card's existing extra JSON through setCardExtra instead of replacing it.
        // Returns false when no card row has this mid.
        return setCardExtra(messageId, "display_delay", String.valueOf(count));
    }

    // getCardExtra : 메시지 아이디에 해당하는 카드 데이터의 추가 데이터를 조회한다
    public synchronized JSONObject getCardExtra(String messageId){

        // A null mid is rejected, but an empty one is still queried. A null column string gives
        // null. Text that is not a JSON object throws inside the try, is logged, and also gives
        // null.
        if(messageId == null)
        {
            Logger2.e(LOG_TAG, "fail to get card extra. mid null");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("card", new String[]{"extra"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()){
                String extra = cursor.getString(0);
                return extra != null ? new JSONObject(extra) : null;
            }else{
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get card extra. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // setCardExtra : 메시지 아이디에 해당하는 카드 데이터의 추가 데이터를 업데이트 한다
    public boolean setCardExtra(String messageId, String key, String extra){

        // Read-modify-write of the whole extra object: other keys survive and the same key is
        // overwritten. Example: extra {"a":"1"} plus key b with value "2" stores
        // {"a":"1","b":"2"}. The lock is held across the read and the write, so two setters on one
        // card do not drop each other's keys.
        if(messageId != null && key != null)
        {
            synchronized (this) {

                JSONObject json = getCardExtra( messageId );

                // When there is no extra yet, or getCardExtra failed to parse it, a new object is
                // started. In the parse-failure case the old content is replaced by just this key.
                if(json == null)
                {
                    json = new JSONObject();
                }

                try {
                    // Values are stored as strings. Passing null as extra removes the key, because
                    // JSONObject.put removes a mapping when given null.
                    json.put( key, extra );

                    ContentValues updateVal = new ContentValues();
                    updateVal.put("extra", json.toString());
                    int update = database.update("card", updateVal, "mid = ?", new String[]{messageId});
                    // 0 changed rows means no card row exists, and the merged JSON is not stored
                    // anywhere.
                    if(update == 0) {
                        Logger2.w(LOG_TAG, "[" + messageId + "] fail to update card extra. no data to update");
                        return false;
                    }
                }catch (Exception e){
                    Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card extra. " + e.toString());
                    return false;
                }

                return true;
            }
        }else
        {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card extra. invalid params");
            return false;
        }
    }

    // removeCardExtra : 메시지 아이디에 해당하는 카드 데이터의 추가 데이터에서 key 를 삭제한다
    public boolean removeCardExtra(String messageId, String key){

        // Null arguments return false. Inside the lock, a missing card, a missing extra or an
        // absent key all return true without writing.
        if(messageId == null || key == null)
        {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to remove card extra data. invalid params");
            return false;
        }

        synchronized (this) {

            JSONObject json = getCardExtra( messageId );

            if(json != null && json.has( key ))
            {
                try {
                    // Only when the key is present is the object edited and written back; its
                    // other keys are kept as they were.
                    json.remove( key );

                    ContentValues updateVal = new ContentValues();
                    updateVal.put("extra", json.toString());
                    int update = database.update("card", updateVal, "mid = ?", new String[]{messageId});
                    if(update == 0) {
                        return false;
                    }
                }catch (Exception e){
                    Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card extra. " + e.toString());
                    return false;
                }
            }

            return true;
        }
    }

    // setCardReceivedTime : 메시지 아이디에 해당하는 카드 데이터가 도착한 시간을 업데이트 한다
    public boolean setCardReceivedTime(String messageId, long receivedTime) {

        // Overwrites mrt, which addCard set to the insertion time; getReceivedTime reads it back.
        if(messageId == null)
        {
            Logger2.e(LOG_TAG, "fail to update card received time. mid null");
            return false;
        }

        synchronized (this) {

            try {
                ContentValues updateVal = new ContentValues();
                updateVal.put("mrt", receivedTime);
                int update = database.update("card", updateVal, "mid = ?", new String[]{messageId});
                if(update == 0) {
                    Logger2.w(LOG_TAG, "[" + messageId + "] fail to update card received time. no data to update");
                    return false;
                }
            }catch(Exception e) {
                Logger2.e(LOG_TAG, "[" + messageId + "] fail to update card received time. " + e.toString());
                return false;
            }

            return true;
        }
    }

    // ----------------------------------------------------------------------------------
    // feedback table
    // ----------------------------------------------------------------------------------

    // mid TEXT NOT NULL UNIQUE CONSTRAINT fk_cardtable_mid REFERENCES card(mid) ON DELETE CASCADE,
    // lfbid INTEGER NOT NULL,
    // lts INTEGER NOT NULL,
    // fbid TEXT NOT NULL,
    // fv TEXT NOT NULL,
    // ts TEXT NOT NULL,
    // state TEXT NOT NULL,
    // try INTEGER NOT NULL

    // feedbackExists : 메시지 아이디에 해당하는 카드 데이터의 피드백 데이터가 있는지 확인한다
    public synchronized boolean feedbackExists(String messageId) {

        // feedback.mid is UNIQUE, so a card has at most one feedback row; this only tests whether
        // that row is present.
        if(TextUtils.isEmpty( messageId )) {
            Logger2.e(LOG_TAG, "fail to check if feedback exists. mid null");
            return false;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"mid"}, "mid=?", new String[]{messageId}, null, null, null, null);
            return cursor.moveToFirst();
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to check if feedback exists: "+e.toString() );
            return false;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // addFeedback : 메시지 아이디에 해당하는 카드 데이터의 피드백 데이터를 추가하거나 업데이트 한다
    public synchronized boolean addFeedback(String messageId, FeedbackStatus feedbackCode, String customValue) {

        // Appends one entry to the row's three parallel JSON arrays fbid, fv and ts, which stay
        // aligned by index, then inserts or updates the single feedback row. Example: fbid [2], fv
        // [""], ts [t1] plus feedback with value "x" becomes fbid [2, its code], fv ["", "x"], ts
        // [t1, now].
        if(TextUtils.isEmpty( messageId ) || feedbackCode == null) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to add feedback. invalid params");
            return false;
        }

        // 만일 카드가 존재하지 않는다면 fb 데이터는 저장하지 않는다
        if(!cardExists(messageId)) {
            Logger2.w(LOG_TAG, "[" + messageId + "] fail to add feedback. card not exists.");
            return false;
        }

        try {

            // This flag decides both whether the arrays start empty or are read back, and whether
            // the final write is an insert or an update.
            boolean feedbackExists = feedbackExists(messageId);

            long now = System.currentTimeMillis();

            JSONArray fbidList = null;
            JSONArray fvList = null;
            JSONArray tsList = null;

            if(!feedbackExists(messageId)) {
                fbidList = new JSONArray();
                fvList = new JSONArray();
                tsList = new JSONArray();
            }else {
                fbidList = getFeedbackIds(messageId);
                fvList = getFeedbackValues(messageId);
                tsList = getFeedbackTimes(messageId);
                // If any of the three arrays cannot be read, the add stops, so it does not write
                // arrays of different lengths.
                if(fbidList == null || fvList == null || tsList == null) {
                    Logger2.e(LOG_TAG, "[" + messageId + "] fail to add feedback. invalid params");
                    return false;
                }
            }

            fbidList.put(feedbackCode.getValue());
            // A null custom value is stored as an empty string, which keeps fv the same length as
            // fbid and ts.
            fvList.put(customValue==null?"":customValue);
            tsList.put(now);

            ContentValues values = new ContentValues();
            values.put("mid", messageId);
            // lfbid tracks the last non-custom feedback, or the first feedback when the row is
            // new. A CUSTOM_FEEDBACK is still appended to
            // the arrays and moves lts, but on update it leaves lfbid at its previous value.
            if(!feedbackExists || !FeedbackStatus.CUSTOM_FEEDBACK.equals(feedbackCode)) {
                values.put("lfbid", feedbackCode.getValue());
            }
            values.put("lts", now);
            values.put("fbid", fbidList.toString());
            values.put("fv", fvList.toString());
            values.put("ts", tsList.toString());
            // Every add resets state to wait and try to 0 and moves lts to now, so a row that was
            // discarded or partly retried becomes pending again.
            values.put("state", "wait");
            values.put("try", 0);

            if(!feedbackExists) {
                // insert
                long result = database.insert("feedback", null, values);
                // insert returns -1 on failure, for example when a NOT NULL or UNIQUE constraint
                // is violated.
                if (result == -1) {
                    Logger2.e(LOG_TAG, "[" + messageId + "] fail to add feedback. insert fail");
                    return false;
                }
            }else{
                // update
                int update = database.update( "feedback",values, "mid = ?", new String[]{String.valueOf(messageId)} );
                // The update also writes mid with the same value. 0 changed rows means no feedback
                // row matched at write time.
                if (update == 0) {
                    Logger2.w(LOG_TAG, "[" + messageId + "] fail to add feedback. no data to update");
                    return false;
                }
            }

            return true;
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] addFeedbackData. " + e.toString() );
            return false;
        }
    }

    // getLastFeedbackId : 메시지 아이디에 해당하는 카드 데이터의 마지막 피드백 데이터를 조회한다
    public synchronized FeedbackStatus  getLastFeedbackId(String messageId)
    {
        // Maps the stored integer lfbid through FeedbackStatus.fromValue. Returns null for an
        // empty id, no feedback row or a query error.
        if(TextUtils.isEmpty( messageId )){
            Logger2.e(LOG_TAG, "fail to get lastfbid. invalid params");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"lfbid"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return FeedbackStatus.fromValue(cursor.getInt(0));
            }else {
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get lastfbid. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // getLastFeedbackTime : 메시지 아이디에 해당하는 카드 데이터의 마지막 피드백 데이터가 등록된 시간을 조회한다
    public synchronized long getLastFeedbackTime(String messageId)
    {
        // lts is the time of the latest addFeedback call for this card, custom feedback included.
        // -1 marks an empty id, no row or an error.
        if(TextUtils.isEmpty( messageId )){
            Logger2.e(LOG_TAG, "fail to get lts. mid null");
            return -1;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"lts"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getLong(0);
            }else {
                return -1;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get lts. " + e.toString());
            return -1;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // getFeedbackState : 메시지 아이디에 해당하는 카드 데이터의 피드백 상태를 조회한다
    public synchronized String getFeedbackState(String messageId)
    {
        // Returns the raw state text: wait after any addFeedback, or whatever setFeedbackState
        // stored afterwards.
        if(TextUtils.isEmpty(messageId)){
            Logger2.e(LOG_TAG, "fail to get fb state. mid null");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"state"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getString(0);
            }else {
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get fb state" + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // setFeedbackState : 메시지 아이디에 해당하는 카드 데이터의 피드백 상태를 업데이트한다
    public boolean setFeedbackState(String messageId, String stateCode)
    {
        if(messageId == null || stateCode == null)
        {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to set fb state. invalid params");
            return false;
        }

        synchronized (this) {

            // Only discard and wait are accepted. Any other code returns false without touching
            // the row.
            if(stateCode.equals("discard") || stateCode.equals("wait")) {

                try {
                    ContentValues updateVal = new ContentValues();
                    updateVal.put("state", stateCode);
                    int update = database.update("feedback", updateVal, "mid = ?", new String[]{messageId});
                    if(update == 0) {
                        Logger2.w(LOG_TAG, "[" + messageId + "] fail to set fb state. no data to update");
                        return false;
                    }
                }catch(Exception e) {
                    Logger2.e(LOG_TAG, "[" + messageId + "] fail to set fb state. " + e.toString());
                    return false;
                }

                return true;

            }else {
                Logger2.e(LOG_TAG, "[" + messageId + "] fail to set fb state. invalid state");
                return false;
            }
        }
    }

    // getFeedbackTryCount : 메시지 아이디에 해당하는 카드 데이터의 피드백 시도 카운트를 조회한다
    public int getFeedbackTryCount(String messageId)
    {
        // try is reset to 0 by every addFeedback. -1 marks an empty id, no feedback row or an
        // error.
        if(TextUtils.isEmpty( messageId )){
            Logger2.e(LOG_TAG, "fail to get fb trycount. mid null");
            return -1;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"try"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return cursor.getInt(0);
            }else {
                return -1;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get fb trycount. " + e.toString());
            return -1;
        }finally {
            if(cursor != null)
                cursor.close();
        }
    }

    // setFeedbackTryCount : 메시지 아이디에 해당하는 카드 데이터의 피드백 시도 카운트를 업데이트한다
    public synchronized boolean setFeedbackTryCount(String messageId, int trycount)
    {
        // Stores the count as given; a later addFeedback sets it back to 0.
        if(TextUtils.isEmpty(messageId)){
            Logger2.e(LOG_TAG, "fail to set fb trycount. mid null");
            return false;
        }

        try {
            ContentValues updateVal = new ContentValues();
            updateVal.put("try", trycount);
            int result = database.update("feedback", updateVal, "mid = ?", new String[]{String.valueOf(messageId)});
            if(result == 0) {
                Logger2.w(LOG_TAG, "[" + messageId + "] fail to set fb trycount. no data to update");
                return false;
            }
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to set fb trycount. " + e.toString());
            return false;
        }

        return true;
    }

    // getFeedbackIds : 메시지 아이디에 해당하는 카드 데이터의 피드백 아이디 리스트를 조회한다
    public synchronized JSONArray getFeedbackIds(String messageId) {

        // Parses the fbid text as a JSON array. Unparsable text is caught and gives null, just
        // like a missing row.
        if(TextUtils.isEmpty( messageId )){
            Logger2.e(LOG_TAG, "fail to get fbid. invalid params");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"fbid"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return new JSONArray(cursor.getString(0));
            }else {
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get fbid. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // getFeedbackValues : 메시지 아이디에 해당하는 카드 데이터의 피드백 벨류 리스트를 조회한다
    public synchronized JSONArray getFeedbackValues(String messageId) {

        // Same read as getFeedbackIds but for fv, the custom values aligned by index with fbid.
        if(TextUtils.isEmpty( messageId )){
            Logger2.e(LOG_TAG, "fail to get feedbackvalues. invalid params");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"fv"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return new JSONArray(cursor.getString(0));
            }else {
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get feedbackvalues. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // getFeedbackTimes : 메시지 아이디에 해당하는 카드 데이터의 피드백 타임 리스트를 조회한다
    public synchronized JSONArray getFeedbackTimes(String messageId) {

        // Same read for ts, the epoch-millisecond times aligned by index with fbid.
        if(TextUtils.isEmpty( messageId )){
            Logger2.e(LOG_TAG, "fail to get feedback times. invalid params");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"ts"}, "mid=?", new String[]{messageId}, null, null, null, null);
            if(cursor.moveToFirst()) {
                return new JSONArray(cursor.getString(0));
            }else {
                return null;
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to get feedback times. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    // getAllFeedbackIds : 카드데이터의 피드백 상태별로 메시지 아이디 리스트를 조회한다
    public synchronized ArrayList getAllFeedbackIds(String state) {

        // Filters by the raw state text, for example wait for pending feedback. Returns null for a
        // null state or a query error, and an empty list when nothing matches.
        if(state == null) {
            Logger2.e(LOG_TAG, "fail to get all feedback. state null");
            return null;
        }

        ArrayList<String> fblist =  new ArrayList<String>();

        Cursor cursor = null;

        try {
            cursor = database.query("feedback", new String[]{"mid"}, "state=?", new String[]{state}, null, null, null, null);
            while(cursor.moveToNext()) {
                fblist.add(cursor.getString(0));
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "fail to get all feedback. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

        return fblist;
    }

    // deleteFeedbackIds : 메시지 아이디에 해당하는 카드 데이터의 피드백 아이디 리스트를 delete 한다.
    public synchronized boolean deleteFeedbackIds(String messageId, JSONArray deleteFbidList){

        // Removes the entries whose ids appear in deleteFbidList from the three parallel arrays
        // and writes the arrays back. lfbid, lts, state and try keep their values, and the row
        // stays even when the arrays end up empty.
        if(TextUtils.isEmpty( messageId ) || deleteFbidList == null) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to delete fbid. invalid params");
            return false;
        }

        // 피드백 데이터가 없는 경우는 true로 리턴 한다.
        if(!feedbackExists(messageId)) {
            return true;
        }

        try {
            JSONArray nfbidList = getFeedbackIds(messageId);
            JSONArray nfvList = getFeedbackValues(messageId);
            JSONArray nfblTimes = getFeedbackTimes(messageId);

            if(nfbidList == null || nfvList == null || nfblTimes == null) {
                Logger2.e(LOG_TAG, "[" + messageId + "] fail to delete fbid");
                return false;
            }

            // For each id to delete, the first matching entry is removed at the same index from
            // all three arrays, keeping them aligned, and the inner loop stops after that one
            // match. Example: fbid [3,5,3] with delete list [3] leaves [5,3], and the fv and ts
            // entries at index 0 go as well. Listing 3 twice removes both. A non-integer entry
            // makes getInt throw, which returns false.
            for(int i=0; i < deleteFbidList.length(); i++) {
                for(int j=0; j < nfbidList.length(); j++) {
                    if(deleteFbidList.getInt(i) == nfbidList.getInt(j)) {
                        nfbidList.remove(j);
                        nfvList.remove(j);
                        nfblTimes.remove(j);
                        break;
                    }
                }
            }

            ContentValues values = new ContentValues();
            values.put("fbid", nfbidList.toString());
            values.put("fv", nfvList.toString());
            values.put("ts", nfblTimes.toString());

            // Ids in the delete list that match nothing are ignored; the row is rewritten either
            // way.
            int update = database.update("feedback", values, "mid = ?", new String[]{String.valueOf(messageId)});
            if(update == 0) {
                Logger2.w(LOG_TAG, "[" + messageId + "] fail to delete fbid.");
                return false;
            }

            return true;
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "[" + messageId + "] fail to delete fbid. "+e.toString());
            return false;
        }
    }

    // ----------------------------------------------------------------------------------
    // update_data
    // ----------------------------------------------------------------------------------

    //	key TEXT NOT NULL,
    //	value TEXT,
    //	type TEXT NOT NULL,
    //	send_done INTEGER NOT NULL DEFAULT 0

    // markSendDone : 전달 받은 UpdateData 리스트의 send_done 을 업데이트 한다
    public synchronized boolean markSendDone(ArrayList<DataSender.UpdateData> dataList) {

        // Marks rows as sent by key alone, so every stored type of the same key is flagged. The
        // plain key is encrypted before matching, which finds rows only if ValueCrypto.encrypt
        // yields the same text for the same key each time. There is no transaction: an exception
        // stops the loop, leaves earlier rows marked and returns false. Keys matching nothing
        // still count as success, and a null list throws inside the try and gives false.
        try {
            for (DataSender.UpdateData data : dataList) {
                ContentValues values = new ContentValues();
                values.put("send_done", 1);

                String [] args = {ValueCrypto.encrypt(context, data.key)};
                database.update("update_data", values, "key=?", args);
            }

            return true;
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "send done update error. " + e.toString());
            return false;
        }
    }
    // getUnsentUpdateData : 전송되지 않은 데이터와 필수 데이터를 조회한다
    public synchronized ArrayList<DataSender.UpdateData> getUnsentUpdateData() {

        // Returns unsent rows plus rows of type bs or key bAgreement whatever their send_done
        // value, so those rows come back on every call. Keys and values are decrypted while type
        // is returned as stored. On error the rows read so far are returned, not null.
        ArrayList<DataSender.UpdateData> updateDataArrayList =  new ArrayList<DataSender.UpdateData>();

        Cursor cursor = null;

        try {

            // 전송되지 않은 데이터와 필수 데이터
            String selection = "send_done=? OR type=? OR key=?";
            // send_done is compared with the text 0. SQLite converts that to an integer for the
            // INTEGER column, so it matches the stored 0.
            String [] args = {String.valueOf(0), "bs", ValueCrypto.encrypt(context, "bAgreement")};

            cursor = database.query("update_data", null, selection, args, null, null, null);

            while (cursor.moveToNext()) {
                // The query selects all columns with a null projection, so each column index is
                // looked up by name.
                String key = cursor.getString(cursor.getColumnIndex("key"));
                key = ValueCrypto.decrypt(context, key);

                String value = cursor.getString(cursor.getColumnIndex("value"));
                value = ValueCrypto.decrypt(context, value);

                String type = cursor.getString(cursor.getColumnIndex("type"));

                DataSender.UpdateData data = new DataSender.UpdateData(key, value, type);

                updateDataArrayList.add(data);
            }

            cursor.close();

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "get updated data error. " + e.toString());
            if(cursor != null)
                cursor.close();
            return updateDataArrayList;
        }

        return updateDataArrayList;
    }

    // getUnsentMandatoryData : 필수 데이터(bs 타입 및 동의 여부)를 조회한다.
    public synchronized ArrayList<DataSender.UpdateData> getUnsentMandatoryData() {

        // Same read as getUnsentUpdateData without the send_done clause: rows of type bs or key
        // bAgreement, whether sent or not. Errors return the partial list.
        ArrayList<DataSender.UpdateData> updateDataArrayList =  new ArrayList<DataSender.UpdateData>();

        Cursor cursor = null;

        try {

            // 필수 데이터
            String selection = "type=? OR key=?";
            String [] args = {"bs", ValueCrypto.encrypt(context, "bAgreement")};

            cursor = database.query("update_data", null, selection, args, null, null, null);

            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                key = ValueCrypto.decrypt(context, key);

                String value = cursor.getString(cursor.getColumnIndex("value"));
                value = ValueCrypto.decrypt(context, value);

                String type = cursor.getString(cursor.getColumnIndex("type"));

                DataSender.UpdateData data = new DataSender.UpdateData(key, value, type);

                updateDataArrayList.add(data);
            }

            cursor.close();

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "get updated mandatory data error. " + e.toString());
            if(cursor != null)
                cursor.close();
            return updateDataArrayList;
        }

        return updateDataArrayList;
    }

    // getAllUpdateData : 모든 데이터를 조회한다
    public synchronized ArrayList<DataSender.UpdateData> getAllUpdateData() {

        // Returns every row with key and value decrypted. Unlike the two queries above, an error
        // here returns null.
        ArrayList<DataSender.UpdateData> updateDataArrayList =  new ArrayList<DataSender.UpdateData>();

        Cursor cursor = null;

        try {
            cursor = database.query("update_data", null, null, null, null, null, null);

            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                key = ValueCrypto.decrypt(context, key);

                String value = cursor.getString(cursor.getColumnIndex("value"));
                value = ValueCrypto.decrypt(context, value);

                String type = cursor.getString(cursor.getColumnIndex("type"));

                DataSender.UpdateData data = new DataSender.UpdateData(key, value, type);

                updateDataArrayList.add(data);
            }

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "get all updated data error. " + e.toString());
            return null;
        }finally {
            if(cursor != null)
                cursor.close();
        }

        return updateDataArrayList;
    }

    // ----------------------------------------------------------------------------------
    // cumulative_data
    // ----------------------------------------------------------------------------------

    // getAppData : app 타입의 누적 데이터를 조회한다
    public synchronized ArrayList<DataSender.UsageRecord> getAppData() {
        // Thin wrapper over getCumulativeData with a fixed type. getIapData and getLoData below do
        // the same for their types, and the nested synchronized call reenters the same monitor.
        return getCumulativeData("app");

    }

    // getIapData : iap 타입의 누적 데이터를 조회한다
    public synchronized ArrayList<DataSender.UsageRecord> getIapData() {
        return getCumulativeData("iap");
    }

    // getLoData : lo 타입의 누적 데이터를 조회한다
    public synchronized ArrayList<DataSender.UsageRecord> getLoData() {
        return getCumulativeData("lo");
    }

    // getCumulativeRegData : 누적 레지스터된 정보를 조회한다
    public synchronized ArrayList<DataSender.UsageRecord> getCumulativeRegData(String type) {

        // Reads cumulative_data_reg rows of one type in _id order. The _id, held in a variable
        // named ts, becomes the record's first value, which is the row id
        // truncateCumulativeRegData later compares against. Errors return the rows read so far.
        ArrayList<DataSender.UsageRecord> cdArrayList =  new ArrayList<DataSender.UsageRecord>();

        Cursor cursor = null;

        try {

            cursor = database.query("cumulative_data_reg", null, "type=?", new String[]{type}, null, null, "_id ASC");

            while (cursor.moveToNext()) {
                long ts = cursor.getLong(cursor.getColumnIndex("_id"));
                String t = cursor.getString(cursor.getColumnIndex("type"));
                String d = cursor.getString(cursor.getColumnIndex("data"));
                d = ValueCrypto.decrypt(context, d);

                // id, type, data
                DataSender.UsageRecord cd = new DataSender.UsageRecord(ts, t, d);

                cdArrayList.add(cd);
            }

            cursor.close();

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "get cumulative reg data error. " + e.toString());
            if(cursor != null)
                cursor.close();
        }

        return cdArrayList;
    }

    // getCumulativeData : type 의 종류별로 누적 정보를 조회한다
    public final synchronized ArrayList<DataSender.UsageRecord> getCumulativeData(String type) {

        // Errors return the partial list collected so far rather than null. data is decrypted,
        // while type is returned as stored.
        ArrayList<DataSender.UsageRecord> cdArrayList =  new ArrayList<DataSender.UsageRecord>();

        Cursor cursor = null;

        try {

            // Ascending _id gives insertion order, so the last record read carries the highest id
            // and can serve as the bound for truncateCumulativeData.
            cursor = database.query("cumulative_data", null, "type=?", new String[]{type}, null, null, "_id ASC");

            while (cursor.moveToNext()) {
                long ts = cursor.getLong(cursor.getColumnIndex("_id"));
                String t = cursor.getString(cursor.getColumnIndex("type"));
                String d = cursor.getString(cursor.getColumnIndex("data"));
                d = ValueCrypto.decrypt(context, d);
                // id, type, data
                DataSender.UsageRecord cd = new DataSender.UsageRecord(ts, t, d);

                cdArrayList.add(cd);
            }

            cursor.close();

        }catch(Exception e) {
            Logger2.e(LOG_TAG, "get cumulative data error. " + e.toString());
            if(cursor != null)
                cursor.close();
        }

        return cdArrayList;
    }

    // truncateCumulativeData : maxSuccessRowid 까지 삭제
    public synchronized boolean truncateCumulativeData(long maxSuccessRowid) {
        // Deletes every row with _id up to and including the bound. Example: rows 1 to 10 with
        // records through 7 delivered; truncateCumulativeData(7) leaves 8, 9 and 10. AUTOINCREMENT
        // stops SQLite from reusing deleted ids, so rows added later get larger ids and an old
        // bound does not catch them. The deleted count is ignored, and true only means no
        // exception occurred.
        try {
            database.delete("cumulative_data", "_id<=?", new String[]{String.valueOf(maxSuccessRowid)});
            return true;

        } catch (Exception e) {
            Logger2.e(LOG_TAG, "[" + maxSuccessRowid + "] fail to truncate cumulative data. database delete exception. " + e.toString());
            return false;
        }
    }

    // truncateCumulativeRegData : maxSuccessRowid 까지 삭제
    public synchronized boolean truncateCumulativeRegData(long maxSuccessRowid) {
        // Same bounded delete for cumulative_data_reg, paired with the ids read by
        // getCumulativeRegData.
        try {
            database.delete("cumulative_data_reg", "_id<=?", new String[]{String.valueOf(maxSuccessRowid)});
            return true;
        } catch (Exception e) {
            Logger2.e(LOG_TAG, "[" + maxSuccessRowid + "] fail to truncate cumulative reg data. database delete exception. " + e.toString());
            return false;
        }
    }

    //	hasMarketingAgreement : 사용자의 마케팅 동의 여부를 조회한다
    public synchronized boolean hasMarketingAgreement() {
        // True only when a row with key bAgreement and type cs exists and its decrypted value is
        // exactly "true". No row, any other value, or a failed query gives false.
        boolean hasAgreement = false;
        Cursor cursor = null;

        try {
            cursor = database.query("update_data", null, "key=? AND type=?",
                    new String[]{ValueCrypto.encrypt(context, "bAgreement"), "cs"}, null, null, null);
        }catch(Exception e) {
            Logger2.e(LOG_TAG, "get marketing agree error. " + e.toString());
            return false;
        }

        if(cursor == null) {
            return false;
        }

        if(cursor.moveToFirst())
        {
            String ag = ValueCrypto.decrypt(context, cursor.getString(cursor.getColumnIndex("value")));
            hasAgreement = "true".equals(ag);
        }

        cursor.close();

        return hasAgreement;
    }

    //	getUnsentDataCount : 전송되지 못한 데이터가 전부 몇개인지 조회한다
    public synchronized long getUnsentDataCount() {
        // Counts rows with send_done 0, the rows markSendDone sets to 1. Mandatory rows that were
        // already sent are not counted here. Returns 0 on error, the same as nothing pending.
        long count = 0;

        try {
            count = DatabaseUtils.queryNumEntries(database, "update_data", "send_done=?", new String[]{String.valueOf(0)});

        } catch (Exception e) {
            Logger2.e(LOG_TAG, "get getSendYetDataCount data error. " + e.toString());
        }

        return count;
    }

    // deleteDatabase : db 파일을 삭제한다
    public synchronized void deleteDatabase(){
        // Removes the ppmt.db file through the Context saved by the latest getInstance. Only the
        // file is touched: the database, helper and instance fields keep their values.
        context.deleteDatabase("ppmt.db");
    }

    // ppmt.db 의 테이블 생성 및 업그레이드를 담당한다
    public class CardDatabaseHelper extends SQLiteOpenHelper {

        /**
         * Names the file ppmt.db at schema version 2. Raising the number makes SQLiteOpenHelper
         * call onUpgrade on the next open.
         */
        public CardDatabaseHelper(Context context) {
            super(context, "ppmt.db", null, 2);
        }

        /**
         * Creates every table for a new file. Each statement uses IF NOT EXISTS. An SQLException
         * skips the remaining statements but is only logged, so the open still succeeds with the
         * tables created up to that point.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger2.i(CardDatabase.getTag(), "Create Tables");
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS card (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid TEXT NOT NULL UNIQUE,tid TEXT, mtype TEXT, data TEXT, state TEXT, rc INTEGER, extra TEXT, mrt INTEGER, mdt INTEGER, expdt INTEGER  );");
                db.execSQL("CREATE TABLE IF NOT EXISTS feedback (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid TEXT NOT NULL UNIQUE CONSTRAINT fk_cardtable_mid REFERENCES card(mid) ON DELETE CASCADE,lfbid INTEGER NOT NULL,lts INTEGER NOT NULL,fbid TEXT NOT NULL,fv TEXT NOT NULL,ts TEXT NOT NULL,state TEXT NOT NULL, try INTEGER NOT NULL );");
                // Deletes a card's feedback row before the card row goes. SQLite enforces the
                // REFERENCES ... ON DELETE CASCADE clause only when foreign keys are switched on,
                // so the trigger performs this removal either way.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS trigger_delete_fb BEFORE DELETE ON card FOR EACH ROW BEGIN  DELETE FROM feedback WHERE feedback.mid= OLD.mid; END");
                // One row per (key, type): inserting the same pair replaces the old row, which
                // sets send_done back to its default 0 unless the insert supplies a value.
                db.execSQL("CREATE TABLE IF NOT EXISTS update_data (key TEXT NOT NULL, value TEXT, type TEXT NOT NULL, send_done INTEGER NOT NULL DEFAULT 0, UNIQUE (key, type) ON CONFLICT REPLACE );");
                db.execSQL("CREATE TABLE IF NOT EXISTS cumulative_data (_id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,type TEXT NOT NULL, data TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS cumulative_data_reg (_id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,type TEXT NOT NULL, data TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS temp_data (key TEXT NOT NULL UNIQUE, data TEXT);");
            } catch (SQLException e) {
                Logger2.e(CardDatabase.getTag(), "Exception onCreate DB : " + e.getMessage());
            }
        }

        /**
         * Only an upgrade from version 1 changes anything. It adds temp_data, which onCreate also
         * creates, so upgraded and new files end up with the same tables.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 버전 1 에서 올라온 경우 temp_data 테이블을 추가한다
            if (oldVersion == 1) {
                try {
                    db.execSQL("CREATE TABLE IF NOT EXISTS temp_data (key TEXT NOT NULL UNIQUE, data TEXT);");
                } catch (SQLException e) {
                    Logger2.e(CardDatabase.getTag(), "Exception onCreate DB : " + e.getMessage());
                }
            }
        }
    }

}
