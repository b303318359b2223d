/*
 * Holds shared string constants: two log tags, a navigation page name, a utility namespace and a
 * null-page message.
 */
package app.mfe.hummer.constants;

public class HummerConstants {
  public static final String utilTag = "MFE_HUMMER_UTIL";
  public static final String eventErrorTag = "MFE_HUMMER_EVENT_ERROR";

  public static final String navPageName = "mfe_navpage";

  public static final String baseUtilNamespace = "mfe_baseutil_namespace";

  public static final String pageNullMessage = "page is null";
}
