/*
 * Wraps the JDK URL encoder and decoder and joins name/value pairs into an encoded query string. A
 * null charset falls back to ISO-8859-1, and an unsupported charset name is rethrown as an
 * IllegalArgumentException.
 */
package url.signing;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class UrlCodec  {

    public static final String DEFAULT_CHARSET = "ISO-8859-1";

    public static final String PARAM_SEPARATOR = "&";
    public static final String KV_SEPARATOR = "=";

    public static String urlDecode(String content, String charset) {
        try {
            return URLDecoder.decode(content, null == charset ? DEFAULT_CHARSET : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String urlEncode(String content, String charset) {
        try {
            return URLEncoder.encode(content, null == charset ? DEFAULT_CHARSET : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String joinParams(List<NameValuePair> params, String charset) {
        StringBuilder result = new StringBuilder();
        for (NameValuePair pair : params) {
            String encodedName = urlEncode(pair.getName(), charset);
            String value = pair.getValue();
            // A null value still emits its name with an empty value; [a="x y", b=null] becomes
            // a=x+y&b=, since URLEncoder encodes spaces as +.
            String encodedValue = value != null ? urlEncode(value, charset) : "";
            // The separator goes before every pair except the first, so an empty list yields an
            // empty string.
            if (result.length() > 0) {
                result.append(PARAM_SEPARATOR);
            }
            result.append(encodedName);
            result.append(KV_SEPARATOR);
            result.append(encodedValue);
        }
        return result.toString();
    }

}
