/*
 * Resource options for a marker bubble. getResourcePaths appends the resource name and "|" to the
 * base string.
 */
package map.bubble.style;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class MarkerResourcePaths extends BaseBubbleBitmapOpt {

    public final String resourceName;

    public MarkerResourcePaths(String resourcePath, long hashCode, String resourceName) {
        super(resourcePath, hashCode);
        this.resourceName = resourceName;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + resourceName + "|";
    }
}
