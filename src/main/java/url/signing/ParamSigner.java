/*
 * Turns parameter maps into name/value lists and from them into either URL-encoded query strings
 * or signature base strings. For signing, the list is sorted by name and concatenated after a
 * secret as name1value1name2value2 with no separators. Encoding goes through UrlCodec.joinParams
 * with the charset held in encoding.
 */
package url.signing;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ParamSigner  {
    /**
     * This charset is used for every join in this class, and because it is a mutable static,
     * changing it affects all callers.
     */
    public static String encoding = "UTF-8";

    public static final String signSecret = "SIGN_SECRET_PLACEHOLDER";
    public static final String ignoredKeyPrefix = "__x_";

    /**
     * sort params
     *
     * @param nameValuePairs
     * @return List<NameValuePair>
     */
    public static List<NameValuePair> sortParams(Map<String, Object> nameValuePairs) {
        List<NameValuePair> returnPairs = toParamList(nameValuePairs);

        Collections.sort(returnPairs, new ParamSigner.ParamComparator());

        return returnPairs;
    }

    public static String encodeStringParams(Map<String, String> params) {

        // Pairs stay in the map's iteration order; unlike the signing methods, nothing is sorted
        // here.
        List<NameValuePair> pairList = ParamSigner.toStringParamList(params);
        String paramsEncoded = null;
        paramsEncoded = UrlCodec.joinParams(pairList, encoding);

        return paramsEncoded;

    }

    /**
     * build query string from params
     *
     * @param pariList
     * @return query String
     */
    public static String buildQuery(Map<String, Object> pariList) {

        String sortedParams = null;
        // Also unsorted, so the order of the query depends on the map implementation.
        List<NameValuePair> pairList = ParamSigner.toParamList(pariList);
        sortedParams = UrlCodec.joinParams(pairList, encoding);

        return sortedParams;
    }

    public static List<NameValuePair> toParamList(Map<String, Object> pariList) {
        List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
        Iterator iterator = pariList.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
            Object obj = entry.getValue();
            String v;
            if (obj instanceof String) {
                v = (String) obj;
            } else {
                // Non-string values go through String.valueOf, so null becomes the text "null" and
                // numbers become their decimal form.
                v = String.valueOf(obj);
            }
            nameValuePairs.add(new NameValuePair(entry.getKey(), v));
        }

        return nameValuePairs;
    }

    public static List<NameValuePair> toStringParamList(Map<String, String> pariList) {
        List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
        Iterator iterator = pariList.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            Object obj = entry.getValue();
            String v;
            if (obj instanceof String) {
                v = (String) obj;
            } else {
                v = String.valueOf(obj);
            }
            nameValuePairs.add(new NameValuePair(entry.getKey(), v));
        }

        return nameValuePairs;
    }

    public static String buildSignBase(Map<String, Object> params) {
        List<NameValuePair> sorted = sortParams(params);
        StringBuilder sb = new StringBuilder(signSecret);
        for (NameValuePair p : sorted) {
            // Names starting with __x_ are left out of the signature even though they stay in the
            // map; for example, {b=2, a=1, __x_t=9} gives signSecret followed by a1b2.
            if (p.getName().startsWith(ignoredKeyPrefix)) {
                continue;
            }
            sb.append(p.getName()).append(p.getValue());
        }
        return sb.toString();
    }

    public static String buildSignBaseWithSecret(Map<String, Object> params, String secret) {
        List<NameValuePair> sorted = sortParams(params);
        StringBuilder sb = new StringBuilder(secret);
        for (NameValuePair p : sorted) {
            // Unlike buildSignBase, values are trimmed and no names are skipped; with secret s and
            // {a=" 1 "}, the result is sa1.
            sb.append(p.getName()).append(p.getValue().trim());
        }
        return sb.toString();
    }

    // ParamComparator class
    public static class ParamComparator implements Comparator<NameValuePair> {
        @Override
        public int compare(NameValuePair object1, NameValuePair object2) {
            // String.compareTo orders by case-sensitive UTF-16 code units, so uppercase names sort
            // before lowercase ones, for example Z before a.
            return object1.getName().compareTo(object2.getName());

        }
    }

}
