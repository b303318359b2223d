/*
 * Chooses one of three location display states from the tunnel flag, the GPS-weak flag and the run
 * of consecutive VDR or inertial fixes. setInTunnel, setGpsWeak and onLocationUpdate feed these
 * inputs, and all three end in evaluateState or a forced switch. Switches are held back until
 * switchIntervalSec has passed since the last state change. A change that arrives too early is
 * deferred by posting one delayed re-evaluation on the main looper. exit cancels that post and
 * clears the state, GPS flag and count.
 */
package map.navigation.camera;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.map.mjo.ApolloConfig;
import app.navi.engine.GpsLocation;
import app.navi.engine.NaviController;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import navigation.view.NavigationView;
import navigation.view.NavigationPlanner;

public class LocationSwitcher {

    public final NavigationView config;
    public NaviController.NaviCallback listener;
    public final NavigationPlanner navState;
    public GpsLocation lastLocation;
    /**
     * -1 means no state has been entered yet, and exit restores it. 0, 1 and 2 map to normalState,
     * vdrState and tunnelState.
     */
    public int state = -1;
    public int minVdrCount;
    public int switchIntervalSec;
    /**
     * Counts consecutive fixes from VDR or inertial providers. Any other provider resets it to 0.
     */
    public int vdrCount;
    public long lastUpdateTime;
    /**
     * Stays 0 until the first switch, so canSwitch allows the first evaluation immediately.
     */
    public long stateEnterTime = 0L;
    public boolean inTunnel = false;
    public boolean gpsWeak = false;

