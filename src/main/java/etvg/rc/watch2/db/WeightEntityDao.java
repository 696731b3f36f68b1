/*
 * Maps WeightEntity objects to WEIGHT_ENTITY rows through greenDAO's AbstractDao, persisting id,
 * weight, weightDetailBeans and type. Each Property ordinal is the column's position in
 * createTable, its bindValues parameter minus one, and its cursor position minus offset in
 * readEntity, so adding or reordering a column means editing all of them. WeightEntity's in-memory
 * count and postion are never bound or read here.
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
 * DAO for table "WEIGHT_ENTITY", written as greenDAO 3 generates it.
 */
public class WeightEntityDao extends AbstractDao<WeightEntity, Long> {

    public static final String TABLENAME = "WEIGHT_ENTITY";

    /**
     * Properties of entity WeightEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Weight is the only double column: bindValues binds it with bindDouble and readEntity
         * reads it with getDouble.
         */
        public final static Property Weight = new Property(1, double.class, "weight", false, "WEIGHT");
        public final static Property WeightDetailBeans = new Property(2, String.class, "weightDetailBeans", false, "WEIGHT_DETAIL_BEANS");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }


    public WeightEntityDao(DaoConfig config) {
        super(config);
    }

    public WeightEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WEIGHT is REAL NOT NULL and TYPE is INTEGER NOT NULL, so readEntity reads both without
        // null checks. Only _id and WEIGHT_DETAIL_BEANS can hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WEIGHT\" REAL NOT NULL ," + // 1: weight
                "\"WEIGHT_DETAIL_BEANS\" TEXT ," + // 2: weightDetailBeans
                "\"TYPE\" INTEGER NOT NULL);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightEntity entity) {
        // Resets all bindings to NULL first, so a null weightDetailBeans skipped below is stored
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id leaves _id NULL on insert. SQLite then assigns the row id that
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getWeight());

        String weightDetailBeans = entity.getWeightDetailBeans();
        if (weightDetailBeans != null) {
            stmt.bindString(3, weightDetailBeans);
        }
        stmt.bindLong(4, entity.getType());
    }

    /**
     * Must bind the same four parameters, at the same indexes, as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getWeight());

        String weightDetailBeans = entity.getWeightDetailBeans();
        if (weightDetailBeans != null) {
            stmt.bindString(3, weightDetailBeans);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column. A NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeightEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset+0 to offset+3. For example, with offset 0, type is
        // column 3, which bindValues sets at parameter 4.
        WeightEntity entity = new WeightEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // weight
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // weightDetailBeans
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeightEntity entity, int offset) {
        // Refills an existing entity in place. count and postion are left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeight(cursor.getDouble(offset + 1));
        entity.setWeightDetailBeans(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(WeightEntity entity, long rowId) {
        // Saves the new row id into the entity, so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeightEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeightEntity entity) {
        // Calls getId on the argument directly, so a null entity throws NullPointerException. A
        // null id means the entity is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refill existing WeightEntity instances through the three-argument
        // readEntity.
        return true;
    }

}
