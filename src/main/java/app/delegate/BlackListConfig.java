/*
 * Holds, for the whole process, the block lists read once from the "boot_monitor"
 * SharedPreferences. init splits the stored semicolon-separated strings into lists. The getters
 * return empty lists when nothing was stored, and the special list only when the is_apollo_hit
 * flag was true. loadPlugins gathers ProcessInfo services whose ModuleInfo2 alias is "wyc_temp"
 * and hands each the application saved by init.
 */
package app.delegate;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import e.g.w0.config.process.ProcessInfo;
import e.h.i.services.ServiceLoader2;
import spi.services.annotation.ModuleInfo2;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * application 与 activity 的黑名单配置
 */
public class BlackListConfig {
    public List<String> applicationBlackList;
    public List<String> activityBlackList;
    public List<String> specialBlackList;
    public Application application;
    public Set<ProcessInfo> plugins = new LinkedHashSet<>();
    /**
     * Guards init so that only its first call does any work, even if that call returned early or
     * failed.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    public BlackListConfig() {
    }

    /**
     * The instance is created once when Holder is first loaded and is shared by every caller.
     */
    public static BlackListConfig getInstance(){
        return Holder.get();
    }

    public List<String> getActivityBlackList() {
        if(activityBlackList == null){
            return Collections.emptyList();
        }
        return activityBlackList;
    }

    /**
     * With no stored list, every name is allowed.
     */
    public boolean isActivityAllowed(String name) {
        if (activityBlackList == null) {
            return true;
        }
        return !activityBlackList.contains(name);
    }

    public List<String> getApplicationBlackList() {
        if(applicationBlackList == null){
            return Collections.emptyList();
        }
        return applicationBlackList;
    }

    public boolean isApplicationAllowed(String name) {
        if (applicationBlackList == null) {
            return true;
        }
        return !applicationBlackList.contains(name);
    }

    public boolean isApolloHit(){
        return apolloHit;
    }

    /**
     * Both a stored list and a true apollo flag are needed; otherwise the result is empty.
     */
    public List<String> getSpecialBlackList() {
        if(specialBlackList == null || !apolloHit){
            return Collections.emptyList();
        }
        return specialBlackList;
    }

    /**
     * Stays false unless init reaches the preference read.
     */
    public boolean apolloHit = false;
    public void init(Application application){
        if(initialized.compareAndSet(false,true)){
            try {
                this.application = application;
                SharedPreferences preferences = application.getSharedPreferences("boot_monitor", Context.MODE_PRIVATE);
                // The flag defaults to true. When a stored false is found, init returns before
                // reading anything, so every list stays null and the getters return empty lists.
                if(!preferences.getBoolean("business_lazy_init_finished",true)){//标记是否处理过，处理过直接返回
                    return;
                }
                // The flag is written as false before the lists are read, so a later launch that
                // reads it returns early unless the flag has been set back to true.
                preferences.edit().putBoolean("business_lazy_init_finished",false).apply();
                String appBlackListText = preferences.getString("application_black_list", "");
                String appSpecialBlackListText = preferences.getString("application_special_black_list", "");
                String actBlackListText = preferences.getString("activity_black_list", "");
                apolloHit = preferences.getBoolean("is_apollo_hit",false);
                if (appBlackListText != null && !appBlackListText.isEmpty()) {
                    // The text "a;b" becomes [a, b], while "a;;b" keeps an empty entry and
                    // trailing separators are dropped. Arrays.asList gives a fixed-size list.
                    applicationBlackList = Arrays.asList(appBlackListText.split(";"));
                }
                if (appSpecialBlackListText != null && !appSpecialBlackListText.isEmpty()) {
                    specialBlackList = Arrays.asList(appSpecialBlackListText.split(";"));
                }
                if (actBlackListText != null && !actBlackListText.isEmpty()) {
                    activityBlackList = Arrays.asList(actBlackListText.split(";"));
                }
            } catch (Throwable e) {
                // A failure leaves the lists as they were, and because initialized is already
                // true, init is never retried.
                e.printStackTrace();
            }
        }
    }
    /**
     * Plugins found on earlier calls stay in the set. Those loaded before init saved an
     * application, or when it never did, get no setApplication call.
     */
    public void loadPlugins(Class<ProcessInfo> expectType){
        ServiceLoader2<ProcessInfo> affairs = ServiceLoader2.load(expectType);
        for (ProcessInfo affair : affairs) {
            Class<?> clazz = affair.getClass();
            ModuleInfo2 moduleInfo = clazz.getAnnotation(ModuleInfo2.class);
            if(moduleInfo != null && "wyc_temp".equals(moduleInfo.alias())){
                plugins.add(affair);
            }
        }
        for (ProcessInfo plugin : plugins) {
            if(application != null){
                plugin.setApplication(application);
            }
        }
    }

    public static class Holder {
        public static final BlackListConfig INSTANCE = new BlackListConfig();

        public static BlackListConfig get() {
            return INSTANCE;
        }
    }
}
