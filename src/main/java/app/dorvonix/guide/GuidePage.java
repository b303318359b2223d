/*
 * A guide screen built on HintView that shows the capture and album instructions and sends each
 * tap to a GuideActionListener. initViews must run before the other methods: it binds the layout
 * widgets, and setViewColor and setAlbumEntryVisible use them without null checks. setViewColor
 * must come before setPlateNumber or showAlbumPopup, because their highlighted text reads
 * viewColor. Every clickable view, including the album popup's upload button, shares one onClick
 * that dispatches on view id to the listener.
 */
package app.dorvonix.guide;

import android.app.Activity;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.security.carface.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.image.ImageLoader;
import app.view.util.ColorUtils2;
import app.view.util.HtmlUtils;
import guide.view.GuideActionListener;
import guide.view.HintView;

import java.util.Map;

public class GuidePage extends HintView implements View.OnClickListener {

    public View notificationCheck;

    public TextView notificationText;
    public TextView startCapture;
    public View albumEntry;
    public TextView startAlbumCapture;
    public BottomSheetDialog albumDialog;
    public Button albumUpload;

    public ImageView guideOutline;
    public ImageView closeButton;
    public ImageView volumeButton;
    public TextView pageTitle;
    public TextView infoTitle;
    public TextView infoContent;

    /**
     * Holds the value last passed to setViewColor and stays null until then; highlightReplace
     * reads its themeColor.
     */
    public GuideResponseResult.ViewColor viewColor;

    @Override
    public int getLayout() {
        // This layout supplies every id that initViews looks up.
        return R.layout.dorvonix_guide_layout;
    }

    @Override
    public void openUri(Uri uri, int res) {
        // Passes the uri and result code to the listener unchanged.
        listener.onActivityResult(uri,res);
    }

