/*
 * Checks, under Robolectric, three pieces of application-wide setup: the login preferences that
 * MyApplication.sp reads, date-range and type queries over heart-rate rows, and newest-first
 * lookup of weight rows. Each database test writes through the session that
 * MyApplication.getDaoSession() returns and reads the rows back with greenDAO query builders.
 */
package etvg.rc.watch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.belratro.BraceletManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import etvg.rc.watch2.db.HeartRateEntity;
import etvg.rc.watch2.db.HeartRateEntityDao;
import etvg.rc.watch2.db.WeightEntity;
import etvg.rc.watch2.db.WeightEntityDao;
import etvg.rc.watch2.utils.TimeUtil;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void loginInfoIsReadThroughSp() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the read on the next line passes only if
        // MyApplication.sp is backed by this same "login_info" file.
        app.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().putString("login_FoxId", "24001").commit();
        assertEquals("24001", MyApplication.sp.getString("login_FoxId", ""));
        assertTrue(BraceletManager.running);
    }

    @Test
    public void storedRowIsFoundByDayWeekAndMonthAndSumsDoNotStick() {
        HeartRateEntityDao dao = MyApplication.getDaoSession().getHeartRateEntityDao();
        long t = TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", "2026-12-16 08:30");
        // The row's id is the millisecond time t, which every range query below filters on. Its
        // value 72 is what the last assertion reads back, and the final argument is t in seconds
        // cast to int.
        dao.insertOrReplace(new HeartRateEntity(t, "2026-12-16 08:30:00", 510, 1, 72, (int) (t / 1000)));

        long day = TimeUtil.transferStringDateToLong("yyyy-MM-dd", "2026-12-16");
        // The day window is [midnight, midnight + 24·60·60·1000), which is 86,400,000 ms, so a row
        // at 08:30 falls inside it.
        List<HeartRateEntity> byDay = dao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(day),
                HeartRateEntityDao.Properties.Id.lt(day + 24 * 60 * 60 * 1000)).list();
        assertEquals(1, byDay.size());
        long monday = TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getWeekDateByMillis("2026-12-16").get("mondayDate"));
        // The upper bound is the start of the day that getWeekDateByMillis reports as sundayDate,
        // so the row must lie before that day to be counted.
        long nextMonday = TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getWeekDateByMillis("2026-12-16").get("sundayDate"));
        assertEquals(1, dao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(monday))
                .where(HeartRateEntityDao.Properties.Id.lt(nextMonday)).list().size());
        long first = TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getMonthFirstDayByMillis("2026-12-16"));
        long next = TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getMonthLastDayByMillis("2026-12-16"));
        assertEquals(1, dao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(first),
                HeartRateEntityDao.Properties.Id.lt(next), HeartRateEntityDao.Properties.Type.eq(1)).list().size());
        // The month window ends at the start of its last day. Finding zero rows at or after that
        // bound checks that the stored row sits strictly before it.
        assertEquals(0, dao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(next)).list().size());

        // the statistics add into the rows they load; the next query, cleared or not, sees the stored value
        byDay.get(0).setValue(byDay.get(0).getValue() + 80);
        assertEquals(72, dao.queryBuilder().where(HeartRateEntityDao.Properties.Id.eq(t)).list().get(0).getValue());
    }

    @Test
    public void newestRowOfATypeComesFirst() {
        WeightEntityDao dao = MyApplication.getDaoSession().getWeightEntityDao();
        dao.insertOrReplace(new WeightEntity(1000L, 60.5, "", 0));
        dao.insertOrReplace(new WeightEntity(3000L, 55.0, "", 2));
        dao.insertOrReplace(new WeightEntity(2000L, 61.2, "{}", 0));
        List<WeightEntity> newest = dao.queryBuilder().where(WeightEntityDao.Properties.Type.eq(0))
                .orderDesc(WeightEntityDao.Properties.Id).limit(1).list();
        // Only ids 1000 and 2000 have type 0, and the type filter skips id 3000. Sorting by id
        // descending with limit 1 picks 2000, whose weight is 61.2.
        assertEquals(61.2, newest.get(0).getWeight(), 0.0001);
    }
}
