package app.activityresult;

import android.content.Intent;

/**
 * ActivityResult结果回调
 */
public interface ActivityResultListener {
  /**
   * 返回组件
   *
   * @param requestCode 请求码 自定义
   * @param resultCode 结果码
   * @param data 返回内容
   */
  void onActivityResult(int requestCode, int resultCode, Intent data);
}
