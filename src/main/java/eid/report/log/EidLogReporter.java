/*
 * Sends EidLogParam records through one lazily created AppMonitor aimed at baseUrl plus
 * reportPath. Construction first configures AppMonitor with that endpoint and the public key, then
 * builds the reporter, so the configuration is in place before any send; report forwards only
 * non-null params.
 */
package eid.report.log;

import androidx.annotation.NonNull;

import com.didichuxing.security.eid.report.EidLogParam;

import app.monitor.AppMonitor;

import java.util.HashMap;

/**
 * Eid日志上报工具类
 *
 */
public final class EidLogReporter {

    /**
     * 上报地址
     *
     */
    public static final String baseUrl = "https://security.example/sec/risk-gateway/common/";
    /**
     * 上报路由，请勿修改
     *
     */
    public static final String reportPath = "dd_eid_report_sdk_data_digital";
    /**
     * 上报公钥，请勿修改
     *
     */
    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiZdxEXDa2Fg9xwu16TL8jlr1l\n" +
            "REeLokkHMrRw0e3rysHYO4rXMpfDHI+dEhzvipXaBfU+XrMPM3oOlYO61svYuInc\n" +
            "platu04on1JgciH4TQ0IHHayQEyptZnhisDg2prCBKCUT5+3nthgmQVzdq3pyxHP\n" +
            "d7de9QT4vAm/xrDHZQIDAQAB";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile EidLogReporter instance;

    /**
     * 上报器
     *
     */
    public AppMonitor reporter;

    public EidLogReporter() {
        // The concatenation relies on baseUrl ending with a slash, so reportPath becomes the last
        // path segment.
        AppMonitor.configure(baseUrl + reportPath, publicKey);
        reporter = createReporter();
    }

    /**
     * 返回上报工具类单例
     *
     */
    public static EidLogReporter getInstance() {
        // The unlocked check avoids locking once the instance exists; the check inside the lock
        // stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (EidLogReporter.class) {
                if (instance == null) {
                    instance = new EidLogReporter();
                }
            }
        }

        return instance;
    }

    /**
     * 上报日志数据
     *
     * @param logParam 上报数据类
     */
    public void report(@NonNull EidLogParam logParam) {
        // @NonNull is not enforced at runtime, so a null param is still checked and dropped
        // silently.
        if (logParam == null) {
            return;
        }

        if (reporter != null) {
            reporter.send(logParam);
        }
    }

    /**
     * 创建上报器
     *
     */
    private AppMonitor createReporter() {
        HashMap<String, Object> map = new HashMap<>();

        return new AppMonitor(baseUrl + reportPath, map);
    }
}
