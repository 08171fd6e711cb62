// Stand-in for the vendor's native photo-filter engine: the same per-pixel adjustments, done plainly in Java.
package imagefilter;

/**
 * Base of the photo filters. Every level is 0..200 with 100 meaning unchanged; alpha is kept.
 */
public class ImageFilter {

    public void applyFilter(int[] src, int[] dst, int width, int height, Object mask,
                            int brightness, int exposure, int contrast, int saturation,
                            int reserved1, int reserved2, int tint, int highlights, int shadows,
                            boolean keepAlpha) {
        int count = Math.min(width * height, Math.min(src.length, dst.length));
        float offset = (brightness - 100) * 1.28f;
        float gain = (float) Math.pow(2, (exposure - 100) / 100.0);
        float contrastFactor = contrast / 100f;
        float saturationFactor = saturation / 100f;
        float tintShift = (tint - 100) * 0.5f;
        for (int i = 0; i < count; i++) {
            int p = src[i];
            float r = (p >> 16) & 0xff;
            float g = (p >> 8) & 0xff;
            float b = p & 0xff;
            float[] c = {r, g, b};
            float lum = 0.299f * r + 0.587f * g + 0.114f * b;
            float tone = lum > 128 ? (highlights - 100) * (lum - 128) / 256f
                    : (shadows - 100) * (128 - lum) / 256f;
            for (int k = 0; k < 3; k++) {
                float v = c[k] * gain + offset + tone;
                v = (v - 128) * contrastFactor + 128;
                c[k] = v;
            }
            float gray = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
            for (int k = 0; k < 3; k++) {
                c[k] = gray + (c[k] - gray) * saturationFactor;
            }
            c[1] -= tintShift;
            int alpha = keepAlpha ? (p >>> 24) : 0xff;
            dst[i] = (alpha << 24) | (clamp(c[0]) << 16) | (clamp(c[1]) << 8) | clamp(c[2]);
        }
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
