package hummer;

import hummer.adapter.exception.JsExceptionHandler;
import hummer.log.HummerLog;
import hummer.track.AppInfo;

/**
 * Stand-in for the Hummer JS engine's configuration (an engine, not in this app): the settings a namespace is set up with.
 */
public class HummerConfig {

    public final String namespace;
    public final HummerLog.Printer logPrinter;
    public final AppInfo appInfo;
    public final JsExceptionHandler exceptionHandler;

    HummerConfig(Builder builder) {
        namespace = builder.namespace;
        logPrinter = builder.logPrinter;
        appInfo = builder.appInfo;
        exceptionHandler = builder.exceptionHandler;
    }

    public static class Builder {
        private String namespace;
        private HummerLog.Printer logPrinter;
        private AppInfo appInfo;
        private JsExceptionHandler exceptionHandler;

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setLogPrinter(HummerLog.Printer printer) {
            this.logPrinter = printer;
            return this;
        }

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public Builder setExceptionHandler(JsExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public HummerConfig build() {
            return new HummerConfig(this);
        }
    }
}
