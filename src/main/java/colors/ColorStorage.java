/*
 * Holds a fixed table of named color entries, each tagged with a LIGHT or DARK theme and carrying
 * three packed color ints, and hands out entries by index. getColor is the only lookup, and it
 * replaces a bad index with entry 0 instead of throwing. Each instance also owns three state
 * holders that the constructor seeds with starting values. MyPhotoWatchface parses the stored
 * color selection into an index and reads primaryColor from the entry it gets back.
 */
package colors;

import android.util.Log;

import common.StateHolders;

public class ColorStorage {
    /**
     * Two per-instance holders seeded with 0 by the constructor; they are public and not final, so
     * other code can replace the holder objects themselves, unlike defaultCache.
     */
    public StateHolders.StateHolder lightCache = new StateHolders.StateHolder();
    public StateHolders.StateHolder darkCache = new StateHolders.StateHolder();
    /**
     * Seeded with false in the constructor; final keeps the holder reference fixed, though its
     * value can still change through setValue.
     */
    public final StateHolders.StateHolder defaultCache = new StateHolders.StateHolder();

    /**
     * Shared static table of 58 entries indexed by position, so a color selection string parsed to
     * an int is an array index, and reordering or inserting entries changes which entry an
     * existing selection resolves to. Entries 0 to 38 are LIGHT and 39 to 57 are DARK, and the
     * name strings follow the same numbering. The three int arguments are primary, secondary and
     * accent, in that order, matching the ColorEntry constructor.
     */
    public static final ColorEntry[] colors = {
            new ColorEntry("color_0", Theme.LIGHT, 0xffffffff, 0xffffffff, 0xfff03426),
            new ColorEntry("color_1", Theme.LIGHT, 0xffffffff, 0xffffffff, 0xfff03426),
            new ColorEntry("color_2", Theme.LIGHT, 0xfff4abd4, 0xfff4abd4, 0xffef379f),
            new ColorEntry("color_3", Theme.LIGHT, 0xfff6b1ac, 0xfff6b1ac, 0xfff02819),
            new ColorEntry("color_4", Theme.LIGHT, 0xfff5c1ab, 0xfff5c1ab, 0xfff36428),
            new ColorEntry("color_5", Theme.LIGHT, 0xfffcd5b1, 0xfffcd5b1, 0xfff36428),
            new ColorEntry("color_6", Theme.LIGHT, 0xfffbe2b0, 0xfffbe2b0, 0xfffeb728),
            new ColorEntry("color_7", Theme.LIGHT, 0xfff9f5ae, 0xfff9f5ae, 0xfff9d234),
            new ColorEntry("color_8", Theme.LIGHT, 0xffdeeba4, 0xffdeeba4, 0xffaed500),
            new ColorEntry("color_9", Theme.LIGHT, 0xffbceba5, 0xffbceba5, 0xff5ec928),
            new ColorEntry("color_10", Theme.LIGHT, 0xffb4e6dd, 0xffb4e6dd, 0xff28c6ac),
            new ColorEntry("color_11", Theme.LIGHT, 0xffabc4f5, 0xffabc4f5, 0xff397dff),
            new ColorEntry("color_12", Theme.LIGHT, 0xffb1a1e6, 0xffb1a1e6, 0xff794fff),
            new ColorEntry("color_13", Theme.LIGHT, 0xffd7aae6, 0xffd7aae6, 0xffba3ae5),
            new ColorEntry("color_14", Theme.LIGHT, 0xffcf9a90, 0xffcf9a90, 0xffa85a4c),
            new ColorEntry("color_15", Theme.LIGHT, 0xffccbda8, 0xffccbda8, 0xffb38c5a),
            new ColorEntry("color_16", Theme.LIGHT, 0xffbdcca5, 0xffbdcca5, 0xff869967),
            new ColorEntry("color_17", Theme.LIGHT, 0xffa6b8cc, 0xffa6b8cc, 0xff677e99),
            new ColorEntry("color_18", Theme.LIGHT, 0xffb2a6cc, 0xffb2a6cc, 0xff766799),
            new ColorEntry("color_19", Theme.LIGHT, 0xffcca5b9, 0xffcca5b9, 0xff996780),
            new ColorEntry("color_20", Theme.LIGHT, 0xff8c8c8c, 0xffffffff, 0xff8c8c8c),
        
            new ColorEntry("color_21", Theme.LIGHT, 0xffef379f, 0xffef379f, 0xfff4abd4),
            new ColorEntry("color_22", Theme.LIGHT, 0xfff03426, 0xffde3a2e, 0xfff6b1ac),
            new ColorEntry("color_23", Theme.LIGHT, 0xfff36428, 0xfff36428, 0xfff5c1ab),
            new ColorEntry("color_24", Theme.LIGHT, 0xfff68e2d, 0xfff68e2d, 0xfffcd5b1),
            new ColorEntry("color_25", Theme.LIGHT, 0xfffeb728, 0xfffeb728, 0xfffbe2b0),
            new ColorEntry("color_26", Theme.LIGHT, 0xfff9e234, 0xfff9e134, 0xfff9f5ae),
            new ColorEntry("color_27", Theme.LIGHT, 0xffaed500, 0xffaed500, 0xffdeeba4),
            new ColorEntry("color_28", Theme.LIGHT, 0xff5ec928, 0xff5ec928, 0xffbceba5),
            new ColorEntry("color_29", Theme.LIGHT, 0xff28c6ac, 0xff28c6ac, 0xffb4e6dd),
            new ColorEntry("color_30", Theme.LIGHT, 0xff397dff, 0xff397dff, 0xffabc4f5),
            new ColorEntry("color_31", Theme.LIGHT, 0xff794fff, 0xff794fff, 0xffb1a1e6),
            new ColorEntry("color_32", Theme.LIGHT, 0xffba3ae5, 0xffba3ae5, 0xffd7aae6),
            new ColorEntry("color_33", Theme.LIGHT, 0xff996f67, 0xff996f67, 0xffcf9a90),
            new ColorEntry("color_34", Theme.LIGHT, 0xff998367, 0xff998367, 0xffccbda8),
            new ColorEntry("color_35", Theme.LIGHT, 0xff869967, 0xff869967, 0xffbdcca5),
            new ColorEntry("color_36", Theme.LIGHT, 0xff677e99, 0xff677e99, 0xffa6b8cc),
            new ColorEntry("color_37", Theme.LIGHT, 0xff766799, 0xff766799, 0xffb2a6cc),
            new ColorEntry("color_38", Theme.LIGHT, 0xff996780, 0xff996780, 0xffcca5b9),

            // END OF LIGHT THEME
            new ColorEntry("color_39", Theme.DARK, 0xff000000, 0xff000000, 0xfff02819),
            new ColorEntry("color_40", Theme.DARK, 0xff5d0b39, 0xff5d0b39, 0xffef379f),
            new ColorEntry("color_41", Theme.DARK, 0xff5c130e, 0xff5c130e, 0xfff03426),
            new ColorEntry("color_42", Theme.DARK, 0xff5c2811, 0xff5c2811, 0xfff36428),
            new ColorEntry("color_43", Theme.DARK, 0xff5c3714, 0xff5c3714, 0xfff68e2d),
            new ColorEntry("color_44", Theme.DARK, 0xff5b4312, 0xff5b4312, 0xfffeb728),
            new ColorEntry("color_45", Theme.DARK, 0xff5b5712, 0xff5b5712, 0xfff9e234),
            new ColorEntry("color_46", Theme.DARK, 0xff4f5d13, 0xff4f5d13, 0xffaed500),
            new ColorEntry("color_47", Theme.DARK, 0xff325d1c, 0xff325d1c, 0xff5ec928),
            new ColorEntry("color_48", Theme.DARK, 0xff125c50, 0xff125c50, 0xff28c6ac),
            new ColorEntry("color_49", Theme.DARK, 0xff172e5c, 0xff172e5c, 0xff397dff),
            new ColorEntry("color_50", Theme.DARK, 0xff26175b, 0xff26175b, 0xff794fff),
            new ColorEntry("color_51", Theme.DARK, 0xff4c175d, 0xff4c175d, 0xffba3ae5),
            new ColorEntry("color_52", Theme.DARK, 0xff4d3735, 0xff4d3735, 0xff996f67),
            new ColorEntry("color_53", Theme.DARK, 0xff4d4035, 0xff4d4035, 0xff998367),
            new ColorEntry("color_54", Theme.DARK, 0xff434d35, 0xff434d35, 0xff869967),
            new ColorEntry("color_55", Theme.DARK, 0xff35404d, 0xff35404d, 0xff677e99),

            new ColorEntry("color_56", Theme.DARK, 0xff3c354d, 0xff3c354d, 0xff766799),
            new ColorEntry("color_57", Theme.DARK, 0xff4d3541, 0xff4d3541, 0xff996780),

    };

