// Replacement for the V15 band SDK's own store (com.wosmart.ukprotocollibary): greenDAO, as greenDAO 3 generates it.
package com.wosmart.ukprotocollibary.model.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wosmart.ukprotocollibary.model.hrp.HrpData;
import com.wosmart.ukprotocollibary.model.sleep.SleepData;
import com.wosmart.ukprotocollibary.model.sport.SportData;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hrpDataDaoConfig;
    private final DaoConfig sleepDataDaoConfig;
    private final DaoConfig sportDataDaoConfig;

    private final HrpDataDao hrpDataDao;
    private final SleepDataDao sleepDataDao;
    private final SportDataDao sportDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        hrpDataDaoConfig = daoConfigMap.get(HrpDataDao.class).clone();
        hrpDataDaoConfig.initIdentityScope(type);

        sleepDataDaoConfig = daoConfigMap.get(SleepDataDao.class).clone();
        sleepDataDaoConfig.initIdentityScope(type);

        sportDataDaoConfig = daoConfigMap.get(SportDataDao.class).clone();
        sportDataDaoConfig.initIdentityScope(type);

        hrpDataDao = new HrpDataDao(hrpDataDaoConfig, this);
        sleepDataDao = new SleepDataDao(sleepDataDaoConfig, this);
        sportDataDao = new SportDataDao(sportDataDaoConfig, this);

        registerDao(HrpData.class, hrpDataDao);
        registerDao(SleepData.class, sleepDataDao);
        registerDao(SportData.class, sportDataDao);
    }

    public void clear() {
        hrpDataDaoConfig.clearIdentityScope();
        sleepDataDaoConfig.clearIdentityScope();
        sportDataDaoConfig.clearIdentityScope();
    }

    public HrpDataDao getHrpDataDao() {
        return hrpDataDao;
    }

    public SleepDataDao getSleepDataDao() {
        return sleepDataDao;
    }

    public SportDataDao getSportDataDao() {
        return sportDataDao;
    }
}
