/*
 * Gson model of a guide card. It has two flags for showing the AR and POI parts, and display texts
 * each paired with a *_type string. It also holds a web address for the text guide, an AR schema
 * and a right icon address. Gson fills the public fields by their SerializedName keys, so a Java
 * field can be renamed without changing parsing, while changing a key breaks it. Keys absent from
 * the JSON leave strings null and flags false.
 */
package app.poi.base.data.guide;

import com.google.gson.annotations.SerializedName;

public class GuideCardInfo {
    /**
     * 是否显示ar
     */
    @SerializedName(value = "show_ar")
    public boolean isShowAR;

    /**
     * 是否显示poi
     */
    @SerializedName(value = "show_poi")
    public boolean isShowPoi;

    /**
     * 提示语
     */
    @SerializedName(value = "guide_text")
    public String cardTitleText;

    /**
     * 提示语类型
     */
    @SerializedName(value = "guide_text_type")
    public String cardTitleTextType;

    /**
     * 上下车点文案
     */
    @SerializedName(value = "poi_text")
    public String poiText;

    /**
     * 上下车点的文案类型
     */
    @SerializedName(value = "poi_text_type")
    public String poiTextType;

    /**
     * 文字指引按钮文案
     */
    @SerializedName(value = "poi_guide_text")
    public String textGuideBtnName;

    /**
     * 文字指引按钮文案类型
     */
    @SerializedName(value = "poi_guide_text_type")
    public String textGuideBtnNameType;

    /**
     * 文字指引网页地址
     */
    @SerializedName(value = "poi_guide_url")
    public String textGuideUrl;


    /**
     * ar指引按钮文案
     */
    @SerializedName(value = "ar_guide_text")
    public String arGuideBtnName;

    /**
     * ar指引按钮文案类型
     */
    @SerializedName(value = "ar_guide_text_type")
    public String arGuideBtnNameType;

    /**
     * ar指引的schema
     */
    @SerializedName(value = "ar_guide_schema")
    public String arGuideSchema;

    /**
     * 右侧图标地址
     */
    @SerializedName(value = "right_icon")
    public String rightIconUrl;

    /**
     * Builds a one-line dump of every field, with strings inside single quotes. A null string
     * prints as 'null', because string concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "GuideCardInfo{" +
                "isShowAR=" + isShowAR +
                ", isShowPoi=" + isShowPoi +
                ", cardTitleText='" + cardTitleText + '\'' +
                ", cardTitleTextType='" + cardTitleTextType + '\'' +
                ", poiText='" + poiText + '\'' +
                ", poiTextType='" + poiTextType + '\'' +
                ", textGuideBtnName='" + textGuideBtnName + '\'' +
                ", textGuideBtnNameType='" + textGuideBtnNameType + '\'' +
                ", textGuideUrl='" + textGuideUrl + '\'' +
                ", arGuideBtnName='" + arGuideBtnName + '\'' +
                ", arGuideBtnNameType='" + arGuideBtnNameType + '\'' +
                ", arGuideSchema='" + arGuideSchema + '\'' +
                ", rightIconUrl='" + rightIconUrl + '\'' +
                '}';
    }
}