    public enum Theme {
        LIGHT,
        DARK;

        /**
         * Returns a freshly built array on each call, LIGHT first then DARK, so a caller can
         * modify it without affecting other callers.
         */
        public static Theme[] getAll() {
            Theme[] themes = {LIGHT, DARK};
            return themes;
        }
    }
    ;

    public static class ColorEntry {
        /**
         * The parameter order is primary, secondary, accent, while the fields below declare
         * accentColor before secondaryColor; match arguments to the constructor, not to the field
         * order.
         */
        public ColorEntry(String name,
                Theme theme,
                int primaryColor,
                int secondaryColor,
                int accentColor) {
            this.name = name;
            this.theme = theme;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.accentColor = accentColor;
        }
        public String name;
        public Theme theme;
        public int primaryColor;
        public int accentColor;
        public int secondaryColor;
    }

    /**
     * Seeds the holders so that lightCache and darkCache start at 0 and defaultCache starts at
     * false.
     */
    public ColorStorage() {
        lightCache.setValue(0);
        darkCache.setValue(0);
        defaultCache.setValue(false);
    }

    /**
     * Looks up an entry by array index. Any index below 0 or at least colors.length is logged as
     * an error and replaced with 0, so the method never returns null and never throws for a bad
     * index; for example, getColor(58) and getColor(-1) both return the color_0 entry.
     */
    public ColorEntry getColor(int count){
        if (count<0 || colors.length <= count ) {
            Log.e("ColorStorage", "wrong color index:" + count);
            count=0;
        }
        return colors[count];
    }
}
