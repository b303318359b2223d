/*
 * Positions a GLSurfaceView relative to a target view and reports the resulting geometry through
 * OverlayCallback. align chooses one of four strategies. Each strategy posts its work to the
 * view's message queue so it runs later on the UI thread. It then moves the view by translation or
 * by its top margin. Finally it fills a BizOptions with the target's bounds relative to the view,
 * with margins given as a fraction of the view's size times a block count, or with both. xRatio
 * and yRatio interpolate how far the view moves, and the callback flag tells whether block margins
 * were filled.
 */
package app.view.util;

import com.didichuxing.dfbasesdk.utils.Logger;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.diface.utils.DisplayUtils;
import com.didichuxing.dfbasesdk.utils.ResourcesHolder;
import app.safety.onesdk.core.config.BizOptions;

public class OverlayAnimator {
		
	/**
	 * Mode 1 aligns in place. Mode 2 compares bottom edges in window coordinates: it aligns above
	 * the target when the view's bottom is higher than the target's, and otherwise shifts the top
	 * margin. Modes 3 and 4 use fixed screen offsets, and 4 places the view 30 dp lower than 3.
	 * Any other value does nothing, so the callback is not called.
	 */
	public static void align(final GLSurfaceView view, final View target, final double xRatio, final double yRatio, final int horizontalBlockSize, final int verticalBlockSize, final int verticalAlign, final OverlayCallback callback) {
		if(1 == verticalAlign) {
			alignInPlace(view, target, xRatio, yRatio, callback);
		} else if(2 == verticalAlign) {
			final int viewLocation[] = new int[2];
			target.getLocationInWindow(viewLocation);
			
			final int currentViewLocation[] = new int[2];
			view.getLocationInWindow(currentViewLocation);
			
			if(currentViewLocation[1] + view.getHeight() < viewLocation[1] + target.getHeight()) {
				alignAboveTarget(view, target, xRatio, yRatio, horizontalBlockSize, verticalBlockSize, callback);
			} else {
				alignWithScrollOffset(view, target, xRatio, yRatio, horizontalBlockSize, verticalBlockSize, callback);
			}
		} else if(3 == verticalAlign) {
			alignFromBottom(view, false, yRatio, verticalBlockSize, horizontalBlockSize, callback);
		} else if(4 == verticalAlign) {
			alignFromBottom(view, true, yRatio, verticalBlockSize, horizontalBlockSize, callback);
		}
	}
	
	// The first block size scales the top and bottom margins, the second the left and right ones.
	public static void alignFromBottom(final GLSurfaceView view, final boolean fromBottom, final double yRatio, final int verticalBlockSize, final int horizontalBlockSize, final OverlayCallback callback) {
		// The offsets below depend on getHeight and getWidth, which are zero until the view has
		// been laid out.
		view.post(new Runnable() {
			public void run() {
				int dp;
				
				if(fromBottom) {
					dp = 215;
				} else {
					dp = 185;
				}
				
				int viewHeight = view.getHeight();
				// The translation subtracts the status bar height and half the view's height from
				// fixed distances. For example, with converted lengths of 250 and 430 (mode 4), a
				// 50 px status bar and an 800 px view, it is 250 + 430 - 50 - 400 = 230.
				int translate = DisplayUtils.toPx(view.getContext(), 125) + DisplayUtils.toPx(view.getContext(), dp) -
						DisplayUtils.getStatusBarHeight(view.getContext()) - viewHeight / 2;
				
				int normalHeight = DisplayUtils.toPx(view.getContext(), 250);
				
				// The height beyond the 250 dp reference is split equally above and below, then
				// shifted by yRatio. For example, an 800 px view with a 500 px reference has 150
				// spare on each side, and yRatio 0.2 moves it 30 down. That gives top blocks of
				// (150 - 30) / 800 and bottom blocks of (150 + 30) / 800 of verticalBlockSize, so
				// 2.4 and 3.6 for 16 blocks. A view shorter than the reference yields negative
				// values.
				int extraHeight = viewHeight - normalHeight;
				extraHeight = extraHeight / 2;
				int scaledExtraHeight = (int)(extraHeight * yRatio);
				
				view.setTranslationY(translate + scaledExtraHeight);
				
				DisplayMetrics display = ResourcesHolder.getResources().getDisplayMetrics();
				
				int screenWidth = display.widthPixels;
				// The same reference length is used as the width, and the remaining screen width
				// is split evenly, so the left and right blocks are equal.
				int marginWidth = (screenWidth - normalHeight) / 2;
				
				BizOptions options = new BizOptions();
				options.topBlocks = (float)(extraHeight - scaledExtraHeight) / (float)view.getHeight() * verticalBlockSize;
				options.leftBlocks = (float)marginWidth / (float)view.getWidth() * horizontalBlockSize;
				options.rightBlocks = (float)marginWidth / (float)view.getWidth() * horizontalBlockSize;
				options.bottomBlocks = (float)(extraHeight + scaledExtraHeight) / (float)view.getHeight() * verticalBlockSize;
				// Here offset carries the ratio itself, while the other block-filling modes store
				// a pixel distance.
				options.offset = (float)yRatio;
				
				callback.onAligned(options, true);
			}
		});
	}
	
