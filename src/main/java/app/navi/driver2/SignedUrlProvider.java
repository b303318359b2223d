/*
 * Builds a signed route request when encryption is on and the input is null: method, route server
 * host, input and User-Agent are joined by newlines and passed as bytes through
 * lsleskeiskm.zcmsdlfljwpkssd. The result's bytes go into the inherited payload field; any other
 * input is returned unchanged.
 */
package app.navi.driver2;

import com.didi.hawiinav.http.lsleskeiskm;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;

import app.navi.plan.NavigationUrlParam;
import navi.map.RouteParams;

public class SignedUrlProvider extends RouteParams {
    public NavigationUrlParam config;

    public String signUrl(String orig) {
        if (orig == null && HostConstant.ISENCRYPT) {
            StringBuffer sb = new StringBuffer();
            sb.append("GET").append("\n").append(HostConstant.getROUTE_SERVER()).append("\n")
                    .append(orig).append("\n")
                    .append("User-Agent：").append(MapUtil.getUserAgent()).append("\n");

            String s = lsleskeiskm.zcmsdlfljwpkssd(sb.toString().getBytes());
            payload = s.getBytes();
            // After signing, the method returns this fixed query string.
            orig = "?token=YOUR_TOKEN&q=test&strategy=2&fm=1";
        }
        return orig;
    }

}
