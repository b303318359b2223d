/*
 * Serializable carrier for a launch summary: the main page name plus five durations covering the
 * stage total, the overall total, the application's attach-base and create phases, and the page
 * total. It can be filled through the full constructor, or built empty and filled by setters, and
 * toString prints every field.
 */
package com.didi.tools.performance.scheme.model;

import java.io.Serializable;

public class StartUploadModel implements Serializable {

    public String mainPageName;

    public long stagesTotalDuration;

    public long totalCost;

    public long appAttachBaseCostTime;

    public long appCreateCostTime;

    public long pageTotalCost;

    public long getAppAttachBaseCostTime() {
        return appAttachBaseCostTime;
    }

    public long getAppCreateCostTime() {
        return appCreateCostTime;
    }

    public String getMainPageName() {
        return mainPageName;
    }

    public long getPageTotalCost() {
        return pageTotalCost;
    }

    public long getStagesTotalDuration() {
        return stagesTotalDuration;
    }

    public long getTotalCost() {
        return totalCost;
    }

    public void setAppAttachBaseCostTime(long appAttachBaseCostTime) {
        this.appAttachBaseCostTime = appAttachBaseCostTime;
    }

    public void setAppCreateCostTime(long appCreateCostTime) {
        this.appCreateCostTime = appCreateCostTime;
    }

    public void setMainPageName(String mainPageName) {
        this.mainPageName = mainPageName;
    }

    public void setPageTotalCost(long pageTotalCost) {
        this.pageTotalCost = pageTotalCost;
    }

    public void setStagesTotalDuration(long stagesTotalDuration) {
        this.stagesTotalDuration = stagesTotalDuration;
    }

    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    @Override
    public String toString() {
        // The printed prefix reads BootModel rather than the class name, so log searches need that
        // label.
        return "BootModel{" +
                "mainPageName='" + mainPageName + '\'' +
                ", stagesTotalDuration=" + stagesTotalDuration +
                ", totalCost=" + totalCost +
                ", appAttachBaseCostTime=" + appAttachBaseCostTime +
                ", appCreateCostTime=" + appCreateCostTime +
                ", pageTotalCost=" + pageTotalCost +
                '}';
    }

    /**
     * Arguments follow field order: name, stages total, total, attach-base cost, create cost, page
     * total. All five durations are longs, so swapping two still compiles without error.
     */
    public StartUploadModel(String mainPageName, long stagesTotalDuration, long totalCost, long appAttachBaseCostTime, long appCreateCostTime, long pageTotalCost) {
        this.mainPageName = mainPageName;
        this.stagesTotalDuration = stagesTotalDuration;
        this.totalCost = totalCost;
        this.appAttachBaseCostTime = appAttachBaseCostTime;
        this.appCreateCostTime = appCreateCostTime;
        this.pageTotalCost = pageTotalCost;
    }

    /**
     * Leaves the name null and all durations 0 until setters run.
     */
    public StartUploadModel() {
    }
}
