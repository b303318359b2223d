package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 用于计算时间相关的参数
 *
 */
public final class TimeUtil {


    /*
     * Returns the modified julian day of the current NTP time.
     */
    public static double getMJD() {
        long cal = TimeServiceManager.getInstance().getNTPCurrenTimeMillis();

        // Calendar uses the UTC time zone, so the date fields below are UTC values,
        // not local wall-clock values.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(cal);

        // Get the year, month and day
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        month = month + 1; // Calendar month starts at 0.

        // Get the h, m, s of date object
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Milliseconds are dropped. For example, 06:00:00 gives 21600 / 86400 = 0.25 of a day.
        double partialDay = hour * 3600 + minute * 60 + second;
        partialDay = partialDay / 86400;

        // Years are counted from 4800 BC. If month is jan or feb - adjust the year
        // and month to represent the equivalent day in the previous year
        int shiftedYear = year + 4800;
        int shiftedMonth = month;
        if (month <= 2) {
            shiftedYear = shiftedYear - 1;

            // January and February are months 13 and 14 of the previous year.
            shiftedMonth = month + 12;
        }

        double mjd = Math.floor(30.6 * (shiftedMonth + 1))
                + Math.floor(365.25 * shiftedYear)
                + day
                + partialDay - 32167.5;

        // Julian / Gregorian calendar correction
        double mjdCorrection = 0;
        double yearF = calendar.get(Calendar.YEAR);
        double monthF = calendar.get(Calendar.MONTH) + 1;
        double dayF = calendar.get(Calendar.DAY_OF_MONTH);
        if ((yearF <1582) // year before 1582
                || ((yearF == 1582) && (monthF <10)) // year 1582 < month 10
                || ((yearF == 1582) && (monthF == 10) && (dayF <15))) // year 1582, month 10 < day 15
            mjdCorrection = -38.0;
        else {
            // Integer division truncates. For example, year 2024 gives 6824 / 100 = 68, so the
            // correction is floor(17 - 68) = -51.
            double century = Math.floor(shiftedYear / 100);
            mjdCorrection = Math.floor(century / 4.0 - century);
        }
        mjd = mjd + mjdCorrection;

        // Convert the julian day to a modified julian day
        double gregorianCorrection = -2400000.5;
        mjd = mjd + gregorianCorrection;
        return mjd;
    }

    /**
     * Returns {week count, seconds into that week}, both counted from MJD 44244.
     */
    public static double[] getWeekParams() {
        double mjd = getMJD();

        double tempWeek = mjd - 44244.0;

        // floor keeps the seconds-of-week non-negative even when mjd is below 44244. For example,
        // mjd 44251.5 gives week 1 and 0.5 day = 43200 s.
        double weekNumber = Math.floor(tempWeek / 7);

        double time = tempWeek - (weekNumber * 7);
        time = time * 86400;

        return new double[] { weekNumber, Math.round(time) };
    }
}
