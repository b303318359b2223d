/*
 * A text-only overlay item whose label comes from a string resource, with no icon and a zero
 * anchor.
 */
package app.map.render;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class LabelOverlayItem extends MapPackBase {
  public final int resId;

  public LabelOverlayItem(int resId) {
    super();
    this.resId = resId;
  }

  @NonNull
  @Override
  public String getLabel() {
    return ResourceProvider.getString(resId);
  }

  @Override
  public Bitmap getIcon() {
    return null;
  }

  @Override
  public int getAnchorX() {
    return 0;
  }

  @Override
  public int getAnchorY() {
    return 0;
  }
}
