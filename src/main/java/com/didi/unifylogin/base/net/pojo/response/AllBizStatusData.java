/*
 * Gson-mapped, serializable response model for a user's business status: an app block, a list of
 * per-business entries, masked nick and real names, avatar, a title and content with agree and
 * disagree button texts, and the user's cell, email, first and last names. Callers read the
 * business list whole or look up one entry by id through findBizInfo. Fields are public and also
 * exposed through getters. Setters on the outer class return the instance, while those on BizInfo
 * return nothing.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AllBizStatusData implements Serializable {
    @SerializedName("app")
    public AppData appData;

    /**
     * Null when the JSON has no "biz_list", which findBizInfo tolerates.
     */
    @SerializedName("biz_list")
    public List<BizInfo> bizInfoList;

    @SerializedName("nick_name_mask")
    public String nickName;           // 昵称

    @SerializedName("real_name_mask")
    public String realName;           // 真实姓名

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("avatar_url")
    public String avatarUrl;          // 用户头像

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("button_content_agree")
    public String btnContentAgree;    // 同意按钮的文案

    @SerializedName("button_content_disagree")
    public String btnContentDisagree; // 不同意按钮的文案

    @SerializedName(value = "cell")
    public String cell;

    @SerializedName(value = "email")
    public String email;

    public AppData getAppData() {
        return appData;
    }

    /**
     * Linear scan that returns the first entry whose id equals bizId, so with duplicate ids the
     * earliest one wins. It returns null when the list is null, empty or has no match, so callers
     * must check the result.
     */
    public BizInfo findBizInfo(int bizId) {
        if (bizInfoList != null && !bizInfoList.isEmpty()) {
            for (BizInfo bizInfo : bizInfoList) {
                if (bizInfo.getBizId() == bizId) {
                    return bizInfo;
                }
            }
        }
        return null;
    }

    public List<BizInfo> getBizInfoList() {
        return bizInfoList;
    }

    public String getCell() {
        return cell;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * The value is stored into cell despite the parameter name. The setter returns this so calls
     * chain, e.g. data.setCell(a).setEmail(b).setFirstName(c).
     */
    public AllBizStatusData setCell(String phone) {
        this.cell = phone;
        return this;
    }

    public AllBizStatusData setEmail(String email) {
        this.email = email;
        return this;
    }

    public AllBizStatusData setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public AllBizStatusData setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    @Override
    public String toString() {
        // Covers only the display texts. It leaves out appData, bizInfoList, firstName, lastName,
        // cell and email.
        return "AllBizStatusData{" +
                "nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", btnContentAgree='" + btnContentAgree + '\'' +
                ", btnContentDisagree='" + btnContentDisagree + '\'' +
                '}';
    }

    /**
     * App-level block read from the "app" key, holding its name, phone and the "nav2bizid" map.
     */
    public static class AppData implements Serializable {

        @SerializedName("name")
        public String appName;

        @SerializedName("phone")
        public String phone;

        /**
         * String keys mapped to integer business ids, comparable with BizInfo.getBizId(). Null
         * when the key is absent from the JSON.
         */
        @SerializedName("nav2bizid")
        public Map<String, Integer> navBizIdMap;

        public String getAppName() {
            return appName;
        }

        public Map<String, Integer> getNavBizIdMap() {
            return navBizIdMap;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * One business entry from "biz_list", carrying its id, name, status, authorization comment,
     * lay texts and a checked flag.
     */
    public static class BizInfo implements Serializable {
        @SerializedName("biz_auth_comment")
        public String bizAuthComment;

        /**
         * 业务名称
         */
        @SerializedName("biz_name")
        public String bizName;

        /**
         * 业务状态
         */
        @SerializedName("biz_status")
        public int bizStatus;

        /**
         * 业务ID
         */
        @SerializedName("biz_id")
        public int bizId;

        /**
         * The four lay fields carry a link, text, title and agree text, each returned unchanged by
         * its getter.
         */
        @SerializedName("lay_link")
        public String layLink;

        @SerializedName("lay_text")
        public String layText;

        @SerializedName("lay_title")
        public String layTitle;

        @SerializedName("lay_agree_text")
        public String layAgreeText;

        /**
         * 是否已经选中
         */
        @SerializedName("checked")
        public boolean checked;

        public String getBizAuthComment() {
            return bizAuthComment;
        }

        public int getBizId() {
            return bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public int getBizStatus() {
            return bizStatus;
        }

        public String getLayAgreeText() {
            return layAgreeText;
        }

        public String getLayLink() {
            return layLink;
        }

        public String getLayText() {
            return layText;
        }

        public String getLayTitle() {
            return layTitle;
        }

        /**
         * 业务状态不为 404 即为有效业务
         */
        public boolean isActive() {
            // Any status other than 404 counts as active. For example, 200 gives true and 404
            // gives false. A missing biz_status leaves the int at 0, which also gives true.
            return bizStatus != 404;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setBizAuthComment(String bizAuthComment) {
            this.bizAuthComment = bizAuthComment;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public void setBizStatus(int bizStatus) {
            this.bizStatus = bizStatus;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setLayAgreeText(String layAgreeText) {
            this.layAgreeText = layAgreeText;
        }

        public void setLayLink(String layLink) {
            this.layLink = layLink;
        }

        public void setLayText(String layText) {
            this.layText = layText;
        }

        public void setLayTitle(String layTitle) {
            this.layTitle = layTitle;
        }
    }
}
