package com.didi.oil.model;

import java.util.List;

/**
 * The universal (all-purpose) coupon near the user: the user's status with it (0 none, 1 holds usable coupons, 2
 * used up), how many are usable, the banner picture, and the stations that take it.
 */
public class AllpowerfulCouponBean {
    public int universalCouponUserStatus;
    public int usableCouponCount;
    public String pictureUrl;
    public List<StoreListDTO> storeList;

    public int getUniversalCouponUserStatus() {
        return universalCouponUserStatus;
    }

    public int getUsableCouponCount() {
        return usableCouponCount;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<StoreListDTO> getStoreList() {
        return storeList;
    }

    /** A station that takes the coupon: price after the coupon and the coupon's value, in cents. */
    public static class StoreListDTO {
        public String storeId;
        public String name;
        public Integer couponPrice;
        public Integer couponMoney;
        public Boolean available;
        public Boolean alreadyRedeemedInStore;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public Integer getCouponPrice() {
            return couponPrice;
        }

        public Integer getCouponMoney() {
            return couponMoney;
        }

        public Boolean getAvailable() {
            return available;
        }

        public Boolean getAlreadyRedeemedInStore() {
            return alreadyRedeemedInStore;
        }
    }
}
