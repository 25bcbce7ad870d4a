/*
 * Comparators over Publishable that order items by scheduled time, converted to milliseconds by
 * DateTimeUtil, in opposite directions.
 */
package com.ralbelia.android.core.comparators;

import com.ralbelia.android.core.models.Media;
import com.ralbelia.android.core.presentables.Publishable;
import com.ralbelia.android.core.utils.DateTimeUtil;

import java.util.Comparator;

/**
 * Holds Comparators used in order
 * to sort data in one way or the other
 */
public class ComparatorHelper {
    /**
     * Latest first: rhs is compared with lhs, so times 1000 and 2000 sort as 2000, 1000.
     */
    public static Comparator<Publishable> IG_POST_PREVIEW_BY_SCHEDULED_TIME = (lhs, rhs) ->
            Long.compare(DateTimeUtil.toMilliseconds(rhs.getScheduledTime()),
                    DateTimeUtil.toMilliseconds(lhs.getScheduledTime()));

    private static boolean isMediaIdValid(Media media){
        return media != null && media.getId() != null;
    }

    /**
     * Earliest first, so the same times sort as 1000, 2000.
     */
    public static Comparator<Publishable> POST_LIST_BY_SCHEDULED_TIME = (lhs, rhs) -> Long.compare(DateTimeUtil.toMilliseconds(lhs.getScheduledTime()),
            DateTimeUtil.toMilliseconds(rhs.getScheduledTime()));
}
