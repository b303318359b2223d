package veltefen.idocr.api;

/**
 * 扫描模式
 */
public class ScanMode {
    /** 正常模式 */
    public static final int NORMAL = 0;

    /** 快速模式 */
    public static final int FAST = 1;

    /** 精确模式 */
    public static final int PRECISE = 2;
}
