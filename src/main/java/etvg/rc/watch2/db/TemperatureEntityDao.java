/*
 * Maps TemperatureEntity objects to TEMPERATURE_ENTITY rows through greenDAO's AbstractDao,
 * covering only the six persisted columns. Each Property ordinal gives the column's position in
 * createTable, its bind index minus one in bindValues, and its cursor position minus offset in
 * readEntity, so these must stay aligned. After an insert, updateKeyAfterInsert copies the
 * generated row id into the entity.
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
 * DAO for table "TEMPERATURE_ENTITY", written as greenDAO 3 generates it.
 */
public class TemperatureEntityDao extends AbstractDao<TemperatureEntity, Long> {

    public static final String TABLENAME = "TEMPERATURE_ENTITY";

    /**
     * Properties of entity TemperatureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DateTime = new Property(1, String.class, "dateTime", false, "DATE_TIME");
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Value = new Property(4, int.class, "value", false, "VALUE");
        public final static Property Time = new Property(5, int.class, "time", false, "TIME");
    }


    public TemperatureEntityDao(DaoConfig config) {
        super(config);
    }

    public TemperatureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are quoted; INDEX needs this because it is an SQL keyword. All four int
        // columns are NOT NULL, matching the unchecked getInt calls in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE_TIME\" TEXT ," + // 1: dateTime
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"VALUE\" INTEGER NOT NULL ," + // 4: value
                "\"TIME\" INTEGER NOT NULL);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureEntity entity) {
        // Resets every parameter to NULL first. A null dateTime skipped below therefore does not
        // keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id unbound on insert lets SQLite pick the next row id for the INTEGER PRIMARY
        // KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }
        // Parameters 3 to 6 carry ordinals 2 to 5 (index, type, value, time). The in-memory count,
        // max, min and postion are never bound.
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getValue());
        stmt.bindLong(6, entity.getTime());
    }

    /**
     * Must mirror the DatabaseStatement overload parameter by parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getValue());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's starting column. A NULL value becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TemperatureEntity readEntity(Cursor cursor, int offset) {
        // Columns offset+0 through offset+5 feed the constructor in its parameter order. For
        // instance, with offset 0, value comes from column 4, which bindValues sets at parameter
        // 5.
        TemperatureEntity entity = new TemperatureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.getInt(offset + 2), // index
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // value
            cursor.getInt(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TemperatureEntity entity, int offset) {
        // Refreshes an existing instance with the same offsets as the constructor path. count,
        // max, min and postion keep whatever they held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setValue(cursor.getInt(offset + 4));
        entity.setTime(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(TemperatureEntity entity, long rowId) {
        // Stores the generated row id, so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TemperatureEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureEntity entity) {
        // Throws NullPointerException for a null entity, unlike getKey. A null id marks an entity
        // that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