	/**
	 * Measures the target relative to the untranslated view, translates by xRatio of the
	 * horizontal gap and yRatio of the gap between the bottom edges, then measures again. It fills
	 * only the initial and final rectangles, not block margins.
	 */
	public static void alignInPlace(final GLSurfaceView view, final View target, final double xRatio, final double yRatio, final OverlayCallback callback) {
		view.post(new Runnable() {
			public void run() {
				try {
					view.setTranslationY(0); // resets translation
					view.setTranslationX(0); // resets translation
					
					int targetLocation[] = new int[2];
					target.getLocationInWindow(targetLocation);
					
					int currentViewLocation[] = new int[2];
					view.getLocationInWindow(currentViewLocation);
					
					BizOptions bizOptions = new BizOptions();
					bizOptions.initialLeft = targetLocation[0] - currentViewLocation[0];
					bizOptions.initialTop = targetLocation[1] - currentViewLocation[1];
					bizOptions.initialRight = targetLocation[0] - currentViewLocation[0] + target.getWidth();
					bizOptions.initialBottom = targetLocation[1] - currentViewLocation[1] + target.getHeight();
					
					int xOffset = targetLocation[0] - currentViewLocation[0];
					// For example, a view bottom at 1200 and a target bottom at 1000 give yOffset
					// 200, and a target left of 100 with a view left of 0 gives xOffset 100. With
					// both ratios at 0.5, the view moves 50 right and 100 down.
					int yOffset = (currentViewLocation[1] + view.getHeight()) - (targetLocation[1] + target.getHeight());
					float xTranslation = (float)(xRatio * xOffset);
					float yTranslation = (float)(yRatio * yOffset);
					
					
					view.setTranslationY(yTranslation);
					view.setTranslationX(xTranslation);
					
					int finalTargetLocation[] = new int[2];
					target.getLocationInWindow(finalTargetLocation);
					
					bizOptions.viewHeight = view.getHeight();
					bizOptions.viewWidth = view.getWidth();
					
					currentViewLocation = new int[2];
					// Read again because the translation changes the view's location in the
					// window.
					view.getLocationInWindow(currentViewLocation);
					
					bizOptions.finalLeft = finalTargetLocation[0] - currentViewLocation[0];
					bizOptions.finalTop = finalTargetLocation[1] - currentViewLocation[1];
					bizOptions.finalRight = finalTargetLocation[0] - currentViewLocation[0] + target.getWidth();
					bizOptions.finalBottom = finalTargetLocation[1] - currentViewLocation[1] + target.getHeight();
					
					callback.onAligned(bizOptions, false);
				} catch(Exception e) {
					// Any exception is logged and the callback is skipped.
					Logger.error(e);
				}
			}
		});
	}
	
	/**
	 * Moves the view's top margin by the scaled distance to the target, then reports
	 * the target's margins inside the view in blocks.
	 */
	private final static class ScrollAdjustTask implements Runnable {
		private final View target;
		private final GLSurfaceView view;
		/**
		 * Only the vertical ratio is kept; it scales how far the top margin moves.
		 */
		private final double ratio;
		private final int verticalBlockSize;
		private final int horizontalBlockSize;
		private final OverlayCallback callback;
		
