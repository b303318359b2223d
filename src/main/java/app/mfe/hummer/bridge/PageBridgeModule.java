/*
 * Exposes MFEHummerPageBridge to JavaScript under that same name. b returns a new
 * MFEHummerPageBridge on each call. e matches the JS method name and calls the static openPage or
 * closePage on the class, never on the passed instance. e returns null in every case.
 */
package app.mfe.hummer.bridge;

import com.google.gson.reflect.TypeToken;
import com.mfe.hummer.bridge.MFEHummerPageBridge;

import app.border.l_2;
import e.g.x.y.c.c_2;
import e.g.x.y.e.e_2;

import java.util.Map;

/**
 * MFE Hummer Page Bridge : MFEHummerPageBridge
 */
public class PageBridgeModule extends l_2<MFEHummerPageBridge> {

  @Override
  public String getName() {
    return "MFEHummerPageBridge";
  }

  @Override
  public MFEHummerPageBridge b(c_2 context, Object[] params) {
    return new MFEHummerPageBridge();
  }

  @Override
  public Object e(MFEHummerPageBridge bridge, String method, Object[] params) {
    switch (method) {
      // pageName is params[0] passed through String.valueOf, so a number 5 becomes "5"; a missing
      // or null first argument gives null.
      case "openPage":
        // 解析JS参数
        String pageName = params.length > 0 && params[0] != null ? String.valueOf(params[0]) : null;
        // When present, the second argument has to be a String; when it is missing or null,
        // objectParams stays null and openPage receives a null map.
        String pageParams = params.length > 1 && params[1] != null ? (String) params[1] : null;
        Object objectParams = null;
        if (pageParams != null) {
          // Passed to e_2.a together with a Gson TypeToken for Map<String, Object>, the type that
          // openPage takes.
          objectParams = e_2.a((String) params[1], new TypeToken<Map<String, Object>>(){}.getType());
        }
        MFEHummerPageBridge.openPage(pageName, (Map<String, Object>) objectParams);
        break;

      case "closePage":
        MFEHummerPageBridge.closePage();
        break;

      // Unknown method names are ignored.
      default:
        break;
    }
    return null;
  }
  
}
