// Stand-in for the vendor platform's SD-card encryption policy record.
package android.dirEncryption;

public class SDCardEncryptionPolicies {
    public int mEnc;
}
