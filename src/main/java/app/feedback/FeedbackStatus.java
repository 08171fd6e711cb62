/*
 * Maps each feedback status to the integer code that identifies it: positive codes for delivery
 * stages, negative codes for failure or refusal reasons, and 999 for custom feedback. fromValue
 * does the reverse lookup.
 */
package app.feedback;

import java.util.EnumSet;

public enum FeedbackStatus {
    DELIVER(20),
    DOWNLOADED(40),
    CONSUMED(60),
    CLICKED(80),
    WRONG_PUSH_PLATFORM(-21),
    WRONG_META_DATA(-24),
    PUSH_CHANNEL_NOT_CREATED(-26),
    DISAGREE(-32),
    UNSUPPORTED_CARD_TYPE(-36),
    OVERCANCELRETRY(-39),
    DOWNLOAD_FAIL(-40),
    CONTENTS_FILE_ERROR(-42),
    LOCALE_NOT_MATCHED(-43),
    CONSUME_FAIL(-60),
    BUSY(-61),
    DISABLE_NOTI_OPTION(-65),
    NONE_REACTION(-70),
    IGNORED(-80),
    FC_LIMIT_OVER(-110),
    CLIENT_INTERNAL_ERROR(-120),
    CUSTOM_FEEDBACK(999);

    private final int value;
    FeedbackStatus(int value){
        this.value = value;
    }

    /**
     * Linear scan over all constants: fromValue(-80) returns IGNORED, and an unknown code such as
     * 0 returns null.
     */
    public static FeedbackStatus fromValue(int value) {
        for (FeedbackStatus status : EnumSet.allOf(FeedbackStatus.class)) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue(){
        return this.value;
    }
}
