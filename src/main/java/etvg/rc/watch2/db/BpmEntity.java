/*
 * One row of the BPM_ENTITY table as greenDAO maps it: seven persisted fields that BpmEntityDao
 * binds and reads in declaration order, and two transient ones the DAO never writes or reads.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/** Table BPM_ENTITY (fields marked @Transient hold sums and positions while the statistics aggregate rows). */
@Entity
public class BpmEntity {

    /**
     * Null until inserted; the DAO then sets it to the SQLite row id, and it stays the key for
     * updates and deletes.
     */
    @Id
    private Long id;
    private int systolicPressure;
    private int diastolicPressure;
    private int pulse;
    /**
     * testTime and bpmJson are the only fields that may be null in the table; the int fields map
     * to NOT NULL columns.
     */
    private String testTime;
    private String bpmJson;
    private int type;
    /**
     * Not stored: count and postion are 0 after every load until the caller sets them.
     */
    @Transient
    private int count;
    @Transient
    private int postion;

    /**
     * Argument order matches cursor columns 0 to 6 in BpmEntityDao.readEntity; swapping two int
     * parameters here would quietly swap systolic and diastolic values.
     */
    public BpmEntity(Long id, int systolicPressure, int diastolicPressure, int pulse, String testTime, String bpmJson, int type) {
        this.id = id;
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.pulse = pulse;
        this.testTime = testTime;
        this.bpmJson = bpmJson;
        this.type = type;
    }

    public BpmEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSystolicPressure() {
        return this.systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return this.diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public int getPulse() {
        return this.pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public String getTestTime() {
        return this.testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getBpmJson() {
        return this.bpmJson;
    }

    public void setBpmJson(String bpmJson) {
        this.bpmJson = bpmJson;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPostion() {
        return this.postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
