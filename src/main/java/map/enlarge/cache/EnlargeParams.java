/*
 * Request parameters for one junction enlargement: five ID lists, a URL, a uid and a version.
 * CrossingWebpManager copies the lists into protobuf requests and builds the WebP query from uid
 * and version; joinAllIds flattens the IDs into one string.
 */
package map.enlarge.cache;

import java.util.ArrayList;
import java.util.Iterator;

public class EnlargeParams {
    public ArrayList<Long> firstIds = new ArrayList<>();
    public ArrayList<Long> thirdIds = new ArrayList<>();
    public ArrayList<Long> secondIds = new ArrayList<>();
    public ArrayList<Long> fourthIds = new ArrayList<>();
    public ArrayList<Long> fifthIds = new ArrayList<>();
    public String url;
    public String uid;
    public String version;

    /**
     * Builds the string by repeated concatenation, so each ID costs a new String; the order is
     * first, third, second, fourth, fifth, not the field order.
     */
    public String joinAllIds() {
        String key = "";
        if (this.firstIds.size() > 0) {
            Iterator iterator = this.firstIds.iterator();

            while(iterator.hasNext()) {
                Long id = (Long)iterator.next();
                // Each ID is followed by a comma, so the result ends in a comma whenever any list
                // is non-empty.
                key = key + id.longValue() + ",";
            }
        }

        if (this.thirdIds.size() > 0) {
            Iterator iterator = this.thirdIds.iterator();

            while(iterator.hasNext()) {
                Long id = (Long)iterator.next();
                key = key + id.longValue() + ",";
            }
        }

        if (this.secondIds.size() > 0) {
            Iterator iterator = this.secondIds.iterator();

            while(iterator.hasNext()) {
                Long id = (Long)iterator.next();
                key = key + id.longValue() + ",";
            }
        }

        if (this.fourthIds.size() > 0) {
            Iterator iterator = this.fourthIds.iterator();

            while(iterator.hasNext()) {
                Long id = (Long)iterator.next();
                key = key + id.longValue() + ",";
            }
        }

        if (this.fifthIds.size() > 0) {
            Iterator iterator = this.fifthIds.iterator();

            while(iterator.hasNext()) {
                Long id = (Long)iterator.next();
                key = key + id.longValue() + ",";
            }
        }

        // Example: firstIds [1, 2] and secondIds [5] give "1,2,5,"; when all lists are empty the
        // result is "".
        return key;
    }
}
