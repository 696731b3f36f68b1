/*
 * Maps BpmEntity to the BPM_ENTITY table for greenDAO: table creation and removal, binding an
 * entity into insert and update statements, and rebuilding entities from cursors. AbstractDao
 * calls these hooks; the column order 0 to 6 must agree across Properties, the CREATE statement,
 * the bind positions and the cursor offsets, or values land in the wrong fields.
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
 * DAO for table "BPM_ENTITY", written as greenDAO 3 generates it.
 */
public class BpmEntityDao extends AbstractDao<BpmEntity, Long> {

    public static final String TABLENAME = "BPM_ENTITY";

    /**
     * Properties of entity BpmEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset + n and statement parameter n + 1, since SQLite
         * numbers parameters from 1; for example Pulse, ordinal 3, is bound at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SystolicPressure = new Property(1, int.class, "systolicPressure", false, "SYSTOLIC_PRESSURE");
        public final static Property DiastolicPressure = new Property(2, int.class, "diastolicPressure", false, "DIASTOLIC_PRESSURE");
        public final static Property Pulse = new Property(3, int.class, "pulse", false, "PULSE");
        public final static Property TestTime = new Property(4, String.class, "testTime", false, "TEST_TIME");
        public final static Property BpmJson = new Property(5, String.class, "bpmJson", false, "BPM_JSON");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }


    public BpmEntityDao(DaoConfig config) {
        super(config);
    }

    public BpmEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the statement a no-op on an existing table; false makes it fail
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four int fields are NOT NULL; TEST_TIME and BPM_JSON are plain TEXT and accept NULL.
        // The _id INTEGER PRIMARY KEY is SQLite's row id, assigned on insert when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"BPM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SYSTOLIC_PRESSURE\" INTEGER NOT NULL ," + // 1: systolicPressure
                "\"DIASTOLIC_PRESSURE\" INTEGER NOT NULL ," + // 2: diastolicPressure
                "\"PULSE\" INTEGER NOT NULL ," + // 3: pulse
                "\"TEST_TIME\" TEXT ," + // 4: testTime
                "\"BPM_JSON\" TEXT ," + // 5: bpmJson
                "\"TYPE\" INTEGER NOT NULL);"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BPM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BpmEntity entity) {
        // Clearing first matters because the statement is reused: a null id, testTime or bpmJson
        // is skipped below and must end up as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSystolicPressure());
        stmt.bindLong(3, entity.getDiastolicPressure());
        stmt.bindLong(4, entity.getPulse());

        String testTime = entity.getTestTime();
        if (testTime != null) {
            stmt.bindString(5, testTime);
        }

        String bpmJson = entity.getBpmJson();
        if (bpmJson != null) {
            stmt.bindString(6, bpmJson);
        }
        stmt.bindLong(7, entity.getType());
    }

    /**
     * Identical bindings for the platform SQLiteStatement type; both overloads have to change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BpmEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSystolicPressure());
        stmt.bindLong(3, entity.getDiastolicPressure());
        stmt.bindLong(4, entity.getPulse());

        String testTime = entity.getTestTime();
        if (testTime != null) {
            stmt.bindString(5, testTime);
        }

        String bpmJson = entity.getBpmJson();
        if (bpmJson != null) {
            stmt.bindString(6, bpmJson);
        }
        stmt.bindLong(7, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column, 0 when the query selects only this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BpmEntity readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull before reading; the int columns are read
        // directly.
        BpmEntity entity = new BpmEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // systolicPressure
            cursor.getInt(offset + 2), // diastolicPressure
            cursor.getInt(offset + 3), // pulse
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // testTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bpmJson
            cursor.getInt(offset + 6) // type
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place; count and postion keep their current values.
     */
    @Override
    public void readEntity(Cursor cursor, BpmEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSystolicPressure(cursor.getInt(offset + 1));
        entity.setDiastolicPressure(cursor.getInt(offset + 2));
        entity.setPulse(cursor.getInt(offset + 3));
        entity.setTestTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBpmJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(BpmEntity entity, long rowId) {
        // Storing the row id on the entity makes hasKey true from now on, so the same object can
        // be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BpmEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BpmEntity entity) {
        // The entity must not be null here, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
