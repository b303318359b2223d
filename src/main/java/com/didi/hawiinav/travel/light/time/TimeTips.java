/*
 * Takes a snapshot of the hour, minute and second of day when an instance is built. It needs the
 * config to be loaded and the time service to report NTP available. Then the first instance reads
 * NTP time once into static fields, together with the boot-relative clock, and each later instance
 * adds the boot time elapsed since then. Otherwise the device clock is used. Both sources are
 * turned into fields in the default time zone.
 */
package com.didi.hawiinav.travel.light.time;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.didi.hawaii.log.HWLog;
import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;

import app.map.mjo.ApolloConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间提示
 * 
 */
@Keep
public class TimeTips {
    public int hour;
    public int minute;
    public int seconds;

    /** NTP 计算的当前时间 */
    public static long NTP_TIME;
    /** 获取NTP时间时的开机时长 */
    public static long NTP_BOOST_TIME;

    public TimeTips() {

        // 获取时间
        if(isNtpAvailable()){

            // A value of zero or below is not cached, so the next construction asks the time
            // service again.
            if(NTP_TIME<=0){
                NTP_TIME= TimeServiceManager.getInstance().getNTPCurrenTimeMillis();

                HWLog.j("RouteTrafficLight", "ntp time ===" + TimeServiceManager.getInstance().isNTPEnabled() + "===" + TimeServiceManager.getInstance().isNTPAvailable()
                        +
                        "===" + NTP_TIME + "===" + TimeServiceManager.getInstance().getNTPTimeDiffMillis());

                NTP_BOOST_TIME = SystemClock.elapsedRealtime();
            }
        }

        boolean ntpAvailable = isNtpAvailable();
        Calendar calendar = Calendar.getInstance();
        if(ntpAvailable){
            // elapsedRealtime keeps counting during deep sleep. So 90000 ms after the cache was
            // filled, this sets the calendar to NTP_TIME plus 90 seconds.
            calendar.setTimeInMillis(NTP_TIME + (SystemClock.elapsedRealtime() - NTP_BOOST_TIME));
        }
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
    }

    public int getMinutesOfDay() {
        int minuteOfDay = 0;
        minuteOfDay = hour * 60 + minute;
        return minuteOfDay;
    }

    /**
     * For 13:05:07 this gives 785 * 60 + 7 = 47107.
     */
    public int getSecondsOfDay() {
        int minuteOfSeconds = 0;
        minuteOfSeconds = getMinutesOfDay() * 60 + seconds;
        return minuteOfSeconds;
    }

    public static boolean isNtpAvailable(){
        return ApolloConfig.getConfig()!=null && TimeServiceManager.getInstance().isNTPAvailable();
    }

    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // A new formatter is made on each call; text that does not match the pattern makes parse
        // throw ParseException.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

}
