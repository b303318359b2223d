package app.kit.jalnovel.core.ui.capture;

import android.view.View;

import jalnovel.ui.capture.RouteBundleUtils;

/** A capture page view with the OCR guide page's texts and buttons. */
public interface CaptureView extends RouteBundleUtils {

    void setDescText(String text);

    void refreshView();

    void setTipText(CharSequence text);

    void setLoadingVisible(boolean visible);

    void setNextEnabled(boolean enable);

    void setSubTitle(String subTitle);

    boolean isFlashOn();

    void setSubmitEnabled(boolean enable);

    void setTitle(String title);

    View wrapContentView(View view);
}
