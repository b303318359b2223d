/*
 * Defines the callbacks for showing and hiding a navigation mission, plus the plain data holders
 * they use. NaviMissionInfo is the payload passed to needShowMission and holds a list of Button
 * entries. MissionInfoData has the same fields plus raw image bytes, but it lacks @Keep and a
 * toString. needHideMission takes no argument, so it carries no mission id.
 */
package com.didi.navi.outer.navigation;

import androidx.annotation.Keep;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

@Keep
public interface NaviMissionListener {

    @Keep
    class NaviMissionInfo {
        /**
         * Defaults to -1 until a caller assigns a real id.
         */
        public long missionId = -1;      //任务ID
        public long missionType = 0;     //任务类型
        public String missionTitle = "";   //任务文本
        public String missionTitlePicUrl = "";   //任务图片URL
        public LatLng missionPos = null; //任务显示点
        public String routeId = "";      //道路uid
        /**
         * The 2 is only an initial capacity and not a size limit. toString calls
         * buttonList.toString() directly, so it throws NullPointerException if this field has been
         * set to null.
         */
        public List<Button> buttonList = new ArrayList<Button>(2);

        @Override
        public String toString() {
            return "NaviMissionInfo{" +
                    "missionId=" + missionId +
                    ", missionType=" + missionType +
                    ", missionTitle='" + missionTitle + '\'' +
                    ", missionTitlePicUrl='" + missionTitlePicUrl + '\'' +
                    ", missionPos=" + missionPos +
                    ", routeId='" + routeId + '\'' +
                    ", buttonList=" + buttonList.toString() +
                    '}';
        }
    }

    class MissionInfoData {
        public long missionId = -1;      //任务ID
        public long missionType = 0;     //任务类型
        public String missionTitle = "";   //任务文本
        public String missionTitlePicUrl = "";   //任务图片URL
        public LatLng missionPos = null; //任务显示点
        /**
         * Stays null until filled and may sit alongside missionTitlePicUrl.
         */
        public byte[] missionPicData = null;         //任务图片数据
        public String routeId = "";      //道路uid
        public List<Button> buttonList = new ArrayList<Button>(2);
    }

    /**
     * buttonTitle and buttonPicUrl start as null, and toString prints them as 'null'.
     */
    @Keep
    class Button {
        public String buttonTitle;  //文本
        public String buttonPicUrl; //url
        public long buttonType = 0;      //类型
        public long buttonValue = 0;

        @Override
        public String toString() {
            return "Button{" +
                    "buttonTitle='" + buttonTitle + '\'' +
                    ", buttonPicUrl='" + buttonPicUrl + '\'' +
                    ", buttonType=" + buttonType +
                    ", buttonValue=" + buttonValue +
                    '}';
        }
    }

    void needShowMission(NaviMissionInfo missionInfo);

    void needHideMission();
}
