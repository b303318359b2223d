/*
 * Full-screen swipeable viewer for a list of image URLs supplied as a JSON string array. onCreate
 * takes the JSON and the start index from saved state or else from the launching Intent, then sets
 * up the pager and its page listener, and last parses the list and attaches an adapter.
 * onSaveInstanceState writes the same two keys back, so a recreated activity reopens on the page
 * last shown. Each page is a PhotoView loaded through Glide; tapping a page closes the activity,
 * and the top bar shows a one-based "n/total" counter.
 */
package com.didi.energy.image;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.didi.energy.common.ui.base.BaseActivity;
import com.google.gson.Gson;

import e.g.q.c.topbar.TopBarView;
import app.core.base.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PicturePreviewActivity extends BaseActivity {

    public ViewPager viewPager;
    // Zero-based index, kept in step with the pager by onPageSelected and saved across recreation.
    public int currentPosition = 0;

    public static final int PAGE_MARGIN_DP = 15;

    public TopBarView titleBar;

    /***原图列表*/
    public String picturesJson = "";
    // Replaced by a fixed-size list from Arrays.asList once the JSON parses; stays empty if
    // parsing fails.
    public List<String> pictures = new ArrayList<>();

    private void initViewPager(){
        viewPager = findViewById(R.id.view_pager);
        // Converts dp to pixels, e.g. a density of 2.0 gives a 30 px gap between pages.
        final int pageMargin = (int) (getResources().getDisplayMetrics().density * PAGE_MARGIN_DP);
        viewPager.setPageMargin(pageMargin);
    }

    @Override
    public View onCreateTopBar2(ViewGroup viewGroup) {
        // The starting title is replaced by the position counter once setupPagerAdapter runs.
        titleBar = new TopBarView(viewGroup, this, getResources().getString(R.string.dev_entrance));
        return titleBar.getRootView();
    }

    public void setPageChangeListener(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Shows a one-based position: index 2 of 5 pictures displays "3/5".
                titleBar.setTitle( currentPosition + 1 + "/" + pictures.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void finish() {
        super.finish();
        // Plays the same animation pair that goToPicturePreview used on opening.
        overridePendingTransition(R.anim.driver_sdk_alpha_goout, R.anim.driver_sdk_alpha_incomming);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        // Saved state takes precedence over the Intent, so after recreation the last viewed page
        // is restored instead of the launch index.
        if(savedInstanceState != null){
            picturesJson = savedInstanceState.getString("mPictures");
            currentPosition = savedInstanceState.getInt("mCurrentPosition");
        }else if(getIntent().getExtras() != null){
            picturesJson = getIntent().getExtras().getString("mPictures");
            currentPosition = getIntent().getExtras().getInt("mCurrentPosition");
        }

        initViewPager();

        setPageChangeListener();

        // Has to follow initViewPager, since setupPagerAdapter uses viewPager and titleBar.
        parsePictures();
    }

    private void parsePictures(){
        try{
            // Gson returns null for a null or empty string and Arrays.asList then throws; that
            // case and malformed JSON both end in the catch, leaving the pager without an adapter.
            pictures = Arrays.asList(new Gson().fromJson(picturesJson, String[].class));
            setupPagerAdapter();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null){
            outState.putString("mPictures", picturesJson);
            outState.putInt("mCurrentPosition", currentPosition);
        }
    }

    private void setupPagerAdapter(){
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                final PhotoView photoView = new PhotoView(PicturePreviewActivity.this);
                photoView.f0();
                // An empty entry still yields a page, blank but closable by tapping.
                if (pictures != null && !TextUtils.isEmpty(pictures.get(position))) {
                    final RequestBuilder requestBuilder = Glide.with(PicturePreviewActivity.this).load(pictures.get(position));
                    // The Glide request is applied to the view on the main thread.
                    ThreadUtils.runOnMainThread(new Runnable() {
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
                // The view itself is returned as the page key, which isViewFromObject matches by
                // identity and destroyItem removes.
                container.addView(photoView);

                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }
        });
        // ViewPager clamps an out-of-range index, so a stale position cannot go past the last
        // page.
        viewPager.setCurrentItem(currentPosition);
        // Sets the initial counter here; later changes come from onPageSelected.
        titleBar.setTitle( currentPosition + 1 + "/" + pictures.size());
    }

}
