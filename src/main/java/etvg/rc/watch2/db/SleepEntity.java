/*
 * Holds one SLEEP_ENTITY row for SleepEntityDao: text fields for the date and the begin and end
 * times, three int totals, and sleepDetailsBeans, a string column stored as TEXT. The DAO reads
 * and writes every field as is, without checking formats or that the totals match the details.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Table SLEEP_ENTITY. */
@Entity
public class SleepEntity {

    /**
     * Null on a new object; the DAO fills it with the row id after insert.
     */
    @Id
    private Long id;
    private String date;
    private String beginDateTime;
    private String endDateTime;
    private int deepTotal;
    private int lightTotal;
    private int soberTotal;
    /**
     * Kept as one string so the whole segment list fits a single column; SleepDetailEntity is the
     * type that string holds.
     */
    private String sleepDetailsBeans;

    /**
     * Parameter order must match SleepEntityDao.readEntity, which passes columns 0 to 7 in this
     * order.
     */
    public SleepEntity(Long id, String date, String beginDateTime, String endDateTime, int deepTotal, int lightTotal, int soberTotal, String sleepDetailsBeans) {
        this.id = id;
        this.date = date;
        this.beginDateTime = beginDateTime;
        this.endDateTime = endDateTime;
        this.deepTotal = deepTotal;
        this.lightTotal = lightTotal;
        this.soberTotal = soberTotal;
        this.sleepDetailsBeans = sleepDetailsBeans;
    }

    public SleepEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBeginDateTime() {
        return this.beginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public String getEndDateTime() {
        return this.endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getDeepTotal() {
        return this.deepTotal;
    }

    public void setDeepTotal(int deepTotal) {
        this.deepTotal = deepTotal;
    }

    public int getLightTotal() {
        return this.lightTotal;
    }

    public void setLightTotal(int lightTotal) {
        this.lightTotal = lightTotal;
    }

    public int getSoberTotal() {
        return this.soberTotal;
    }

    public void setSoberTotal(int soberTotal) {
        this.soberTotal = soberTotal;
    }

    public String getSleepDetailsBeans() {
        return this.sleepDetailsBeans;
    }

    public void setSleepDetailsBeans(String sleepDetailsBeans) {
        this.sleepDetailsBeans = sleepDetailsBeans;
    }
}
