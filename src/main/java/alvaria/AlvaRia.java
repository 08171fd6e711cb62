package alvaria;

import android.content.Intent;
import android.net.Uri;

public class AlvaRia {
    public final Intent intent;
    public final String action;
    public final String packageName;
    public final String className;
    public final String data;
    public final int flags;

    public AlvaRia(Intent intent) {
        this.intent = intent;
        this.action = null;
        this.packageName = null;
        this.className = null;
        this.data = null;
        this.flags = 0;
    }

    public final String toUri() {
        return this.intent != null ? intenturi.IntentUris.format(this.intent) : intenturi.IntentUris.format(new Intent(action).setClassName(packageName, className).setData(Uri.parse(data)).addFlags(flags));
    }

    public String toIntentUrl() {
        return "intent://" + toUri();
    }
}