    @Override
    public void setAlbumEntryVisible(boolean visible) {
        if (visible) {
            albumEntry.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the entry's space from the layout, not just its pixels.
            albumEntry.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissAlbumPopup() {
        if (albumDialog != null) {
            albumDialog.dismiss();
        }
    }

    @Override
    public void setVolumeOn(boolean on) {
        // The volume methods do nothing when volumeButton is null, for example before initViews.
        if (volumeButton != null) {
            if (on) {
                volumeButton.setImageResource(R.drawable.safety_jalnovel_icon_volume_on);
            } else {
                volumeButton.setImageResource(R.drawable.safety_jalnovel_icon_volume_off);
            }
        }
    }

    @Override
    public boolean isVolumeVisible() {
        // Returns false before initViews, and also when the button is hidden.
        return volumeButton != null && volumeButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor color) {
        this.viewColor = color;
        // The capture button's background becomes a gradient between the two colors, so color must
        // not be null.
        startCapture.setBackground(ColorUtils2.createGradient(color.gradientStartColor, color.gradientEndColor));
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        if (volumeButton != null) {
            if (visible) {
                volumeButton.setVisibility(View.VISIBLE);
            } else {
                volumeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setInfoTitle(String content) {
        // Null or empty content keeps the previous title rather than clearing it.
        if (!TextUtils.isEmpty(content) && infoTitle != null) {
            infoTitle.setText(content);
        }
    }

    @Override
    public void loadGuideImage(String url) {
        if (guideOutline != null) {
            // An empty url leaves the image that is already shown.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(activity).load(url).into(guideOutline);
            }
        }
    }

    @Override
    public void initViews(Activity context, GuideActionListener listener) {
        super.initViews(context, listener);
        // The view lookups below depend on the base setup having run first.
        notificationCheck = findView(R.id.check_notification);
        notificationText = (TextView) findView(R.id.notification_text);
        startCapture = (TextView) findView(R.id.start_capture);
        // Every view given this listener reaches the one onClick, which tells them apart by id.
        startCapture.setOnClickListener(this);
        albumEntry = findView(R.id.dorvonix_album_entry);
        startAlbumCapture = (TextView) findView(R.id.start_album_capture);
        startAlbumCapture.setOnClickListener(this);
        guideOutline = (ImageView) findView(R.id.iv_guide_outline);
        closeButton = (ImageView) findView(R.id.dorvonix_guide_close);
        closeButton.setOnClickListener(this);
        volumeButton = (ImageView) findView(R.id.dorvonix_guide_volume);
        volumeButton.setOnClickListener(this);
        pageTitle = (TextView) findView(R.id.dorvonix_guide_page_title);
        infoTitle = (TextView) findView(R.id.dorvonix_guide_info_title);
        infoContent = (TextView) findView(R.id.dorvonix_guide_info_content);
        // Lets long info text scroll inside the TextView's own bounds.
        infoContent.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void setInfoContent(String content) {
        if (!TextUtils.isEmpty(content) && infoContent != null) {
            // The content is parsed as HTML into styled text, not set as plain characters.
            infoContent.setText(HtmlUtils.toSpanned(content));
        }
    }

    @Override
    public void setPlateNumber(String plateNo, String plateResult) {
        // The hint appears only when both values are non-empty and the result code is not "0";
        // otherwise it is hidden.
        if (!TextUtils.isEmpty(plateNo) && !TextUtils.isEmpty(plateResult)) {
            // 状态代码为"0"时不显示车牌提示
            if (plateResult.equals("0")) {
                notificationCheck.setVisibility(View.GONE);
            } else {
                // The resource text is expected to contain {PLATENO}, which is replaced with
                // plateNo and highlighted.
                String originStr = activity.getResources().getString(R.string.dcf_dorvonix_guide_detail_plateNo);
                notificationCheck.setVisibility(View.VISIBLE);
                String[] from = {"{PLATENO}"};
                String[] to = new String[]{plateNo};
                notificationText.setText(highlightReplace(originStr, from, to));
            }
        } else {
            notificationCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPageTitle(String title) {
        if (pageTitle != null) {
            pageTitle.setText(title);
        }
    }

    @Override
    public void showAlbumPopup(String plateNum, Map<String, String> map) {
        // Each call builds a new dialog and overwrites albumDialog, so dismissAlbumPopup reaches
        // only the most recent one.
        albumDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.dorvonix_album_popup_layout, null);
        TextView tip1 = popupView.findViewById(R.id.album_tip1);
        String[] from = new String[]{"{PLATENO}"};
        String[] to = new String[]{plateNum};
        // The first tip highlights the caller's plate number; the second and third highlight fixed
        // words in the same way.
        SpannableStringBuilder res = highlightReplace("拍摄{PLATENO}", from, to);
        tip1.setText(res);
        TextView tip2 = popupView.findViewById(R.id.album_tip2);
        String[] from2 = new String[]{"{PLATENO}"};
        String[] to2 = new String[]{"车牌"};
        SpannableStringBuilder res2 = highlightReplace("{PLATENO}完整", from2, to2);
        tip2.setText(res2);
        TextView tip3 = popupView.findViewById(R.id.album_tip3);
        String[] from3 = new String[]{"{PLATENO}"};
        String[] to3 = new String[]{"车牌车标"};
        SpannableStringBuilder res3 = highlightReplace("{PLATENO}清晰", from3, to3);
        tip3.setText(res3);
        ImageView correctExample = popupView.findViewById(R.id.album_correct_example);
        ImageView incompleteExample = popupView.findViewById(R.id.album_incomplete_example);
        ImageView indistinctExample = popupView.findViewById(R.id.album_indistinct_example);
        ImageView shelterExample = popupView.findViewById(R.id.album_shelter_example);
        albumUpload = popupView.findViewById(R.id.start_album_upload);
        albumUpload.setOnClickListener(this);
        // The dialog is shown before the example images are requested; they load into views that
        // are already on screen.
        albumDialog.setContentView(popupView);
        albumDialog.show();
        // Four map keys fill the four example images, with coverUrl going to the shelter view; a
        // null map or a missing or empty key keeps the image from the layout.
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("correctUrl"))) {
                ImageLoader.with(activity).load(map.get("correctUrl")).into(correctExample);
            }
            if (!TextUtils.isEmpty(map.get("incompleteUrl"))) {
                ImageLoader.with(activity).load(map.get("incompleteUrl")).into(incompleteExample);
            }
            if (!TextUtils.isEmpty(map.get("indistinctUrl"))) {
                ImageLoader.with(activity).load(map.get("indistinctUrl")).into(indistinctExample);
            }
            if (!TextUtils.isEmpty(map.get("coverUrl"))) {
                ImageLoader.with(activity).load(map.get("coverUrl")).into(shelterExample);
            }
        }
    }


    // 将占位符替换为对应文本，并以主题色高亮
    private SpannableStringBuilder highlightReplace(String originStr, String[] from, String to[]) {
        // Each from[j] is replaced with to[j], so to needs at least from.length entries. Each pass
        // finds the first remaining match, replaces it, and colors the inserted range with
        // viewColor's theme color. For example, "拍摄{PLATENO}" with "京A1" finds the token at index
        // 2, replaces indices 2 to 11 and spans 2 to 5. The loop repeats until no match remains,
        // so every occurrence gets its own span.
        SpannableStringBuilder spb = new SpannableStringBuilder(originStr);
        for (int j = 0; j < from.length; j++){
            String str = from[j];
            String ptn = to[j];
            while (spb.toString().indexOf(str) != -1) {
                int cur = spb.toString().indexOf(str);
                spb.replace(cur, cur + str.length(), ptn);
                spb.setSpan(new ForegroundColorSpan(ColorUtils2.parseColor(viewColor.themeColor, -33229)), cur, cur + ptn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spb;
    }

    /**
     * Time in milliseconds of the last accepted capture tap. It starts at 0, so the first tap
     * always passes.
     */
    public long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_capture) {
            // 开始车脸识别
            long currentTime = System.currentTimeMillis();
            //防重复点击,间隔时间如果不大于3s，视为无效
            if (currentTime - lastClickTime > 3000) {
                // Only accepted taps move the window. With an accepted tap at t, a tap at t+2500
                // is ignored and a tap at t+3001 is accepted.
                lastClickTime = currentTime;
                listener.onCapture();
            }
        } else if (id == R.id.dorvonix_guide_volume) {
            listener.toggleVoice();
        } else if (id == R.id.dorvonix_guide_close) {
            listener.onClose();
        } else if (id == R.id.start_album_capture) {
            listener.onCaptureStart();
        } else if (id == R.id.start_album_upload) {
            // The activity is passed along so the listener can open the album picker from it.
            listener.pickAlbum(activity);
        }
    }
}
