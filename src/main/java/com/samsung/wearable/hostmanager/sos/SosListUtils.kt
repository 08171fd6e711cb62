/*
 * Order-insensitive equality checks for SOS contact lists and for lists of string pairs. Each
 * check rejects lists of different sizes, sorts both sides by one key, and then compares the
 * entries position by position.
 */
package com.samsung.wearable.hostmanager.sos

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact


class SosListUtils {
    fun isContactListEqual(first: MutableList<SOSContact>, second: MutableList<SOSContact>): Boolean {
        if (first.size != second.size) return false
        val comparator = Comparator<SOSContact> { sosContact, compareSosContact ->
            sosContact.number.compareTo(compareSosContact.number)
        }
        // Both argument lists are sorted in place by number, so callers see them reordered
        // afterwards; entries with equal numbers keep their relative order and must still line up
        // to compare equal.
        first.sortWith(comparator)
        second.sortWith(comparator)
        first.forEachIndexed { index, s ->
            if (
                second[index].name != s.name ||
                second[index].number != s.number ||
                second[index].contactDataId != s.contactDataId
            ) {
                return false
            }
        }
        return true
    }
    fun isContactListNotEqual(
        first: MutableList<SOSContact>,
        second: MutableList<SOSContact>
    ): Boolean {
        return !isContactListEqual(first, second)
    }
    fun isPairSameSortBySecondValue(
        param1: List<Pair<String, String>>,
        param2: List<Pair<String, String>>
    ): Boolean {
        if (param1.size != param2.size) return false
        // Sorting copies leaves the caller's lists untouched, unlike isContactListEqual.
        val mutableList1 = param1.toMutableList()
        val mutableList2 = param2.toMutableList()
        // Pairs are sorted by second, then compared position by position on both first and second.
        val comparator = Comparator<Pair<String, String>> { pair, comparePair ->
            pair.second.compareTo(comparePair.second)
        }
        mutableList1.sortWith(comparator)
        mutableList2.sortWith(comparator)
        mutableList1.forEachIndexed { index, s ->
            if (
                mutableList1[index].first != mutableList2[index].first ||
                mutableList1[index].second != mutableList2[index].second
            ) {
                return false
            }
        }
        return true
    }}
