package com.samsung.wearable.hostmanager.notification.util;

import com.samsung.wearable.providers.notification.define.NotiPacketConstants.CapabilityParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * What the band reported in the notification capability handshake: a flag per bool capability
 * and the data bytes of each byte capability (icon sizes, image type), indexed by the
 * NotiPacketConstants.CapabilityParameters ids.
 */
public class NotiCapabilities {

    /** Image formats the band takes for app icons, as sent in SUPPORT_NOTIFICATION_IMAGE. */
    public static class ImageType {
        public static final byte NO_IMAGE = 0;
        public static final byte BW_IMAGE = 1;
        public static final byte RGB565_IMAGE = 2;
        public static final byte RGBA_IMAGE = 3;
        public static final byte RLE32_IMAGE = 4;
        public static final byte A565_IMAGE = 5;

        public static String describe(byte type) {
            switch (type) {
                case NO_IMAGE: return "NO_IMAGE";
                case BW_IMAGE: return "BW_IMAGE";
                case RGB565_IMAGE: return "RGB565_IMAGE";
                case RGBA_IMAGE: return "RGBA_IMAGE";
                case RLE32_IMAGE: return "RLE32_IMAGE";
                case A565_IMAGE: return "A565_IMAGE";
                default: return "UNKNOWN_IMAGE(" + type + ")";
            }
        }
    }

    private final boolean[] mFlags = new boolean[CapabilityParameters.getCapabilityCount()];
    private final byte[][] mValues = new byte[CapabilityParameters.getCapabilityCount()][];

    private boolean inRange(int index) {
        return index >= 0 && index < mFlags.length;
    }

    public void setCapability(int index, boolean supported) {
        if (inRange(index)) {
            mFlags[index] = supported;
        }
    }

    public void setBooleanCapability(byte index, boolean supported) {
        setCapability(index, supported);
    }

    /** Keeps the first {@code size} bytes of {@code values} as the data of capability {@code index}. */
    public void setCapabilityValues(int index, byte[] values, int size) {
        if (!inRange(index) || values == null) {
            return;
        }
        int count = Math.max(0, Math.min(size, values.length));
        byte[] copy = new byte[count];
        System.arraycopy(values, 0, copy, 0, count);
        mValues[index] = copy;
        mFlags[index] = count > 0;
    }

    public void setDataCapability(byte index, byte[] data, byte length) {
        setCapabilityValues(index, data, length & 0xFF);
    }

    public boolean isCapabilitySupported(byte index) {
        return inRange(index) && mFlags[index];
    }

    /** The data of capability {@code index}: element 0 holds the count, the bytes follow from element 1. */
    public byte[] getCapabilityValues(byte index) {
        byte[] data = inRange(index) && mValues[index] != null ? mValues[index] : new byte[0];
        byte[] result = new byte[data.length + 1];
        result[0] = (byte) data.length;
        System.arraycopy(data, 0, result, 1, data.length);
        return result;
    }

    public boolean supportsNotificationIndicator() {
        return mFlags[CapabilityParameters.SUPPORT_NOTIFICATION_INDICATOR];
    }

    public boolean supportsAutoShowDetails() {
        return mFlags[CapabilityParameters.SUPPORT_AUTO_SHOW_DETAILS];
    }

    public boolean isQuickReplySupported() {
        return mFlags[CapabilityParameters.SUPPORT_QUICK_REPLY];
    }

    public boolean isNotiBodySupported() {
        return mFlags[CapabilityParameters.SUPPORT_NOTIFICATION_BODY];
    }

    public boolean isPersistentNotiSupported() {
        return mFlags[CapabilityParameters.SUPPORT_PERSISTENT_NOTI];
    }

    public boolean isPersistentSupported() {
        return isPersistentNotiSupported();
    }

    /** Whether the band reports being worn (SUPPORT_SHOW_WHILE_WEAR_BAND), which the wrist check needs. */
    public boolean isSupported() {
        return mFlags[CapabilityParameters.SUPPORT_SHOW_WHILE_WEAR_BAND];
    }

    /** The image format the band asked for, NO_IMAGE when it sent none. */
    public byte getImageType() {
        byte[] data = mValues[CapabilityParameters.SUPPORT_NOTIFICATION_IMAGE];
        return (data != null && data.length > 0) ? data[0] : ImageType.NO_IMAGE;
    }

    public int getImageTypes() {
        return getImageType();
    }

    public int getImageOption() {
        return getImageType();
    }

    /** The square icon sizes (pixels) the band takes, in the order it sent them. */
    public List<Integer> getImageSizes() {
        ArrayList<Integer> sizes = new ArrayList<>();
        byte[] data = mValues[CapabilityParameters.NOTI_ICON_SIZE];
        if (data != null) {
            for (byte size : data) {
                sizes.add(size & 0xFF);
            }
        }
        return sizes;
    }

    public List<Integer> getIconList() {
        return getImageSizes();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("\n");
        for (byte i = 0; i < mFlags.length; i++) {
            sb.append(' ').append(CapabilityParameters.toString(i)).append(": ").append(mFlags[i]);
            if (mValues[i] != null) {
                sb.append(' ').append(java.util.Arrays.toString(mValues[i]));
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
