/*
 * Sorts tile names by how they read in the system's first configured locale, using a locale-aware
 * Collator. The companion object is itself the Comparator, so callers can pass TilesComparator
 * straight to a sort.
 */
package com.samsung.wearable.bandplugin.tiles.util

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.text.Collator
import java.util.Comparator

/**
 * Class used for comparator for tiles
 */
class TilesComparator {
    companion object : Comparator<String> {
        private val TAG = TilesComparator::class.java.simpleName
        /**
         * If either argument is null, the pair compares as equal and keeps its order.
         */
        override fun compare(o1: String?, o2: String?): Int {
            if (o1 != null && o2 != null) {
                return compareByName(o1, o2)
            }
            return 0
        }

        private fun compareByName(
            tileNameFirst: String,
            tileNameSecond: String
        ): Int {
            val collator: Collator = Collator.getInstance(
                ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
            );
            // At primary strength, case and accent differences are ignored, so "a" and "Á" compare
            // as equal.
            collator.strength = Collator.PRIMARY;
            return collator.compare(tileNameFirst, tileNameSecond);
        }
    }
}
