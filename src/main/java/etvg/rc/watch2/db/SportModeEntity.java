/*
 * Holds one SPORT_MODE_ENTITY row: the key, three text fields for the date and the begin and end
 * times, and eight int fields. The ints are calorie, distance, the heart-rate average, maximum and
 * minimum, mode type, step and takeMinutes. SportModeEntityDao builds these objects through the
 * twelve-argument constructor when reading and uses the getters when writing. Every int is stored
 * in a NOT NULL column, so an unset one is saved as 0.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Table SPORT_MODE_ENTITY. */
@Entity
public class SportModeEntity {

    /**
     * Null until inserted, then holds the SQLite row id; a non-null value is what
     * SportModeEntityDao.hasKey checks.
     */
    @Id
    private Long id;
    private String beginDateTime;
    private int calorie;
    private String date;
    private int distance;
    private String endDateTime;
    /**
     * The three heart-rate fields are stored separately, and nothing here checks that min is at
     * most avg and avg at most max.
     */
    private int heartRateAvg;
    private int heartRateMax;
    private int heartRateMin;
    private int modeType;
    private int step;
    private int takeMinutes;

    /**
     * Arguments follow the column order, with the fields after id in alphabetical order.
     * SportModeEntityDao.readEntity passes cursor columns 0 to 11 in exactly this sequence, so
     * reordering the parameters breaks loading.
     */
    public SportModeEntity(Long id, String beginDateTime, int calorie, String date, int distance, String endDateTime, int heartRateAvg, int heartRateMax, int heartRateMin, int modeType, int step, int takeMinutes) {
        this.id = id;
        this.beginDateTime = beginDateTime;
        this.calorie = calorie;
        this.date = date;
        this.distance = distance;
        this.endDateTime = endDateTime;
        this.heartRateAvg = heartRateAvg;
        this.heartRateMax = heartRateMax;
        this.heartRateMin = heartRateMin;
        this.modeType = modeType;
        this.step = step;
        this.takeMinutes = takeMinutes;
    }

    public SportModeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBeginDateTime() {
        return this.beginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public int getCalorie() {
        return this.calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getEndDateTime() {
        return this.endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getHeartRateAvg() {
        return this.heartRateAvg;
    }

    public void setHeartRateAvg(int heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }

    public int getHeartRateMax() {
        return this.heartRateMax;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public int getHeartRateMin() {
        return this.heartRateMin;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    public int getModeType() {
        return this.modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTakeMinutes() {
        return this.takeMinutes;
    }

    public void setTakeMinutes(int takeMinutes) {
        this.takeMinutes = takeMinutes;
    }
}
