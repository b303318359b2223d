package com.didi.sdk.payment.nopassword.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @deprecated
 */
@Deprecated
public class SignChannelModel extends RpcBase {
	/**
	 * 支付宝
	 */
	public static final int CHANNEL_ALIPAY = 134;
	/**
	 * 信用卡
	 */
	public static final int CHANNEL_CREDIT_CARD = 150;
	/**
	 * 微信
	 */
	public static final int CHANNEL_WECHAT = 133;
	/**
	 * paypal
	 */
	public static final int CHANNEL_PAYPAL = 152;
    /**
     * 无免密支付channel
     */
    public static final int CHANNEL_NONE = -1;
	/**
	 * 支付渠道
	 */
	@SerializedName("signChannels")
	public ArrayList<Integer> channels;
	/**
	 * 默认的支付方式
	 */
	@SerializedName("default_channel")
	public int defaultChannel;
    /**
     * 按钮提示语
     */
    @SerializedName("btn_msg")
    public String btnMsg;

    /**
     * 层提示语
     */
    @SerializedName("layer_msg")
    public String layerMsg;

    /**
     * 层标题
     */
    @SerializedName("layer_title")
    public String layerTitle;
}
