package eid.flow;

/**
 * EidManager keeps a single static instance set through setOpener, and a later call replaces the
 * earlier opener.
 */
public interface SchemeOpener {
    /**
     * 打开外部跳转
     *
     * @param scheme 跳转地址
     */
    void open(String scheme);
}
