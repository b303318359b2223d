/*
 * Process-wide static slot for a business Delegate that builds request parameters, reports
 * availability and launches its flow for a Context; getDelegate returns null until setDelegate is
 * called.
 */
package pay.base.config;

import android.content.Context;

import java.util.HashMap;

/**
 * 封装业务Delegate
 */
public class DelegateHolder {

    public static Delegate delegate;

    public interface Delegate {
        HashMap<String, Object> buildParams(Context context);

        boolean isAvailable(Context context);

        void launch(Context context);
    }

    public static Delegate getDelegate() {
        return delegate;
    }

    public static void setDelegate(Delegate delegate) {
        DelegateHolder.delegate = delegate;
    }
}
