/*
 * Guide page of the voiceprint step, built on HintView. Its start and close buttons forward to the
 * listener's onCapture and onClose. The title, text and agreement title come from guideResult.
 * show() runs at the end of initViews and again in setGuideResult, so whichever of the two comes
 * last fills the views. No click handler is set on the agreement text here.
 */
package face.audio.guide.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.didi.security.diaudio.R;
import com.didi.security.diaudio.model.DiAudioGuideResult;

import guide.view.GuideActionListener;
import guide.view.HintView;

/** The voiceprint step's guide page: the guide's title and text, its agreement link, start and close. */
public class GuideViewImpl extends HintView {

    public DiAudioGuideResult guideResult;

    @Override
    public int getLayout() {
        return R.layout.jalnovel_audio_guide_layout;
    }

    @Override
    public void initViews(Activity activity, final GuideActionListener listener) {
        super.initViews(activity, listener);
        findView(R.id.btn_audio_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCapture();
            }
        });
        findView(R.id.btn_audio_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
        // Fills the texts if setGuideResult was called before the layout existed.
        show();
    }

    public void setGuideResult(DiAudioGuideResult result) {
        guideResult = result;
        show();
    }

    private void show() {
        // Needs both the inflated layout and a result; the later of initViews and setGuideResult
        // does the filling.
        if (root == null || guideResult == null) {
            return;
        }
        // Either section may be absent; an absent one leaves the layout's own text in place.
        if (guideResult.guideCopyWriting != null) {
            ((TextView) findView(R.id.tv_audio_title)).setText(guideResult.guideCopyWriting.title);
            ((TextView) findView(R.id.tv_audio_text)).setText(guideResult.guideCopyWriting.text);
        }
        if (guideResult.guideAgreement != null) {
            ((TextView) findView(R.id.tv_audio_agreement)).setText(guideResult.guideAgreement.agreementTitle);
        }
    }
}
