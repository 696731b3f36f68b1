/*
 * Maps SportNewEntity objects to rows of the SPORT_NEW_ENTITY table through greenDAO's
 * AbstractDao. The Properties ordinals set each column's position: createTable lays the columns
 * out in that order, bindValues fills statement parameter ordinal plus one, and readEntity reads
 * cursor column offset plus ordinal, so all three must change together. On insert the library
 * binds the entity, executes the statement, then calls updateKeyAfterInsert with the new row id.
 * hasKey tells it whether an entity already has a row.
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
 * DAO for table "SPORT_NEW_ENTITY", written as greenDAO 3 generates it.
 */
public class SportNewEntityDao extends AbstractDao<SportNewEntity, Long> {

    public static final String TABLENAME = "SPORT_NEW_ENTITY";

    /**
     * Properties of entity SportNewEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary-key column. greenDAO uses these Property objects to name
         * columns in query conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CalorieTotal = new Property(1, int.class, "calorieTotal", false, "CALORIE_TOTAL");
        public final static Property Calories = new Property(2, String.class, "calories", false, "CALORIES");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property DistanceTotal = new Property(4, int.class, "distanceTotal", false, "DISTANCE_TOTAL");
        public final static Property Distances = new Property(5, String.class, "distances", false, "DISTANCES");
        public final static Property StepTotal = new Property(6, int.class, "stepTotal", false, "STEP_TOTAL");
        public final static Property Steps = new Property(7, String.class, "steps", false, "STEPS");
    }


    public SportNewEntityDao(DaoConfig config) {
        super(config);
    }

    public SportNewEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SPORT_NEW_ENTITY"
        // (...), so calling it when the table exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it with a fresh row id when the bound value
        // is NULL. The three int totals are NOT NULL, which lets readEntity read them without null
        // checks.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_NEW_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CALORIE_TOTAL\" INTEGER NOT NULL ," + // 1: calorieTotal
                "\"CALORIES\" TEXT ," + // 2: calories
                "\"DATE\" TEXT ," + // 3: date
                "\"DISTANCE_TOTAL\" INTEGER NOT NULL ," + // 4: distanceTotal
                "\"DISTANCES\" TEXT ," + // 5: distances
                "\"STEP_TOTAL\" INTEGER NOT NULL ," + // 6: stepTotal
                "\"STEPS\" TEXT);"); // 7: steps
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_NEW_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportNewEntity entity) {
        // Clearing first resets every parameter to NULL. A null field skipped below is then stored
        // as NULL rather than keeping a value bound for the previous entity on this reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the insert lets SQLite pick the key. For example, a new
        // entity with id null may get row id 5, which updateKeyAfterInsert then stores in the
        // entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCalorieTotal());

        String calories = entity.getCalories();
        if (calories != null) {
            stmt.bindString(3, calories);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getDistanceTotal());

        String distances = entity.getDistances();
        if (distances != null) {
            stmt.bindString(6, distances);
        }
        stmt.bindLong(7, entity.getStepTotal());

        String steps = entity.getSteps();
        if (steps != null) {
            stmt.bindString(8, steps);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * overloads must keep identical parameter indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportNewEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCalorieTotal());

        String calories = entity.getCalories();
        if (calories != null) {
            stmt.bindString(3, calories);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getDistanceTotal());

        String distances = entity.getDistances();
        if (distances != null) {
            stmt.bindString(6, distances);
        }
        stmt.bindLong(7, entity.getStepTotal());

        String steps = entity.getSteps();
        if (steps != null) {
            stmt.bindString(8, steps);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so a query that selects
        // other columns first still finds the key. A NULL _id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportNewEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+7 in the constructor's parameter
        // order. For example, with offset 0 the steps text is column 7, the value bindValues sets
        // at parameter 8.
        SportNewEntity entity = new SportNewEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // calorieTotal
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calories
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.getInt(offset + 4), // distanceTotal
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // distances
            cursor.getInt(offset + 6), // stepTotal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // steps
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportNewEntity entity, int offset) {
        // Overwrites every persisted field of an existing instance using the same offsets as the
        // constructor-based readEntity, so the two must be edited together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalorieTotal(cursor.getInt(offset + 1));
        entity.setCalories(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistanceTotal(cursor.getInt(offset + 4));
        entity.setDistances(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStepTotal(cursor.getInt(offset + 6));
        entity.setSteps(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(SportNewEntity entity, long rowId) {
        // Writes the row id SQLite produced back into the entity, so later updates and deletes
        // find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportNewEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportNewEntity entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException. A null id means the entity has no row yet, and save inserts it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type can be refilled in place through the
        // three-argument readEntity and setId.
        return true;
    }

}
