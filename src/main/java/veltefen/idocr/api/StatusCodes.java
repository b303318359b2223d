/*
 * Integer status constants: zero for success, one for running, minus one for failure.
 */
package veltefen.idocr.api;

public class StatusCodes {
    /** 成功 */
    public static final int SUCCESS = 0;
    /** 运行中 */
    public static final int RUNNING = 1;
    /** 失败 */
    public static final int FAILURE = -1;
}
