/*
 * Base class for application-level startup pieces. ApplicationDelegateManager stores the alias
 * through setName and calls attach with the Application, and subclasses override attach to run
 * their own setup. isMainProcess delegates to ProcessUtils.isMainProcess.
 */
package app.delegate;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.permission.ProcessUtils;

/**
 * desc   : 启动框架-生命周期分离
 */
public abstract class AppDelegate {

    public Application application;
    public String name;

    public static String getProcessName(Context context){
        return ProcessUtils.getProcessName(context);
    }

    public static boolean isProcessAllowed(Context context,int pid){
        return ProcessUtils.isMainProcess(context);
    }

    public String getName(){
        return name;
    }

    public boolean isMainProcess(Context context){
        return isProcessAllowed(context, Process.myPid());
    }

    public void attach(Application application){
        this.application = application;
    }

    public void setName(String name){
        this.name = name;
    }
}
