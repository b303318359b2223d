/*
 * Draws a horizontal progress track whose dots line up with the items of a bound RecyclerView.
 * After binding, it waits for one global layout pass, records the horizontal center of each
 * laid-out item and the list's padded edges, then redraws. onDraw paints a pale line across the
 * full width, a red segment up to the current step, and a red or gray dot for each recorded item.
 */
package com.didi.oil.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;

import java.util.ArrayList;
import java.util.List;

public class CouponProgressView extends View {

    public Paint mLinePaint;
    public Paint progressPaint;
    /**
     * Number of steps reached: dots whose index is below it are red, and 0 draws no red segment.
     */
    public int mProgress = 0;

    public Bitmap grayDot, redDot;
    public final List<Integer> dotCenters = new ArrayList<>();
    public static final int STROKE_WIDTH_DP = 6;
    public static final int GRAY_DOT_SIZE_DP = 16;
    public static final int RED_DOT_SIZE_DP = 20;
    public RecyclerView recyclerView;
    /**
     * The ends of the track in the RecyclerView's coordinates: its left padding, and its width
     * minus its right padding.
     */
    public int startX, endX;

    public CouponProgressView(Context context) {
        this(context, null);
    }

    public CouponProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        int strokePx = dpToPx(STROKE_WIDTH_DP);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(0xFFFEEBE9);
        mLinePaint.setStrokeWidth(strokePx);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xFFFF3B30);
        progressPaint.setStrokeWidth(strokePx);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        grayDot = scaleDot(
                BitmapFactory.decodeResource(getResources(), R.drawable.progress_dot_gray),
                GRAY_DOT_SIZE_DP
        );
        redDot = scaleDot(
                BitmapFactory.decodeResource(getResources(), R.drawable.progress_dot_red),
                RED_DOT_SIZE_DP
        );
    }

    private Bitmap scaleDot(Bitmap src, int targetDp) {
        int px = dpToPx(targetDp);
        // Scaled to a square of the given dp, so the source image's aspect ratio is not kept.
        return Bitmap.createScaledBitmap(src, px, px, true);
    }


    public void attach(RecyclerView recyclerView, int progress) {
        bindRecyclerView(recyclerView, progress);
    }

    public void bindRecyclerView(final RecyclerView recyclerView, int progress) {
        this.recyclerView = recyclerView;
        this.mProgress = progress;
        // The fields are stored even when the list is null, but nothing is measured, so onDraw
        // keeps using the previous dots.
        if (recyclerView == null) return;

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call, so positions are measured once per bind; a
                        // later relayout does not move the dots unless bindRecyclerView runs
                        // again.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        notifyLayoutReady();
                    }
                }
        );
    }

    private void notifyLayoutReady() {
        updateDotPositions();
    }

    private void updateDotPositions() {
        dotCenters.clear();
        if (recyclerView == null || recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null) return;

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Only a LinearLayoutManager is handled; with any other manager dotCenters stays empty and
        // onDraw draws nothing.
        if (!(lm instanceof LinearLayoutManager)) return;

        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int itemCount = adapter.getItemCount();

        for (int i = 0; i < itemCount; i++) {
            // findViewByPosition returns null for items that are not laid out, so those items get
            // no dot and the list indices stop matching adapter positions.
            View child = llm.findViewByPosition(i);
            if (child != null) {
                // Center in the RecyclerView's coordinates: left 100 and right 300 give 200. It is
                // used unchanged on this view's canvas.
                int centerX = (child.getLeft() + child.getRight()) / 2;
                dotCenters.add(centerX);
            }
        }
        startX = recyclerView.getPaddingLeft();
        endX = recyclerView.getWidth() - recyclerView.getPaddingRight();

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotCenters.isEmpty()) return;

        int centerY = getHeight() / 2;
        // Pulled in by half the stroke width so the round caps stay inside the track: 6dp at
        // density 3.0 is 18px, an inset of 9px on each side.
        int currentLeft = startX + dpToPx(STROKE_WIDTH_DP)/2;
        int currentRight = endX-dpToPx(STROKE_WIDTH_DP)/2;

        canvas.drawLine(currentLeft, centerY, currentRight, centerY, mLinePaint);
        if (mProgress > 0) {
            // With 4 dots, progress 2 ends 1dp left of the center of dot 1, and progress 4 or more
            // fills to the right end.
            int progressEndX = mProgress < dotCenters.size() ? dotCenters.get(mProgress - 1) - dpToPx(1) : currentRight;
            canvas.drawLine(currentLeft, centerY, progressEndX, centerY, progressPaint);
        }

        for (int i = 0; i < dotCenters.size(); i++) {
            // Drawn after the lines so the dots cover them; subtracting half of each bitmap's size
            // centers it on its point.
            Bitmap bitmap = (i < mProgress) ? redDot : grayDot;
            int cx = dotCenters.get(i);
            canvas.drawBitmap(bitmap,
                    cx - bitmap.getWidth() / 2,
                    centerY - bitmap.getHeight() / 2,
                    null);
        }
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds the result: 6dp at density 2.75 is 16.5, plus 0.5,
        // which gives 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
