/*
 * Scanner variant whose empty showRetryDialog skips the pause message the base class sends when a
 * scan yields no text.
 */
package com.didi.thanos.debug.qr;

import android.os.Bundle;

public class CaptureActivity extends CaptureExtendActivity {
    @Override
    public void showRetryDialog() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
