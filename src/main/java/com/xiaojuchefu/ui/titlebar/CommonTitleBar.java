/*
 * Builds a white title bar in code as four stacked FrameLayout children: a left row anchored to
 * the start, a centred title, a right row anchored to the end, and a bottom divider. The left row
 * starts with a text back arrow, and the right row starts with a hidden text button. Callers
 * append text, resource-image or URL-icon items with ids to either row. setItemView swaps a
 * right-row item by id. Text items share the padding and colours from text(), and URL icons share
 * the fixed size from icon(), which loads them through Glide.
 */
package com.xiaojuchefu.ui.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The app's title bar: a back button and items on the left, the title in the middle, items on the right, and a line
 * under it. Items are text or an icon (loaded from a URL) with the id the caller gives.
 */
public class CommonTitleBar extends FrameLayout {

    /**
     * Holds the back view followed by any added left items, in call order.
     */
    private final LinearLayout left;
    private final LinearLayout right;
    private final TextView title;
    private final TextView back;
    /**
     * Starts out GONE and becomes visible only through setRightText.
     */
    private final TextView rightText;
    private final View line;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setBackgroundColor(Color.WHITE);
        left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        // The arrow is text, so setLeftImage can blank it and show a compound drawable in the same
        // view.
        back = text("\u2190");
        left.addView(back);
        // FrameLayout draws later children on top, so the title is drawn over the rows and the
        // divider over everything where they overlap.
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        title = text("");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightText = text("");
        rightText.setVisibility(GONE);
        right.addView(rightText);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // The height of 1 is in raw pixels, not dp.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; at density 3 this gives 36 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private ImageView icon(String url) {
        ImageView view = new ImageView(getContext());
        // A 24 dp square; at density 2.75 this gives 66 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // Glide fills the image asynchronously, so the item appears empty until the image loads.
        Glide.with(getContext()).load(url).into(view);
        return view;
    }

    public View getBackView() {
        return back;
    }

    /** Shows the image in place of the back arrow, with the listener on it. */
    public void setLeftImage(int resId, OnClickListener listener) {
        // The text is cleared so only the drawable, placed at the start, remains visible.
        back.setText("");
        back.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        back.setOnClickListener(listener);
    }

    public void setLeftBackListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public TextView getTitleView() {
        return title;
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleBarLineVisible(int visibility) {
        line.setVisibility(visibility);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public void setRightText(CharSequence text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    /**
     * Hides the whole right row, including rightText and every added item.
     */
    public void setRightVisible(int visibility) {
        right.setVisibility(visibility);
    }

    /** Removes the left items, the back button included. */
    public void clearLeftItems() {
        left.removeAllViews();
    }

    /**
     * Also removes rightText; setRightText afterwards changes that view without putting it back
     * into the bar.
     */
    public void clearRightItems() {
        right.removeAllViews();
    }

    /**
     * New left items go after the back view and any earlier items.
     */
    public TextView addLeftTextItem(String text, int id) {
        TextView view = text(text);
        view.setId(id);
        left.addView(view);
        return view;
    }

    /**
     * Unlike URL icons, no size is set here, so the image takes the row's default layout.
     */
    public ImageView addLeftImageItem(int resId, int id) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        view.setId(id);
        left.addView(view);
        return view;
    }

    public ImageView addLeftIconItem(String url, int id) {
        ImageView view = icon(url);
        view.setId(id);
        left.addView(view);
        return view;
    }

    /**
     * New right items go after rightText, so they appear to its right.
     */
    public TextView addRightTextItem(String text, int id) {
        TextView view = text(text);
        view.setId(id);
        right.addView(view);
        return view;
    }

    public ImageView addRightIconItem(String url, int id) {
        ImageView view = icon(url);
        view.setId(id);
        right.addView(view);
        return view;
    }

    /** Puts the view on the right under the given id, in place of an item that has that id. */
    public void setItemView(View view, int id) {
        // findViewById also searches the row's descendants. When a match is found, the new view is
        // appended at the end rather than in the old one's place.
        View old = right.findViewById(id);
        if (old != null) {
            right.removeView(old);
        }
        view.setId(id);
        right.addView(view);
    }
}
