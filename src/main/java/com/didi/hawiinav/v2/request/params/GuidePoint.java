/*
 * Request parameters for recommended boarding points: a switch saying whether recommendations
 * should be requested, and an extension string. Both fields are public and can also be reached
 * through plain getters and setters. toString prints both of them.
 */
package com.didi.hawiinav.v2.request.params;

import androidx.annotation.Keep;

/**
 * 推荐上车点信息参数
 */
@Keep
public class GuidePoint {

    // 是否需要请求上车点信息
    public boolean needRecommendGp;
    // gpExtend 扩展信息
    public String guidePointExtend;

    public String getGuidePointExtend() {
        return guidePointExtend;
    }

    public boolean isNeedRecommendGp() {
        return needRecommendGp;
    }

    public void setGuidePointExtend(String guidePointExtend) {
        this.guidePointExtend = guidePointExtend;
    }

    public void setNeedRecommendGp(boolean needRecommendGp) {
        this.needRecommendGp = needRecommendGp;
    }

    @Override
    public String toString() {
        return "GuidePoint{" +
                "needRecommendGp=" + needRecommendGp +
                ", guidePointExtend='" + guidePointExtend + '\'' +
                '}';
    }
}
