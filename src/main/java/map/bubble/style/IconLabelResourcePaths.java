/*
 * Resource options for an icon label: a resource name plus the mutable flags showText and bold.
 * getResourcePaths appends only the name and "|" to the base string, so changing the flags leaves
 * that string the same.
 */
package map.bubble.style;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class IconLabelResourcePaths extends BaseBubbleBitmapOpt {

    public final String resourceName;
    public boolean showText;
    public boolean bold;

    public IconLabelResourcePaths(String resourcePath, long hashCode, String resourceName) {
        super(resourcePath, hashCode);
        this.resourceName = resourceName;
    }

    public void setShowText(boolean show) {
        this.showText = show;
    }

    public void setBold(boolean b) {
        this.bold = b;
    }

    public String getResourceNameStr() {
        return this.resourceName;
    }

    public boolean isBold() {
        return bold;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + resourceName + "|";
    }
}