		public ScrollAdjustTask(GLSurfaceView view, View target, double yRatio, int verticalBlockSize, int horizontalBlockSize, OverlayCallback callback) {
			this.view = view;
			this.target = target;
			this.ratio = yRatio;
			this.verticalBlockSize = verticalBlockSize;
			this.horizontalBlockSize = horizontalBlockSize;
			this.callback = callback;
		}
		
		public void run() {
			final int viewLocation[] = new int[2];
			view.getLocationOnScreen(viewLocation);
			
			final int viewScreenLocation[] = new int[2];
			target.getLocationOnScreen(viewScreenLocation);
			
			int initialTop = viewLocation[1];
			// This is the scaled, truncated screen distance from the view's top to the target's
			// top. For example, tops at 200 and 600 with ratio 0.5 give a diff of 200, so the top
			// margin shrinks by 200.
			final int diff = (int)((viewScreenLocation[1] - viewLocation[1]) * ratio);
			
			// The cast requires MarginLayoutParams; any other layout params throw
			// ClassCastException, which this task does not catch.
			ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams)view.getLayoutParams());
			layoutParams.topMargin -= diff;
			
			view.setLayoutParams(layoutParams);      
			view.requestLayout();
			view.invalidate();
			
			final int targetLocation[] = viewScreenLocation;
			
