package e.g.w0.config.process;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.permission.ProcessUtils;

/**
 * description ：  单进程/多进程模式的工具类
 */
public abstract class ProcessInfo {

    /**
     * 进程名
     */
    public String processName;
    /**
     * application
     */
    public Application application;

    /**
     * 读取进程名称
     *
     * @param context Context
     * @return String
     */
    public static String readProcessName(Context context) {
        // Delegates to ProcessUtils on every call; nothing is cached here.
        return ProcessUtils.getProcessName(context);
    }

    /**
     * 读取主进程标志
     *
     * @param context Context
     * @param pid     进程id，未使用
     * @return boolean
     */
    public static boolean isMainProcess(Context context, int pid) {
        return ProcessUtils.isMainProcess(context);
    }

    /**
     * 获取进程名
     *
     * @return String
     */
    public String getProcessName() {
        // Null until setProcessName is called; it is not filled from readProcessName
        // automatically.
        return processName;
    }

    /**
     * 判断是否为当前进程
     *
     * @param context Context
     * @return boolean
     */
    public boolean isCurrentProcess(Context context) {
        // Compares processName with the calling process; without a processName it answers
        // whether the calling process is the main process.
        if (processName == null) {
            return isMainProcess(context, Process.myPid());
        }
        return processName.equals(readProcessName(context));
    }

    /**
     * 设置Application
     *
     * @param application Application
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * 设置进程名称
     *
     * @param processName String
     */
    public void setProcessName(String processName) {
        this.processName = processName;
    }

}
