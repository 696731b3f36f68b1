// Replacement for the V15 band SDK's own store (com.wosmart.ukprotocollibary): greenDAO, as greenDAO 3 generates it.
package com.wosmart.ukprotocollibary.model.hrp;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Table HRP_DATA. */
@Entity
public class HrpData {

    @Id
    private Long id;
    private long dateStampByRealSample;
    private int year;
    private int month;
    private int day;
    private int minutes;
    private int value;

    public HrpData(Long id, long dateStampByRealSample, int year, int month, int day, int minutes, int value) {
        this.id = id;
        this.dateStampByRealSample = dateStampByRealSample;
        this.year = year;
        this.month = month;
        this.day = day;
        this.minutes = minutes;
        this.value = value;
    }

    public HrpData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDateStampByRealSample() {
        return this.dateStampByRealSample;
    }

    public void setDateStampByRealSample(long dateStampByRealSample) {
        this.dateStampByRealSample = dateStampByRealSample;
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

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
