package base;

import com.samsung.accessory.torritix.AccessoryType;

import library.FotaLibraryManager;

/**
 * Picks the text for the kind of accessory the update library serves.
 */
public final class AccessoryTexts {
    private AccessoryTexts() {
    }

    /** The type handed to FotaLibraryManager.initialize; before that, the one the app's package names. */
    public static AccessoryType getAccessoryType() {
        AccessoryType type = FotaLibraryManager.getAccessoryType();
        return type != null ? type : AccessoryType.getAsAlternative(FotaLibraryManager.getContext());
    }

    public static int pick(int band, int earbuds, int ring) {
        switch (getAccessoryType()) {
            case BAND:
                return band;
            case RING:
                return ring;
            default:
                return earbuds;
        }
    }
}
