/*
 * Loads AppDelegate implementations and calls attach on each in load order, skipping any whose
 * alias is on the block list. One instance is shared through getInstance. The constructor builds
 * the block lists from BlackListConfig and reports them to Omega with report_type "1".
 * notifyOnCreate attaches the delegates that are not blocked and times each attach with
 * PerfTracer. unblockDelegate later attaches one held-back delegate by alias and reports it with
 * report_type "2".
 */
package app.delegate;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;

import core.platform.base.process.PerfTracer;
import app.permission.ProcessUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * desc   : 启动框架-生命周期分离
 */
public class ApplicationDelegateManager extends DelegateManager<AppDelegate> {

    public Application application;
    public Set<AppDelegate> delegates = new LinkedHashSet<>();
    /**
     * Holds only the application block list, and unblockDelegate removes each entry as it attaches
     * the delegate, so a second unblock of the same alias does nothing.
     */
    public Set<String> blockedNames = new LinkedHashSet<>();
    /**
     * The union of the application and special block lists, which nothing removes from. The
     * special part is empty unless the apollo flag was set.
     */
    public Set<String> blockList = new LinkedHashSet<>();
    public String blockSummary = "";
    public static ApplicationDelegateManager instance;

    /**
     * Created lazily without locking; the Application from the first call is kept and later
     * arguments are ignored.
     */
    public static ApplicationDelegateManager getInstance(Application application) {
        if (instance == null) {
            instance = new ApplicationDelegateManager(application);
        }
        return instance;
    }

    public String getBlockListText(){
        return blockList.toString();
    }

    public ApplicationDelegateManager(Application application) {
        this.application = application;
        blockedNames.clear();
        BlackListConfig.getInstance().init(application);
        try {
            blockedNames.addAll(BlackListConfig.getInstance().getApplicationBlackList());
            blockList.addAll(BlackListConfig.getInstance().getApplicationBlackList());
            blockList.addAll(BlackListConfig.getInstance().getSpecialBlackList());
            if(!blockList.isEmpty()){
                if(Omega.isInit()){
                    Map<String, Object> args = new HashMap<>();
                    args.put("block_list",blockList.toString());
                    args.put("report_type","1");
                    Omega.trackEvent("tech_boot2_mvp_black","",args);
                }else {
                    Omega.setInitListener(new OmegaConfig.IInitListener() {
                        @Override
                        public void initFinished() {
                            Map<String, Object> args = new HashMap<>();
                            args.put("block_list",blockList.toString());
                            args.put("report_type","1");
                            Omega.trackEvent("tech_boot2_mvp_black","",args);
                        }
                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        loadDelegates(AppDelegate.class,new DelegateCallback<AppDelegate>() {
            @Override
            public void onDelegateLoaded(String alias, AppDelegate delegate) {
                delegates.add(delegate);
                delegate.setName(alias);
            }
        });
    }

    /**
     * Only aliases still in blockedNames are acted on, so entries only on the special list cannot
     * be attached here. If two delegates share the alias, both are attached and both are reported,
     * because the check happens once before the loop.
     */
    public void unblockDelegate(String clazz){
        if(blockedNames.contains(clazz)){
            for (AppDelegate delegate : delegates) {
                String name = delegate.getName();
                if(name.equals(clazz)){
                    String log = clazz+"拦截初始化";
                    delegate.attach(application);
                    blockedNames.remove(clazz);
                    Map<String, Object> args = new HashMap<>();
                    args.put("init_triger",clazz);
                    args.put("report_type","2");
                    Omega.trackEvent("tech_boot2_mvp_black","",args);
                }
            }
        }
    }

    public void notifyOnCreate() {
        final String process = ProcessUtils.getCurrentProcessName();
        for (final AppDelegate delegate : delegates) {
            final String className  = delegate.getName();
            // Membership is checked against the alias given at load time, not the class name.
            if(blockList.contains(className)){
                String log = className+"再黑名单所以跳过";
                continue;
            }
            final long startTime = System.currentTimeMillis();
            final String clz = delegate.getClass().getName();
            // The trace brackets only the attach call of this delegate.
            PerfTracer.getInstance().start(process,clz,"notifyOnCreateMethod");
            delegate.attach(application);
            PerfTracer.getInstance().end(process,clz,"notifyOnCreateMethod");
            final String delegateName = className+"-"+delegate.getClass()+"-"+(System.currentTimeMillis() - startTime)+"|";
        }
    }

}
