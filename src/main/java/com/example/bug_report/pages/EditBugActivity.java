/*
 * Lets the user mark up a screenshot before reporting it. The image path arrives as an intent
 * extra and is decoded into a bitmap. That bitmap is shown in an IMGView that draws with a red
 * pen. Two toolbar buttons switch between doodle mode and the roll-back action, and updateModeUi
 * recolors their icons and labels to match. Feedback renders the view to a bitmap, saves it, and
 * uploads the saved file, showing a loading overlay. A returned URL opens FeedBackBugActivity for
 * a result, and a RESULT_OK from that screen finishes this one too.
 */
package com.example.bug_report.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.example.bug_report.R;
import com.example.bug_report.modal.ImageUploadResponse;

import lib.common.biz.net.callback.HttpCallback;
import com.didi.sdk.util.ToastHelper;
import app.http.util.JsonUtils;
import lib.report.bug.api.ImageUploadRequest;
import lib.report.bug.util.ImageUtils;

import me.minetsh.imaging.core.IMGMode;
import me.minetsh.imaging.view.IMGView;

public class EditBugActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout rollBackLayout;
    public LinearLayout drawLayout;
    public TextView cancelText;
    public TextView feedBackText;
    public IMGView imgView;
    public LinearLayout actionLayout;
    public ImageView rollBackImage;
    public ImageView drawImage;
    public TextView rollBackText;
    public FrameLayout loadingView;
    public TextView drawText;
    /**
     * This request code ties the feedback screen's result back to onActivityResult.
     */
    public static final int REQUEST_CODE_FEEDBACK = 110;
    public String imagePath;
    /**
     * These mode names only drive the toolbar's look in updateModeUi. The editor's own drawing
     * mode is set separately through IMGMode.
     */
    public static final String MODE_NONE = "none";
    public static final String MODE_CLEAR = "clear";

    public static final String MODE_DRAW = "draw";

    /**
     * Holds the last value passed to updateModeUi, which is MODE_NONE right after onCreate.
     */
    public String mode;
    public Bitmap bitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_bug_report_activity_edit_bug);
        // bindViews must run first, because the listeners, image loading and updateModeUi all use
        // the bound views.
        bindViews();
        bindClickListeners();
        loadImageFromIntent(getIntent());
        updateModeUi(MODE_NONE);
    }


    private void bindClickListeners() {
        rollBackLayout.setOnClickListener(this);
        drawLayout.setOnClickListener(this);
        // The image view and the loading overlay below get listeners but match no branch in
        // onClick. Taps on the overlay are therefore consumed while it is visible and do nothing.
        imgView.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        feedBackText.setOnClickListener(this);
        loadingView.setOnClickListener(this);
    }


    private void loadImageFromIntent(Intent intent) {
        imagePath = intent.getStringExtra(ImageUtils.EXTRA_PATH);
        // When decoding gives null, the view is simply left without an image.
        bitmap = ImageUtils.decodeBitmap(imagePath);
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap);
        }
    }

    private void bindViews() {
        rollBackLayout = findViewById(R.id.ll_roll_back);
        drawLayout = findViewById(R.id.ll_draw);
        cancelText = findViewById(R.id.tv_cancel);
        feedBackText = findViewById(R.id.tv_feed_back);
        imgView = findViewById(R.id.iv);
        actionLayout = findViewById(R.id.ll_action);
        rollBackImage = findViewById(R.id.iv_roll_back);
        drawImage = findViewById(R.id.iv_draw);
        rollBackText = findViewById(R.id.tv_roll_back);
        drawText = findViewById(R.id.tv_draw);
        loadingView = findViewById(R.id.loading_view);
        // The pen color is set once here, so every doodle stroke is red.
        imgView.setPenColor(Color.RED);
    }

    /**
     * Runs on a roll-back tap. It calls imgView.H() and then leaves the editor in IMGMode.NONE
     * instead of doodle mode.
     */
    private void resetToRollBackMode() {
        imgView.H();
        imgView.setMode(IMGMode.NONE);
    }

    private void setDoodleMode() {
        imgView.setMode(IMGMode.DOODLE);
    }


    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, EditBugActivity.class);
        // Uses the same extra key that loadImageFromIntent reads.
        intent.putExtra(ImageUtils.EXTRA_PATH, imagePath);
        context.startActivity(intent);
    }

    /**
     * Each branch sets both buttons, so at most one appears selected. An unrecognised mode string
     * is stored but leaves the colors as they were. Example: MODE_DRAW gives roll-back the normal
     * icon and white text, and gives draw the selected icon and _d8682d text.
     */
    private void updateModeUi(String mode) {
        this.mode = mode;
        if (MODE_NONE.equals(mode)) {

            rollBackImage.setImageResource(R.drawable.module_bug_cahch_delete_normal);
            rollBackText.setTextColor(getResources().getColor(R.color._ffffff));

            drawImage.setImageResource(R.drawable.module_bug_cahch_edit_normal);
            drawText.setTextColor(getResources().getColor(R.color._ffffff));

        } else if (MODE_CLEAR.equals(this.mode)) {
            rollBackImage.setImageResource(R.drawable.module_bug_cahch_delete_select);
            rollBackText.setTextColor(getResources().getColor(R.color._F56200));


            drawImage.setImageResource(R.drawable.module_bug_cahch_edit_normal);
            drawText.setTextColor(getResources().getColor(R.color._ffffff));

        } else if (MODE_DRAW.equals(mode)) {
            rollBackImage.setImageResource(R.drawable.module_bug_cahch_delete_normal);
            rollBackText.setTextColor(getResources().getColor(R.color._ffffff));

            drawImage.setImageResource(R.drawable.module_bug_cahch_edit_select);
            drawText.setTextColor(getResources().getColor(R.color._d8682d));
        }
    }


    @Override
    public void onClick(View view) {
        // Roll-back and draw update the toolbar first and then change the editor mode. The image
        // and overlay fall through every branch.
        if (view.getId() == R.id.ll_roll_back) {
            updateModeUi(MODE_CLEAR);
            resetToRollBackMode();
        } else if (view.getId() == R.id.ll_draw) {
            updateModeUi(MODE_DRAW);
            setDoodleMode();
        } else if (view.getId() == R.id.tv_cancel) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_feed_back) {
            // The edited image is saved first so that uploadImage, which reads getSavedBitmapPath,
            // picks up the new file.
            saveEditedImage();
            startUpload();
        }
    }

    private void startUpload() {
        uploadImage();
    }

    private void saveEditedImage() {
        // Captures what the view currently renders, doodles included, rather than the originally
        // decoded bitmap.
        ImageUtils.saveBitmap(this, ImageUtils.getViewBitmap(imgView));
    }


    private void uploadImage() {
        // The overlay stays visible until onFailure, onSuccess or onCancel hides it.
        loadingView.setVisibility(View.VISIBLE);
        String path = ImageUtils.getSavedBitmapPath(this);

        ImageUploadRequest uploadRepository = new ImageUploadRequest(new HttpCallback<String>() {
            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String data) {
                loadingView.setVisibility(View.GONE);
                try {
                    ImageUploadResponse response = JsonUtils.fromJson(data, ImageUploadResponse.class);
                    // A missing response, missing data or empty URL counts as a failed upload. It
                    // shows the same toast as the parse exception caught below.
                    if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().getUrl())) {
                        ToastHelper.show(getBaseContext(), "图片上传失败");
                        return;
                    }

                    String url = response.getData().getUrl();

                    // The feedback screen receives the uploaded URL, not the local file path, and
                    // submits that URL later.
                    FeedBackBugActivity.start(getActivity(), url, REQUEST_CODE_FEEDBACK);

                } catch (Exception e) {
                    ToastHelper.show(getBaseContext(), "图片上传失败");
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                loadingView.setVisibility(View.GONE);
            }

        });

        uploadRepository.upload(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful submit closes the editor, because FeedBackBugActivity sets RESULT_OK
        // before finishing. Leaving the feedback screen any other way returns here for more edits.
        if (requestCode == REQUEST_CODE_FEEDBACK && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
