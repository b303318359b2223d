package bundle.install;

/**
 * A module task reports DONE after a failure as well as after a success.
 */
public @interface InstallState {
    int STATE_IDLE = 1; //待安装
    int STATE_DOING = 2; //安装中
    int STATE_DONE = 3; //已安装
}
