/*
 * A named map pack that carries a fixed width and height and supplies no bitmap of its own.
 */
package app.map.render;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class MapPack extends MapPackBase {

  /**
   * Width is at index 0 and height at index 1, set once by the constructor and read by getWidth
   * and getHeight.
   */
  public final int[] size = new int[2];

  @NonNull
  public String name;

  public MapPack(@NonNull String name, int width, int height) {
    this.name = name;
    this.size[0] = width;
    this.size[1] = height;
  }

  @Override
  public @NonNull String getName() {
    return name;
  }

  @Override
  public int getHeight() {
    return size[1];
  }

  @Override
  public int getWidth() {
    return size[0];
  }

  @Override
  public String toString() {
    return "[map_pack:" + name + "]";
  }

  @Override
  public Bitmap getBitmap() {
    return null;
  }
}
