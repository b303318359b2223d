/*
 * Runs a task over and over on the main looper. Each run is timed on a fixed grid of startTime
 * plus a whole number of periods, so one late run does not push back the ones after it. schedule
 * runs the task once right away on the calling thread. Each run then posts the next one at the
 * time getNextTime returns. cancel clears isRun and removes every callback and message on
 * mainHandler.
 */
package com.didi.hawiinav.travel.light;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * @Description 计时器
 */
@Keep
public class HandlerTimerAccurate {

    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isRun=false;
    public long startTime=0;
    public int times=0;
    public long currentPeriod;
    public Runnable timerTask;



    public void cancel(){
        isRun=false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void schedule(Runnable task,long delay,long period){
        if(isRun || task==null || period<=0)return;
        startTime= SystemClock.uptimeMillis();
        timerTask=task;
        isRun=true;
        currentPeriod=period;
        postResult();
    }

    private void postResult() {
        if(!isRun) return;
        timerTask.run();
        times++;
        this.startNextCycle(this.getNextTime());
    }

    private void startNextCycle(long scheduleTime) {
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                postResult();
            }
        }, scheduleTime);
    }

    private long getNextTime(){
        long nextTime=startTime+times*currentPeriod;
        long now=SystemClock.uptimeMillis();
        if(now<=nextTime){
            return nextTime;
        }
        // skip the periods that were missed
        long intervals = now - nextTime;
        // Missed slots are skipped, rounding up. With startTime 1000, period 500 and times 3,
        // nextTime is 2500. At now 3200 the gap of 700 holds 1 whole period plus a remainder, so
        // times becomes 5 and the next run is at 3500.
        long rescheduleTimes=intervals / currentPeriod;
        if (rescheduleTimes * currentPeriod == intervals) {
            times=(int) (times + rescheduleTimes);
        }
        else{
            times=(int) (times + rescheduleTimes + 1L);
        }
        return startTime+times*currentPeriod;
    }


}
