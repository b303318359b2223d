/*
 * Builds the page head in code as a vertical LinearLayout of three children, logo then title then
 * subtitle, each wrapping its content; the setters fill them and the getters hand out the views
 * for further styling.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The head of a login page: the app's logo, a title and a subtitle. */
public class LoginTopInfoView extends LinearLayout {

    private final ImageView logoImage;
    private final TextView title;
    private final TextView subTitle;

    public LoginTopInfoView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the three children exist whether the view is made in code or
     * inflated from XML; children declared in XML are added after these three.
     */
    public LoginTopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        logoImage = new ImageView(context);
        title = new TextView(context);
        // setTextSize(float) takes scaled pixels, so the title is 24sp and the subtitle 14sp, and
        // both follow the user's font scale.
        title.setTextSize(24);
        subTitle = new TextView(context);
        subTitle.setTextSize(14);
        addView(logoImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(subTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLogoImageId(int resId) {
        logoImage.setImageResource(resId);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSubTitle(CharSequence text) {
        subTitle.setText(text);
    }

    public ImageView getLogoImage() {
        return logoImage;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubTitle() {
        return subTitle;
    }
}
