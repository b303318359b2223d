/*
 * Returns the SDK version name as a fixed string literal.
 */
package veltefen.idocr.api;

public class VersionInfo {
	public static String getVersionName() {
		return "10.3.7";
	}
}
