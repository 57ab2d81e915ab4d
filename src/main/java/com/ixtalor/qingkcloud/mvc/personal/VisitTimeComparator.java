/*
 * Sorts CustomerVisit entries by their visit time in descending order. compare delegates to
 * compareByVisitTime, and the activity reference is never read.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.bean.CustomerVisit;

import java.util.Comparator;

class VisitTimeComparator implements Comparator<CustomerVisit> {
    final VisitHistoryActivity activity;

    VisitTimeComparator(VisitHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(CustomerVisit first, CustomerVisit second) {
        return compareByVisitTime(first, second);
    }

    // Newest visit first
    public int compareByVisitTime(CustomerVisit first, CustomerVisit second) {
        // Calling compareTo on the second visit reverses the sign, so an entry with a later time
        // sorts ahead of an earlier one.
        return second.getVisitiTime().compareTo(first.getVisitiTime());
    }
}
