/*
 * Runs on the main handler once a camera move animation ends, marking the map view's camera
 * animation finished before the caller hears about it.
 */
package app.map.render;

import android.animation.Animator;

public class AnimationEndRunnable implements Runnable {
  public final MoveAnimatorListener moveListener;
  public final Animator animator;

  public AnimationEndRunnable(MoveAnimatorListener moveListener, Animator animator) {
    this.moveListener = moveListener;
    this.animator = animator;
  }

  @Override
  public void run() {
    moveListener.mapView.finishCameraAnimation();
    Animator.AnimatorListener listener = moveListener.listener;
    // The caller's listener is optional; without one, only the map view is updated.
    if (listener != null) {
      listener.onAnimationEnd(animator);
    }
  }
}
