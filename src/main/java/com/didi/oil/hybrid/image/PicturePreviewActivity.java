/*
 * Full-screen pager of images taken from a JSON array string. The title shows "current/total", and
 * tapping an image closes the screen. picturesJson and currentPosition come from saved state or
 * the launch intent, and are saved again on state save so the page survives recreation.
 * currentPosition is updated on every page change.
 */
package com.didi.oil.hybrid.image;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.didi.oil.R;
import com.didi.oil.ui.photoview.PhotoView;
import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.google.gson.Gson;

import base.core.toolkit.thread.ThreadUtils;
import base.common.kit.widget.title.bar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片预览界面
 */
public class PicturePreviewActivity extends BaseActivity {
    /**
     * Converted to pixels in bindViews; at density 3.0 this gives 45 px between pages.
     */
    public final static int pageMarginDp = 15;

    public ViewPager viewPager;
    public TitleBar titleBar;
    public int currentPosition = 0;
    public String picturesJson = "";
    public List<String> pictures = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);

        // Saved state wins over the intent because it holds the position the user paged to.
        if (savedInstanceState != null) {
            picturesJson = savedInstanceState.getString("mPictures");
            currentPosition = savedInstanceState.getInt("mCurrentPosition");
        } else if (getIntent().getExtras() != null) {
            picturesJson = getIntent().getExtras().getString("mPictures");
            currentPosition = getIntent().getExtras().getInt("mCurrentPosition");
        }
        // bindViews must run first, since addPageListener and initPager both use viewPager.
        bindViews();
        addPageListener();
        parsePictures();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("mPictures", picturesJson);
            outState.putInt("mCurrentPosition", currentPosition);
        }
    }

    private void parsePictures() {
        try {
            Gson gson = new Gson();
            // Arrays.asList gives a fixed-size list. Any exception during parsing, such as a null
            // or malformed JSON string, skips initPager, leaving the pager without an adapter.
            pictures = Arrays.asList(gson.fromJson(picturesJson, String[].class));
            initPager();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initPager() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is also its key object, so matching is plain identity.
                return view == object;
            }

            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
            
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final PhotoView photoView = new PhotoView(PicturePreviewActivity.this);
                photoView.init();
                // A null or empty URL still yields a blank PhotoView, which stays clickable to
                // close.
                if (pictures != null && !TextUtils.isEmpty(pictures.get(position))) {
                    final RequestBuilder requestBuilder = Glide.with(PicturePreviewActivity.this).load(pictures.get(position));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RequestBuilder) requestBuilder.fitCenter()).into(photoView);
                        }
                    });
                }

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(photoView);
                return photoView;
            }
        });

        // Runs after setAdapter so the requested page exists. With 3 images and index 1, the title
        // reads "2/3".
        viewPager.setCurrentItem(currentPosition);
        titleBar.setTitle((currentPosition + 1) + "/" + pictures.size());
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // density scales dp to px; the cast truncates any fraction.
        int pageMargin = (int) (pageMarginDp * getResources().getDisplayMetrics().density);
        viewPager.setPageMargin(pageMargin);
    }

    @Override
    public View createTitleView(ViewGroup titlebar) {
        titleBar = new TitleBar(titlebar, this, getResources().getString(R.string.dev_entrance));
        return titleBar.getView();
    }

    public void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition current so onSaveInstanceState stores the visible page.
                currentPosition = position;
                titleBar.setTitle((currentPosition + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void finish() {
        // Applies the fade pair on every close, including the tap-to-close path.
        super.finish();
        overridePendingTransition(R.anim.driver_sdk_alpha_goout, R.anim.driver_sdk_alpha_incomming);
    }

}
