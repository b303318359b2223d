/*
 * Gson model of a recommendation entry read from cid, short_name and sub_entry. It also holds
 * static tags for where a click came from, in the recommend layer or on the SUG page.
 */
package app.poi.base.data.recommend;

import com.google.gson.annotations.SerializedName;

public class RecommendEntry {
    public static final String RECOMMEND_BUTTON = "recommend_button"; // 推荐浮层页点击
    public static final String RECOMMEND_HISTORY = "recommend_history"; // 推荐浮层点击历史记录
    public static final String RECOMMEND_SHADING = "recommend_shading"; // 推荐浮层收起点击空白处
    public static final String SUG_QUERY_SUGGESTION = "sug_query_suggestion"; // SUG页顶部点击提示
    public static final String SUG_QUERY_SEARCH = "sug_query_search"; // SUG页点击底部搜索

    @SerializedName(value="cid")
    public String cid;

    /**
     * The JSON key short_name lands in displayName.
     */
    @SerializedName(value="short_name")
    public String displayName;

    @SerializedName(value = "sub_entry")
    public String subEntry;
}
