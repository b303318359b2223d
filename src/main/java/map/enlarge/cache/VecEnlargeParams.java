/*
 * Parameters for a type 4 vector enlargement request: tile coordinates, zoom level and extra ID
 * lists on top of EnlargeParams. CrossingWebpManager copies these into a VecEnlargeRequest, and
 * joinAllIds builds a key from the tile, secondIds, the five extra lists and the level.
 */
package map.enlarge.cache;

import java.util.ArrayList;
import java.util.Iterator;

public class VecEnlargeParams extends EnlargeParams {
    public int level;
    /**
     * Boxed values; joinAllIds calls toString on both, so both must be set before it runs.
     */
    public Long tileX;
    public Long tileY;
    public ArrayList<Long> extraIdsA = new ArrayList<>();
    public ArrayList<Long> extraIdsB = new ArrayList<>();
    public ArrayList<Long> extraIdsC = new ArrayList<>();
    public ArrayList<Long> extraIdsD = new ArrayList<>();
    public ArrayList<Long> extraIdsE = new ArrayList<>();

    @Override
    public String joinAllIds() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.tileX.toString());
        // tileX and tileY are joined with no separator between them, so tiles (1, 23) and (12, 3)
        // give the same prefix "123".
        sb.append(this.tileY.toString());
        Iterator iterator = secondIds.iterator();
        while(iterator.hasNext()) {
            Long id = (Long)iterator.next();
            sb.append(id.toString());
            sb.append(",");
        }
        iterator = extraIdsA.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            sb.append(id.toString());
            sb.append(",");
        }
        iterator = extraIdsB.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            sb.append(id.toString());
            sb.append(",");
        }
        iterator = extraIdsC.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            sb.append(id.toString());
            sb.append(",");
        }
        iterator = extraIdsD.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            sb.append(id.toString());
            sb.append(",");
        }
        iterator = extraIdsE.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            sb.append(id.toString());
            sb.append(",");
        }
        // Example: tileX 12, tileY 34, secondIds [7], empty extra lists and level 3 give
        // "12347,3".
        sb.append(level);
        return sb.toString();
    }

}
