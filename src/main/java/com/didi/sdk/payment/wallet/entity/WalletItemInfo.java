package com.didi.sdk.payment.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class WalletItemInfo implements Serializable {
    /** Item type: header **/
    public static final int TYPE_HEADER = 0;
    /** Item type: regular item **/
    public static final int TYPE_ITEM = 1;

    /** Whether a divider is shown for this item **/
    public boolean mShowDivider = true;
    /** Type of this item **/
    public int mDataType = TYPE_ITEM;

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
    /**
     * The JSON key "imageUrl" lands in valueIcon, not in icon.
     */
    @SerializedName("imageUrl")
    public String valueIcon;
    @SerializedName("url")
    public String url;
    @SerializedName("eventId")
    public String eventId;

    public WalletItemInfo() {

    }

    /**
     * desc and eventId stay null, and the item keeps TYPE_ITEM with a divider shown.
     */
    public WalletItemInfo(int _id, String _icon, String _name,
                          boolean _hotPoint, String _value, String _url, String _valueIcon) {
        this.id = _id;
        this.icon = _icon;
        this.name = _name;
        this.hotPoint = _hotPoint;
        this.value = _value;
        this.url = _url;
        this.valueIcon = _valueIcon;
    }

    public int getDataType() {
        return mDataType;
    }

    public boolean isShowDivider() {
        return mShowDivider;
    }

    /**
     * Sets the type of this item.
     *
     * @param mDataType item type
     */
    public void setDataType(int mDataType) {
        // Any int is stored; only TYPE_HEADER and TYPE_ITEM are defined here.
        this.mDataType = mDataType;
    }

    /**
     * Sets whether a divider is shown for this item.
     *
     * @param mShowDivider whether to show the divider
     */
    public void setShowDivider(boolean mShowDivider) {
        this.mShowDivider = mShowDivider;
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
