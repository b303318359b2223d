package sdk.security.ocr.guide.view;

import android.view.View;
import android.widget.TextView;

import com.didichuxing.security.ocr.R;

import jalnovel.ui.capture.TipView;

/**
 * The tip layer of an album-upload card: the card's hint, the tip under the picture and the
 * submit button, which hands the picture on as the page's capture.
 */
public class SoundUploadView extends TipView {

    public boolean resultShown;

    @Override
    public int getLayout() {
        return R.layout.jalnovel_sound_upload_layout;
    }

    public void setHintText(CharSequence text) {
        if (root != null) {
            ((TextView) findView(R.id.tv_upload_hint)).setText(text);
        }
    }

    public void setTipText(String text) {
        if (root != null) {
            ((TextView) findView(R.id.tv_upload_tip)).setText(text);
        }
    }

    public boolean isResultShown() {
        return resultShown;
    }

    public void submitUpload() {
        resultShown = true;
        if (listener != null) {
            listener.onCapture();
        }
    }

    @Override
    public void initViews(androidx.fragment.app.FragmentActivity activity, sdk.safety.onesdk.core.ui.capture.TipListener listener) {
        super.initViews(activity, listener);
        findView(R.id.btn_upload_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUpload();
            }
        });
    }
}
