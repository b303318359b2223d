/*
 * Holds one wallet row as read by Gson from the entry JSON, plus two fields the client sets for
 * the list: a row type (header or item) and whether a divider is drawn under it. Rows start as
 * TYPE_ITEM with the divider on. WalletInfo.flattenEntries creates header rows through the
 * no-argument constructor and turns dividers off at the end of each group.
 */
package com.didi.payment.wallet.china.wallet_old.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletItemInfo implements Serializable{
    @SerializedName("id")
    public int id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("hotPoint")
    public boolean hotPoint;
    @SerializedName("value")
    public String value;
    @SerializedName("url")
    public String url;
    /**
     * The JSON key "imageUrl" fills valueIcon, not a field of the same name.
     */
    @SerializedName("imageUrl")
    public String valueIcon;
    @SerializedName("eventId")
    public String eventId;

    /**
     * These defaults hold for rows built through the no-argument constructor, including the header
     * rows made in code.
     */
    public boolean mShowDivider = true;
    public int mDataType = TYPE_ITEM;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public int getDataType() {
        return mDataType;
    }

    public boolean getShowDivider() {
        return mShowDivider;
    }

    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    public void setShowDivider(boolean mShowDivider) {
        this.mShowDivider = mShowDivider;
    }

    public WalletItemInfo(){
    }

    /**
     * content is stored as name and actionUrl as url; desc and eventId stay null.
     */
    public WalletItemInfo(int id,
                          String icon,
                          String content,
                          boolean hotPoint,
                          String value,
                          String actionUrl,
                          String valueIcon) {
        this.id = id;
        this.icon = icon;
        this.name = content;
        this.hotPoint = hotPoint;
        this.value = value;
        this.url = actionUrl;
        this.valueIcon = valueIcon;
    }

    @Override
    public String toString() {
        return "WalletItemInfo{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", hotPoint=" + hotPoint +
                ", value='" + value + '\'' +
                ", valueIcon='" + valueIcon + '\'' +
                ", url='" + url + '\'' +
                ", mShowDivider=" + mShowDivider +
                ", mDataType=" + mDataType +
                '}';
    }
}
