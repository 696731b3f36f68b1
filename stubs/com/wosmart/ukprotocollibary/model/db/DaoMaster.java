// Replacement for the V15 band SDK's own store (com.wosmart.ukprotocollibary): greenDAO, as greenDAO 3 generates it.
package com.wosmart.ukprotocollibary.model.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        HrpDataDao.createTable(db, ifNotExists);
        SleepDataDao.createTable(db, ifNotExists);
        SportDataDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        HrpDataDao.dropTable(db, ifExists);
        SleepDataDao.dropTable(db, ifExists);
        SportDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HrpDataDao.class);
        registerDaoClass(SleepDataDao.class);
        registerDaoClass(SportDataDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        /**
         * Drops and recreates every table on upgrade, losing stored records, as greenDAO's
         * generated DevOpenHelper does, but without the log line that one writes first.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
