/*
 * Collects GPS health figures between reports. onEvent turns event 1 into a weak-signal count and
 * event 2 with a Long payload into a lag sample, and markStart stamps the window start from the
 * uptime clock. report copies the totals into the caller's map, clears them and passes the map to
 * NaviEvents.trackGpsHealth.
 */
package map.navigation.camera;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.map.mjo.NaviEvents;
import com.didi.hawaii.log.HWLog;

import java.util.Map;

public final class GpsHealthStats {

    public long weakCount = 0;
    public long lagSum = 0;
    public long lagCount = 0;
    public long startTime = 0;

    public void incrementWeakCount(){
        weakCount++;
    }

    public void markStart(){
        startTime =  SystemClock.elapsedRealtime();
    }

    public void onEvent(int event, @Nullable  Object obj){
        switch(event){
            case 1:
                incrementWeakCount();
                break;
            case 2:
                // A non-Long payload, including null, adds no lag sample, and any other event
                // number does nothing.
                if(obj instanceof  Long){
                    addLag((Long) obj);
                }
                break;
        }
    }

    public void report(Map<String, Long> attr, String reason){
        // With a null map nothing is reported and the counters keep accumulating.
        if(attr == null){
            HWLog.j("nv", "Gps Health is null.");
            return;
        }
        attr.put("weak_gps", weakCount);
        // Integer average, or -1 when there are no samples: lagSum 250 over 3 samples gives 83.
        attr.put("lag_av", lagCount == 0 ? -1 : lagSum / lagCount);
        attr.put("lag_cnt", lagCount);
        attr.put("start_time", startTime);
        attr.put("end_time", SystemClock.elapsedRealtime());

        // The counters clear before tracking, so the next window starts from zero. startTime stays
        // 0 until markStart runs again.
        weakCount = 0;
        lagSum = 0;
        lagCount = 0;
        startTime = 0;

        NaviEvents.trackGpsHealth(reason, attr);
    }

    public void addLag(long lag){
        lagSum += lag;
        lagCount++;
    }

}
