package app.map.render;

import android.graphics.RectF;

/**
 * A map element exposed to accessibility, with visibility, screen bounds, text and a
 * hover-triggered click.
 */
public interface AccessibleElement {

  /**
   * 元素是否可见
   *
   */
  boolean isVisible();

  /**
   * 可点击的内容。
   */
  String getTouchableContent();

  /**
   * 是否启用Accessibility功能。
   */
  boolean isAccessibilityEnable();

  /**
   * 获取屏幕坐标
   */
  RectF getScreenBound();

  /**
   * Accessibility hover 事件激活后回调
   */
  void performHoverEventClick();

  /**
   * 获取当前元素对应的 Node Id
   */
  int getAccessNodeId();
}
