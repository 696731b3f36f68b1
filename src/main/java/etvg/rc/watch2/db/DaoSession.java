/*
 * Holds one DAO per table, all on the session's database, and lets callers reach each by a getter.
 * The constructor copies each DAO's configuration from the master's map, gives the copy an
 * identity scope of the requested type, builds the DAO on it and registers it by entity class.
 * MyApplication keeps one session created with no identity scope, so each query builds fresh
 * entities from the stored rows.
 */
package etvg.rc.watch2.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configuration; each carries its own identity scope, so
     * clearing one session's cache never touches another session.
     */
    private final DaoConfig heartRateEntityDaoConfig;
    private final DaoConfig temperatureEntityDaoConfig;
    private final DaoConfig bloodOxyEntityDaoConfig;
    private final DaoConfig sleepEntityDaoConfig;
    private final DaoConfig sportNewEntityDaoConfig;
    private final DaoConfig sportModeEntityDaoConfig;
    private final DaoConfig weightEntityDaoConfig;
    private final DaoConfig bpmEntityDaoConfig;
    private final DaoConfig v15TemperatureEntityDaoConfig;
    private final DaoConfig lastDeviceDataDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so callers holding a DAO keep
     * using the same instance.
     */
    private final HeartRateEntityDao heartRateEntityDao;
    private final TemperatureEntityDao temperatureEntityDao;
    private final BloodOxyEntityDao bloodOxyEntityDao;
    private final SleepEntityDao sleepEntityDao;
    private final SportNewEntityDao sportNewEntityDao;
    private final SportModeEntityDao sportModeEntityDao;
    private final WeightEntityDao weightEntityDao;
    private final BpmEntityDao bpmEntityDao;
    private final V15TemperatureEntityDao v15TemperatureEntityDao;
    private final LastDeviceDataDao lastDeviceDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super(db) stores the database that all ten DAOs below run their statements on.
        super(db);

        // Cloning before initIdentityScope keeps the master's shared config free of this session's
        // scope; each lookup needs the DAO class registered in DaoMaster's constructor, or get
        // returns null and the clone throws.
        heartRateEntityDaoConfig = daoConfigMap.get(HeartRateEntityDao.class).clone();
        // With None, as MyApplication passes, the config gets no cache and each load builds a new
        // object; with Session, loads of one key share an object.
        heartRateEntityDaoConfig.initIdentityScope(type);

        temperatureEntityDaoConfig = daoConfigMap.get(TemperatureEntityDao.class).clone();
        temperatureEntityDaoConfig.initIdentityScope(type);

        bloodOxyEntityDaoConfig = daoConfigMap.get(BloodOxyEntityDao.class).clone();
        bloodOxyEntityDaoConfig.initIdentityScope(type);

        sleepEntityDaoConfig = daoConfigMap.get(SleepEntityDao.class).clone();
        sleepEntityDaoConfig.initIdentityScope(type);

        sportNewEntityDaoConfig = daoConfigMap.get(SportNewEntityDao.class).clone();
        sportNewEntityDaoConfig.initIdentityScope(type);

        sportModeEntityDaoConfig = daoConfigMap.get(SportModeEntityDao.class).clone();
        sportModeEntityDaoConfig.initIdentityScope(type);

        weightEntityDaoConfig = daoConfigMap.get(WeightEntityDao.class).clone();
        weightEntityDaoConfig.initIdentityScope(type);

        bpmEntityDaoConfig = daoConfigMap.get(BpmEntityDao.class).clone();
        bpmEntityDaoConfig.initIdentityScope(type);

        v15TemperatureEntityDaoConfig = daoConfigMap.get(V15TemperatureEntityDao.class).clone();
        v15TemperatureEntityDaoConfig.initIdentityScope(type);

        lastDeviceDataDaoConfig = daoConfigMap.get(LastDeviceDataDao.class).clone();
        lastDeviceDataDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes its scope
        // from the config it receives.
        heartRateEntityDao = new HeartRateEntityDao(heartRateEntityDaoConfig, this);
        temperatureEntityDao = new TemperatureEntityDao(temperatureEntityDaoConfig, this);
        bloodOxyEntityDao = new BloodOxyEntityDao(bloodOxyEntityDaoConfig, this);
        sleepEntityDao = new SleepEntityDao(sleepEntityDaoConfig, this);
        sportNewEntityDao = new SportNewEntityDao(sportNewEntityDaoConfig, this);
        sportModeEntityDao = new SportModeEntityDao(sportModeEntityDaoConfig, this);
        weightEntityDao = new WeightEntityDao(weightEntityDaoConfig, this);
        bpmEntityDao = new BpmEntityDao(bpmEntityDaoConfig, this);
        v15TemperatureEntityDao = new V15TemperatureEntityDao(v15TemperatureEntityDaoConfig, this);
        lastDeviceDataDao = new LastDeviceDataDao(lastDeviceDataDaoConfig, this);

        // Registering by entity class lets the session's generic calls, such as insert or load
        // with an entity class, find the matching DAO.
        registerDao(HeartRateEntity.class, heartRateEntityDao);
        registerDao(TemperatureEntity.class, temperatureEntityDao);
        registerDao(BloodOxyEntity.class, bloodOxyEntityDao);
        registerDao(SleepEntity.class, sleepEntityDao);
        registerDao(SportNewEntity.class, sportNewEntityDao);
        registerDao(SportModeEntity.class, sportModeEntityDao);
        registerDao(WeightEntity.class, weightEntityDao);
        registerDao(BpmEntity.class, bpmEntityDao);
        registerDao(V15TemperatureEntity.class, v15TemperatureEntityDao);
        registerDao(LastDeviceData.class, lastDeviceDataDao);
    }

    /**
     * Empties the identity scope of each table, so later loads of a cached key read the row again;
     * objects already returned keep their values.
     */
    public void clear() {
        heartRateEntityDaoConfig.clearIdentityScope();
        temperatureEntityDaoConfig.clearIdentityScope();
        bloodOxyEntityDaoConfig.clearIdentityScope();
        sleepEntityDaoConfig.clearIdentityScope();
        sportNewEntityDaoConfig.clearIdentityScope();
        sportModeEntityDaoConfig.clearIdentityScope();
        weightEntityDaoConfig.clearIdentityScope();
        bpmEntityDaoConfig.clearIdentityScope();
        v15TemperatureEntityDaoConfig.clearIdentityScope();
        lastDeviceDataDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter returns the DAO built in the constructor; none creates one per call.
     */
    public HeartRateEntityDao getHeartRateEntityDao() {
        return heartRateEntityDao;
    }

    public TemperatureEntityDao getTemperatureEntityDao() {
        return temperatureEntityDao;
    }

    public BloodOxyEntityDao getBloodOxyEntityDao() {
        return bloodOxyEntityDao;
    }

    public SleepEntityDao getSleepEntityDao() {
        return sleepEntityDao;
    }

    public SportNewEntityDao getSportNewEntityDao() {
        return sportNewEntityDao;
    }

    public SportModeEntityDao getSportModeEntityDao() {
        return sportModeEntityDao;
    }

    public WeightEntityDao getWeightEntityDao() {
        return weightEntityDao;
    }

    public BpmEntityDao getBpmEntityDao() {
        return bpmEntityDao;
    }

    public V15TemperatureEntityDao getV15TemperatureEntityDao() {
        return v15TemperatureEntityDao;
    }

    public LastDeviceDataDao getLastDeviceDataDao() {
        return lastDeviceDataDao;
    }

}
