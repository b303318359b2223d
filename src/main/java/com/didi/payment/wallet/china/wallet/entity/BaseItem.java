/*
 * Serializable display record shared by the wallet lists: each instance carries text, image and
 * link fields, flags and status integers, plus an optional string map built up through
 * putOmgEntry. Fields are public and also reachable through plain getters and setters, so callers
 * may write them either way. toString dumps every field, including the map, for logging.
 */
package com.didi.payment.wallet.china.wallet.entity;

import java.io.Serializable;
import java.util.HashMap;

public class BaseItem implements Serializable {

    public String imageUrl;
    public String iconUrl;
    public String name;
    public String linkUrl;
    public String eventId;
    public int check;
    public String value;
    public Long timestamp;
    public String desc;
    public String mark;
    public String reminder;
    public String requestId;

    /**
     * Starts at -1 until setImgResId is called; Android resource ids are positive, so -1 marks
     * that no local image was set.
     */
    public int imgResId = -1;
    public boolean showPoint = false;

    public String itemType;
    public String button;// 按钮
    public int cardStyle;
    public String redpointKey;

    public int isOpenAccount;

    public int status;
    public int groupNum = 0;

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setIsOpenAccount(int isOpenAccount) {
        this.isOpenAccount = isOpenAccount;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedpointKey(String redpointKey) {
        this.redpointKey = redpointKey;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    /**
     * Creates the map on first use, then stores the value in its String.valueOf form. For example,
     * putOmgEntry("count", 3) stores "3", and a null value is stored as the four-letter string
     * "null". A repeated key replaces the earlier entry.
     */
    public void putOmgEntry(String key, Object value) {
        if (omgMap == null) {
            omgMap = new HashMap<>();
        }
        omgMap.put(key, String.valueOf(value));
    }

    /**
     * Precondition: omgMap must already exist, which happens on the first putOmgEntry or a direct
     * assignment. The map object is kept and only its entries are removed, so later puts reuse it.
     */
    public void clearOmgMap() {
        omgMap.clear();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getButton() {
        return button;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Declared with Object values, yet putOmgEntry only stores strings. Anything assigned directly
     * to this public field, or put through getOmgMap, may hold other types. Stays null until the
     * first putOmgEntry.
     */
    public HashMap<String, Object> omgMap;

    public int getCheck() {
        return check;
    }

    public String getDesc() {
        return desc;
    }

    public String getEventId() {
        return eventId;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getIsOpenAccount() {
        return isOpenAccount;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller show up here; may be null.
     */
    public HashMap<String, Object> getOmgMap() {
        return omgMap;
    }

    public String getRedpointKey() {
        return redpointKey;
    }

    public String getReminder() {
        return reminder;
    }

    /**
     * String concatenation turns null fields into the text null, so missing values print as
     * name='null' rather than failing.
     */
    @Override
    public String toString() {
        return "BaseItem{" +
                "imageUrl='" + imageUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", eventId='" + eventId + '\'' +
                ", check=" + check +
                ", value='" + value + '\'' +
                ", timestamp=" + timestamp +
                ", desc='" + desc + '\'' +
                ", mark='" + mark + '\'' +
                ", reminder='" + reminder + '\'' +
                ", requestId='" + requestId + '\'' +
                ", imgResId=" + imgResId +
                ", showPoint=" + showPoint +
                ", itemType='" + itemType + '\'' +
                ", button='" + button + '\'' +
                ", cardStyle=" + cardStyle +
                ", redpointKey='" + redpointKey + '\'' +
                ", isOpenAccount=" + isOpenAccount +
                ", status=" + status +
                ", groupNum=" + groupNum +
                ", omgMap=" + omgMap +
                '}';
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setButton(String button) {
        this.button = button;
    }
}
