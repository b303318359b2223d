/*
 * Scheme names that HummerManager.handleUri compares against, by exact string match, to choose
 * asset, file or HTTP loading.
 */
package pay.hummer.callback;

public interface SchemeHolder {
    interface SchemeNames {
        String assetsScheme = "assets";
        String fileScheme = "file";
        String httpScheme = "http";
        String httpsScheme = "https";
    }
}
