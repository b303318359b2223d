/*
 * Collects the written part of a bug report for a screenshot that has already been uploaded. The
 * screenshot URL arrives as an intent extra. Glide shows it, and tapping the image opens it in
 * BugImagePreviewActivity. Five category labels act as a single-choice group through selectType.
 * Submit sends the URL, description, chosen category and trimmed email through BugSubmitRequest,
 * together with a value from BugReporter. On success the screen sets RESULT_OK and finishes, which
 * lets the calling editor close as well.
 */
package com.example.bug_report.pages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.example.bug_report.R;
import com.example.bug_report.databinding.ModuleBugReportLayoutActivityFeedbackBinding;

import lib.common.biz.net.callback.SimpleCallback;
import lib.common.biz.ui.widget.title.TitleBar;
import com.didi.sdk.util.ToastHelper;
import lib.report.bug.BugReporter;
import lib.report.bug.api.BugSubmitRequest;
import lib.report.bug.util.ImageUtils;

public class FeedBackBugActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All view access in this screen goes through this generated layout binding.
     */
    public ModuleBugReportLayoutActivityFeedbackBinding binding;
    public String imagePath;
    public Bitmap bitmap;
    /**
     * Category strings are passed to the submit request exactly as written, so editing them
     * changes the submitted type.
     */
    public static final String TYPE_INTERACTION = "交互";
    public static final String TYPE_FUNCTION = "功能";
    public static final String TYPE_UI = "UI";
    public static final String TYPE_PERFORMANCE = "性能";
    public static final String TYPE_OTHER = "其他";
    /**
     * Stays null until a category label is tapped, and submitFeedback sends whatever is stored
     * here.
     */
    public String type;

    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, FeedBackBugActivity.class);
        intent.putExtra(ImageUtils.EXTRA_PATH, path);
        // Started for a result so the caller's onActivityResult can react to the RESULT_OK set
        // after a successful submit.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View onCreateTopBar3(ViewGroup container) {
        return new TitleBar(container, this, "我要反馈").getView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleBugReportLayoutActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
        loadScreenshot(getIntent());


    }

    private void bindClickListeners() {
        binding.imageView.setOnClickListener(this);
        binding.actText.setOnClickListener(this);
        binding.functionText.setOnClickListener(this);
        binding.otherText.setOnClickListener(this);
        binding.performanceText.setOnClickListener(this);
        binding.uiText.setOnClickListener(this);
        binding.submitText.setOnClickListener(this);
        // The overlay's listener catches taps on the form beneath it while loading, and onClick
        // has no branch for it.
        binding.loadingView.setOnClickListener(this);

    }

    private void loadScreenshot(Intent intent) {
        imagePath = intent.getStringExtra(ImageUtils.EXTRA_PATH);
        // imagePath is kept for both the preview screen and the submit request.
        Glide.with(this).load(imagePath).into(binding.imageView);
    }

    private void previewImage() {
        BugImagePreviewActivity.start(this, imagePath);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv) {
            previewImage();
        } else if (view.getId() == R.id.tv_act) {
            selectType(TYPE_INTERACTION);
        } else if (view.getId() == R.id.tv_function) {
            selectType(TYPE_FUNCTION);
        } else if (view.getId() == R.id.tv_other) {
            selectType(TYPE_OTHER);
        } else if (view.getId() == R.id.tv_performance) {
            selectType(TYPE_PERFORMANCE);
        } else if (view.getId() == R.id.tv_ui) {
            selectType(TYPE_UI);
        } else if (view.getId() == R.id.tv_submit) {
            submitFeedback();
        }
    }

    private void submitFeedback() {

        binding.loadingView.setVisibility(View.VISIBLE);

        // The description is sent untrimmed and the email trimmed. Neither is checked for
        // emptiness before submitting.
        String desc = binding.inputText.getText().toString();
        String email = binding.emailText.getText().toString().trim();
        BugSubmitRequest uploadRepository = new BugSubmitRequest(new SimpleCallback<Void>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The overlay is hidden here in onFinish, not in onSuccess.
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Void data) {
                ToastHelper.show(getBaseContext(), "上报成功");
                // RESULT_OK is what makes EditBugActivity finish after this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });

        // The extra parameter is read from the BugReporter singleton when submit runs, not when
        // the screen opens.
        uploadRepository.addParam("ticket", BugReporter.getInstance().getTicket())
                .submit(imagePath, desc, type, email);
    }

    /**
     * Clears all five labels and then selects only the one matching type, so at most one stays
     * selected. TextUtils.equals compares contents and accepts null.
     */
    private void selectType(String type) {
        this.type = type;
        binding.uiText.setSelected(false);
        binding.performanceText.setSelected(false);
        binding.otherText.setSelected(false);
        binding.actText.setSelected(false);
        binding.functionText.setSelected(false);
        if (TextUtils.equals(type, TYPE_INTERACTION)) {
            binding.actText.setSelected(true);
        } else if (TextUtils.equals(type, TYPE_FUNCTION)) {
            binding.functionText.setSelected(true);
        } else if (TextUtils.equals(type, TYPE_UI)) {
            binding.uiText.setSelected(true);
        } else if (TextUtils.equals(type, TYPE_PERFORMANCE)) {
            binding.performanceText.setSelected(true);
        } else if (TextUtils.equals(type, TYPE_OTHER)) {
            binding.otherText.setSelected(true);
        }
    }

}
