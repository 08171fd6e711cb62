package config;

import torritix.resources.StringIds;

/**
 * The update library's settings for this app's accessory, the band: the texts of its failure
 * dialogs and its default duration. An id of -1 names no text (the band has none for it).
 */
public final class LibraryConfig {
    private static final LibraryConfig instance = new LibraryConfig();
    /** A day, the period of the daily automatic update check. */
    private static final long DEFAULT_DURATION = 24L * 60 * 60 * 1000;

    private final Strings strings = new Strings();

    private LibraryConfig() {
    }

    public static LibraryConfig getInstance() {
        return instance;
    }

    public Strings getStrings() {
        return strings;
    }

    public long getDefaultDuration() {
        return DEFAULT_DURATION;
    }

    /** The string ids of the band's dialogs. */
    public static final class Strings {
        public int getLowStorageTitleId() {
            return StringIds.STR_ACCESSORY_LOW_MEMORY_TITLE_BAND;
        }

        public int getLowStorageMessageId() {
            return StringIds.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE_BAND;
        }

        public int getFailedTitleId() {
            return StringIds.STR_ACCESSORY_UPDATE_FAILED_TITLE;
        }

        public int getFailedMessageId() {
            return StringIds.STR_ACCESSORY_COPY_FAILED_BAND;
        }

        public int getRetryLaterTitleId() {
            return StringIds.STR_ACCESSORY_UPDATE_FAILED_TITLE;
        }

        public int getRetryLaterMessageId() {
            return StringIds.STR_ACCESSORY_COPY_RETRY_LATER_BAND;
        }

        /** A band is never uncoupled (only earbuds are), so it has no text for it. */
        public int getUncoupledMessageId() {
            return -1;
        }

        public int getRetryConfirmTitleId() {
            return -1;
        }

        public int getRetryConfirmMessageId() {
            return StringIds.STR_ACCESSORY_COPY_RETRY_BAND;
        }
    }
}
