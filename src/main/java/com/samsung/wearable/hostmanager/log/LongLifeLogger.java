/*
 * Keeps per-category ring buffers of timestamped log lines in memory and, on demand, flushes them
 * to per-category files in the app's internal files directory, then copies those files to external
 * storage and to a shared log directory. Callers feed lines through info(), which stores them in
 * the LoggerItem mapped to the category; dump() and dumpAllCategories() write each buffer out and
 * reset it. generateLongLifeLog runs the whole sequence on a background thread in a fixed order,
 * so every copy reads files the dump has just written. Each LoggerItem guards its buffer, counter
 * and file with its own monitor.
 */
package com.samsung.wearable.hostmanager.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class LongLifeLogger {
    public static final String TAG = "LongLifeLogger";
    /**
     * Directory that holds the per-category dump files; createLogFile writes here and both copy
     * paths read from here.
     */
    private static final String mInternalDir = "/data/data/com.samsung.wearable.fit3plugin/files/";
    /**
     * Subpath appended to the external storage root by copyToSdcard; it begins with a separator,
     * so the root string must not end with one.
     */
    private static final String mExportDir = "/log/GearLog/";
    /**
     * Filled once by the static block below; every Category value gets an entry there, so the null
     * checks in the lookups below only guard against a category missing from that block.
     */
    private static Map<Category, LoggerItem> loggerMap = new EnumMap<>(Category.class);

    /**
     * Second argument is the buffer size in lines and the third the file size limit in bytes, e.g.
     * CM keeps 2 * 1024 = 2048 lines and restarts its file once it reaches 2 * 1024 * 1024 =
     * 2097152 bytes.
     */
    static
    {
        loggerMap.put(Category.CM,  new LoggerItem( Category.CM,  2 * 1024, 2 * 1024 * 1024));
        loggerMap.put(Category.HM,  new LoggerItem( Category.HM,  6 * 1024, 2 * 1024 * 1024));
        loggerMap.put(Category.CS,  new LoggerItem( Category.CS,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.NS_HM,  new LoggerItem( Category.NS_HM,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.SUOTA,  new LoggerItem( Category.SUOTA,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.SETTING,  new LoggerItem( Category.SETTING,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.SelloutDir,  new LoggerItem( Category.SelloutDir,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.QuickPanel,  new LoggerItem( Category.QuickPanel,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.NS_GO,  new LoggerItem( Category.NS_GO,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.HANDWASH,  new LoggerItem( Category.HANDWASH,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.SEARCH,  new LoggerItem( Category.SEARCH,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.NS_UI,  new LoggerItem( Category.NS_UI,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.QuickResponse,  new LoggerItem( Category.QuickResponse,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.WATCHFACE,  new LoggerItem( Category.WATCHFACE,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.WIDGET,  new LoggerItem( Category.WIDGET,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.BNR,  new LoggerItem( Category.BNR,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.SOS,  new LoggerItem( Category.SOS,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.FILETRANSFER,  new LoggerItem( Category.FILETRANSFER,  5 * 1024, 5 * 1024 * 1024));
        loggerMap.put(Category.NS_APP,  new LoggerItem( Category.NS_APP,  5 * 1024, 2 * 1024 * 1024));
    }

    private LongLifeLogger() {}

    /**
     * One category's fixed-size ring buffer plus the file it is dumped to; fillBuff, dumpLog and
     * copyToSdcard all synchronize on the item, so a dump never sees a half-updated counter.
     */
    public static class LoggerItem{
        private int mMaxArrayLines = 0;
        private int mMaxFileSize = 0;
        /**
         * Index of the next slot fillBuff will write; after a wrap it also marks the oldest line
         * still held.
         */
        private int mbCounter = 0;
        /**
         * True once the buffer has wrapped at least once since the last dump, which means the
         * slots from mbCounter to the end hold older lines that must be written first.
         */
        private boolean mbRingBuffStart = false;
        private String[] mMsgLog = null;
        private String mFileName = null;
        /**
         * Set by writeBuffToFile when a channel write throws during the current dump.
         */
        private boolean mWriteFailed = false;
        /**
         * Matches four hex pairs, each followed by ':' or '-'; writeBuffToFile replaces that run,
         * so "12:34:56:78:9A:BC" is stored and written as "##:##:##:##:9A:BC".
         */
        private Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

        private LoggerItem(){  };

        public LoggerItem(Category category, int maxArrayLines, int maxFileSize){
            mMaxArrayLines = maxArrayLines; mMaxFileSize = maxFileSize;
            mMsgLog = new String[mMaxArrayLines];
            // Yields names such as "Fit3_dumpState-CM.log", taken from the enum constant's name.
            mFileName = "Fit3_dumpState-" + category.toString() + ".log" ;
        }

        /**
         * Makes sure the directory exists, then decides between appending and starting over. The
         * file is deleted and recreated when it has reached mMaxFileSize, or when the buffer
         * wrapped, since the earlier lines would otherwise be followed by an out-of-order tail.
         * Returns null only if createNewFile throws.
         */
        private File createLogFile(){
            new File(mInternalDir).mkdirs();
            File logFile = new File(mInternalDir, mFileName);

            try {
                if(logFile.length() >= mMaxFileSize || mbRingBuffStart) {
                    logFile.delete();
                }
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return logFile;
        }

        /**
         * Writes slots sPos up to but not including nPos in order, masking each non-empty line
         * before encoding it as UTF-8. A slot is cleared only after its bytes are handed to the
         * channel, so a slot whose write throws keeps its text and only raises mWriteFailed.
         */
        private void writeBuffToFile(ByteBuffer byteBuffer, FileChannel channel, int sPos, int nPos){

            for(int i=sPos;i<nPos ;i++)
            {
                if(!TextUtils.isEmpty(mMsgLog[i])){
                    String maskedBtAddress = btAddressPattern.matcher(mMsgLog[i])
                            .replaceAll("##:##:##:##:");
                    mMsgLog[i] = maskedBtAddress;
                    try {
                        byteBuffer = ByteBuffer.wrap( mMsgLog[i].getBytes("UTF-8") );
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // The buffer arrives as null from dumpLog, so empty slots before the first
                // non-empty line are skipped; later empty slots pass the last buffer, which the
                // previous write has already drained.
                if (byteBuffer != null){
                    try{
                        channel.write(byteBuffer);
                        mMsgLog[i] = null;
                    }
                    catch(IOException e){
                        e.printStackTrace();
                        mWriteFailed = true;
                    }
                }
            }
        }

        /**
         * Returns false when nothing was buffered, when opening or positioning the file throws, or
         * when any line failed to write. The counter and wrap flag are reset in the finally block
         * on every path past the empty check, so the next fillBuff starts again at slot 0.
         */
        public boolean dumpLog(){

            ByteBuffer byteBuffer =  null;

            File inputFile;
            RandomAccessFile aFile = null;
            FileChannel channel = null;
            synchronized (this) {
                if (mbCounter == 0) {
                    return false;
                }

                inputFile = createLogFile();
                try {
                    if (inputFile != null) {
                        aFile = new RandomAccessFile(inputFile, "rw");
                    }
                    if (aFile != null) {
                        channel = aFile.getChannel();
                    }
                    if (channel != null) {
                        // Seeking to the current size turns the "rw" file into an append target,
                        // since RandomAccessFile opens at position 0.
                        channel.position(channel.size()); // append to the end of file
                        // Cleared here so a failure left from an earlier dump does not make this
                        // one report false.
                        mWriteFailed = false;

                        // With 3 slots and 5 lines logged, the slots hold [m4, m5, m3] and
                        // mbCounter is 2; this call writes slot 2 (m3), and the next writes slots
                        // 0 and 1 (m4, m5), giving chronological order.
                        if (mbRingBuffStart) {
                            writeBuffToFile(byteBuffer, channel, mbCounter, mMaxArrayLines);
                        }
                        writeBuffToFile(byteBuffer, channel, 0, mbCounter);
                        if (mWriteFailed) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;

                } finally {
                    try {
                        if (channel != null) {
                            channel.close();
                        }
                        if (aFile != null) {
                            aFile.close();
                        }
                    } catch (IOException eio) {
                        eio.printStackTrace();
                    }
                    mbCounter = 0;
                    mbRingBuffStart = false;
                }
            }

            return true;
        }

        /**
         * Overwrites the file of the same name under the external log directory with the internal
         * dump file. If the internal file is missing, the input stream throws before the output
         * stream is opened, so no empty copy is created.
         */
        public synchronized void copyToSdcard(){
            FileInputStream fis = null;
            FileOutputStream fos = null;

            String filedir = Environment.getExternalStorageDirectory().toString();
            new File(filedir + mExportDir).mkdirs();

            File outputPath = new File(filedir + mExportDir + mFileName);
            File inputFile  = new File(mInternalDir , mFileName);

            try {
                fis = new FileInputStream(inputFile);
                fos = new FileOutputStream(outputPath);

                FileChannel src = fis.getChannel();
                FileChannel dest = fos.getChannel();

                // transferTo copies from position 0 for src.size() bytes, so the copy reflects the
                // file as of the last completed dump.
                src.transferTo(0, src.size(), dest);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Prefixes the line with a "MM-dd HH:mm:ss.SSS" timestamp and a tab, then stores it at
         * mbCounter. When the counter has reached the buffer size, it wraps to 0 and marks the
         * buffer as wrapped, so the oldest line is overwritten. Nothing here touches the file;
         * lines reach disk only through dumpLog.
         */
        public synchronized void fillBuff(String LogMsg){
            long currentTime = System.currentTimeMillis() ;
            Date curTimeStamp = new Date(currentTime);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
            String formattedDate = simpleDateFormat.format(curTimeStamp);

            LogMsg = formattedDate + "\t" + LogMsg;

            if(mbCounter >= mMaxArrayLines){
                mbRingBuffStart = true;
                mbCounter = 0;
            }

            mMsgLog[mbCounter] = LogMsg;
            mbCounter++;
        }
   }

        @SuppressLint("SetWorldReadable")
        public static void setFilePermissions(File file) {
            if (file.exists()) {
                if (!file.setReadable(true, false)) {
                    Log.w(TAG, "setPermissions() : setReadable FAIL");
                }
                if (!file.setWritable(true, true)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL");
                }
                if (file.isDirectory() && !file.setExecutable(true, false)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL");
                }
            } else {
                Log.w(TAG, "setPermissions() : file not exist");
            }
        }

        private static String getInternalDataLogDirectory() {
            // Builds "/data/log/" from File.separator; the GearLog directory below is nested in
            // it.
            return File.separator + "data" + File.separator + "log" + File.separator;
        }

        private static String getInternalGearLogDirectory() {
            return getInternalDataLogDirectory() + "GearLog" + File.separator;
        }

        public static String getInternalPackageLogDirectory() {
            return File.separator + "data" + File.separator + "data" + File.separator +
                    "com.samsung.wearable.fit3plugin" + File.separator + "files" + File.separator;
        }

        /**
         * Copies the package's internal dump directory into the GearLog directory under /data/log.
         */
        public static void copyToInternalStorageLongLifeLog() {
            File internalRoot = new File(getInternalPackageLogDirectory());
            File dataLogRoot = new File(getInternalGearLogDirectory());
            copyToInternalDataLogStorage(internalRoot, dataLogRoot);
        }

    /**
     * Holds the package name and version thresholds used by shouldLogCopyToExternalStorage; the
     * private constructor keeps it from being instantiated.
     */
    public abstract static class SAMSUNG_MEMBERS {
        private static final String PACKAGE_NAME = "com.samsung.android.voc";
        private static final int VERSION_SHOULD_COPY_UNDER_P = 247900000;
        private static final int VERSION_SHOULD_COPY_UPPER_P = 360000000;

        private SAMSUNG_MEMBERS() {}
    }

    /**
     * Returns false when the context is null, when getPackageInfo returns null, or when the
     * installed version code is at or above VERSION_SHOULD_COPY_UPPER_P. Returns true in every
     * other case, including a missing PackageManager and a NameNotFoundException for the package.
     */
    public static boolean shouldLogCopyToExternalStorage(Context context) {
        if (context == null) {
            android.util.Log.w(TAG, "shouldLogCopyToExternalStorage() : context is null");
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo info = packageManager.getPackageInfo(SAMSUNG_MEMBERS.PACKAGE_NAME, PackageManager.GET_META_DATA);
                if (info == null) {
                    android.util.Log.w(TAG, "shouldLogCopyToExternalStorage() : app is not installed");
                    return false;
                }
                final long versionCode = info.getLongVersionCode();
                android.util.Log.d(TAG,"shouldLogCopyToExternalStorage() : Samsung Members app versionCode = " + versionCode);
                if(versionCode >= SAMSUNG_MEMBERS.VERSION_SHOULD_COPY_UPPER_P){
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ex) {
                android.util.Log.w(TAG, "shouldLogCopyToExternalStorage() : NameNotFoundException");
            }
        }
        android.util.Log.d(TAG,"shouldLogCopyToExternalStorage() : LLL should save external storage");
        return true;
    }

    /**
     * Copies each regular file directly inside srcFolder into dstFolder, overwriting files of the
     * same name, and opens up permissions on the folder and on each copied file. Subdirectories
     * are skipped rather than descended into.
     */
    private static void copyToInternalDataLogStorage(File srcFolder, File dstFolder) {
        // One 1 KB buffer is reused for every file, since each copy finishes before the next
        // starts.
        byte[] buffer = new byte[1024];

        try {
            File[] listFiles = srcFolder.listFiles();
            // listFiles returns null when the source is not a readable directory, so nothing is
            // copied in that case.
            if (listFiles == null) {
                android.util.Log.w(TAG, "copyToInternalDataLogStorage() : INTERNAL_PACKAGE_LOG_DIRECTORY is null");
                return;
            }

            if (!dstFolder.exists()) {
                android.util.Log.w(TAG, "copyToInternalDataLogStorage() : INTERNAL_GEAR_LOG_DIRECTORY is null."
                        + "make folder = " + dstFolder.mkdirs());
            }

            setFilePermissions(dstFolder);

            for (File mFile : listFiles) {
                if (mFile.isDirectory()) {
                    continue;
                }

                File target = new File(dstFolder.getAbsolutePath() + File.separator + mFile.getName());
                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    fis = new FileInputStream(mFile);
                    fos = new FileOutputStream(target);

                    int count;
                    // read returns -1 at end of file, which ends the loop; only the count actually
                    // read is written.
                    while ((count = fis.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    // An IOException while copying one file is logged and the loop moves on to the
                    // next file.
                    Log.w(TAG, "copyToInternalDataLogStorage() : error write file = " + e);
                } finally {
                    // An IOException thrown by close here escapes to the outer catch, which stops
                    // copying the remaining files.
                    if (fos != null) {
                        fos.close();
                    }

                    if (fis != null) {
                        fis.close();
                    }
                }

                setFilePermissions(target);
            }
        } catch (IOException e) {
            Log.w(TAG, "copyToInternalDataLogStorage() : error move file = " + e);
        }
    }

    public static void copyToSdcardAllCategories(Context context) {
        // Short-circuit: on devices where the CommonUtils check is false, the package version
        // check is skipped and every category is copied.
        if (!CommonUtils.isSamsungDevice() || shouldLogCopyToExternalStorage(context)) {
            for (Category category: Category.values()) {
                copyToSdcard(category);
            }
        }
    }

    public static void dumpAllCategories() {
        for (Category category: Category.values()) {
            dump(category);
        }
    }

    public static void copyToSdcard(Category category){
        LoggerItem item = loggerMap.get(category);
        if( item == null) return;

        item.copyToSdcard();
    }

    /**
     * Appends a marker line before dumping, so the buffer is never empty and dumpLog always
     * reaches the file.
     */
    public static void dump(Category category){
        LoggerItem item = loggerMap.get(category);
        if( item == null) return;

        item.fillBuff(TAG + ".[END_TAG] dump() is done.\n");
        item.dumpLog();
    }

    /**
     * Only buffers the line with a trailing newline; nothing is written to disk until the category
     * is dumped.
     */
    public static void info(Category category,String log){
        LoggerItem item = loggerMap.get(category);
        if( item == null) return;

        item.fillBuff(log + "\n");
    }

    /**
     * Each constant selects one LoggerItem and names its file; a new constant needs a matching
     * entry in the static block, or its calls return silently.
     */
    public static enum Category {
        CM,
        HM,
        CS,

        SUOTA,
        NS_HM,
        SETTING,
        SelloutDir,
        NS_GO,
        HANDWASH,
        SEARCH,
        NS_UI,
        QuickPanel,
        QuickResponse,
        WATCHFACE,
        WIDGET,
        BNR,
        SOS,
        FILETRANSFER,
        NS_APP,
    };

    /**
     * Returns right away; the thread creates the other log first, then flushes every category's
     * buffer, then copies the resulting files out. The copies must come after the dump, because
     * they read only what is already on disk.
     */
    public static void generateLongLifeLog(final Context context) {
        new Thread(
                "THR:plugin_dump") {
            @Override
            public void run() {
                WLOG.generateFLog();


                /**
                 * dump categories in loggerMap
                 */
                LongLifeLogger.dumpAllCategories();
                LongLifeLogger.copyToSdcardAllCategories(context);
                LongLifeLogger.copyToInternalStorageLongLifeLog();
            }
        }.start();
    }
}
