/*
 * Holds one parsed store-list response: a total count, list metadata (sort types, search tags,
 * brand and spu options), the store items, and several user flags, with each store item carrying
 * nested price, coupon, tag, corner-badge and location objects. The Gson annotation import shows
 * these classes are meant for Gson. Gson binds JSON keys straight to the public fields by name,
 * without calling the getters and setters. Those accessors only read and write the same fields, so
 * code can use either path. The only behaviour beyond plain storage is that each store item
 * reports its own type field as its multi-type list item type.
 */
package com.didi.oil.model;

import com.google.gson.annotations.SerializedName;

import common.ui.adapter.base.multi.entity.MultiTypeItem;

import java.util.List;

/**
 * Root of the response. All fields are public and mutable and nothing here validates them, so any
 * nested object or list can be null when the JSON omits it. Primitive fields fall back to 0 or
 * false instead.
 */
public class HomeBeanV3 {

    /**
     * Reads 0 when the key is absent. Nothing here ties it to storeList, so it can differ from
     * storeList.size(), for example with total 120 while the list holds one page of 20 items.
     */
    public int total;
    public MetaDataDTO metaData;
    /**
     * Null, not empty, when the key is absent, so callers must null-check before iterating or
     * calling size().
     */
    public List<StoreListDTO> storeList;

    /**
     * Because the holder is an object, a response without this key leaves it null rather than a
     * holder of all-false flags.
     */
    public UserIdentityInfoDTO userIdentityInfo;  // 用户身份信息

    /**
     * Only carries a list of strings through to whoever reads it; nothing in this file parses or
     * orders them.
     */
    public PointDTODTO pointDTO;  // 排序策略后端埋点数据

    public UserTypeDescDTO userTypeDesc;  // 用户返回类型信息

    /**
     * Boxed, so it has three states: null when the key is absent, true and false. An expression
     * such as if (getHitPriceViewExperiment()) unboxes and throws NullPointerException on null.
     * Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean hitPriceViewExperiment;

    public Boolean getHitPriceViewExperiment() {
        return hitPriceViewExperiment;
    }

    public void setHitPriceViewExperiment(Boolean hitPriceViewExperiment) {
        this.hitPriceViewExperiment = hitPriceViewExperiment;
    }

    /**
     * Primitive, so an absent key and an explicit false both read as false. Unlike
     * hitPriceViewExperiment above, the two cases cannot be told apart.
     */
    public boolean freshUserPopups;

    public boolean isFreshUserPopups() {
        return freshUserPopups;
    }

    public void setFreshUserPopups(boolean freshUserPopups) {
        this.freshUserPopups = freshUserPopups;
    }


    public int getTotal() {
        return total;
    }

    public MetaDataDTO getMetaData() {
        return metaData;
    }

