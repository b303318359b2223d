/*
 * Resource options for a blue-road bubble that add a resource name to the base options.
 * getResourcePaths appends that name plus "|" to the base string.
 */
package map.bubble.style;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

/**
 * 蓝色路线资源打包。
 *
 */
public class BlueRoadResourcePaths extends BaseBubbleBitmapOpt {

    public final String resourceName;

    public BlueRoadResourcePaths(long hashCode, String resourcePath, String resourceName) {
        super(resourcePath, hashCode);
        this.resourceName = resourceName;
    }

    public String getResourceNameStr() {
        return this.resourceName;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + resourceName + "|";
    }
}
