/*
 * When HostConstant.ISENCRYPT is set, replaces a TrafficData payload in place with the
 * gzip-decompressed result of lsleskeiskm.skciopqnmqwpdmc and marks it utf-8. Otherwise the data
 * is left as it came.
 */
package app.navi.plan;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.http.lsleskeiskm;
import com.didi.map.constant.HostConstant;

import app.navi.route.TrafficData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class NavigationDataDecoder extends TrafficData {


    public static void decodeResponse(TrafficData data) {
        if (HostConstant.ISENCRYPT) {
            if (data.data != null) {
                byte[] desBytes = lsleskeiskm.skciopqnmqwpdmc(data.data);
                // A null result, or one more than 32 bytes shorter than the input, returns early
                // and leaves data untouched.
                if (desBytes == null || desBytes.length < (data.data.length - 32)) {
                    return;
                }
                try {
                    byte buff[] = new byte[1024];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    ByteArrayInputStream in = new ByteArrayInputStream(
                            desBytes);
                    GZIPInputStream gis = new GZIPInputStream(in);
                    int n;
                    while ((n = gis.read(buff, 0, 1024)) > 0) {
                        outputStream.write(buff, 0, n);
                    }
                    gis.close();
                    in.close();
                    outputStream.close();
                    // data.data and charset change only after the whole stream has been read, so a
                    // failure partway through logs and keeps the original bytes and charset.
                    data.data = outputStream.toByteArray();
                    data.charset = "utf-8";
                } catch (Exception e) {
                    HWLog.j("NavigationDataUtil", "parseData error");
                }
            }
        }
    }

}
