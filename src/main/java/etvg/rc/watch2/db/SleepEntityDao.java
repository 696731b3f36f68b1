/*
 * Lets greenDAO's AbstractDao keep SleepEntity objects in the eight-column SLEEP_ENTITY table,
 * supplying the table DDL, statement binding and cursor reading that AbstractDao's insert, update
 * and load methods call. Four text columns may be NULL and are bound only when set. The three
 * totals are NOT NULL and always bound. One column order ties everything together: Property
 * ordinal n, cursor column offset + n, statement parameter n + 1 and constructor argument n + 1.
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
 * DAO for table "SLEEP_ENTITY", written as greenDAO 3 generates it.
 */
public class SleepEntityDao extends AbstractDao<SleepEntity, Long> {

    /**
     * Duplicated as a literal in createTable and dropTable, so renaming the table means changing
     * all three.
     */
    public static final String TABLENAME = "SLEEP_ENTITY";

    /**
     * Properties of entity SleepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the column position. For example, SleepDetailsBeans, ordinal 7, is
         * read from offset + 7 and bound at parameter 8. Inserting a property therefore means
         * renumbering every property after it in each method below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property BeginDateTime = new Property(2, String.class, "beginDateTime", false, "BEGIN_DATE_TIME");
        public final static Property EndDateTime = new Property(3, String.class, "endDateTime", false, "END_DATE_TIME");
        public final static Property DeepTotal = new Property(4, int.class, "deepTotal", false, "DEEP_TOTAL");
        public final static Property LightTotal = new Property(5, int.class, "lightTotal", false, "LIGHT_TOTAL");
        public final static Property SoberTotal = new Property(6, int.class, "soberTotal", false, "SOBER_TOTAL");
        public final static Property SleepDetailsBeans = new Property(7, String.class, "sleepDetailsBeans", false, "SLEEP_DETAILS_BEANS");
    }


    public SleepEntityDao(DaoConfig config) {
        super(config);
    }

    public SleepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op; without it a second call fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" TEXT ," + // 1: date
                "\"BEGIN_DATE_TIME\" TEXT ," + // 2: beginDateTime
                "\"END_DATE_TIME\" TEXT ," + // 3: endDateTime
                "\"DEEP_TOTAL\" INTEGER NOT NULL ," + // 4: deepTotal
                "\"LIGHT_TOTAL\" INTEGER NOT NULL ," + // 5: lightTotal
                "\"SOBER_TOTAL\" INTEGER NOT NULL ," + // 6: soberTotal
                "\"SLEEP_DETAILS_BEANS\" TEXT);"); // 7: sleepDetailsBeans
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepEntity entity) {
        // Cleared because greenDAO reuses the compiled statement. Without this, a null field
        // skipped below would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String beginDateTime = entity.getBeginDateTime();
        if (beginDateTime != null) {
            stmt.bindString(3, beginDateTime);
        }

        String endDateTime = entity.getEndDateTime();
        if (endDateTime != null) {
            stmt.bindString(4, endDateTime);
        }
        // The totals are primitives, so they are bound on every call and never NULL, matching
        // their NOT NULL columns.
        stmt.bindLong(5, entity.getDeepTotal());
        stmt.bindLong(6, entity.getLightTotal());
        stmt.bindLong(7, entity.getSoberTotal());

        // The whole string goes into one TEXT column; a null string leaves the column NULL.
        String sleepDetailsBeans = entity.getSleepDetailsBeans();
        if (sleepDetailsBeans != null) {
            stmt.bindString(8, sleepDetailsBeans);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepEntity entity) {
        // Same binding as above, for Android's SQLiteStatement; the two overloads must change
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String beginDateTime = entity.getBeginDateTime();
        if (beginDateTime != null) {
            stmt.bindString(3, beginDateTime);
        }

        String endDateTime = entity.getEndDateTime();
        if (endDateTime != null) {
            stmt.bindString(4, endDateTime);
        }
        stmt.bindLong(5, entity.getDeepTotal());
        stmt.bindLong(6, entity.getLightTotal());
        stmt.bindLong(7, entity.getSoberTotal());

        String sleepDetailsBeans = entity.getSleepDetailsBeans();
        if (sleepDetailsBeans != null) {
            stmt.bindString(8, sleepDetailsBeans);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so rows from a query that puts
        // other columns first still map correctly. For example, with offset 3, deepTotal is read
        // from column 7.
        SleepEntity entity = new SleepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // beginDateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endDateTime
            cursor.getInt(offset + 4), // deepTotal
            cursor.getInt(offset + 5), // lightTotal
            cursor.getInt(offset + 6), // soberTotal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sleepDetailsBeans
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepEntity entity, int offset) {
        // Fills an existing object instead of creating one, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBeginDateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndDateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeepTotal(cursor.getInt(offset + 4));
        entity.setLightTotal(cursor.getInt(offset + 5));
        entity.setSoberTotal(cursor.getInt(offset + 6));
        entity.setSleepDetailsBeans(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(SleepEntity entity, long rowId) {
        // Stores the new row id on the object; without it, later update or delete calls would see
        // a null key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepEntity entity) {
        // entity must not be null here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao.update rewrite existing SLEEP_ENTITY rows.
        return true;
    }

}
