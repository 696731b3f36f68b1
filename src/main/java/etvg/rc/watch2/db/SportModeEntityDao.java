/*
 * Lets greenDAO's AbstractDao store SportModeEntity objects in the twelve-column SPORT_MODE_ENTITY
 * table. createTable and dropTable manage the schema, and the bindValues overloads copy an entity
 * into insert or update statements. readKey and the two readEntity methods rebuild objects from
 * cursor rows, and updateKeyAfterInsert gives a new object its row id. Text columns are nullable
 * and bound only when set, while the eight int columns are NOT NULL and always bound.
 */
package etvg.rc.watch2.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_MODE_ENTITY", written as greenDAO 3 generates it.
 */
public class SportModeEntityDao extends AbstractDao<SportModeEntity, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; the three must stay the same.
     */
    public static final String TABLENAME = "SPORT_MODE_ENTITY";

    /**
     * Properties of entity SportModeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal fixes a column's place: Property n is cursor column offset + n and
         * statement parameter n + 1, so TakeMinutes, ordinal 11, is bound at 12. Adding a property
         * means updating the DDL, both bindValues and both readEntity methods together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeginDateTime = new Property(1, String.class, "beginDateTime", false, "BEGIN_DATE_TIME");
        public final static Property Calorie = new Property(2, int.class, "calorie", false, "CALORIE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Distance = new Property(4, int.class, "distance", false, "DISTANCE");
        public final static Property EndDateTime = new Property(5, String.class, "endDateTime", false, "END_DATE_TIME");
        public final static Property HeartRateAvg = new Property(6, int.class, "heartRateAvg", false, "HEART_RATE_AVG");
        public final static Property HeartRateMax = new Property(7, int.class, "heartRateMax", false, "HEART_RATE_MAX");
        public final static Property HeartRateMin = new Property(8, int.class, "heartRateMin", false, "HEART_RATE_MIN");
        public final static Property ModeType = new Property(9, int.class, "modeType", false, "MODE_TYPE");
        public final static Property Step = new Property(10, int.class, "step", false, "STEP");
        public final static Property TakeMinutes = new Property(11, int.class, "takeMinutes", false, "TAKE_MINUTES");
    }


    public SportModeEntityDao(DaoConfig config) {
        super(config);
    }

    public SportModeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false SQLite reports an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_MODE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BEGIN_DATE_TIME\" TEXT ," + // 1: beginDateTime
                "\"CALORIE\" INTEGER NOT NULL ," + // 2: calorie
                "\"DATE\" TEXT ," + // 3: date
                "\"DISTANCE\" INTEGER NOT NULL ," + // 4: distance
                "\"END_DATE_TIME\" TEXT ," + // 5: endDateTime
                "\"HEART_RATE_AVG\" INTEGER NOT NULL ," + // 6: heartRateAvg
                "\"HEART_RATE_MAX\" INTEGER NOT NULL ," + // 7: heartRateMax
                "\"HEART_RATE_MIN\" INTEGER NOT NULL ," + // 8: heartRateMin
                "\"MODE_TYPE\" INTEGER NOT NULL ," + // 9: modeType
                "\"STEP\" INTEGER NOT NULL ," + // 10: step
                "\"TAKE_MINUTES\" INTEGER NOT NULL);"); // 11: takeMinutes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_MODE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportModeEntity entity) {
        // The statement is reused across entities, so bindings are cleared first. A null text
        // field skipped below then becomes NULL, and a null id lets SQLite assign the next row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String beginDateTime = entity.getBeginDateTime();
        if (beginDateTime != null) {
            stmt.bindString(2, beginDateTime);
        }
        // Text and int parameters alternate here as they do in the column list, so each index must
        // be checked against the Properties ordinals rather than counted by type.
        stmt.bindLong(3, entity.getCalorie());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getDistance());

        String endDateTime = entity.getEndDateTime();
        if (endDateTime != null) {
            stmt.bindString(6, endDateTime);
        }
        // The heart-rate, mode, step and minute values fill parameters 7 to 12 in Properties
        // order.
        stmt.bindLong(7, entity.getHeartRateAvg());
        stmt.bindLong(8, entity.getHeartRateMax());
        stmt.bindLong(9, entity.getHeartRateMin());
        stmt.bindLong(10, entity.getModeType());
        stmt.bindLong(11, entity.getStep());
        stmt.bindLong(12, entity.getTakeMinutes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportModeEntity entity) {
        // Identical binding for Android's SQLiteStatement; any change to one overload must be made
        // in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String beginDateTime = entity.getBeginDateTime();
        if (beginDateTime != null) {
            stmt.bindString(2, beginDateTime);
        }
        stmt.bindLong(3, entity.getCalorie());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getDistance());

        String endDateTime = entity.getEndDateTime();
        if (endDateTime != null) {
            stmt.bindString(6, endDateTime);
        }
        stmt.bindLong(7, entity.getHeartRateAvg());
        stmt.bindLong(8, entity.getHeartRateMax());
        stmt.bindLong(9, entity.getHeartRateMin());
        stmt.bindLong(10, entity.getModeType());
        stmt.bindLong(11, entity.getStep());
        stmt.bindLong(12, entity.getTakeMinutes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportModeEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 a plain table query maps directly. A larger offset skips columns that come
        // before this entity in the row; for example, offset 2 reads step from column 12.
        SportModeEntity entity = new SportModeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // beginDateTime
            cursor.getInt(offset + 2), // calorie
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.getInt(offset + 4), // distance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endDateTime
            cursor.getInt(offset + 6), // heartRateAvg
            cursor.getInt(offset + 7), // heartRateMax
            cursor.getInt(offset + 8), // heartRateMin
            cursor.getInt(offset + 9), // modeType
            cursor.getInt(offset + 10), // step
            cursor.getInt(offset + 11) // takeMinutes
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportModeEntity entity, int offset) {
        // Refreshes an existing object field by field, keeping the same column-to-field mapping as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeginDateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalorie(cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistance(cursor.getInt(offset + 4));
        entity.setEndDateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeartRateAvg(cursor.getInt(offset + 6));
        entity.setHeartRateMax(cursor.getInt(offset + 7));
        entity.setHeartRateMin(cursor.getInt(offset + 8));
        entity.setModeType(cursor.getInt(offset + 9));
        entity.setStep(cursor.getInt(offset + 10));
        entity.setTakeMinutes(cursor.getInt(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(SportModeEntity entity, long rowId) {
        // The returned key is the row id SQLite assigned; storing it on the object lets later
        // update and delete calls target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportModeEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportModeEntity entity) {
        // Dereferences entity, so callers must pass a non-null object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao.update on stored rows.
        return true;
    }

}
