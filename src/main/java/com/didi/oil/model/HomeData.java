/*
 * Holds one home store-list result as plain mutable data: a total count, several experiment and
 * popup flags, a user-type block, filter metadata and the list of store rows with their nested
 * tag, material and member types. Every nested type is a static class of public fields with
 * getters and setters that only return or assign, so no logic runs on read or write and no call
 * order matters. Gson's @SerializedName pins the JSON key on a few fields. The other fields are
 * matched by their Java names under Gson's default naming. Store rows and card offers implement
 * MultiTypeItem, and their getItemType hands back the int type field exactly as stored.
 */
package com.didi.oil.model;

import com.google.gson.annotations.SerializedName;

import common.ui.adapter.base.multi.entity.MultiTypeItem;

import java.util.List;

/**
 * Boxed fields stay null when their key is absent, so callers must null-check before unboxing; for
 * example, if (data.getHitNewDetail()) throws NullPointerException when hitNewDetail was never
 * set.
 */
public class HomeData {

    /**
     * Kept apart from storeList and never checked against storeList.size(), so a total of 57 can
     * arrive alongside 20 rows.
     */
    public Integer total;
    /**
     * These flags are nullable Booleans with three states (true, false, unset);
     * Boolean.TRUE.equals(flag) reads the unset state as false without risking an unboxing
     * exception.
     */
    public Boolean hitNewDetail;
    public Boolean hitPriceViewExperiment;
    public Boolean freshUserPopups;
    /**
     * Null when the response carries no user-type object, so each read of it needs a guard.
     */
    public UserTypeDescDTO userTypeDesc;
    public MetaDataDTO metaData;
    /**
     * Rows in the order received. The getter returns this same list and the setter keeps the
     * caller's list, so adding or removing items through either changes this object.
     */
    public List<StoreListDTO> storeList;

    /**
     * Every accessor in this class returns or assigns its field directly, with no copy, default or
     * validation.
     */
    public Boolean getFreshUserPopups() {
        return freshUserPopups;
    }

    public Boolean getHitNewDetail() {
        return hitNewDetail;
    }

    public Boolean getHitPriceViewExperiment() {
        return hitPriceViewExperiment;
    }

    public MetaDataDTO getMetaData() {
        return metaData;
    }

    public List<StoreListDTO> getStoreList() {
        return storeList;
    }

    public Integer getTotal() {
        return total;
    }

    public UserTypeDescDTO getUserTypeDesc() {
        return userTypeDesc;
    }

    public void setFreshUserPopups(Boolean freshUserPopups) {
        this.freshUserPopups = freshUserPopups;
    }

    public void setHitNewDetail(Boolean hitNewDetail) {
        this.hitNewDetail = hitNewDetail;
    }

    public void setHitPriceViewExperiment(Boolean hitPriceViewExperiment) {
        this.hitPriceViewExperiment = hitPriceViewExperiment;
    }

    public void setMetaData(MetaDataDTO metaData) {
        this.metaData = metaData;
    }

