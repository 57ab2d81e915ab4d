package com.ixtalor.qingkcloud.mvc.livevideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * The schedule's day tabs are "MM-dd": at the year's end, the days in January belong to the
 * next year, in the request and in the reminders made from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleYearTest {

    @Test
    public void januaryTabsAtTheYearsEndAreNextYear() {
        Calendar now = Calendar.getInstance();
        now.set(2026, Calendar.DECEMBER, 30);
        assertEquals("2026-12-31", DetailInfoLayout.withYear(now, "12-31"));
        assertEquals("2027-01-02", DetailInfoLayout.withYear(now, "01-02"));
        now.set(2027, Calendar.JANUARY, 2);
        assertEquals("2027-01-03", DetailInfoLayout.withYear(now, "01-03"));
    }
}