    public final LocationState normalState;
    public final LocationState tunnelState;
    public final LocationState vdrState;

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set while a delayed evaluation is queued, so later inputs do not queue a second one.
     */
    public boolean switchPending = false;
    public Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            evaluateState();
        }
    };

    public LocationSwitcher(NavigationView config, NavigationPlanner navState, NaviController.NaviCallback listener) {

        this.config = config;
        this.navState = navState;
        this.listener = listener;

        loadConfig();

        // normalState is built from VdrLocationState and vdrState from VdrTrackState.
        // evaluateState refers to them only through these fields.
        this.normalState = new VdrLocationState(this);
        this.tunnelState = new TunnelLocationState(this);
        this.vdrState = new VdrTrackState(this);
    }


    private boolean isVdrSource(String source) {
        // The provider must be non-null because equals is called on it.
        return source.equals(DIDILocation.SOURCE_FLP_VDR) || source.equals(DIDILocation.SOURCE_FLP_INERTIAL);
    }

    private void postDelayedSwitch(long interval) {
        switchPending = true;
        handler.postDelayed(delayedRunnable, interval);
    }

    private void enterSwitch(int nState, @NonNull LocationState locationState) {
        // Re-requesting the current state is a no-op, so exitState and enter run only on a real
        // change and stateEnterTime is not refreshed.
        if (nState == state) return;
        log("enterSwitch--state:" + nState);
        // exitState must run before state is overwritten, because it switches on the old value.
        exitState();
        locationState.enter();
        state = nState;
        stateEnterTime = HWSystem.currentTime();
    }

    private void exitState() {
        switch (state) {
            case 1:
                //潜规则，从vdrstate切走
                getNavState().setPlayMode(1);
                break;
        }
    }

    private long delayRemain() {
        // The clock is treated as milliseconds. With a 3 s interval entered 1200 ms ago, the
        // remainder is 3000-1200=1800 ms, and it is clamped to 0 once past.
        long remain = switchIntervalSec * 1000 - (HWSystem.currentTime() - stateEnterTime);
        return remain > 0 ? remain : 0;
    }


    private void loadConfig() {
        // 5 and 3 are passed to the ApolloConfig getters as the values used when no remote setting
        // applies.
        minVdrCount = ApolloConfig.getMinVdrCount(5);
        switchIntervalSec = ApolloConfig.getSwitchIntervalSec(3);
        log("apollo--:" + minVdrCount + " " + switchIntervalSec);
    }

    private boolean canSwitch(){
        // Integer division needs whole seconds: 2999 ms elapsed gives 2, which is below an
        // interval of 3, so the switch waits.
        return stateEnterTime <= 0 || (HWSystem.currentTime() - stateEnterTime) / 1000 >= switchIntervalSec;
    }

    /**
     * Weak GPS always selects 2. In a tunnel with good GPS it selects 1. Outside a tunnel with
     * good GPS it selects 1 once vdrCount reaches minVdrCount, otherwise 0.
     */
    private void evaluateState(){
        if(inTunnel){
            if(!gpsWeak){
                enterSwitch(1, vdrState);
            } else {
                enterSwitch(2, tunnelState);
            }
        }else{
            if(gpsWeak){
                enterSwitch(2, tunnelState);
            } else {
                if(vdrThresholdReached()) {
                    enterSwitch(1, vdrState);
                } else {
                    enterSwitch(0, normalState);
                }
            }
        }
    }

    private void cancelPending() {
        switchPending = false;
        handler.removeCallbacks(delayedRunnable);
    }

    private boolean vdrThresholdReached() {
        return vdrCount >= minVdrCount;
    }

    private void resetVdrCount() {
        vdrCount = 0;
    }

    private void log(String msg) {
        HWLog.j("LocationSwitchState", msg);
    }

    public void setListener(NaviController.NaviCallback listener) {
        this.listener = listener;
    }

    public void setInTunnel(boolean isInTunnel) {
        log("setInTunnel:" + isInTunnel + " current:" + inTunnel +
                " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        // Repeating the current value does nothing. Leaving the tunnel only updates the flag, and
        // the next setGpsWeak or onLocationUpdate re-evaluates.
        if (inTunnel == isInTunnel) return;
        inTunnel = isInTunnel;
        // Entering a tunnel ignores the dwell time and drops any queued evaluation, so the tunnel
        // decision is not overwritten by a stale one.
        if(isInTunnel){
            //强制切到隧道状态
            cancelPending();
            if(gpsWeak){
                enterSwitch(2, tunnelState);
            } else {
                enterSwitch(1, vdrState);
            }
        }
    }

    public void setGpsWeak(boolean isGPSWeak){
        log("setGpsWeak:" + isGPSWeak + " isCanSwitch:" + canSwitch());
        // The flag is stored even when the switch is deferred, so the delayed run evaluates the
        // latest value.
        this.gpsWeak = isGPSWeak;
        if(canSwitch()){
            //对于距离上次状态变更(包括隧道外的)已经超过了切换时间，直接切换
            cancelPending();
            evaluateState();
        } else if(!switchPending) {
            postDelayedSwitch(delayRemain());
        }
    }

    public void onLocationUpdate(@NonNull GpsLocation loc){
        lastUpdateTime = HWSystem.currentTime();

        lastLocation = loc;

        log(loc.toString());

        // The count updates before evaluation, so with minVdrCount 5 the fifth consecutive VDR fix
        // can already select state 1.
        if (isVdrSource(loc.provider)) {
            vdrCount++;
        } else {
            resetVdrCount();
        }
        log("updateLocation:" + canSwitch() + " isGPSWeak:" + gpsWeak + " mIsTunnel:" + inTunnel + " VDRCount:" + vdrCount);
        if(canSwitch()) {
            //距上次状态变化已超过切换间隔，直接评估状态
            cancelPending();
            evaluateState();
        }else if(!switchPending){
            postDelayedSwitch(delayRemain());
        }
    }

    public NavigationView getConfig() {
        return config;
    }

    public NavigationPlanner getNavState() {
        return navState;
    }

    public NaviController.NaviCallback getListener() {
        return listener;
    }

    /**
     * inTunnel, stateEnterTime and lastLocation are kept, so the next update can still be deferred
     * by the dwell check.
     */
    public void exit(){
        log("exit");
        cancelPending();
        state = -1;
        gpsWeak = false;
        vdrCount = 0;
    }

    public EngineConfig getNavInfo(){
        return navState.getEngineConfig();
    }

}
