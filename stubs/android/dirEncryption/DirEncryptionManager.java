// Stand-in for the vendor platform's directory-encryption manager: a phone with no SD-card encryption policy.
package android.dirEncryption;

import android.content.Context;

public class DirEncryptionManager {
    public DirEncryptionManager(Context context) {
    }

    public SDCardEncryptionPolicies getSDCardEncryptionPrefs() {
        return null;
    }
}
