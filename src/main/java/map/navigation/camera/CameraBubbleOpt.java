/*
 * Holds the options for one camera bubble, such as texture paths, levels, offsets, icon, priority,
 * style and day or night, on top of the base bitmap options built from the institution string and
 * the long map value.
 */
package map.navigation.camera;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class CameraBubbleOpt extends BaseBubbleBitmapOpt {

    ////camera 相关
    public String cameraName;
    public boolean isNight;
    public String []texturePaths;//所有需要的流仿文件
    public int []levels;
    public int zoomLevel;//zoomLevel  响应地图层级
    public String iconName;
    public int [] offsets;
    public int priority;//bubble优先级
    public int styleId;//底图样式id

    public CameraBubbleOpt(long didiMap, String institution) {
        super(institution, didiMap);
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCameraName(String cameraName){
        this.cameraName = cameraName;
    }

    public void setIconName(String iconName){
        this.iconName = iconName;
    }

    /**
     * The array setters keep the caller's arrays themselves, not copies, so later changes to them
     * show here.
     */
    public void setLevels(int []levels) {
        this.levels = levels;
    }

    public void setTexturePaths(String []texturePaths){
        this.texturePaths = texturePaths;
    }

    public void setOffsets(int [] offsets) {
        this.offsets = offsets;
    }

    @Override
    public String getResourcePaths() {
        // Joins the base toString with the camera name and night flag, so day and night forms of
        // one camera differ; a camera named B at night ends in cameraBtrue|.
        return super.toString() + "camera" +  cameraName +  isNight + "|";
    }

    public String getCameraName() {
        return cameraName;
    }

    public String []getTexturePaths() {
        return texturePaths;
    }

    public int [] getLevels(){
        return levels;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public String getIconName(){
        return iconName;
    }

    public int [] getOffsets() {
        return offsets;
    }

    public int getPriority() {
        return priority;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    @Override
    public void setNight(boolean isNight) {
        // Only this night flag feeds getResourcePaths; styleId, levels and the rest do not.
        this.isNight = isNight;
    }

}
