/*
 * Returns the MD5 of MapUtil.getDDFP(), the last ten digits of HWSystem.currentTime() and a random
 * ten-digit number, concatenated in that order.
 */
package app.navi.params;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawaii.utils.Md5Util;
import com.didi.map.alpha.adapt.MapUtil;

public final class RequestIdUtil {

    public static String generateRequestId() {

        String ddfp = MapUtil.getDDFP();
        StringBuilder builder = new StringBuilder(ddfp.length()+20).append(ddfp);
        String time = Long.toString(HWSystem.currentTime());
        int length = time.length();
        // Needs a time string of at least ten characters for substring; for example,
        // 12345678901234 contributes 5678901234.
        builder.append(time.substring(length-10, length));
        
        // random ten-digit number; needs long, it overflows int
        return Md5Util.getMD5(builder.append((long)(1000000000*(9*Math.random() + 1))).toString());
    }
}
