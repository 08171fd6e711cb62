package intenturi;

import android.content.Intent;

/** An intent written as the part of an "intent://" URL that follows the scheme. */
public abstract class IntentUris {
    public static String format(Intent intent) {
        String uri = intent.toUri(Intent.URI_INTENT_SCHEME);
        if (uri.startsWith("intent://")) {
            return uri.substring("intent://".length());
        }
        return uri.startsWith("intent:") ? uri.substring("intent:".length()) : uri;
    }
}
