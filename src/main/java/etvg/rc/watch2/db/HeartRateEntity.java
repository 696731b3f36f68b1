/*
 * Holds one heart-rate row that greenDAO maps to HEART_RATE_ENTITY. Six fields are persisted
 * through HeartRateEntityDao. The four @Transient fields are never bound or read by that DAO, so
 * they exist only on objects in memory.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/** Table HEART_RATE_ENTITY (fields marked @Transient hold sums and positions while the statistics aggregate rows). */
@Entity
public class HeartRateEntity {

    /**
     * Null until the row is inserted. HeartRateEntityDao.updateKeyAfterInsert then copies the
     * SQLite row id here, and a non-null id is what hasKey treats as an existing row.
     */
    @Id
    private Long id;
    private String dateTime;
    private int index;
    private int type;
    private int value;
    private int time;
    @Transient
    private int count;
    @Transient
    private int max;
    @Transient
    private int min;
    @Transient
    private int postion;

    /**
     * HeartRateEntityDao.readEntity calls this with cursor values in exactly this parameter order.
     * It takes no transient fields, so count, max, min and postion start at 0 on every loaded
     * entity.
     */
    public HeartRateEntity(Long id, String dateTime, int index, int type, int value, int time) {
        this.id = id;
        this.dateTime = dateTime;
        this.index = index;
        this.type = type;
        this.value = value;
        this.time = time;
    }

    public HeartRateEntity() {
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

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getPostion() {
        return this.postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
