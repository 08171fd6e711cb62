package res;

import com.samsung.wearable.fit3plugin.R;

/** The names of the marketing-push notification channels. */
public final class ChannelIds {
    public static final int chan_ntc = R.string.ppmt_channel_notice;
    public static final int chan_mkt = R.string.ppmt_channel_marketing;

    private ChannelIds() {}
}