    /**
     * Returns the same List instance this object holds, not a copy, so sorting or removing items
     * through the result changes this response for every other reader.
     */
    public List<StoreListDTO> getStoreList() {
        return storeList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMetaData(MetaDataDTO metaData) {
        this.metaData = metaData;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getStoreList().
     */
    public void setStoreList(List<StoreListDTO> storeList) {
        this.storeList = storeList;
    }

    public UserIdentityInfoDTO getUserIdentityInfo() {
        return userIdentityInfo;
    }

    public void setUserIdentityInfo(UserIdentityInfoDTO userIdentityInfo) {
        this.userIdentityInfo = userIdentityInfo;
    }

    public PointDTODTO getPointDTO() {
        return pointDTO;
    }

    public void setPointDTO(PointDTODTO pointDTO) {
        this.pointDTO = pointDTO;
    }

    public UserTypeDescDTO getUserTypeDesc() {
        return userTypeDesc;
    }

    public void setUserTypeDesc(UserTypeDescDTO userTypeDesc) {
        this.userTypeDesc = userTypeDesc;
    }

    /**
     * Identity flags for the current user. The three booleans read false and the int reads 0 when
     * their keys are missing, so "absent" and "not this identity" look the same.
     */
    public static class UserIdentityInfoDTO {
        /**
         * The meaning of each numeric value is not defined in this file. Absent reads as 0.
         */
        public int userVehicleIdentity;

        public boolean masterCardIdentity;

        public boolean memberIdentity;

        public boolean onlineCarHailingIdentity; // 网约车司机

        public int getUserVehicleIdentity() {
            return userVehicleIdentity;
        }

        public void setUserVehicleIdentity(int userVehicleIdentity) {
            this.userVehicleIdentity = userVehicleIdentity;
        }

        public boolean isMasterCardIdentity() {
            return masterCardIdentity;
        }

        public void setMasterCardIdentity(boolean masterCardIdentity) {
            this.masterCardIdentity = masterCardIdentity;
        }

        public boolean isMemberIdentity() {
            return memberIdentity;
        }

        public void setMemberIdentity(boolean memberIdentity) {
            this.memberIdentity = memberIdentity;
        }

        public boolean isOnlineCarHailingIdentity() {
            return onlineCarHailingIdentity;
        }

        public void setOnlineCarHailingIdentity(boolean onlineCarHailingIdentity) {
            this.onlineCarHailingIdentity = onlineCarHailingIdentity;
        }
    }

    /**
     * Wrapper with a single list of strings, null when absent.
     */
    public static class PointDTODTO {

        public List<String> storeSortTacticsAllDetail;

        public List<String> getStoreSortTacticsAllDetail() {
            return storeSortTacticsAllDetail;
        }

        public void setStoreSortTacticsAllDetail(List<String> storeSortTacticsAllDetail) {
            this.storeSortTacticsAllDetail = storeSortTacticsAllDetail;
        }
    }

    /**
     * Mixes boxed and primitive members. guideLiuShiUserFlag and guideNoOrderNewUserFlag can be
     * null, while hitGray always has a value, false by default.
     */
    public static class UserTypeDescDTO {
        /**
         * Null when absent. Unboxing it in a condition throws NullPointerException, so test it
         * against Boolean.TRUE instead.
         */
        public Boolean guideLiuShiUserFlag;

        public Boolean guideNoOrderNewUserFlag;

        public boolean hitGray;

        /**
         * Kept as text, so any arithmetic needs parsing by the caller. Gson's string binding also
         * accepts a JSON number, so a value 5 arrives as the string "5".
         */
        public String benefitAmount;

        public Boolean getGuideLiuShiUserFlag() {
            return guideLiuShiUserFlag;
        }

        public void setGuideLiuShiUserFlag(Boolean guideLiuShiUserFlag) {
            this.guideLiuShiUserFlag = guideLiuShiUserFlag;
        }

        public Boolean getGuideNoOrderNewUserFlag() {
            return guideNoOrderNewUserFlag;
        }

        public void setGuideNoOrderNewUserFlag(Boolean guideNoOrderNewUserFlag) {
            this.guideNoOrderNewUserFlag = guideNoOrderNewUserFlag;
        }

        public boolean isHitGray() {
            return hitGray;
        }

        public void setHitGray(boolean hitGray) {
            this.hitGray = hitGray;
        }

        public String getBenefitAmount() {
            return benefitAmount;
        }

        public void setBenefitAmount(String benefitAmount) {
            this.benefitAmount = benefitAmount;
        }
    }

    /**
     * Options for filtering and sorting the list. Every list here is null when its key is absent.
     */
    public static class MetaDataDTO {

    public List<SortTypesDTO> sortTypes;
    public List<SearchTagsDTO> searchTags;
    /**
     * Pins the JSON key to "brands", so renaming the Java field would keep the binding. The
     * unannotated fields above would change their JSON key on rename.
     */
    @SerializedName("brands")
    public List<CommonDTO> brands;
    /**
     * Same pinning as brands, for the key "spus".
     */
    @SerializedName("spus")
    public List<CommonDTO> spus;

    public List<SortTypesDTO> getSortTypes() {
        return sortTypes;
    }

    public List<SearchTagsDTO> getSearchTags() {
        return searchTags;
    }

    public List<CommonDTO> getBrands() {
        return brands;
    }

    public List<CommonDTO> getSpus() {
        return spus;
    }

    public void setSortTypes(List<SortTypesDTO> sortTypes) {
        this.sortTypes = sortTypes;
    }

    public void setSearchTags(List<SearchTagsDTO> searchTags) {
        this.searchTags = searchTags;
    }

    public void setBrands(List<CommonDTO> brands) {
        this.brands = brands;
    }

    public void setSpus(List<CommonDTO> spus) {
        this.spus = spus;
    }

    /**
     * Shared element type of both brands and spus, so adding or changing a field here affects how
     * both lists bind.
     */
    public static class CommonDTO {

        public String id;
        public String name;
        /**
         * Boxed and nullable, read through getIsCurrent(), so it can be true, false or null when
         * the key is missing.
         */
        public Boolean isCurrent;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Boolean getIsCurrent() {
            return isCurrent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIsCurrent(Boolean isCurrent) {
            this.isCurrent = isCurrent;
        }
    }

    /**
     * One search tag with an id, display name and icon string, all nullable.
     */
    public static class SearchTagsDTO {

        public String id;
        public String name;
        public String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * One sort option, a display name paired with a numeric type.
     */
    public static class SortTypesDTO {

        public String name;
        /**
         * Boxed, so compare it with equals, not ==. The Integer cache makes == hold for small
         * values such as 1 but not necessarily for 200. Unboxing a null type throws
         * NullPointerException.
         */
        public Integer type;

        public String getName() {
            return name;
        }

        public Integer getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}

    /**
     * One entry of storeList. It implements MultiTypeItem so that a multi-type adapter can ask it
     * for a view type through getItemType().
     */
    public static class StoreListDTO implements MultiTypeItem {
        /**
         * Fixed int values from 2 to 7, in the same int form that getItemType() returns. No
         * constant is 0 or 1, so an item whose type key was absent, and so reads 0, matches none
         * of them.
         */
        public static final int BANNER = 2;
        public static final int NOLOGIN = 3;
        public static final int NORMAL = 4;
        public static final int UnionMemberMode = 5;
        public static final int BossCardMode = 6;
        public static final int CommonRecommendMode = 7;

        /**
         * The explicit 0 is also Java's default. The nested class has an implicit no-arg
         * constructor, which Gson uses, so the initializer runs and an absent key leaves 0.
         */
        public int priceType = 0;
        /**
         * Boxed, so null marks an absent status, separate from any numeric value.
         */
        public Integer bizStatus;
        /**
         * Primitive, so a missing distance reads 0, the same as a genuine distance of 0.
         */
        public int distance;
        /**
         * Distinct from CornerRegionalDTO.headerTags. Each is filled from its own JSON key, and
         * the two can disagree.
         */
        public String headerTags;
        public LocationDTO location;
        public String mapClickPrice;
        public String memberPriceString;
        public String name;
        public PriceInfoContainerDTO priceInfoContainer;
        /**
         * Boxed and nullable, so unboxing an absent value into an int throws NullPointerException.
         */
        public Integer teHuiFrame;
        public TagContainerDTO tagContainer;
        /**
         * Returned unchanged by getItemType(), so the value parsed here decides the item's view
         * type.
         */
        public int type;
        public CornerRegionalDTO cornerRegional;
        /**
         * Null when absent, and otherwise the list of key/text pairs in TopBarRegionalDTO form.
         */
        public List<TopBarRegionalDTO> topBarRegional;
        public String couponPromotionDesc;

        /**
         * Groups an allowance view and a coupon view. Either inner object, or this container
         * itself, may be null.
         */
        public couponContainerDTO couponContainer;
        public String allowanceDesc;
        public String couponPriceString;
        public String storeId;
        public String brandIdStr; // 油站品牌

        public String getBrandIdStr() {
            return brandIdStr;
        }
        public void setBrandIdStr(String brandIdStr) {
            this.brandIdStr = brandIdStr;
        }

        public couponContainerDTO getCouponContainer() {
            return couponContainer;
        }

        public String getAllowanceDesc() {
            return allowanceDesc;
        }

        public String getCouponPriceString() {
            return couponPriceString;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setCouponContainer(couponContainerDTO couponContainer) {
            this.couponContainer = couponContainer;
        }

        public void setAllowanceDesc(String allowanceDesc) {
            this.allowanceDesc = allowanceDesc;
        }

        public void setCouponPriceString(String couponPriceString) {
            this.couponPriceString = couponPriceString;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        /**
         * Holds two independent views. A response may carry one, both or neither.
         */
        public static class couponContainerDTO {

            public allowanceViewDTO allowanceView;
            public couponViewDTO couponView;

            public allowanceViewDTO getAllowanceView() {
                return allowanceView;
            }

            public couponViewDTO getCouponView() {
                return couponView;
            }

            public void setAllowanceView(allowanceViewDTO allowanceView) {
                this.allowanceView = allowanceView;
            }

            public void setCouponView(couponViewDTO couponView) {
                this.couponView = couponView;
            }

            /**
             * The amounts are strings and expandMaxMount is a boxed Integer, so all three are
             * nullable, and the amounts need parsing before any comparison.
             */
            public static class allowanceViewDTO {

                public String thresholdAmount;
                public String discount;
                public Integer expandMaxMount;

                public String getThresholdAmount() {
                    return thresholdAmount;
                }

                public String getDiscount() {
                    return discount;
                }

                public Integer getExpandMaxMount() {
                    return expandMaxMount;
                }

                public void setThresholdAmount(String thresholdAmount) {
                    this.thresholdAmount = thresholdAmount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public void setExpandMaxMount(Integer expandMaxMount) {
                    this.expandMaxMount = expandMaxMount;
                }
            }

            /**
             * Separate from allowanceViewDTO even though both share discount and thresholdAmount.
             * A field added to one type does not appear in the other.
             */
            public static class couponViewDTO {

                public String discount;
                public String thresholdAmount;

                public String getDiscount() {
                    return discount;
                }

                public String getThresholdAmount() {
                    return thresholdAmount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public void setThresholdAmount(String thresholdAmount) {
                    this.thresholdAmount = thresholdAmount;
                }
            }
        }


        public String getCouponPromotionDesc() {
            return couponPromotionDesc;
        }

        public void setCouponPromotionDesc(String couponPromotionDesc) {
            this.couponPromotionDesc = couponPromotionDesc;
        }

        /**
         * Corner badge data: a header string plus a list of subscript entries, each of which can
         * carry pictures.
         */
        public static class CornerRegionalDTO {
            public String headerTags;
            public List<SubscriptRegionalDTO> subscriptRegional;

            public String getHeaderTags() {
                return headerTags;
            }

            public List<SubscriptRegionalDTO> getSubscriptRegional() {
                return subscriptRegional;
            }

            public void setHeaderTags(String headerTags) {
                this.headerTags = headerTags;
            }

            public void setSubscriptRegional(List<SubscriptRegionalDTO> subscriptRegional) {
                this.subscriptRegional = subscriptRegional;
            }

            /**
             * Key/text pair with an optional list of pictures. Null pictures and an empty list are
             * distinct states.
             */
            public static class SubscriptRegionalDTO {

                public String key;
                public String textValue;
                public List<PicturesDTO> pictures;

                public String getKey() {
                    return key;
                }

                public String getTextValue() {
                    return textValue;
                }

                public List<PicturesDTO> getPictures() {
                    return pictures;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setTextValue(String textValue) {
                    this.textValue = textValue;
                }

                public void setPictures(List<PicturesDTO> pictures) {
                    this.pictures = pictures;
                }

                /**
                 * Width and height are text. A JSON number such as 48 arrives as the string "48"
                 * and must be parsed before use as a size.
                 */
                public static class PicturesDTO {

                    public String url;
                    public String width;
                    public String height;

                    public String getUrl() {
                        return url;
                    }

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }
                }
            }
        }


        /**
         * Plain key/text pair with no nested data.
         */
        public static class TopBarRegionalDTO {

            public String key;
            public String textValue;

            public String getKey() {
                return key;
            }

            public String getTextValue() {
                return textValue;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setTextValue(String textValue) {
                this.textValue = textValue;
            }
        }


        public List<TopBarRegionalDTO> getTopBarRegional() {
            return topBarRegional;
        }

        public void setTopBarRegional(List<TopBarRegionalDTO> topBarRegional) {
            this.topBarRegional = topBarRegional;
        }

        public CornerRegionalDTO getCornerRegional() {
            return cornerRegional;
        }

        public void setCornerRegional(CornerRegionalDTO cornerRegional) {
            this.cornerRegional = cornerRegional;
        }

        public Integer getBizStatus() {
            return bizStatus;
        }

        public int getDistance() {
            return distance;
        }

        public String getHeaderTags() {
            return headerTags;
        }

        public LocationDTO getLocation() {
            return location;
        }

        public String getMapClickPrice() {
            return mapClickPrice;
        }

        public String getMemberPriceString() {
            return memberPriceString;
        }

        public String getName() {
            return name;
        }

        public PriceInfoContainerDTO getPriceInfoContainer() {
            return priceInfoContainer;
        }

        public Integer getTeHuiFrame() {
            return teHuiFrame;
        }

        public TagContainerDTO getTagContainer() {
            return tagContainer;
        }

        public int getType() {
            return type;
        }

        public void setBizStatus(Integer bizStatus) {
            this.bizStatus = bizStatus;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setHeaderTags(String headerTags) {
            this.headerTags = headerTags;
        }

        public void setLocation(LocationDTO location) {
            this.location = location;
        }

        public void setMapClickPrice(String mapClickPrice) {
            this.mapClickPrice = mapClickPrice;
        }

        public void setMemberPriceString(String memberPriceString) {
            this.memberPriceString = memberPriceString;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriceInfoContainer(PriceInfoContainerDTO priceInfoContainer) {
            this.priceInfoContainer = priceInfoContainer;
        }

        public void setTeHuiFrame(Integer teHuiFrame) {
            this.teHuiFrame = teHuiFrame;
        }

        public void setTagContainer(TagContainerDTO tagContainer) {
            this.tagContainer = tagContainer;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Coordinates are primitive doubles, so a missing lat or lng reads 0.0. That is a real
         * point on the map, so it cannot be told apart from true zero coordinates. A missing
         * location object leaves the whole field null instead.
         */
        public static class LocationDTO {

            public String address;
            public double lat;
            public double lng;

            public String getAddress() {
                return address;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }

        /**
         * Holds six alternative price-info objects next to couponDesc, couponName and styleType.
         * Nothing in this file picks which one applies, and any of them may be null.
         */
        public static class PriceInfoContainerDTO {

            public String couponDesc;
            public String couponName;
            /**
             * Boxed and nullable. Unboxing it or comparing it with == carries the same risks as
             * SortTypesDTO.type.
             */
            public Integer styleType;
            public MemberPriceInfoDTO memberPriceInfo;
            public StorePriceInfoDTO storePriceInfo;
            public UniversalPriceInfoDTO universalPriceInfo;
            public VipPriceInfoDTO vipPriceInfo;
            public BossCardPriceInfoDTO bossCardPriceInfo;
            public CityPriceInfoDTO cityPriceInfo;

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getCouponName() {
                return couponName;
            }

            public Integer getStyleType() {
                return styleType;
            }

            public MemberPriceInfoDTO getMemberPriceInfo() {
                return memberPriceInfo;
            }

            public StorePriceInfoDTO getStorePriceInfo() {
                return storePriceInfo;
            }

            public UniversalPriceInfoDTO getUniversalPriceInfo() {
                return universalPriceInfo;
            }

            public VipPriceInfoDTO getVipPriceInfo() {
                return vipPriceInfo;
            }

            public void setCouponDesc(String couponDesc) {
                this.couponDesc = couponDesc;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setStyleType(Integer styleType) {
                this.styleType = styleType;
            }

            public void setMemberPriceInfo(MemberPriceInfoDTO memberPriceInfo) {
                this.memberPriceInfo = memberPriceInfo;
            }

            public void setStorePriceInfo(StorePriceInfoDTO storePriceInfo) {
                this.storePriceInfo = storePriceInfo;
            }

            public void setUniversalPriceInfo(UniversalPriceInfoDTO universalPriceInfo) {
                this.universalPriceInfo = universalPriceInfo;
            }

            public void setVipPriceInfo(VipPriceInfoDTO vipPriceInfo) {
                this.vipPriceInfo = vipPriceInfo;
            }

            public BossCardPriceInfoDTO getBossCardPriceInfo() {
                return bossCardPriceInfo;
            }

            public void setBossCardPriceInfo(BossCardPriceInfoDTO bossCardPriceInfo) {
                this.bossCardPriceInfo = bossCardPriceInfo;
            }

            public CityPriceInfoDTO getCityPriceInfo() {
                return cityPriceInfo;
            }

            public void setCityPriceInfo(CityPriceInfoDTO cityPriceInfo) {
                this.cityPriceInfo = cityPriceInfo;
            }

            /**
             * memberType is a primitive int that reads 0 when absent, while price, memberScene,
             * cityType and storeType are boxed and read null.
             */
            public static class MemberPriceInfoDTO {

                public int memberType;
                /**
                 * Assigning this to an int when the key was absent throws NullPointerException at
                 * the unboxing.
                 */
                public Integer price;
                public Integer memberScene;
                public Integer cityType;
                public Integer storeType;

                public int getMemberType() {
                    return memberType;
                }

                public Integer getPrice() {
                    return price;
                }

                public Integer getMemberScene() {
                    return memberScene;
                }

                public Integer getCityType() {
                    return cityType;
                }

                public Integer getStoreType() {
                    return storeType;
                }

                public void setMemberType(int memberType) {
                    this.memberType = memberType;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }

                public void setMemberScene(Integer memberScene) {
                    this.memberScene = memberScene;
                }

                public void setCityType(Integer cityType) {
                    this.cityType = cityType;
                }

                public void setStoreType(Integer storeType) {
                    this.storeType = storeType;
                }
            }

            /**
             * Single boxed price, null when absent.
             */
            public static class StorePriceInfoDTO {

                public Integer price;

                public Integer getPrice() {
                    return price;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }
            }

            /**
             * Here price is a primitive int, unlike the other price-info classes, so an absent
             * price reads as 0 rather than null.
             */
            public static class UniversalPriceInfoDTO {

                public String hint;
                public int price;

                public String getHint() {
                    return hint;
                }

                public int getPrice() {
                    return price;
                }

                public void setHint(String hint) {
                    this.hint = hint;
                }

                public void setPrice(int price) {
                    this.price = price;
                }


            }

            /**
             * Price and both pricing-strategy limits are boxed and nullable. legalInfo is free
             * text.
             */
            public static class VipPriceInfoDTO {

                public Integer price;
                public Integer pricingStrategyOrderPriceLimit;
                public Integer pricingStrategyQuantityLimit;
                public String legalInfo;

                public String getLegalInfo() {
                    return legalInfo;
                }

                public void setLegalInfo(String legalInfo) {
                    this.legalInfo = legalInfo;
                }

                public Integer getPrice() {
                    return price;
                }

                public Integer getPricingStrategyOrderPriceLimit() {
                    return pricingStrategyOrderPriceLimit;
                }

                public Integer getPricingStrategyQuantityLimit() {
                    return pricingStrategyQuantityLimit;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }

                public void setPricingStrategyOrderPriceLimit(Integer pricingStrategyOrderPriceLimit) {
                    this.pricingStrategyOrderPriceLimit = pricingStrategyOrderPriceLimit;
                }

                public void setPricingStrategyQuantityLimit(Integer pricingStrategyQuantityLimit) {
                    this.pricingStrategyQuantityLimit = pricingStrategyQuantityLimit;
                }
            }

            /**
             * Same single boxed price shape as StorePriceInfoDTO.
             */
            public static class BossCardPriceInfoDTO {

                public Integer price;

                public Integer getPrice() {
                    return price;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }
            }

            /**
             * Same single boxed price shape as StorePriceInfoDTO.
             */
            public static class CityPriceInfoDTO {

                public Integer price;

                public Integer getPrice() {
                    return price;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }
            }

        }

        /**
         * Four tag lists of different element types, each null when its key is absent.
         */
        public static class TagContainerDTO {

            public List<String> additionalTags;
            public List<NewPromotionTagsDTO> newPromotionTags;
            /**
             * Boxed integers, so elements can be null if the JSON array holds null entries.
             */
            public List<Integer> storeTags;
            public List<TagsDTO> tags;

            public List<String> getAdditionalTags() {
                return additionalTags;
            }

            public List<NewPromotionTagsDTO> getNewPromotionTags() {
                return newPromotionTags;
            }

            public List<Integer> getStoreTags() {
                return storeTags;
            }

            public List<TagsDTO> getTags() {
                return tags;
            }

            public void setAdditionalTags(List<String> additionalTags) {
                this.additionalTags = additionalTags;
            }

            public void setNewPromotionTags(List<NewPromotionTagsDTO> newPromotionTags) {
                this.newPromotionTags = newPromotionTags;
            }

            public void setStoreTags(List<Integer> storeTags) {
                this.storeTags = storeTags;
            }

            public void setTags(List<TagsDTO> tags) {
                this.tags = tags;
            }

            public static class NewPromotionTagsDTO {

                public String desc;
                public Integer type;

                public String getDesc() {
                    return desc;
                }

                public Integer getType() {
                    return type;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setType(Integer type) {
                    this.type = type;
                }
            }

            /**
             * One tag. type, iconType, location and createTime are primitive ints that read 0 when
             * absent, and tagName, title and extraMap read null.
             */
            public static class TagsDTO {

                public ExtraMapDTO extraMap;
                public String tagName;
                /**
                 * An int on the tag itself, unrelated to the store's LocationDTO.
                 */
                public int location;
                public String title;
                /**
                 * Bound as an int. A JSON number outside the int range makes Gson reject the whole
                 * response rather than truncate it.
                 */
                public int createTime;

                public int type;
                public int iconType;

                public int getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(int createTime) {
                    this.createTime = createTime;
                }

                public int getIconType() {
                    return iconType;
                }

                public void setIconType(int iconType) {
                    this.iconType = iconType;
                }

                public ExtraMapDTO getExtraMap() {
                    return extraMap;
                }

                public String getTagName() {
                    return tagName;
                }

                public int getLocation() {
                    return location;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public void setExtraMap(ExtraMapDTO extraMap) {
                    this.extraMap = extraMap;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public void setLocation(int location) {
                    this.location = location;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Extra per-tag attributes held as text.
                 */
                public static class ExtraMapDTO {
                    /**
                     * A JSON true bound to this String field arrives as the text "true", so checks
                     * must compare strings, not booleans.
                     */
                    public String isUpgradeStore;// 是否升级油站
                    /**
                     * Text, so a JSON number such as 3 arrives as "3" and must be parsed before
                     * any calculation.
                     */
                    public String discountAmount;

                    public String getIsUpgradeStore() {
                        return isUpgradeStore;
                    }

                    public void setIsUpgradeStore(String isUpgradeStore) {
                        this.isUpgradeStore = isUpgradeStore;
                    }

                    public String getDiscountAmount() {
                        return discountAmount;
                    }

                    public void setDiscountAmount(String discountAmount) {
                        this.discountAmount = discountAmount;
                    }
                }
            }
        }



        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        /**
         * A field and a method may share the name isVipMarker because Java keeps fields and
         * methods apart. Gson binds this field from a JSON key named isVipMarker, not vipMarker,
         * and an absent key leaves the initial false.
         */
        public boolean isVipMarker = false;

        public boolean isVipMarker() {
            return isVipMarker;
        }

        public void setVipMarker(boolean vipMarker) {
            // The field needs no this. prefix here because the parameter is named vipMarker, which
            // does not shadow isVipMarker.
            isVipMarker = vipMarker;
        }

        // the store's type doubles as the list item view type
        @Override
        public int getItemType() {
            // Returns the raw field with no mapping, so an item whose type key was absent reports
            // view type 0.
            return type;
        }
    }
}
