/*
 * Static helper that takes a ConfigProvider and returns null whatever it holds.
 */
package app.contract;

import java.util.List;

public final class UrlListExtractor {

    /**
     * 提取 URL 列表的辅助方法
     */
    public static List extractList(ConfigProvider provider) {
        return null;
    }
}
