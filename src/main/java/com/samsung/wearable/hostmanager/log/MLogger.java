package com.samsung.wearable.hostmanager.log;

/**
 * The host manager's own file log: Log's lines are kept in the HM category of LongLifeLogger.
 */
final class MLogger {
    private MLogger() {
    }

    /** Writes the HM lines still held in memory to their file. */
    static void dumpLog() {
        LongLifeLogger.dump(LongLifeLogger.Category.HM);
    }

    /** Copies the HM log file to external storage. */
    static void copyToSdcard() {
        LongLifeLogger.copyToSdcard(LongLifeLogger.Category.HM);
    }
}
