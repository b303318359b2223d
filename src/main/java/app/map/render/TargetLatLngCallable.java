/*
 * Computes, as a Callable, the LatLng under the move target by scaling the listener's mercator
 * fractions by the map view's width and height.
 */
package app.map.render;

import com.didi.map.outer.model.LatLng;

import java.util.concurrent.Callable;

public class TargetLatLngCallable implements Callable<LatLng> {
  public final MoveAnimatorListener moveListener;

  public TargetLatLngCallable(MoveAnimatorListener moveListener) {
    this.moveListener = moveListener;
  }

  @Override
  public LatLng call() throws Exception {
    return MapView2.searcherOf(moveListener.mapView)
      .toLatLng(moveListener.mercatorX * MapView2.widthOf(moveListener.mapView), moveListener.mercatorY *
        MapView2.heightOf(moveListener.mapView));
  }
}
