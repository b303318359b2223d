/*
 * Listens to a camera move animation and applies the target camera state to the map view when it
 * ends or is cancelled. The target is a mercator fraction of the view, plus rotation, offset, skew
 * and scale from MapCameraParams. On end it applies the values one at a time and posts
 * AnimationEndRunnable to notify. On cancel it applies the same values in one set transaction and
 * notifies right away.
 */
package app.map.render;

import android.animation.Animator;

import androidx.annotation.MainThread;

import com.didi.map.outer.model.LatLng;

public class MoveAnimatorListener implements Animator.AnimatorListener {
  public final MapView2 mapView;
  public final Animator.AnimatorListener listener;
  public final float mercatorX;
  public final float mercatorY;
  public final boolean updateCenter;
  public final MapCameraParams cameraParams;

  public MoveAnimatorListener(
    MapView2 mapView,
    Animator.AnimatorListener listener,
    float mercatorX,
    float mercatorY,
    boolean updateCenter,
    MapCameraParams cameraParams
  ) {
    this.mapView = mapView;
    this.listener = listener;
    this.mercatorX = mercatorX;
    this.mercatorY = mercatorY;
    this.updateCenter = updateCenter;
    this.cameraParams = cameraParams;
  }

  @Override
  @MainThread
  public void onAnimationStart(Animator animation) {
    if (listener != null) {
      listener.onAnimationStart(animation);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // The fractions scale to screen pixels before conversion; for example, mercatorX 0.5 on a
    // 1080-pixel-wide view gives x 540.
    LatLng focus = MapView2.searcherOf(mapView).toLatLng(mercatorX * MapView2.widthOf(mapView), mercatorY * MapView2.heightOf(mapView));
    mapView.updateCenterPosition(mercatorX, mercatorY);
    // When the center is not being updated, the camera params take the geographic point under the
    // target as their center.
    if (!updateCenter) {
      cameraParams.setCenter(focus);
    }
    mapView.updateRotate(cameraParams.getRotate());
    mapView.updateOffset(cameraParams.getOffset());
    mapView.updateSkew(cameraParams.getSkew());
    mapView.updateScale(cameraParams.getScale());
    // The outer listener's end callback is posted rather than called here, so it runs after these
    // updates.
    mapView.getMainHandler().post(new AnimationEndRunnable(this, animation));
  }

  @Override
  @MainThread
  public void onAnimationCancel(Animator animation) {
    // Grouping the setters between begin and commit lets them apply together.
    mapView.beginSetTransaction();
    if (!updateCenter) {
      // Does the same pixel-to-LatLng conversion as onAnimationEnd, but through mapView.get with a
      // callable; a null result keeps the existing center.
      LatLng latLng = FragmentElement.futureGet(mapView.get(new TargetLatLngCallable(this)));
      if (latLng != null) {
        cameraParams.setCenter(latLng);
      }
    }
    mapView.setCenterPosition(mercatorX, mercatorY);
    mapView.setScale(cameraParams.getScale());
    mapView.setSkew(cameraParams.getSkew());
    mapView.setRotate(cameraParams.getRotate());
    mapView.setOffset(cameraParams.getOffset());
    mapView.commitSetTransaction();
    // Unlike the end path, the animation is finished synchronously, before the outer listener is
    // told.
    mapView.finishCameraAnimation();
    if (listener != null) {
      listener.onAnimationCancel(animation);
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
