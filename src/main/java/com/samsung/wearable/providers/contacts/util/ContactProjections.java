/*
 * Defines a projection over the Contacts Data table together with the index of each column in it.
 * A cursor queried with DATA_TABLE_COLUMNS can then be read by fixed position, for example
 * getString(ProfileDataQuery.DATA1). The projection lists the row id, raw contact id, mimetype,
 * the fifteen generic data columns and the two primary flags.
 */
package com.samsung.wearable.providers.contacts.util;

import android.provider.ContactsContract.Data;

public interface ContactProjections {

    public class ProfileDataQuery {
        /**
         * Each constant must equal its column's position in DATA_TABLE_COLUMNS. DATA1 is 3 because
         * Data.DATA1 is the fourth entry.
         */
        public static final int DATA_ID = 0;
        public static final int RAW_CONTACT_ID = 1;
        public static final int MIMETYPE = 2;
        public static final int DATA1 = 3;
        public static final int DATA2 = 4;
        public static final int DATA3 = 5;
        public static final int DATA4 = 6;
        public static final int DATA5 = 7;
        public static final int DATA6 = 8;
        public static final int DATA7 = 9;
        public static final int DATA8 = 10;
        public static final int DATA9 = 11;
        public static final int DATA10 = 12;
        public static final int DATA11 = 13;
        public static final int DATA12 = 14;
        public static final int DATA13 = 15;
        public static final int DATA14 = 16;
        public static final int DATA15 = 17;
        public static final int IS_PRIMARY = 18;
        public static final int IS_SUPER_PRIMARY = 19;

        /**
         * Inserting or reordering an entry shifts every later index, so the constants above must
         * be renumbered to match.
         */
        public static String[] DATA_TABLE_COLUMNS = new String[]{
                Data._ID,
                Data.RAW_CONTACT_ID,
                Data.MIMETYPE,
                Data.DATA1,
                Data.DATA2,
                Data.DATA3,
                Data.DATA4,
                Data.DATA5,
                Data.DATA6,
                Data.DATA7,
                Data.DATA8,
                Data.DATA9,
                Data.DATA10,
                Data.DATA11,
                Data.DATA12,
                Data.DATA13,
                Data.DATA14,
                Data.DATA15,
                Data.IS_PRIMARY,
                Data.IS_SUPER_PRIMARY
        };
    }

}