			// Posted again so the view's location is read after the layout pass that the margin
			// change requested.
			view.post(new Runnable() {
				public void run() {
					int currentViewScreenLocation[] = new int[2];
					view.getLocationOnScreen(currentViewScreenLocation);
					
					BizOptions bizOptions = new BizOptions();
					
					// Target coordinates come from before the margin change and are not re-read.
					// For example, a view top of 100 and height of 1000 with a target top of 300
					// and height of 400 give 0.2 and 0.4 of verticalBlockSize for the top and
					// bottom.
					int yOffset = targetLocation[1] - currentViewScreenLocation[1];
					int xOffset = targetLocation[0] - currentViewScreenLocation[0];
					int trailingXOffset = (currentViewScreenLocation[0] + view.getWidth() - (targetLocation[0] + target.getWidth()));
					int trailingYOffset = (currentViewScreenLocation[1] + view.getHeight()) - (targetLocation[1] + target.getHeight());
					
					float yRatio = ((float)yOffset) / view.getHeight();
					float xRatio = ((float)xOffset) / view.getWidth();
					
					float trailingXRatio = ((float)trailingXOffset) / view.getWidth();
					float trailingYRatio = ((float)trailingYOffset) / view.getHeight();
					
					bizOptions.topBlocks = yRatio * verticalBlockSize;
					bizOptions.leftBlocks = xRatio * horizontalBlockSize;
					bizOptions.rightBlocks = trailingXRatio * horizontalBlockSize;
					bizOptions.bottomBlocks = trailingYRatio * verticalBlockSize;
					
					// Offset is the signed margin change in pixels, negative when the top margin
					// shrinks.
					bizOptions.offset = -diff;
					
					callback.onAligned(bizOptions, true);
				}
			});
		}
	}
	
	public static void alignWithScrollOffset(final GLSurfaceView view, final View target, final double xRatio, final double yRatio, final int horizontalBlockSize, final int verticalBlockSize, final OverlayCallback callback) {
		view.post(new ScrollAdjustTask(view, target, yRatio, verticalBlockSize, horizontalBlockSize, callback));
	}
	
	/**
	 * Moves the view to the target's top, then offsets it by the given ratios and
	 * reports the target's margins inside the view in blocks.
	 */
	public static void alignAboveTarget(final GLSurfaceView view, final View target, final double xRatio, final double yRatio, final int horizontalBlockSize, final int verticalBlockSize, final OverlayCallback callback) {
		view.post(new Runnable() {
			public void run() {
				try {
					// Translations are cleared first so that offsets are measured from the layout
					// position; the setTranslation calls below are absolute, not additive.
					view.setTranslationY(0); // resets translation
					view.setTranslationX(0); // resets translation
					
					int targetLocation[] = new int[2];
					target.getLocationInWindow(targetLocation);
					
					int currentViewLocation[] = new int[2];
					view.getLocationInWindow(currentViewLocation);
					
					int yOffset = targetLocation[1] - currentViewLocation[1];
					
					view.setTranslationY(yOffset);
					
					int finalTargetLocation[] = new int[2];
					target.getLocationInWindow(finalTargetLocation);
					
					currentViewLocation = new int[2];
					view.getLocationInWindow(currentViewLocation);
					
					// This is half the space below the target once the tops are aligned. For
					// example, a 1000 px view at layout top 0 and a 400 px target at top 400 give
					// yOffset 400. The view then spans 400 to 1400, the target ends at 800, and
					// centerOffset is 300.
					int centerOffset = ((currentViewLocation[1] + view.getHeight()) - (finalTargetLocation[1] + target.getHeight()));
					centerOffset /= 2;
					
					currentViewLocation = new int[2];
					view.getLocationInWindow(currentViewLocation);
					
					BizOptions bizOptions = new BizOptions();
					// The initial rectangle pairs the target's first location with the view's
					// location after the tops are aligned, so initialTop is 0 when the target is
					// not moved by the view's translation.
					bizOptions.initialLeft = targetLocation[0] - currentViewLocation[0];
					bizOptions.initialTop = targetLocation[1] - currentViewLocation[1];
					bizOptions.initialRight = targetLocation[0] - currentViewLocation[0] + target.getWidth();
					bizOptions.initialBottom = targetLocation[1] - currentViewLocation[1] + target.getHeight();
					
					float defaultXOffset = (float)(xRatio * ((targetLocation[0] - currentViewLocation[0])));
					// yRatio 0 centers the target vertically and yRatio 1 keeps the tops aligned.
					// In the example, yRatio 0 gives 400 - 300 = 100, leaving 300 above and below
					// the target, while yRatio 0.5 gives 250.
					float defaultYOffset = (float)(yOffset - centerOffset + (yRatio * centerOffset));
					
					view.setTranslationY(defaultYOffset);
					view.setTranslationX(defaultXOffset);
					
					// Offset here is the applied vertical translation in pixels.
					bizOptions.offset = defaultYOffset;
					
					int currentTargetLocation[] = new int[2];
					target.getLocationInWindow(currentTargetLocation);
					
					bizOptions.viewHeight = view.getHeight();
					bizOptions.viewWidth = view.getWidth();
					
					currentViewLocation = new int[2];
					view.getLocationInWindow(currentViewLocation);
					
					bizOptions.finalLeft = currentTargetLocation[0] - currentViewLocation[0];
					bizOptions.finalTop = currentTargetLocation[1] - currentViewLocation[1];
					bizOptions.finalRight = currentTargetLocation[0] - currentViewLocation[0] + target.getWidth();
					bizOptions.finalBottom = currentTargetLocation[1] - currentViewLocation[1] + target.getHeight();
					
					// Margins are taken from the final position and scaled to blocks as in
					// ScrollAdjustTask.
					int yOffset2 = (currentTargetLocation[1] - currentViewLocation[1]);
					int xOffset2 = (currentTargetLocation[0] - currentViewLocation[0]);
					int trailingXOffset = (currentViewLocation[0] + view.getWidth() - (currentTargetLocation[0] + target.getWidth()));
					int trailingYOffset = (currentViewLocation[1] + view.getHeight()) - (currentTargetLocation[1] + target.getHeight());
					
					float yRatio = ((float)yOffset2) / view.getHeight();
					float xRatio = ((float)xOffset2) / view.getWidth();
					
					float trailingXRatio = ((float)trailingXOffset) / view.getWidth();
					float trailingYRatio = ((float)trailingYOffset) / view.getHeight();
					
					bizOptions.topBlocks = yRatio * verticalBlockSize;
					bizOptions.leftBlocks = xRatio * horizontalBlockSize;
					bizOptions.rightBlocks = trailingXRatio * horizontalBlockSize;
					bizOptions.bottomBlocks = trailingYRatio * verticalBlockSize;
					
					callback.onAligned(bizOptions, true);
				} catch(Exception e) {
					Logger.error(e);
				}
			}
		});
	}
	
	/**
	 * isFinal is false only from alignInPlace, which fills no block margins; the other three modes
	 * pass true with the blocks filled.
	 */
	public static interface OverlayCallback {
		public abstract void onAligned(BizOptions bizOptions, boolean isFinal);
	}
}
