/*
 * Holds the card details entered when binding a card and turns them into an encrypted request
 * string. The constructor reads one AES key and one RSA key from a new CardKeyInfo and keeps them
 * in fields. buildSignedQuery and getEncryptCardNo both encrypt with that same AES key, and
 * getEncryptedCardKey passes the AES key with the RSA key to encryptKey. As a result, the query,
 * the encrypted card number and the key string from one instance all rest on one key pair.
 */
package com.didi.payment.creditcard.china.model;

import android.content.Context;
import android.text.TextUtils;

import platform.core.payment.card.base.format.DateFormatUtil;
import platform.core.payment.card.base.secure.CardKeyInfo;
import platform.core.payment.card.base.secure.CardParamBuilder;

import java.io.Serializable;

public class AddCardQueryParam implements Serializable {
    public String cardNo;
    public String ocrCardNo;
    public boolean isOcrUsed;
    public String cardDate;
    public String cardCvv;
    public String stayTime;
    public int cardType;
    public int bindType;
    public String cardName = "didi";
    public String orderId;
    public boolean isSignAfterOrder = false;
    public String productLine;
    public int cardOrg;

    public String mLocalAesKey;
    public String mLocalRsAKey;

    public CardKeyInfo mKeyInfo;

    /**
     * The keys are read only here, so every later call on this object uses the same two key
     * fields.
     */
    public AddCardQueryParam() {
        mKeyInfo = new CardKeyInfo();
        mLocalAesKey = mKeyInfo.getAesKey();
        mLocalRsAKey = mKeyInfo.getRsaKey();
    }

    /**
     * After normalizing, a 4-character date is read as MMYY; for example "0827" gives month "08",
     * and any other length gives an empty string.
     */
    private String parseMonth(String date) {
        date = normalizeDate(date);
        if (date.length() == 4) {
            return date.substring(0, 2);
        }
        return "";
    }

    /**
     * Uses the same MMYY reading as parseMonth, prefixing the century; for example "0827" gives
     * "2027".
     */
    private String parseYear(String date) {
        date = normalizeDate(date);
        if (date.length() == 4) {
            return "20" + date.substring(2, 4);
        }
        return "";
    }
    
    /**
     * 规整日期格式，空值返回空串
     */
    private String normalizeDate(String date){
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return DateFormatUtil.formatCardDate(date);
    }

    public String getEncryptedCardKey() {
        return mKeyInfo.encryptKey(mLocalAesKey, mLocalRsAKey);
    }

    public String buildSignedQuery(Context context) {
        CardParamBuilder builder = new CardParamBuilder();
        builder.setCardNo(cardNo);
        builder.setBankCardNo(cardNo);
        builder.setCardName(cardName);
        // Sends year before month, so "0827" becomes "202708"; if the date does not normalize to 4
        // characters, both parts are empty and an empty date is sent.
        builder.setExpireDate(parseYear(cardDate) + parseMonth(cardDate));
        builder.setCvv(cardCvv);
        builder.setStayTime("" + stayTime);
        builder.setContext(context);
        builder.setCardType("" + cardType);
        builder.setOcrUsed(isOcrUsed);
        builder.setOcrCardNo(ocrCardNo);
        if (bindType > 0) {
            builder.setBindType("" + bindType);
        } else {// 未指定绑卡类型时默认传5
            builder.setBindType("5");
        }

        // Order id and product line are set only when non-empty, and the sign-after-order flag
        // only when true, so otherwise the builder keeps its own defaults.
        if (!TextUtils.isEmpty(orderId)) {
            builder.setOrderId(orderId);
        }
        if (!TextUtils.isEmpty(productLine)) {
            builder.setProductLine(productLine);
        }
        if (isSignAfterOrder) {
            builder.setSignAfterOrder(isSignAfterOrder);
        }

        // The builder gets the local AES key, the same key that getEncryptedCardKey passes to
        // encryptKey.
        return builder.build(mLocalAesKey);
    }

    public String getLocalAesKey() {
        return mLocalAesKey;
    }

    /**
     * Returns exactly what buildSignedQuery returns.
     */
    public String getOrderAddCardRequestStr(Context context) {
        return buildSignedQuery(context);
    }

    /**
     * Returns the same string as getEncryptedCardKey.
     */
    public String getRasKey() {
        return getEncryptedCardKey();
    }

    public String getEncryptCardNo() {
        return CardKeyInfo.encrypt(cardNo, mLocalAesKey);
    }
}
