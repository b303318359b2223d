/*
 * Describes one station: its coordinates, its distance, fast and slow charge counts with their
 * idle counts, an operator id, home-page flags and guide tags. Two kinds of derived check sit on
 * top of the raw fields. isOperator compares operatorId against a fixed id. isXiaojuStation and
 * isXiaojuyouxuanStation both call stationType, which scans guideTags again on every call.
 */
package com.didi.oil.model;

import java.util.List;

public class StationDataBean {

    public int slowChargeNum;
    public int fastChargeIdleNum;
    public double lng;
    public double lat;
    public int fastChargeNum;
    public int slowChargeIdleNum;
    public double distance;
    public int operateType;
    public String operatorId;
    /**
     * Defaults to null when never set, so callers of getHomePageTags must check for null before
     * asking for a flag.
     */
    public HomePageTags homePageTags;
    public List<GuideTag> guideTags;


    /**
     * This is an inner, non-static class, so creating one needs an enclosing StationDataBean
     * instance; the same holds for HomePageTags.
     */
    public class GuideTag{
        public String key;
    }

    public class HomePageTags{
        public int roadbook;
        public int xiaojuShield;

        /**
         * Only the exact value 1 counts as true; 0, 2 or any other number gives false.
         */
        public boolean isRoadbook() {
            return roadbook == 1;
        }

        public boolean isXiaojuShield() {
            return xiaojuShield == 1;
        }

        public void setRoadbook(int roadbook) {
            this.roadbook = roadbook;
        }

        public void setXiaojuShield(int xiaojuShield) {
            this.xiaojuShield = xiaojuShield;
        }
    }

    public double getDistance() {
        return distance;
    }

    public int getFastChargeIdleNum() {
        return fastChargeIdleNum;
    }

    public int getFastChargeNum() {
        return fastChargeNum;
    }

    public HomePageTags getHomePageTags() {
        return homePageTags;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getOperateType() {
        return operateType;
    }

    public int getSlowChargeIdleNum() {
        return slowChargeIdleNum;
    }

    public int getSlowChargeNum() {
        return slowChargeNum;
    }


    public void setFastChargeIdleNum(int fastChargeIdleNum) {
        this.fastChargeIdleNum = fastChargeIdleNum;
    }

    public void setFastChargeNum(int fastChargeNum) {
        this.fastChargeNum = fastChargeNum;
    }

    public void setHomePageTags(HomePageTags homePageTags) {
        this.homePageTags = homePageTags;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setSlowChargeIdleNum(int slowChargeIdleNum) {
        this.slowChargeIdleNum = slowChargeIdleNum;
    }

    public void setSlowChargeNum(int slowChargeNum) {
        this.slowChargeNum = slowChargeNum;
    }

    /**
     * The comparison ignores case, and a null operatorId yields false rather than an exception
     * because the literal is the receiver.
     */
    public boolean isOperator(){
        return "101437000".equalsIgnoreCase(operatorId);
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    // 1: Xiaoju station, 2: Xiaoju Youxuan station, 0: neither (first matching tag wins)
    private int stationType(){
        // Tags are checked in list order and null entries are skipped. For tags [null,
        // "EPSTATION_XIAOJUYOUXUANSTATION", "epstation_xiaojuStation"], the second tag matches
        // without regard to case and 2 is returned, so isXiaojuStation is false. A null or empty
        // list gives 0.
        if(guideTags != null && guideTags.size() != 0){
            for(GuideTag tag: guideTags){
                if(tag != null && "epstation_xiaojuStation".equalsIgnoreCase(tag.key)){
                    return 1;
                }else if(tag != null && "epstation_xiaojuyouxuanStation".equalsIgnoreCase(tag.key)){
                    return 2;
                }
            }
        }
        return 0;
    }

    public boolean isXiaojuStation(){
        return stationType() == 1;
    }

    public boolean isXiaojuyouxuanStation(){
        return stationType() == 2;
    }
}
