/*
 * Shows one image in a screen with a title bar. start() puts a path or URL into an Intent extra,
 * and onCreate binds the ImageView and gives that extra to Glide, which loads the image
 * asynchronously into the view.
 */
package com.example.bug_report.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.example.bug_report.R;

import lib.common.biz.ui.widget.title.TitleBar;
import lib.report.bug.util.ImageUtils;

public class BugImagePreviewActivity extends BaseActivity {

    public ImageView imageView;

    /**
     * The value is stored under ImageUtils.EXTRA_PATH, the same key loadImageFromIntent reads, so
     * both sides must keep using that constant.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, BugImagePreviewActivity.class);
        intent.putExtra(ImageUtils.EXTRA_PATH, path);
        activity.startActivity(intent);
    }

    @Override
    public View onCreateTopBar3(ViewGroup container) {
        return new TitleBar(container, this, "图片预览").getView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_bug_report_layout_activity_preview);
        // Views are bound first because the Glide request targets imageView.
        bindViews();
        loadImageFromIntent(getIntent());

    }

    private void loadImageFromIntent(Intent intent) {
        // This is null when the extra was never set.
        String url = intent.getStringExtra(ImageUtils.EXTRA_PATH);
        Glide.with(this)
                .load(url)
                .into(imageView);
    }

    private void bindViews() {
        imageView = findViewById(R.id.iv);
    }
}
