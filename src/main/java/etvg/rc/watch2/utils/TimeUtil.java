/*
 * Formats dates as text and parses text back to dates, using the device's default locale and time
 * zone. Each formatting helper builds its own SimpleDateFormat per call, so no state is shared
 * between calls. Most helpers that take a string parse it through transferStringDateToLong, which
 * returns 0 when parsing fails. They then shift a Calendar and format the result back as text. The
 * week and month helpers return yyyy-MM-dd boundaries, and the two sleep-quality methods apply one
 * duration-and-efficiency ladder to yield a grade word or its 1–4 level.
 */
package etvg.rc.watch2.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 时间工具类
 */

public class TimeUtil {


    /**
     * 得到当前标准 时间
     *
     * @return
     */
    public static String getNowYMDHMSTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 得到指定日期的标准 时间yyyy-MM-dd HH:mm
     *
     * @return
     */
    public static String getNowYMDHMTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    /**
     * 得到指定日期的标准 时间yyyy-MM-dd HH
     *
     * @return
     */
    public static String getNowYMDHTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
        return formatter.format(date);
    }

    /**
     * 得到当前标准 时间
     *
     * @return
     */
    public static String getNowMDHMSTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取当前yyyy-MM-dd
     *
     * @return
     */
    public static String getNowYMD() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取当前 指定日期 yyyy-MM-dd
     *
     * @return
     */
    public static String getYMD(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 获取当前 指定日期 yyyy-MM
     *
     * @return
     */
    public static String getYM(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(date);
    }

    /**
     * 获取当前 指定日期 yyyy-01-01
     *
     * @return
     */
    public static String getY(Date date) {
        // The digits in "yyyy-01-01" are literal text to SimpleDateFormat, so only the year comes
        // from the date and the result is the first of January of that year.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-01-01");
        return formatter.format(date);
    }

    /**
     * 获取当前 指定日期 MM月dd日
     *
     * @return
     */
    public static String getMD(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        return formatter.format(date);
    }

    /**
     * 获取当前 指定日期 MM月dd日 HH:mm
     *
     * @return
     */
    public static String getMDHM(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
        return formatter.format(date);
    }

    /**
     * 获取当前 指定日期 dd
     *
     * @return
     */
    public static Integer getD(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        // Parsing the two-digit day text gives 1–31 with the leading zero dropped, e.g. "07"
        // becomes 7.
        return Integer.parseInt(formatter.format(date));
    }

    /**
     * Expects a full "yyyy-MM-dd HH:mm:ss" string; an unparsable one becomes millisecond 0, so the
     * day of the epoch instant in the local zone comes back instead of an error.
     */
    public static String getD(String strLong) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        return formatter.format(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", strLong)));
    }

    /**
     * 获取当前 指定日期 HH
     *
     * @return
     */
    public static int getHour(Date date) {
        // HH is the 0–23 clock, so a time just after midnight returns 0.
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        String str = formatter.format(date);
        return Integer.parseInt(str);
    }

    public static String getHour(String strLong) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        return formatter.format(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", strLong)));
    }

    /**
     * Gives a two-digit 24-hour time such as "09:05" from a full "yyyy-MM-dd HH:mm:ss" string.
     */
    public static String getHourMin(String strLong) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", strLong)));
    }

    /**
     * 得到指定日期的中文 时间
     *
     * @return
     */
    public static String getYMDByZH(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }

    /**
     * 得到当前中文 时间
     *
     * @return
     */
    public static String getYMDHMByZH() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 得到指定时间戳的中文 时间
     *
     * @return
     */
    public static String getYMDHMByLong(Long mills) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // new Date takes a primitive long, so the Long argument is unboxed here and a null mills
        // throws NullPointerException.
        Date curDate = new Date(mills);
        return formatter.format(curDate);
    }

    /**
     * 获取当前 yyyy/MM/dd
     *
     * @return
     */
    public static String getYMDBySlash(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(date);
    }

    /**
     * @param strPattern 时间格式
     * @param strDate    时间
     * @return
     */
    public static int transferStringDateToInt(String strPattern, String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(strPattern);
        long unixTimestamp;
        try {
            unixTimestamp = sdf.parse(strDate).getTime();
            // Dividing by 1000 truncates to whole seconds before the narrowing cast on return.
            unixTimestamp = unixTimestamp / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
            // A failed parse is logged and returns 0, the same value as the epoch instant itself.
            return 0;
        }
        return (int) unixTimestamp;
    }


    /**
     * @param strPattern 时间格式
     * @param strDate    时间
     * @return long
     */
    public static Long transferStringDateToLong(String strPattern, String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(strPattern);
        long unixTimestamp;
        try {
            // getTime gives epoch milliseconds for the parsed text read in the default time zone.
            unixTimestamp = sdf.parse(strDate).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            // Callers below pass this straight into new Date, so bad input turns into the epoch
            // date rather than an exception.
            return 0L;
        }
        return unixTimestamp;
    }


    /**
     * 通过指定日期 获得该日期所在周的周一和周日的 日期
     *
     * @param times
     * @return
     */
    public static Map<String, String> getWeekDateByMillis(String times) {
        Map<String, String> map;

        // null or empty input returns null instead of a map, so callers must check before reading
        // the keys.
        if (TextUtils.isEmpty(times)) {
            return null;
        }

        map = new HashMap<>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", times)));
        // With Monday as first day, getFirstDayOfWeek() returns Calendar.MONDAY (2), the base of
        // both offsets below.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK counts Sunday as 1; raising it to 8 makes Sunday the last day of a
        // Monday-based week rather than the first.
        if (day == 1) {
            day = 8;
        }

        // The offset is 2 minus day: a Wednesday (4) moves back 2 days, a Sunday (8) back 6 and a
        // Monday 0, so each input lands on its week's Monday.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
        String monday = sdf.format(calendar.getTime());
        // Seven days on: the Monday after, which every caller uses as the week's exclusive end,
        // so Sunday's records fall inside the week.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() + 6 - 1);
        String sunday = sdf.format(calendar.getTime());


        map.put("mondayDate", monday);
        map.put("sundayDate", sunday);

        return map;
    }


    /**
     * 通过指定日期获得该日期所在月的第一天
     *
     * @param time
     * @return
     */
    public static String getMonthFirstDayByMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", time)));
        // Setting DATE to 1 keeps the year and month of the parsed day, so any day of a month maps
        // to that month's first day.
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, 0);
        return sdf.format(calendar.getTime());
    }

    /**
     * 通过指定日期获得该日期所在月的结束边界，即下个月的第一天
     *
     * @param time
     * @return
     */
    public static String getMonthLastDayByMillis(String time) {
		/* 当前月的第一天再加一个月 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", time)));
        // Any day becomes day 1, then one month on gives the first day of the following month; a
        // December input rolls into January of the next year.
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, 1);
        return sdf.format(calendar.getTime());
    }


    /**
     * 根据时间 获取星期 1-7, 1 为星期一, 7 为星期日
     *
     * @return
     */
    public static int getWeekPosition(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7; Sunday is remapped to 7 and the rest shift
        // down, so Monday 2 becomes 1 and Saturday 7 becomes 6.
        if (index == 1) {
            index = 7;
        } else {
            index = index - 1;
        }
        return index;
    }


    /**
     * 根据时间获取是星期几
     *
     * @param times
     * @return
     */
    public static String getWeek(String times) {
        Calendar calendar = Calendar.getInstance();
        // Expects a full "yyyy-MM-dd HH:mm:ss" string; an unparsable one is read as the epoch
        // instant.
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", times)));
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        if (index == 1)
            return "周日";
        else if (index == 2)
            return "周一";
        else if (index == 3)
            return "周二";
        else if (index == 4)
            return "周三";
        else if (index == 5)
            return "周四";
        else if (index == 6)
            return "周五";
        else if (index == 7)
            return "周六";
        // Reached only for an index outside 1–7.
        return "";
    }


    /**
     * 获得指定日期所在月的天数
     *
     * @return
     */
    public static int getDaysNum(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, 1);
        // From day 1, roll(DATE, -1) wraps to the month's last day without changing the month,
        // e.g. 30 for a 30-day month or 28 or 29 for February, which is the day count returned.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /** The number of days in the month of a yyyy-MM-dd date. */
    public static int getDaysNum(String ymd) {
        // Only the year and month of ymd matter; its day does not change the result.
        return getDaysNum(new Date(transferStringDateToLong("yyyy-MM-dd", ymd)));
    }


    /**
     * 根据 指定时间获得上个月同一时间
     *
     * @param date
     * @return
     */
    public static String getLastMonthDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add pins the day to the target month's length, so a 31st preceded by a 30-day month
        // gives the 30th, and January becomes December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        date = calendar.getTime();
        return sdf.format(date);
    }

    /**
     * 传入 yyyy-MM-dd HH:mm:ss 格式的时间 获得 不足一天部分的小时和分钟差
     *
     * @param startTime
     * @param endTime
     */
    public static Map<String, Long> getDatePoor(String startTime, String endTime) {
        Map<String, Long> map = new HashMap<>();
        // 获得两个时间的毫秒时间差异
        long start = transferStringDateToLong("yyyy-MM-dd HH:mm:ss", startTime);
        long end = transferStringDateToLong("yyyy-MM-dd HH:mm:ss", endTime);
        // Negative when endTime precedes startTime; Java division truncates toward zero, so an end
        // 90 minutes before the start gives hour -1 and minute -30.
        long diff = end - start;
        // Whole days are removed first so only the remainder under 24 hours feeds hour and minute;
        // a gap of 1 day 3 h 25 min yields hour 3 and minute 25, and the day count is not put in
        // the map.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = ((diff - day * (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        map.put("hour", hour);
        map.put("minute", min);
        return map;
    }


    /**
     * 根据 指定时间 获得 距离零点的分钟数的 后台 坐标
     */
    public static int getTimeIndex(String time) {
        long index;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", time)));
        // Minutes since local midnight, 0–1439; e.g. 13:45 gives 13 × 60 + 45 = 825.
        index = calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE);
        return (int) index;

    }


    /**
     * 在指定时间上增加指定分钟数 yyyy-MM-dd HH:mm:ss
     */
    public static String AddMinute(String times, int minutes) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", times)));
        // Negative minutes subtract, and the sum carries across hours and days, e.g. 23:50:00 plus
        // 15 gives 00:05:00 on the next day.
        calendar.add(Calendar.MINUTE, minutes);
        return sdf.format(calendar.getTime());
    }

    /**
     * @param times
     * @param month
     * @return
     */
    public static String getNextMonthByWhere(String times, int month) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", times)));
        // month may be negative; as in getLastMonthDate, the day is pinned to the target month's
        // length.
        calendar.add(Calendar.MONTH, month);
        return sdf.format(calendar.getTime());
    }

    /**
     * 根据 时间字符串 获得并增加一天
     *
     * @return
     */
    public static String getNextDayLong(String startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", startTime)));
        // The added day carries into the next month or year, so the last day of a month yields the
        // first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);// 日期加1天
        Date tomorrow = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(tomorrow);
    }


    /**
     * 根据 浅睡，深睡 清醒时间 获得睡眠 质量 差 一般 良好 优秀
     *
     * @param light  浅睡
     * @param sound  深睡
     * @param active 清醒(醒来的时间)
     *               当清醒时间大于十个小时，会影响到睡眠量的统计，导致睡眠量总体比实际情况偏低，
     *               故只能整体把他判定为异常数据，所以需要进行过滤，将其置为0
     * @return
     */
    public static String getSleepQuality(int light, int sound, int active) {
        //睡眠质量文字描述
        String sleepQuality = "";

        //睡眠时长
        int sleepLong = active > 600 ? (light + sound) : (light + sound + active);
        //睡眠有效率（单位：%）。（浅睡+深睡）/ 睡眠时长
        float percent = (light + sound) * 1.0f / sleepLong * 100;
        //睡眠质量水平[1-4]：较差-->1, 一般-->2, 良好-->3, 优秀-->4
        int sleepLevel;

        // sleepLong is in minutes, and active is left out once it exceeds 600 (ten hours). Worked:
        // light 300, sound 150, active 60 give sleepLong 510 and percent about 88.2, which lands
        // in the 420–599 band with percent above 30 and yields 4, "优秀". A sleepLong of 0 makes
        // percent not a number, but it falls to the final else as 1.
        if (sleepLong >= 12 * 60) {
            // Twelve hours or more is graded down to 2.
            sleepLevel = 2;
        } else if (sleepLong >= 10 * 60) {
            sleepLevel = 3;
        } else if (sleepLong >= 7 * 60) {
            // This band is the only one that can reach 4, and only when light plus deep sleep is
            // more than 30% of sleepLong.
            sleepLevel = percent > 30 ? 4 : 3;
        } else if (sleepLong >= 5 * 60) {
            sleepLevel = 3;
        } else if (sleepLong >= 3 * 60) {
            // Between 180 and 299 minutes the grade splits at 50% efficiency into 2 or 1.
            sleepLevel = percent > 50 ? 2 : 1;
        } else {
            sleepLevel = 1;
        }

        //保存为描述字符串
        switch (sleepLevel) {
            case 1:
                sleepQuality = "较差";
                break;
            case 2:
                sleepQuality = "一般";
                break;
            case 3:
                sleepQuality = "良好";
                break;
            case 4:
                sleepQuality = "优秀";
                break;
        }
        return sleepQuality;
    }

    /**
     * 根据 浅睡，深睡 清醒时间 获得睡眠 质量 差 一般 良好 优秀
     *
     * @param light  浅睡
     * @param sound  深睡
     * @param active 清醒(醒来的时间)
     *               当清醒时间大于十个小时，会影响到睡眠量的统计，导致睡眠量总体比实际情况偏低，
     *               故只能整体把他判定为异常数据，所以需要进行过滤，将其置为0
     * @return
     */
    public static int getSleepQualityInt(int light, int sound, int active) {

        int sleepLevel;

        //睡眠时长
        int sleepLong = active > 600 ? (light + sound) : (light + sound + active);
        //睡眠有效率（单位：%）。（浅睡+深睡）/ 睡眠时长
        float percent = (light + sound) * 1.0f / sleepLong * 100;

        // Same exclusion and thresholds as getSleepQuality, returning the 1–4 level that method
        // turns into text; a change to one ladder must be mirrored in the other.
        if (sleepLong >= 12 * 60) {
            sleepLevel = 2;
        } else if (sleepLong >= 10 * 60) {
            sleepLevel = 3;
        } else if (sleepLong >= 7 * 60) {
            sleepLevel = percent > 30 ? 4 : 3;
        } else if (sleepLong >= 5 * 60) {
            // Worked: light 200, sound 100, active 700 drop active, so sleepLong 300 lands here
            // and returns 3.
            sleepLevel = 3;
        } else if (sleepLong >= 3 * 60) {
            sleepLevel = percent > 50 ? 2 : 1;
        } else {
            sleepLevel = 1;
        }

        return sleepLevel;

    }

}
