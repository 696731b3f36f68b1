/*
 * Holds one row of V15_TEMPERATURE_ENTITY for V15TemperatureEntityDao. It has the same six
 * persisted fields as TemperatureEntity but no in-memory-only fields, so every field round-trips
 * through the table.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Table V15_TEMPERATURE_ENTITY. */
@Entity
public class V15TemperatureEntity {

    /**
     * Null before the first insert. Afterwards it holds the SQLite row id set by the DAO.
     */
    @Id
    private Long id;
    private String dateTime;
    private int index;
    private int type;
    private int value;
    private int time;

    /**
     * Argument order must follow the DAO's column order, because readEntity calls this constructor
     * positionally.
     */
    public V15TemperatureEntity(Long id, String dateTime, int index, int type, int value, int time) {
        this.id = id;
        this.dateTime = dateTime;
        this.index = index;
        this.type = type;
        this.value = value;
        this.time = time;
    }

    public V15TemperatureEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
