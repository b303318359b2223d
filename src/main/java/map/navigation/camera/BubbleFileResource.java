package map.navigation.camera;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

import java.util.ArrayList;
import java.util.List;

/**
 * A bubble drawn from asset pictures by the loader named (resourcePath): its kind (1 an icon, 2 an icon on a
 * background) and the pictures' file names, background first.
 */
public class BubbleFileResource extends BaseBubbleBitmapOpt {
    public final int kind;
    public List<String> fileNames = new ArrayList<>();

    public BubbleFileResource(long bubbleId, String loaderName, int kind) {
        super(loaderName, bubbleId);
        this.kind = kind;
    }

    public void setFileNams(List<String> names) {
        fileNames = names;
    }

    @Override
    public String getResourcePaths() {
        return super.toString() + kind + fileNames + "|";
    }
}
