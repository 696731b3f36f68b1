/*
 * Checks TimeUtil's helpers for the day of the month, week bounds and month bounds.
 */
package etvg.rc.watch2.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    private static Date day(String ymd) {
        // Each Date is built through TimeUtil's own parser, so these tests also rely on it reading
        // the yyyy-MM-dd pattern.
        return new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", ymd));
    }

    @Test
    public void dayOfMonthIsAnInteger() {
        assertEquals(Integer.valueOf(7), TimeUtil.getD(day("2026-12-07")));
        // The Date overload gives an Integer, while the String overload gives the two digits as
        // written, leading zero kept.
        assertEquals("07", TimeUtil.getD("2026-12-07 10:00:00"));
    }

    @Test
    public void weekRunsFromMondayToTheNextMonday() {
        Map<String, String> week = TimeUtil.getWeekDateByMillis("2026-12-16"); // a Wednesday
        assertEquals("2026-12-14", week.get("mondayDate"));
        // sundayDate holds the following Monday, so the week ends, exclusive, seven days after its
        // start.
        assertEquals("2026-12-21", week.get("sundayDate"));
        // a Sunday belongs to the week that began on the Monday before it
        assertEquals("2026-12-14", TimeUtil.getWeekDateByMillis("2026-12-20").get("mondayDate"));
        assertEquals(7, TimeUtil.getWeekPosition(day("2026-12-20")));
        assertEquals(1, TimeUtil.getWeekPosition(day("2026-12-14")));
    }

    @Test
    public void monthRunsFromItsFirstToTheNextFirst() {
        assertEquals("2027-01-01", TimeUtil.getMonthFirstDayByMillis("2027-01-31"));
        assertEquals("2027-02-01", TimeUtil.getMonthLastDayByMillis("2027-01-31"));
        // The last-day method also gives the next month's first, and from December that crosses
        // into the next year.
        assertEquals("2027-01-01", TimeUtil.getMonthLastDayByMillis("2026-12-31"));
        // A February in a leap year counts 29 days.
        assertEquals(29, TimeUtil.getDaysNum(day("2028-02-10")));
        assertEquals(31, TimeUtil.getDaysNum(day("2026-12-17")));
    }
}
