/*
 * Orders NotificationApp entries by label using the default locale's collation at primary
 * strength, so case and accents are ignored; for example, "apple" and "Apple" compare equal.
 */
package com.samsung.wearable.hostmanager.notification.util;

import com.samsung.wearable.hostmanager.aidl.NotificationApp;

import java.text.Collator;
import java.util.Comparator;

public class NotificationAppComparator implements Comparator<NotificationApp> {
    @Override
    public int compare(NotificationApp lhs, NotificationApp rhs) {
        Collator comparer = Collator.getInstance();
        comparer.setStrength(Collator.PRIMARY);
        return comparer.compare(lhs.getLabel(), rhs.getLabel());
    }
}
