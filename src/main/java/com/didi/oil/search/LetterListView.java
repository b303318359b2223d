/*
 * Draws a vertical column of letter strings, evenly spaced down the view's height, and reports the
 * letter under the finger to a listener. The touch y is scaled into an index into letters, and
 * lastIndex suppresses repeat reports while the finger stays on one letter. setLetters swaps the
 * letter set and redraws.
 */
package com.didi.oil.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.common.util.DensityUtils;

public class LetterListView extends View {
    /**
     * Static, so setLetters on one instance changes the letters every LetterListView draws.
     */
    public static String[] letters = new String[]{"A","B","C","D","E","F","G",
            "H","J","K","L","M","N","P","Q","R","S","T","W","X","Y","Z"};
    public OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter has been reported in the current gesture.
     */
    public int lastIndex = -1;
    public Paint paint = new Paint();
    public boolean touching = false;

    public Context context;
    public LetterListView(Context context) {
        super(context);//必须要写上
        this.context = context;
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);//必须要写上
        this.context = context;
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);//必须要写上
        this.context = context;
    }

    public void setLetters(String[] letters) {
        LetterListView.letters = letters;
        this.invalidate();// 重新绘制字母表
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int lastIndex = this.lastIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The index is the fraction of height times the letter count. For example, height 440, 22
        // letters and y 100 give 100/440*22 = 5, so letters[5]. Touches beyond the bottom give
        // indexes past the end, which the bounds checks skip.
        final int position = (int)(y / getHeight() * letters.length);

        switch (action){
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Reports only when the index changes and a listener is set, and lastIndex is
                // updated only when a report is made.
                if (lastIndex != position){
                    if (listener != null){
                        if (position >= 0 && position < letters.length){
                            listener.onTouchingLetter(letters[position]);
                            this.lastIndex = position;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastIndex != position){
                    if (listener != null){
                        if (position >= 0 && position < letters.length){
                            listener.onTouchingLetter(letters[position]);
                            this.lastIndex = position;
                            invalidate();
                        }
                    }
                }
                break;
            // Resetting to -1 lets the same letter fire again on the next touch. ACTION_CANCEL
            // resets the state the same way.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                this.lastIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int contentHeight = getHeight() ;
        final int contentWidth = getWidth() ;
        // Integer division, so height 450 with 22 letters gives 20 px slots and leaves 10 px
        // unused at the bottom.
        final int singleHeight = contentHeight / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#72727D"));
            paint.setTextSize(DensityUtils.dp2px(context, 12.0f));
            paint.setAntiAlias(true);
            // x坐标等于中间-字符串宽度的一半.
            float x = contentWidth / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom of slot i.
            float y = singleHeight * i + singleHeight;

            canvas.drawText(letters[i], x, y, paint);
            // Reset clears color, size and anti-aliasing, which is why they are set again at the
            // top of each iteration.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 监听触摸到的字母
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetter(String letter);
    }
}