    public void setStoreList(List<StoreListDTO> storeList) {
        this.storeList = storeList;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setUserTypeDesc(UserTypeDescDTO userTypeDesc) {
        this.userTypeDesc = userTypeDesc;
    }

    /**
     * A description of the current user: a fresh-user flag, the hitGray flag and a benefit amount.
     * benefitAmount is text, so any arithmetic must parse it first and guard against an empty or
     * non-numeric value.
     */
    public static class UserTypeDescDTO {

        public Boolean freshUser;
        public String benefitAmount;
        public Boolean hitGray;

        public String getBenefitAmount() {
            return benefitAmount;
        }

        public Boolean getFreshUser() {
            return freshUser;
        }

        public Boolean getHitGray() {
            return hitGray;
        }

        public void setBenefitAmount(String benefitAmount) {
            this.benefitAmount = benefitAmount;
        }

        public void setFreshUser(Boolean freshUser) {
            this.freshUser = freshUser;
        }

        public void setHitGray(Boolean hitGray) {
            this.hitGray = hitGray;
        }
    }

    /**
     * Filter and sort options for the list header. spus and brands share CommonDTO, so both menus
     * use one item type, and each item carries its own isCurrent mark rather than the selection
     * living in one field here.
     */
    public static class MetaDataDTO {

        /**
         * Each entry pairs a label with an Integer code; the code is stored as sent and not
         * interpreted in this class.
         */
        public List<SortTypesDTO> sortTypes;
        /**
         * The annotation's value equals the field name, so the key read stays spus even if the
         * Java field is later renamed.
         */
        @SerializedName("spus")
        public List<CommonDTO> spus;
        /**
         * Same pinning as for spus: the key stays brands even if the field is renamed.
         */
        @SerializedName("brands")
        public List<CommonDTO> brands;

        /**
         * No annotation, so Gson matches the key searchTags by field name; renaming this field
         * changes the key it is read from.
         */
        public List<SearchTagsDTO> searchTags;

        public List<CommonDTO> getBrands() {
            return brands;
        }

        public List<SearchTagsDTO> getSearchTags() {
            return searchTags;
        }

        public List<SortTypesDTO> getSortTypes() {
            return sortTypes;
        }

        public List<CommonDTO> getSpus() {
            return spus;
        }

        public void setBrands(List<CommonDTO> brands) {
            this.brands = brands;
        }

        public void setSearchTags(List<SearchTagsDTO> searchTags) {
            this.searchTags = searchTags;
        }

        public void setSortTypes(List<SortTypesDTO> sortTypes) {
            this.sortTypes = sortTypes;
        }

        public void setSpus(List<CommonDTO> spus) {
            this.spus = spus;
        }

        /**
         * One option in the spus or brands menu. isCurrent is a nullable Boolean, and nothing here
         * stops several items from being true at once, so a consumer must decide how to treat two
         * or zero current items.
         */
        public static class CommonDTO {

            public String name;
            public String id;
            public Boolean isCurrent;

            public String getId() {
                return id;
            }

            public Boolean getIsCurrent() {
                return isCurrent;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsCurrent(Boolean isCurrent) {
                this.isCurrent = isCurrent;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A search tag with name, icon and id, all kept as strings exactly as received, with no
         * check on their form.
         */
        public static class SearchTagsDTO {

            public String name;
            public String icon;
            public String id;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One sort choice. type is a nullable Integer, so comparing it with == against an int
         * literal unboxes it and throws when the value is null.
         */
        public static class SortTypesDTO {

            public String name;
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
     * One row of the store list: prices, location, tags, business status, display material and
     * card and member info. It implements MultiTypeItem by returning type from getItemType, so the
     * int stored in type is what any multi-type consumer reads as the row kind. Primitive fields
     * read 0 or false when absent, while boxed fields read null, and code using this class has to
     * handle each case separately.
     */
    public static class StoreListDTO implements MultiTypeItem{

        /**
         * 非联盟商家
         */
        public static final int IS_NORMAL = 2;
        /**
         * 非联盟需置顶商家
         */
        public static final int IS_VIP_NEED_TOP = 1;
        /**
         * 联盟需置顶
         */
        public static final int IS_ALLIANCE_TOP = 3;
        /**
         * 联盟
         */
        public static final int IS_ALLIANCE = 4;
        /**
         * 用户未登录
         */
        public static final int NO_LOGIN = 5;

        /**
         * 加油券
         */
        public static final int OIL_COUPON = 6;

        /**
         * 百万红包
         */
        public static final int MILLION_COUPON = 7;

        /**
         * 侧边低价加油券
         */
        public static final int SIDE_LOW_PRICE_COUPON = 8;

        /**
         * 列表横幅
         */
        public static final int LIST_BANNER = 9;


        /**
         * 0是常规加油场景，1是附近电桩
         */
        public int stationNearby;
        /**
         * 商户图片素材，用于多场景下样式的展示
         */
        public MaterialDTO materialDTO;
        /**
         * Text, not a number; parse it before doing arithmetic.
         */
        public String benefitAmount;
        public String brandIdStr;
        public String storeCategoryName;
        /**
         * The store's identity as a string. No equals or hashCode is defined, so two rows with the
         * same storeId remain distinct objects in sets and maps.
         */
        public String storeId;
        public String address;
        /**
         * Coordinates are nullable Doubles; a row without a position holds null, and assigning it
         * to a double throws.
         */
        public Double lng;
        /**
         * Nullable Integer; this class states no unit for it.
         */
        public Integer distance;
        public Double lat;
        /**
         * Store, VIP and city prices are independent nullable Integers. No unit is stated in this
         * class, and nothing here relates one to another or keeps vipPrice at or below storePrice.
         */
        public Integer vipPrice;
        /**
         * Kept as text, so sorting by it as a string puts "10" before "9"; parse it first for
         * numeric order.
         */
        public String score;
        public Integer storePrice;
        public String name;
        /**
         * Nullable Integer code that this class stores without interpreting.
         */
        public Integer preferentialFlag;
        public Integer cityPrice;
        public Integer discount;
        public String logo;
        /**
         * Null when the key is absent, so code reading it should test with Boolean.TRUE.equals
         * rather than unboxing.
         */
        public Boolean needPayCode;
        public String popId;

        /**
         * 专享价标签
         */
        public String pricingStrategyDesc;
        /**
         * 满xx元开始置顶,无单位统一是：分
         */
        public Integer pricingStrategyOrderPriceLimit;
        /**
         * 油量xx升限制，无单位，统一是：升
         */
        public Integer pricingStrategyQuantityLimit;

        /**
         * Holds NewPromotionTagsDTO items. This list is separate from promotionTags, and the two
         * lists cannot be swapped because their element types differ.
         */
        public List<NewPromotionTagsDTO> newPromotionTags;

        /**
         * Row kind returned by getItemType. As a primitive it reads 0 until set, and 0 matches
         * none of the constants above (1 to 9), so a row built without setType fits none of those
         * kinds.
         */
        public int type;

        /**
         * 是否有广告
         */
        public Boolean adsFlag;

        /**
         * Returns 0 when the key was absent, and the field's own comment counts 0 as the regular
         * case, so missing data falls back to that case.
         */
        public int getStationNearby() {
            return stationNearby;
        }

        public void setStationNearby(int stationNearby) {
            this.stationNearby = stationNearby;
        }

        /**
         * Null when no material was sent; each of its three region lists can also be null on its
         * own.
         */
        public MaterialDTO getMaterialDTO() {
            return materialDTO;
        }

        public void setMaterialDTO(MaterialDTO materialDTO) {
            this.materialDTO = materialDTO;
        }


        /**
         * 联盟加油标签
         */
        public List<Integer> storeTags;

        /**
         * 联盟加油标签2 特惠外框（1为有色特惠外框，2为无色特惠外框，null不显示）
         */
        public Integer teHuiFrame;

        /**
         * 买一赠一等标签
         */
        public List<?> activityTags;
        /**
         * 门店标签
         */
        public List<String> additionalTags;

        /**
         * 门店状态 1 营业中  2 暂停营业 3 营业中(非该品牌营业时间段) 4  明日营业 5 即将营业（一小时以内）
         */
        public Integer bizStatus;

        /**
         * 标签
         */
        public List<TagsDTO> tags;

        /**
         * 加钱进线新增标签
         */
        public List<TagsOverDTO> tagsOver;

        /**
         * 附近最优标签
         */
        public List<Integer> headTags;

        /**
         * 附近最优文案氛围
         */
        public String headerTags;

        /**
         * 门店充值窗优惠标签
         */
        public List<Integer> priceViewTags;

        /**
         * 门店维度的服务标签
         */
        public List<ServiceTagsDTO> serviceTags;

        /**
         * 促销标签
         */
        public List<PromotionTagsDTO> promotionTags;

        /**
         * 代金券立省优惠标签 -- 百万红包5元代金券
         */
        public String allowanceDesc;
        /**
         * A nullable Boolean flag paired with the text deadline below; the two are stored
         * independently.
         */
        public Boolean hitDescendingStrategy;
        /**
         * A deadline kept as unparsed text, so any comparison with the current time needs parsing
         * first.
         */
        public String descendingDeadLine;

        /**
         * s商家置顶 大商家 高德铂金 联盟
         * */
        public int styleType;

        /**
         * regionType 1  大商家   regionType 2  高德铂金   regionType 3  非会员
         * */
        public int  styleRegionType = 0;


        /**
         * These preformatted strings sit beside the Integer price fields, and nothing here keeps
         * the text and the numbers in step.
         */
        public String couponPromotionDesc;

        public String couponPriceString;

        public String memberPriceString;

        /**
         * Card allowance details for the row; null when the response omits them.
         */
        public masterCardInfoDTO masterCardInfo;

        public masterCardInfoDTO getMasterCardInfo() {
            return masterCardInfo;
        }

        public void setMasterCardInfo(masterCardInfoDTO masterCardInfo) {
            this.masterCardInfo = masterCardInfo;
        }

        /**
         * Member pricing details for the row; null when absent.
         */
        public MemberInfoDTO memberInfo;

        public MemberInfoDTO getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoDTO memberInfo) {
            this.memberInfo = memberInfo;
        }

        /**
         * A nullable Boolean that works independently of the top-level freshUserPopups and of
         * UserTypeDescDTO.freshUser.
         */
        public Boolean showFreshUserStyle;

        public Boolean getShowFreshUserStyle() {
            return showFreshUserStyle;
        }

        public void setShowFreshUserStyle(Boolean showFreshUserStyle) {
            this.showFreshUserStyle = showFreshUserStyle;
        }

        public String getCouponPriceString() {
            return couponPriceString;
        }

        public String getMemberPriceString() {
            return memberPriceString;
        }

        public void setMemberPriceString(String memberPriceString) {
            this.memberPriceString = memberPriceString;
        }

        public void setCouponPriceString(String couponPriceString) {
            this.couponPriceString = couponPriceString;
        }

        public String getCouponPromotionDesc() {
            return couponPromotionDesc;
        }

        public void setCouponPromotionDesc(String couponPromotionDesc) {
            this.couponPromotionDesc = couponPromotionDesc;
        }

        /**
         * Primitive, so it returns 0 when never set.
         */
        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        /**
         * The element type is unknown. Gson reads such elements as generic objects, with JSON
         * numbers arriving as Double and JSON objects as maps, so callers must check and cast each
         * element.
         */
        public List<?> getActivityTags() {
            return activityTags;
        }

        public List<String> getAdditionalTags() {
            return additionalTags;
        }

        public String getAddress() {
            return address;
        }

        public Boolean getAdsFlag() {
            return adsFlag;
        }

        public String getAllowanceDesc() {
            return allowanceDesc;
        }

        /**
         * May return null; see the note on the field.
         */
        public Boolean getNeedPayCode() {
            return needPayCode;
        }

        public String getPricingStrategyDesc() {
            return pricingStrategyDesc;
        }

        /**
         * For example, 5000 stands for 50.00 in yuan; null means no limit value was sent.
         */
        public Integer getPricingStrategyOrderPriceLimit() {
            return pricingStrategyOrderPriceLimit;
        }

        /**
         * For example, 30 means a 30-litre limit; null means no value was sent.
         */
        public Integer getPricingStrategyQuantityLimit() {
            return pricingStrategyQuantityLimit;
        }

        public void setNeedPayCode(Boolean needPayCode) {
            this.needPayCode = needPayCode;
        }

        /**
         * A nullable Integer, so a switch on it unboxes and throws when it is null; check for null
         * before switching.
         */
        public Integer getBizStatus() {
            return bizStatus;
        }

        public List<TagsDTO> getTags() {
            return tags;
        }

        public String getBenefitAmount() {
            return benefitAmount;
        }

        public String getBrandIdStr() {
            return brandIdStr;
        }

        public String getStoreCategoryName() {
            return storeCategoryName;
        }

        public String getStoreId() {
            return storeId;
        }

        public Double getLng() {
            return lng;
        }

        public Integer getDistance() {
            return distance;
        }

        public Double getLat() {
            return lat;
        }

        public Integer getVipPrice() {
            return vipPrice;
        }

        public String getScore() {
            return score;
        }

        public Integer getStorePrice() {
            return storePrice;
        }

        public String getName() {
            return name;
        }

        public Integer getPreferentialFlag() {
            return preferentialFlag;
        }

        public Integer getCityPrice() {
            return cityPrice;
        }

        public Integer getDiscount() {
            return discount;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show up here.
         */
        public void setAdditionalTags(List<String> additionalTags) {
            this.additionalTags = additionalTags;
        }

        public List<NewPromotionTagsDTO> getNewPromotionTags() {
            return newPromotionTags;
        }

        public String getPopId() {
            return popId;
        }

        public void setPopId(String popId) {
            this.popId = popId;
        }

        public void setAdsFlag(Boolean adsFlag) {
            this.adsFlag = adsFlag;
        }

        public void setNewPromotionTags(List<NewPromotionTagsDTO> newPromotionTags) {
            this.newPromotionTags = newPromotionTags;
        }

        public void setActivityTags(List<?> activityTags) {
            this.activityTags = activityTags;
        }


        public void setAddress(String address) {
            this.address = address;
        }

        public void setAllowanceDesc(String allowanceDesc) {
            this.allowanceDesc = allowanceDesc;
        }

        public void setBenefitAmount(String benefitAmount) {
            this.benefitAmount = benefitAmount;
        }

        public void setBizStatus(Integer bizStatus) {
            this.bizStatus = bizStatus;
        }

        public void setBrandIdStr(String brandIdStr) {
            this.brandIdStr = brandIdStr;
        }

        public void setStoreCategoryName(String storeCategoryName) {
            this.storeCategoryName = storeCategoryName;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public void setVipPrice(Integer vipPrice) {
            this.vipPrice = vipPrice;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStorePrice(Integer storePrice) {
            this.storePrice = storePrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreferentialFlag(Integer preferentialFlag) {
            this.preferentialFlag = preferentialFlag;
        }

        public void setCityPrice(Integer cityPrice) {
            this.cityPrice = cityPrice;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPricingStrategyDesc(String pricingStrategyDesc) {
            this.pricingStrategyDesc = pricingStrategyDesc;
        }

        public void setPricingStrategyOrderPriceLimit(Integer pricingStrategyOrderPriceLimit) {
            this.pricingStrategyOrderPriceLimit = pricingStrategyOrderPriceLimit;
        }

        public void setPricingStrategyQuantityLimit(Integer pricingStrategyQuantityLimit) {
            this.pricingStrategyQuantityLimit = pricingStrategyQuantityLimit;
        }

        public void setTags(List<TagsDTO> tags) {
            this.tags = tags;
        }

        /**
         * Returns the boxed value so that the null case described on the field survives; storing
         * it in an int throws on null.
         */
        public Integer getTeHuiFrame() {
            return teHuiFrame;
        }

        public void setTeHuiFrame(Integer teHuiFrame) {
            this.teHuiFrame = teHuiFrame;
        }

        public List<Integer> getStoreTags() {
            return storeTags;
        }

        public void setStoreTags(List<Integer> storeTags) {
            this.storeTags = storeTags;
        }

        /**
         * headTags is a list of Integer codes, while headerTags below is a single string; the
         * names are close, but the types are not interchangeable.
         */
        public List<Integer> getHeadTags() {
            return headTags;
        }

        public void setHeadTags(List<Integer> headTags) {
            this.headTags = headTags;
        }

        /**
         * Returns the text form; see the note on getHeadTags.
         */
        public String getHeaderTags() {
            return headerTags;
        }

        public void setHeaderTags(String headerTags) {
            this.headerTags = headerTags;
        }

        public List<TagsOverDTO> getTagsOver() {
            return tagsOver;
        }

        public void setTagsOver(List<TagsOverDTO> tagsOver) {
            this.tagsOver = tagsOver;
        }

        public Boolean getHitDescendingStrategy() {
            return hitDescendingStrategy;
        }

        public void setHitDescendingStrategy(Boolean hitDescendingStrategy) {
            this.hitDescendingStrategy = hitDescendingStrategy;
        }

        public String getDescendingDeadLine() {
            return descendingDeadLine;
        }

        public void setDescendingDeadLine(String descendingDeadLine) {
            this.descendingDeadLine = descendingDeadLine;
        }

        /**
         * A list of Integer codes stored as sent; it may be null when the key is absent.
         */
        public List<Integer> getPriceViewTags() {
            return priceViewTags;
        }

        public void setPriceViewTags(List<Integer> priceViewTags) {
            this.priceViewTags = priceViewTags;
        }

        public List<ServiceTagsDTO> getServiceTags() {
            return serviceTags;
        }

        public void setServiceTags(List<ServiceTagsDTO> serviceTags) {
            this.serviceTags = serviceTags;
        }

        public List<PromotionTagsDTO> getPromotionTags() {
            return promotionTags;
        }

        public void setPromotionTags(List<PromotionTagsDTO> promotionTags) {
            this.promotionTags = promotionTags;
        }

        /**
         * Same field as getItemType reads, so the two always return the same value.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns type unchanged, so a row's kind changes only through setType or through the
         * value read into the field.
         */
        @Override
        public int getItemType() {
            return type;
        }

        /**
         * Returns 0 until set, and 0 lies outside the values 1 to 3 listed on the field, so
         * callers need a default branch for it.
         */
        public int getStyleRegionType() {
            return styleRegionType;
        }

        public void setStyleRegionType(int styleRegionType) {
            this.styleRegionType = styleRegionType;
        }

        /**
         * 专享价liteUI标签
         */
        public static class NewPromotionTagsDTO {
            /**
             * desc is display text and type is a nullable Integer code, neither interpreted here.
             */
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
         * Same shape as NewPromotionTagsDTO (type plus desc) but a separate class, so a list of
         * one cannot be assigned to a field holding the other.
         */
        public static class PromotionTagsDTO {

            public Integer type;
            public String desc;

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
         * id is an Integer here but a String in SearchTagsDTO and CommonDTO, so ids from these
         * types cannot be compared directly.
         */
        public static class ServiceTagsDTO {

            public Integer id;
            public String name;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A tag on a store row. The title field is declared at the end of the class, which Java
         * allows, so getTitle and setTitle still refer to it.
         */
        public static class TagsDTO {
            public ExtraMapDTO extraMap;
            public Integer type;

            public String tagName;
            public Integer location;
            public Integer iconType;
            /**
             * A creation time kept as text; parse it before comparing times.
             */
            public String createTime;

            public ExtraMapDTO getExtraMap() {
                return extraMap;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getIconType() {
                return iconType;
            }


            public Integer getLocation() {
                return location;
            }

            public String getTagName() {
                return tagName;
            }

            /**
             * Reads the title field declared further down; field order in a Java class does not
             * affect access from methods.
             */
            public String getTitle() {
                return title;
            }

            public Integer getType() {
                return type;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExtraMap(ExtraMapDTO extraMap) {
                this.extraMap = extraMap;
            }

            public void setIconType(Integer iconType) {
                this.iconType = iconType;
            }


            public void setLocation(Integer location) {
                this.location = location;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * Read by name like every other unannotated field, whatever its place in the class.
             */
            public String title;

            /**
             * isUpgradeStore is text rather than a Boolean, so a test on it needs a string
             * comparison, and discountAmount likewise needs parsing before use as a number.
             */
            public static class ExtraMapDTO {

                public String discountAmount;
                public String isUpgradeStore;

                public String getDiscountAmount() {
                    return discountAmount;
                }

                public String getIsUpgradeStore() {
                    return isUpgradeStore;
                }

                public void setDiscountAmount(String discountAmount) {
                    this.discountAmount = discountAmount;
                }

                public void setIsUpgradeStore(String isUpgradeStore) {
                    this.isUpgradeStore = isUpgradeStore;
                }
            }
        }

        /**
         * A field-for-field copy of TagsDTO, but a class of its own, so tags and tagsOver hold
         * different element types and one list cannot be assigned to the other.
         */
        public static class TagsOverDTO {
            /**
             * The qualified name points at this class's own nested ExtraMapDTO, a type distinct
             * from TagsDTO.ExtraMapDTO even though both have the same fields.
             */
            public TagsOverDTO.ExtraMapDTO extraMap;
            public Integer type;

            public String tagName;
            public Integer location;
            public Integer iconType;
            public String createTime;

            public TagsOverDTO.ExtraMapDTO getExtraMap() {
                return extraMap;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getIconType() {
                return iconType;
            }


            public Integer getLocation() {
                return location;
            }

            public String getTagName() {
                return tagName;
            }

            public String getTitle() {
                return title;
            }

            public Integer getType() {
                return type;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExtraMap(TagsOverDTO.ExtraMapDTO extraMap) {
                this.extraMap = extraMap;
            }

            public void setIconType(Integer iconType) {
                this.iconType = iconType;
            }


            public void setLocation(Integer location) {
                this.location = location;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String title;

            public static class ExtraMapDTO {

                public String discountAmount;
                public String isUpgradeStore;

                public String getDiscountAmount() {
                    return discountAmount;
                }

                public String getIsUpgradeStore() {
                    return isUpgradeStore;
                }

                public void setDiscountAmount(String discountAmount) {
                    this.discountAmount = discountAmount;
                }

                public void setIsUpgradeStore(String isUpgradeStore) {
                    this.isUpgradeStore = isUpgradeStore;
                }
            }
        }

        /**
         * Display material for a row, split into subscript, marketing and price regions. Each
         * region is a list that may be null or empty independently of the others.
         */
        public static class MaterialDTO {
            /**
             * The annotation values equal the field names, so these three keys stay fixed even if
             * the fields are renamed.
             */
            @SerializedName("subscriptRegional")
            public List<MaterialCommonDTO> subscriptRegional;
            @SerializedName("marketingRegional")
            public List<MaterialCommonDTO> marketingRegional;
            @SerializedName("priceRegional")
            public List<MaterialCommonDTO> priceRegional;

            public List<MaterialCommonDTO> getMarketingRegional() {
                return marketingRegional;
            }

            public List<MaterialCommonDTO> getPriceRegional() {
                return priceRegional;
            }

            public List<MaterialCommonDTO> getSubscriptRegional() {
                return subscriptRegional;
            }

            public void setMarketingRegional(List<MaterialCommonDTO> marketingRegional) {
                this.marketingRegional = marketingRegional;
            }

            public void setPriceRegional(List<MaterialCommonDTO> priceRegional) {
                this.priceRegional = priceRegional;
            }

            public void setSubscriptRegional(List<MaterialCommonDTO> subscriptRegional) {
                this.subscriptRegional = subscriptRegional;
            }

            /**
             * One material entry: a key, a text value, optional extra data and zero or more
             * pictures. Any of these can be null, including pictures.
             */
            public static class MaterialCommonDTO {
                public String key;
                public String textValue;
                public ExtraDTO extra;
                public List<PicturesDTO> pictures;

                public ExtraDTO getExtra() {
                    return extra;
                }

                public String getKey() {
                    return key;
                }

                public List<PicturesDTO> getPictures() {
                    return pictures;
                }

                public String getTextValue() {
                    return textValue;
                }

                public void setExtra(ExtraDTO extra) {
                    this.extra = extra;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setPictures(List<PicturesDTO> pictures) {
                    this.pictures = pictures;
                }

                public void setTextValue(String textValue) {
                    this.textValue = textValue;
                }

                /**
                 * type is a String here, while most other type fields in this model are Integers,
                 * so codes from different classes cannot be compared directly.
                 */
                public static class ExtraDTO {
                    public String id;
                    public String desc;
                    public String type;

                    public String getDesc() {
                        return desc;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                /**
                 * height and width are strings, so sizing needs parsing, for example
                 * Integer.parseInt("120") gives 120, while an empty or non-numeric value throws
                 * NumberFormatException.
                 */
                public static class PicturesDTO {
                    public String height;
                    public String url;
                    public String width;

                    public String getHeight() {
                        return height;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getWidth() {
                        return width;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }
                }
            }
        }
        /**
         * Card allowance amounts as nullable Integers plus a storeUpgrade flag. The flag is a
         * primitive boolean, so it reads false when absent rather than null.
         */
        public static class masterCardInfoDTO{

            public Integer allowanceAmount;
            public String allowanceName;
            public Integer upgradeAllowanceAmount;
            public boolean storeUpgrade;

            public Integer getAllowanceAmount() {
                return allowanceAmount;
            }

            public String getAllowanceName() {
                return allowanceName;
            }

            public Integer getUpgradeAllowanceAmount() {
                return upgradeAllowanceAmount;
            }

            /**
             * Gson reads and writes the field directly, so this is- style getter name has no
             * effect on which key is read.
             */
            public boolean isStoreUpgrade() {
                return storeUpgrade;
            }

            public void setAllowanceAmount(Integer allowanceAmount) {
                this.allowanceAmount = allowanceAmount;
            }

            public void setAllowanceName(String allowanceName) {
                this.allowanceName = allowanceName;
            }

            public void setStoreUpgrade(boolean storeUpgrade) {
                this.storeUpgrade = storeUpgrade;
            }

            public void setUpgradeAllowanceAmount(Integer upgradeAllowanceAmount) {
                this.upgradeAllowanceAmount = upgradeAllowanceAmount;
            }
        }

        /**
         * Member details for a row. memberPrice is a Double while the store price fields are
         * Integers, so mixing them needs an explicit conversion; the other four values are
         * nullable Integer codes.
         */
        public static class MemberInfoDTO{

            public Integer cityType;
            public Double memberPrice;
            public Integer memberType;
            public Integer memberScene;
            public Integer storeType;

            public Integer getCityType() {
                return cityType;
            }

            /**
             * Nullable, so unboxing into double throws when the price is absent.
             */
            public Double getMemberPrice() {
                return memberPrice;
            }

            public Integer getMemberScene() {
                return memberScene;
            }

            public Integer getMemberType() {
                return memberType;
            }

            public Integer getStoreType() {
                return storeType;
            }

            public void setCityType(Integer cityType) {
                this.cityType = cityType;
            }

            public void setMemberPrice(Double memberPrice) {
                this.memberPrice = memberPrice;
            }


            public void setMemberScene(Integer memberScene) {
                this.memberScene = memberScene;
            }

            public void setMemberType(Integer memberType) {
                this.memberType = memberType;
            }

            public void setStoreType(Integer storeType) {
                this.storeType = storeType;
            }
        }

    }

    /**
     * The membership card's offers shown at the top of the home list.
     */
    public static class ActivityLeafletsDTO {

        /**
         * One offer of the card: its title, subtitle, corner tag and discount (in cents); type picks the row layout,
         * 1 short or 2 long.
         */
        public static class MasterCardActivityInfoDTO implements MultiTypeItem {

            /**
             * These fields have getters but no setters, so callers outside this class change them
             * only by direct field assignment.
             */
            public String title;
            public String subTitle;
            public String topLeftCornerText;
            public Integer discount;
            /**
             * Primitive, so it reads 0 when unset, which is neither of the two layout values
             * described above.
             */
            public int type;

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTopLeftCornerText() {
                return topLeftCornerText;
            }

            public Integer getDiscount() {
                return discount;
            }

            /**
             * The only setter here; it writes the same field that getItemType reads.
             */
            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns type as stored, with no mapping, so 0 passes through unchanged when setType
             * was never called.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
