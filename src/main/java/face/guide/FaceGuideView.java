/*
 * Drives the guide screen shown before face capture. initViews binds the user name, note and
 * warning texts and the start and close buttons, showUserInfo fills them from a map and the guide
 * config, and applyViewColor themes them. Taps go to the GuideActionListener, with a three-second
 * guard against repeated starts.
 */
package face.guide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.security.cysaro.R;

import jalnovel.core.JalnoVel;
import guide.view.GuideActionListener;
import guide.view.HintView;
import app.view.util.ColorUtils2;

import java.util.HashMap;

/**
 * 活体检测引导界面
 */
public class FaceGuideView extends HintView implements View.OnClickListener {
    public TextView userNameText, note1Text, note2Text, guideWarnText;
    public Button startButton;
    public ImageView closeButton;

    /**
     * Time of the last accepted start tap in epoch milliseconds; starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;

    @Override
    public void initViews(Activity activity, GuideActionListener listener) {
        super.initViews(activity, listener);
        userNameText = (TextView) findView(R.id.tv_user_name);
        note1Text = (TextView) findView(R.id.guide_act_note1);
        note2Text = (TextView) findView(R.id.guide_act_note2);
        guideWarnText = (TextView) findView(R.id.guide_act_warn_tv);
        startButton = (Button) findView(R.id.start_capture);
        startButton.setOnClickListener(this);
        closeButton = (ImageView) findView(R.id.cysaro_guide_close);
        closeButton.setOnClickListener(this);
    }

    public void showUserInfo(HashMap<String, String> info) {
        // The map must be non-null; its userName and warn entries go to the name and warning
        // views.
        userNameText.setText(info.get("userName"));
        // Each note replaces the layout's text only when the configured value is non-empty;
        // otherwise the note keeps its current text.
        if (!TextUtils.isEmpty(JalnoVel.getListener().getGuideConfig().guideNote1)) {
            note1Text.setText(JalnoVel.getListener().getGuideConfig().guideNote1);
        }
        if (!TextUtils.isEmpty(JalnoVel.getListener().getGuideConfig().guideNote2)) {
            note2Text.setText(JalnoVel.getListener().getGuideConfig().guideNote2);
        }
        guideWarnText.setText(info.get("warn"));
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor color) {
        // The themeColor value, with a fixed fallback, colors both the warning and the user name
        // text.
        int colorInt = ColorUtils2.parseColor(color.themeColor, 0xFFFF7E33);
        guideWarnText.setTextColor(colorInt);
        userNameText.setTextColor(colorInt);
        // 开始人脸检测按钮状态
        Drawable drawable = ColorUtils2.createGradient(color.gradientStartColor, color.gradientEndColor);
        startButton.setBackground(drawable);

        Drawable drawableTip;
        // Style 1, 2 or 3 picks a themed warning icon, and any other value uses the default one.
        switch (JalnoVel.getConfig().style) {
            case 1:
                drawableTip = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0_hxz);
                break;
            case 2:
                drawableTip = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0_pink);
                break;
            case 3:
                drawableTip = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0_blue);
                break;
            default:
                drawableTip = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0);
                break;
        }
        // Bounds must be set before setCompoundDrawables, which draws the icon at its existing
        // bounds.
        drawableTip.setBounds(0, 0, drawableTip.getMinimumWidth(), drawableTip.getMinimumHeight());
        guideWarnText.setCompoundDrawables(drawableTip, null, null, null);
    }

    @Override
    public int getLayout() {
        return R.layout.jalnovel_face_guide_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_capture) {
            long clickTime = System.currentTimeMillis();
            // A start tap counts only if more than 3000 ms have passed since the last accepted
            // one. With lastClickTime at 10000, a tap at 12000 is ignored and one at 13001 calls
            // onCapture. Ignored taps do not move lastClickTime.
            if (clickTime - lastClickTime > 3000) {
                lastClickTime = clickTime;
                listener.onCapture();
            }
        } else if (id == R.id.cysaro_guide_close) {
            // The close button has no time guard.
            listener.onClose();
        }
    }
}
