// Replacement for the V15 band SDK's own store (com.wosmart.ukprotocollibary): greenDAO, as greenDAO 3 generates it.
package com.wosmart.ukprotocollibary.model.sleep;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Table SLEEP_DATA. */
@Entity
public class SleepData {

    @Id
    private Long id;
    private int year;
    private int month;
    private int day;
    private int minutes;
    private int mode;

    public SleepData(Long id, int year, int month, int day, int minutes, int mode) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.minutes = minutes;
        this.mode = mode;
    }

    public SleepData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
