/*
 * Wraps a native pointer, passing false as the constructor's second argument.
 */
package app.map.render;

import com.didi.hawaii.mapsdkv2.jni.HWBSManager;

public class NativeBsManager extends HWBSManager {
  public NativeBsManager(long ptr) {
    super(ptr, false);
  }
}
