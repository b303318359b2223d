package app.activityresult;

/**
 * 权限结果返回
 */
public interface PermissionResultListener {
  /**
   * 权限请求后的结果回调
   *
   * @param requestCode 请求码 自定义
   * @param permissions 权限列表
   * @param grantResults 权限结果
   */
  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
