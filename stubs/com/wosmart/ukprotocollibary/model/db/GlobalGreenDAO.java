// Replacement for the V15 band SDK's own store (com.wosmart.ukprotocollibary): the data a sync brings in, kept in
// the SDK's greenDAO database and read back by day.
package com.wosmart.ukprotocollibary.model.db;

import android.content.Context;

import com.wosmart.ukprotocollibary.model.hrp.HrpData;
import com.wosmart.ukprotocollibary.model.sleep.SleepData;
import com.wosmart.ukprotocollibary.model.sport.SportData;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.List;

public class GlobalGreenDAO {

    private static GlobalGreenDAO instance;

    private final DaoSession session;

    private GlobalGreenDAO(Context context) {
        session = new DaoMaster(new DaoMaster.DevOpenHelper(context, "wristband.db").getWritableDb())
                .newSession(IdentityScopeType.None);
    }

    /** Opens the store; the SDK does it when its manager is first created. */
    public static synchronized void init(Context context) {
        if (instance == null) instance = new GlobalGreenDAO(context.getApplicationContext());
    }

    /** The store, or null before the SDK is initialised. */
    public static GlobalGreenDAO getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession(Context context) {
        init(context);
        return instance.session;
    }

    public DaoSession getSession() {
        return session;
    }

    public List<HrpData> loadHrpDataByDate(int year, int month, int day) {
        return session.getHrpDataDao().queryBuilder().where(HrpDataDao.Properties.Year.eq(year),
                HrpDataDao.Properties.Month.eq(month), HrpDataDao.Properties.Day.eq(day))
                .orderAsc(HrpDataDao.Properties.DateStampByRealSample).list();
    }

    public List<SleepData> loadSleepDataByDate(int year, int month, int day) {
        return session.getSleepDataDao().queryBuilder().where(SleepDataDao.Properties.Year.eq(year),
                SleepDataDao.Properties.Month.eq(month), SleepDataDao.Properties.Day.eq(day))
                .orderAsc(SleepDataDao.Properties.Minutes).list();
    }

    public List<SleepData> loadSleepDataByDate(int year, int month) {
        return session.getSleepDataDao().queryBuilder().where(SleepDataDao.Properties.Year.eq(year),
                SleepDataDao.Properties.Month.eq(month))
                .orderAsc(SleepDataDao.Properties.Day, SleepDataDao.Properties.Minutes).list();
    }

    public List<SportData> loadSportDataByDate(int year, int month, int day) {
        return session.getSportDataDao().queryBuilder().where(SportDataDao.Properties.Year.eq(year),
                SportDataDao.Properties.Month.eq(month), SportDataDao.Properties.Day.eq(day))
                .orderAsc(SportDataDao.Properties.Minutes).list();
    }
}
