/*
 * Maps BloodOxyEntity to the BLOOD_OXY_ENTITY table for greenDAO: it creates and drops the table,
 * binds an entity's fields into insert and update statements, and rebuilds entities from query
 * cursors. AbstractDao drives these hooks, and this class fixes the column order, which must be
 * the same in Properties, the CREATE statement, the bind positions and the cursor offsets.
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
 * DAO for table "BLOOD_OXY_ENTITY", written as greenDAO 3 generates it.
 */
public class BloodOxyEntityDao extends AbstractDao<BloodOxyEntity, Long> {

    public static final String TABLENAME = "BLOOD_OXY_ENTITY";

    /**
     * Properties of entity BloodOxyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals are the column positions 0 to 5; statement bind positions are ordinal
         * plus one because SQLite parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DateTime = new Property(1, String.class, "dateTime", false, "DATE_TIME");
        public final static Property Time = new Property(2, int.class, "time", false, "TIME");
        public final static Property Value = new Property(3, int.class, "value", false, "VALUE");
        /**
         * INDEX is an SQL keyword; the quotes around each column name in the generated SQL keep it
         * usable as a column.
         */
        public final static Property Index = new Property(4, int.class, "index", false, "INDEX");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public BloodOxyEntityDao(DaoConfig config) {
        super(config);
    }

    public BloodOxyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY is SQLite's row id, so inserting with a null id lets SQLite pick
        // the next one; DATE_TIME is the only nullable data column.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE_TIME\" TEXT ," + // 1: dateTime
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"VALUE\" INTEGER NOT NULL ," + // 3: value
                "\"INDEX\" INTEGER NOT NULL ," + // 4: index
                "\"TYPE\" INTEGER NOT NULL);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxyEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first; a value left
        // unbound, such as a null id or dateTime, is then written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getValue());
        stmt.bindLong(5, entity.getIndex());
        stmt.bindLong(6, entity.getType());
    }

    /**
     * Same bindings for the raw Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxyEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getValue());
        stmt.bindLong(5, entity.getIndex());
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query of
        // this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodOxyEntity readEntity(Cursor cursor, int offset) {
        BloodOxyEntity entity = new BloodOxyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.getInt(offset + 2), // time
            cursor.getInt(offset + 3), // value
            cursor.getInt(offset + 4), // index
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, leaving its transient fields as they were.
     */
    @Override
    public void readEntity(Cursor cursor, BloodOxyEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getInt(offset + 2));
        entity.setValue(cursor.getInt(offset + 3));
        entity.setIndex(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(BloodOxyEntity entity, long rowId) {
        // Writing the new row id back lets a later update or delete of the same object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodOxyEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxyEntity entity) {
        // Expects a non-null entity; a null id means not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
