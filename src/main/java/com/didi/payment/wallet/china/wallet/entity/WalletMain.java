/*
 * Serializable root of the wallet main screen data: ad and discount lists, a single pay entry, a
 * title, an Asset block and a Financial block, each a nested type or a list of BaseItem records.
 * The convenience getters reach into the nested blocks and return null when a block is absent
 * instead of throwing, so callers check one result rather than two levels. Asset extends BaseItem
 * and so carries every BaseItem field on top of its own lists; Financial is a separate plain
 * record.
 */
package com.didi.payment.wallet.china.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class WalletMain implements Serializable {
    public List<BaseItem> adList;
    public Asset asset;
    public List<BaseItem> discountItemList;
    public Financial financial;
    public BaseItem pay;

    public String title;

    public List<BaseItem> getAdList() {
        return adList;
    }

    public Asset getAsset() {
        return asset;
    }

    public List<BaseItem> getDiscountItemList() {
        return discountItemList;
    }

    public Financial getFinancial() {
        return financial;
    }

    /**
     * Returns null both when financial is absent and when its permanentList is unset; callers
     * cannot tell these apart from the result.
     */
    public List<BaseItem> getPermanentList() {
        if (financial == null) return null;
        return financial.getPermanentList();
    }

    /**
     * Same null-safe path as getPermanentList, through financial to its recommendedList.
     */
    public List<BaseItem> getRecommendedList() {
        if (financial == null) return null;
        return financial.getRecommendedList();
    }

    /**
     * Null when asset is absent or when the asset has no insuranceItem set.
     */
    public BaseItem getInsuranceItem() {
        if (asset == null) return null;
        return asset.getInsuranceItem();
    }

    public BaseItem getPay() {
        return pay;
    }

    public String getTitle() {
        return title;
    }

    public void setAdList(List<BaseItem> adList) {
        this.adList = adList;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void setDiscountItemList(List<BaseItem> discountItemList) {
        this.discountItemList = discountItemList;
    }

    public void setFinancial(Financial financial) {
        this.financial = financial;
    }

    public void setPay(BaseItem pay) {
        this.pay = pay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists only the four collection and block fields; pay and title are left out of the output.
     */
    @Override
    public String toString() {
        return "WalletMain{" +
                "adList=" + adList +
                ", asset=" + asset +
                ", discountItemList=" + discountItemList +
                ", financial=" + financial +
                '}';
    }

    /**
     * Because it inherits BaseItem, an Asset has its own name, link, status and map besides the
     * item lists, and is Serializable through that parent.
     */
    public static class Asset extends BaseItem {

        public List<BaseItem> assetItemList;
        public BaseItem bubble;
        public BaseItem insuranceItem;
        //银行卡的特殊结构体，单列出来
        public WalletBindCardItem bindCardItem;

        public List<BaseItem> getAssetItemList() {
            return assetItemList;
        }

        public WalletBindCardItem getBindCardItem() {
            return bindCardItem;
        }

        public BaseItem getBubble() {
            return bubble;
        }

        public BaseItem getInsuranceItem() {
            return insuranceItem;
        }

        public void setAssetItemList(List<BaseItem> assetItemList) {
            this.assetItemList = assetItemList;
        }

        public void setBindCardItem(WalletBindCardItem bindCardItem) {
            this.bindCardItem = bindCardItem;
        }

        public void setBubble(BaseItem bubble) {
            this.bubble = bubble;
        }

        public void setInsuranceItem(BaseItem insuranceItem) {
            this.insuranceItem = insuranceItem;
        }

        /**
         * Prints only the Asset-specific fields, not the inherited BaseItem ones, since it
         * overrides BaseItem.toString without calling it.
         */
        @Override
        public String toString() {
            return "Asset{" +
                    "assetItemList=" + assetItemList +
                    ", bubble=" + bubble +
                    ", insuranceItem=" + insuranceItem +
                    ", bindCardItem=" + bindCardItem +
                    '}';
        }
    }

    /**
     * Implements Serializable directly, since WalletMain holds it as a field and serializing the
     * root reaches it.
     */
    public static class Financial implements Serializable {
        public String name;
        public List<BaseItem> permanentList;
        public List<BaseItem> recommendedList;

        public String getName() {
            return name;
        }

        public List<BaseItem> getPermanentList() {
            return permanentList;
        }

        public List<BaseItem> getRecommendedList() {
            return recommendedList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPermanentList(List<BaseItem> permanentList) {
            this.permanentList = permanentList;
        }

        public void setRecommendedList(List<BaseItem> recommendedList) {
            this.recommendedList = recommendedList;
        }

        @Override
        public String toString() {
            return "Financial{" +
                    "name='" + name + '\'' +
                    ", permanentList=" + permanentList +
                    ", recommendedList=" + recommendedList +
                    '}';
        }
    }
}
