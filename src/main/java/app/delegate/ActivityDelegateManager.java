/*
 * Passes Activity lifecycle callbacks on to the ActivityDelegate instances that the inherited
 * loadDelegates finds, filtered by a fixed allow list and a block list from BlackListConfig. The
 * constructor fills the allow list and the block list, and reports a non-empty block list to Omega
 * either at once or when Omega finishes starting. It then tags each loaded delegate with a BizInfo
 * named by its alias. Each notify method walks the delegates in insertion order and calls the
 * matching callback only on delegates that pass isAllowed. notifyCreate also reports every
 * delegate it skips.
 */
package app.delegate;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.app.delegate.ActivityDelegate;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;

import core.platform.base.biz.info.BizInfo;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class ActivityDelegateManager extends DelegateManager<ActivityDelegate> {

    /**
     * A LinkedHashSet keeps the order in which delegates were loaded or added, so callbacks run in
     * that order, and adding the same delegate twice has no effect.
     */
    public Set<ActivityDelegate> delegates = new LinkedHashSet<>();
    public Set<String> blockedNames = new LinkedHashSet<>();
    public Set<String> allowedNames = new LinkedHashSet<>();
    public Activity activity;

    public ActivityDelegateManager(Activity activity) {
        this.activity = activity;
        allowedNames.add("carmate");
        allowedNames.add("extended");
        allowedNames.add("flash");
        allowedNames.add("dache");
        allowedNames.add("bike");
        blockedNames.clear();
        // init does its work only on its first call in the process, so if the application manager
        // already ran it, this call reuses the lists it read.
        BlackListConfig.getInstance().init(activity.getApplication());
        try {
            // An empty list comes back when nothing was stored, so addAll is safe and the report
            // below is skipped.
            blockedNames.addAll(BlackListConfig.getInstance().getActivityBlackList());
            if(!blockedNames.isEmpty()){//汇报黑名单
                if(Omega.isInit()){
                    HashMap<String, Object> args = new HashMap<>();
                    args.put("block_list",blockedNames.toString());
                    args.put("report_type","3");
                    Omega.trackEvent("tech_boot2_mvp_black","",args);
                }else {
                    // The report is deferred until Omega finishes starting, and the listener reads
                    // blockedNames at that later time.
                    Omega.setInitListener(new OmegaConfig.IInitListener() {
                        @Override
                        public void initFinished() {
                            HashMap<String, Object> args = new HashMap<>();
                            args.put("block_list",blockedNames.toString());
                            args.put("report_type","3");
                            Omega.trackEvent("tech_boot2_mvp_black","",args);
                        }
                    });
                }
            }
        } catch (Throwable e) {
            // Any failure in reading or reporting is only printed, so delegate loading below still
            // runs.
            e.printStackTrace();
        }
        loadDelegates(ActivityDelegate.class,new DelegateCallback<ActivityDelegate>() {
            @Override
            public void onDelegateLoaded(String alias, ActivityDelegate delegate) {
                // Every loaded delegate is kept, including blocked ones; filtering happens per
                // call in isAllowed.
                delegates.add(delegate);
                BizInfo bizInfo = new BizInfo();
                bizInfo.setName(alias);
                delegate.setBizInfo(bizInfo);
            }
        });
    }

    /**
     * A delegate passes only if its alias is in allowedNames and not in blockedNames. For example,
     * "bike" passes unless the block list holds "bike", and an alias such as "other" never passes
     * even when it is not blocked. The name comes from the delegate's BizInfo.
     */
    private boolean isAllowed(ActivityDelegate delegate){
        String name = delegate.getBizInfo().getName();
        if(allowedNames.contains(name)){
            return !blockedNames.contains(name);
        }
        return false;
    }

    /**
     * The constructor does not give delegates added here a BizInfo, and isAllowed reads its name,
     * so one must be set before any notify call.
     */
    public void addDelegate(ActivityDelegate delegate) {
        delegates.add(delegate);
    }

    public void removeDelegate(ActivityDelegate delegate) {
        delegates.remove(delegate);
    }

    public void notifyPreCreate() {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onPreCreate(activity);
            }
        }
    }

    public void notifyStart() {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onStart(activity);
            }
        }
    }

    public void notifyResume() {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onResume(activity);
            }
        }
    }

    public void notifyPause() {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onPause(activity);
            }
        }
    }

    public void notifyStop() {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onStop(activity);
            }
        }
    }

    public void notifyDestroy() {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onDestroy(activity);
            }
        }
    }

    /**
     * Focus changes and new intents hand the delegate the event value rather than the activity.
     */
    public void notifyWindowFocusChanged(boolean hasFocus) {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onWindowFocusChanged(hasFocus);
            }
        }
    }

    public void notifyNewIntent(Intent intent) {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onNewIntent(intent);
            }
        }
    }

    /**
     * A skipped delegate is reported with report_type "4" and its alias on every call. Unlike the
     * constructor, this path does not wait for Omega to be ready.
     */
    public void notifyCreate() {
        for (ActivityDelegate delegate : delegates) {
            if(isAllowed(delegate)){
                delegate.onCreate(activity);
            }else{
                String name = delegate.getBizInfo().getName();
                HashMap<String, Object> args = new HashMap<>();
                args.put("init_triger",name);
                args.put("report_type","4");
                Omega.trackEvent("tech_boot2_mvp_black","",args);
            }
        }
    }
}
