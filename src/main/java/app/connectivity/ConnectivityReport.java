/*
 * Builds one connectivity-quality event, either HTTP error counts or push connection state, and
 * sends it to the event tracker for only a random share of calls. Callers fill the fields through
 * the public fields or the setters. They then call reportHttp or reportPush, which stamp an id and
 * a type on the passed report and hand it to sampleAndReport. That method flattens the report
 * through toMap, where the type decides which group of fields goes into the event.
 */
package app.connectivity;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 连通性质量数据上报类
 */
public class ConnectivityReport {

    public static final String MODULE_NAME = "acme-connectivity";

    // http/push
    public int reportId;
    public String type;
    public double rate;

    // http
    public float errorCount;
    public float totalRequestCount;
    public float errorCountPercent;

    // push
    public String ip;
    public int port;
    public boolean pushConnected;

    public int version;
    public int confVersion;

    /**
     * Draws r uniformly from [0, 1) and sends only when r < reportRate. A rate of 0 or less
     * therefore never sends, 1 or more always sends, and 0.25 sends about one call in four: r =
     * 0.1 passes at 0.25, while r = 0.3 does not.
     */
    public static void sampleAndReport(double reportRate, ConnectivityReport report) {
        Random random = new Random();
        float r = random.nextFloat();
        String msg = "reportRate=" + reportRate + "(" + r + ")";
        if (r < reportRate) {
            //上报
            Omega.trackEvent("tech_question_perception", report.toMap());
        }
    }

    /**
     * The five shared keys are always present. Any type other than "http", null included, takes
     * the push branch, where a null or empty ip becomes "" and the boolean becomes the string
     * "connect" or "disconnect".
     */
    private Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", reportId);
        params.put("rate", rate);
        params.put("type", type);
        params.put("ver", version);
        params.put("conf_ver", confVersion);
        if (TextUtils.equals(type, "http")) {
            params.put("error_count", errorCount);
            params.put("total_request_count", totalRequestCount);
            params.put("error_count_percent", errorCountPercent);
        } else {
            params.put("ip", TextUtils.isEmpty(ip) ? "" : ip);
            params.put("port", port);
            params.put("is_push_connected", pushConnected ? "connect" : "disconnect");
        }
        return params;
    }

    /**
     * Sets the id and type on the argument, not on this instance, and samples with that report's
     * own rate. The same object is returned whether or not it was sent.
     */
    public ConnectivityReport reportHttp(ConnectivityReport report) {
        report.reportId = ReportIdGenerator.nextId();
        report.type = "http";
        sampleAndReport(report.rate, report);
        return report;
    }

    public ConnectivityReport reportPush(ConnectivityReport report) {
        report.reportId = ReportIdGenerator.nextId();
        report.type = "push";
        sampleAndReport(report.rate, report);
        return report;
    }

    public void setConfVersion(int confVersion) {
        this.confVersion = confVersion;
    }

    public void setErrorCount(float errorCount) {
        this.errorCount = errorCount;
    }

    public void setErrorCountPercent(float errorCountPercent) {
        this.errorCountPercent = errorCountPercent;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPushConnected(boolean pushConnected) {
        this.pushConnected = pushConnected;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setTotalRequestCount(float totalRequestCount) {
        this.totalRequestCount = totalRequestCount;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
