/*
 * Defines a nested data model that Gson fills from JSON. The model describes a list of stores with
 * their prices, coupons, tags, corner badges and locations, plus user identity and sort
 * information. An AgentsearchBean holds one StoreItemListDTODTO, which holds the StoreListDTO
 * entries and their nested objects. Gson reads and writes the public fields directly by
 * reflection, and each field's name is its JSON key unless @SerializedName says otherwise, so
 * renaming a field changes the wire format. The getters and setters only read and assign those
 * same fields, so any nested object or list whose key was absent stays null.
 */
package com.didi.oil.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree. Gson builds it through the implicit no-arg constructor, so every field starts
 * at its Java default and keeps that default when its key is missing from the JSON.
 */
public class AgentsearchBean {
    /**
     * A primitive flag, so an absent key and an explicit false both read as false and cannot be
     * told apart.
     */
    public boolean destinationSearch;
    /**
     * Stays null when the key is absent, and the getter returns that null unchanged.
     */
    public String intentionType;

    public String getIntentionType() {
        return this.intentionType;
    }

    public void setIntentionType(String intentionType) {
        this.intentionType = intentionType;
    }

    /**
     * Field order does not matter to Gson, so this declaration sitting between accessors has no
     * effect on parsing. The field is null when the key is absent, so a chain such as
     * getStoreItemListDTO().getStoreList() needs a null check at each step.
     */
    public StoreItemListDTODTO storeItemListDTO;

    public boolean isDestinationSearch() {
        return this.destinationSearch;
    }

    public void setDestinationSearch(boolean destinationSearch) {
        this.destinationSearch = destinationSearch;
    }

    public StoreItemListDTODTO getStoreItemListDTO() {
        return this.storeItemListDTO;
    }

    public void setStoreItemListDTO(StoreItemListDTODTO storeItemListDTO) {
        this.storeItemListDTO = storeItemListDTO;
    }

    /**
     * Static nested, so Gson can create it through its implicit no-arg constructor without an
     * enclosing AgentsearchBean instance. Each of its object and list fields is null until the
     * JSON supplies it.
     */
    public static class StoreItemListDTODTO {
        public PointDTODTO pointDTO;
        public List<StoreListDTO> storeList;
        /**
         * Set only from the JSON or the setter. Nothing here keeps it equal to storeList.size(),
         * so the two can disagree.
         */
        public int total;
        public String traceId;
        /**
         * Null when absent, otherwise a UserIdentityInfoDTO holding two flags and an int.
         */
        public UserIdentityInfoDTO userIdentityInfo;
        public UserTypeDescDTO userTypeDesc;
        /**
         * Primitive, so a missing key and false look the same. The same holds for
         * hitPriceViewExperiment below.
         */
        public boolean freshUserPopups;
        public boolean hitPriceViewExperiment;

        public PointDTODTO getPointDTO() {
            return this.pointDTO;
        }

        public void setPointDTO(PointDTODTO pointDTO) {
            this.pointDTO = pointDTO;
        }

        public List<StoreListDTO> getStoreList() {
            return this.storeList;
        }

        /**
         * Stores the caller's list reference as given, without a copy, so later changes to that
         * list show through getStoreList().
         */
        public void setStoreList(List<StoreListDTO> storeList) {
            this.storeList = storeList;
        }

        public int getTotal() {
            return this.total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTraceId() {
            return this.traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public UserIdentityInfoDTO getUserIdentityInfo() {
            return this.userIdentityInfo;
        }

        public void setUserIdentityInfo(UserIdentityInfoDTO userIdentityInfo) {
            this.userIdentityInfo = userIdentityInfo;
        }

        public UserTypeDescDTO getUserTypeDesc() {
            return this.userTypeDesc;
        }

        public void setUserTypeDesc(UserTypeDescDTO userTypeDesc) {
            this.userTypeDesc = userTypeDesc;
        }

        public boolean isFreshUserPopups() {
            return this.freshUserPopups;
        }

        public void setFreshUserPopups(boolean freshUserPopups) {
            this.freshUserPopups = freshUserPopups;
        }

        public boolean isHitPriceViewExperiment() {
            return this.hitPriceViewExperiment;
        }

        public void setHitPriceViewExperiment(boolean hitPriceViewExperiment) {
            this.hitPriceViewExperiment = hitPriceViewExperiment;
        }

        /**
         * Three primitive fields. An absent key, or an explicit JSON null, leaves each at false or
         * 0, because Gson does not assign null into a primitive field.
         */
        public static class UserIdentityInfoDTO {
            public boolean memberIdentity;
            public boolean onlineCarHailingIdentity;
            /**
             * An int, so a non-integral JSON number or a value outside the int range makes Gson's
             * parse fail instead of rounding or wrapping.
             */
            public int userVehicleIdentity;

            public boolean isMemberIdentity() {
                return this.memberIdentity;
            }

            public void setMemberIdentity(boolean memberIdentity) {
                this.memberIdentity = memberIdentity;
            }

            public boolean isOnlineCarHailingIdentity() {
                return this.onlineCarHailingIdentity;
            }

            public void setOnlineCarHailingIdentity(boolean onlineCarHailingIdentity) {
                this.onlineCarHailingIdentity = onlineCarHailingIdentity;
            }

            public int getUserVehicleIdentity() {
                return this.userVehicleIdentity;
            }

            public void setUserVehicleIdentity(int userVehicleIdentity) {
                this.userVehicleIdentity = userVehicleIdentity;
            }
        }

        /**
         * Mixes boxed and primitive flags. The two Boolean fields can be null, true or false,
         * while hitGray can only be true or false.
         */
        public static class UserTypeDescDTO {
            /**
             * Kept as text exactly as received. No parsing or number check happens here, so
             * callers must convert it themselves.
             */
            public String benefitAmount;
            /**
             * Boxed, so null means the key was absent or null, which is distinct from an explicit
             * false.
             */
            public Boolean guideLiuShiUserFlag;
            public Boolean guideNoOrderNewUserFlag;
            public boolean hitGray;

            public String getBenefitAmount() {
                return this.benefitAmount;
            }

            public void setBenefitAmount(String benefitAmount) {
                this.benefitAmount = benefitAmount;
            }

            /**
             * Returns the boxed value as is. A caller that writes if (getGuideLiuShiUserFlag())
             * unboxes it and gets a NullPointerException when the value is null, so compare with
             * Boolean.TRUE.equals instead. The same applies to getGuideNoOrderNewUserFlag.
             */
            public Boolean getGuideLiuShiUserFlag() {
                return this.guideLiuShiUserFlag;
            }

            public void setGuideLiuShiUserFlag(Boolean guideLiuShiUserFlag) {
                this.guideLiuShiUserFlag = guideLiuShiUserFlag;
            }

            public Boolean getGuideNoOrderNewUserFlag() {
                return this.guideNoOrderNewUserFlag;
            }

            public void setGuideNoOrderNewUserFlag(Boolean guideNoOrderNewUserFlag) {
                this.guideNoOrderNewUserFlag = guideNoOrderNewUserFlag;
            }

            public boolean isHitGray() {
                return this.hitGray;
            }

            public void setHitGray(boolean hitGray) {
                this.hitGray = hitGray;
            }
        }

        /**
         * Holds one object keyed by fixed JSON names, plus a flat list of strings. Both are null
         * when absent.
         */
        public static class PointDTODTO {
            public StoreSortTacticsDetailDTO storeSortTacticsDetail;
            /**
             * A list of strings parsed element by element. Gson's String adapter also accepts a
             * JSON number or boolean element and keeps its text.
             */
            public List<String> storeSortTacticsAllDetail;

            public StoreSortTacticsDetailDTO getStoreSortTacticsDetail() {
                return this.storeSortTacticsDetail;
            }

            public void setStoreSortTacticsDetail(StoreSortTacticsDetailDTO storeSortTacticsDetail) {
                this.storeSortTacticsDetail = storeSortTacticsDetail;
            }

            public List<String> getStoreSortTacticsAllDetail() {
                return this.storeSortTacticsAllDetail;
            }

            public void setStoreSortTacticsAllDetail(List<String> storeSortTacticsAllDetail) {
                this.storeSortTacticsAllDetail = storeSortTacticsAllDetail;
            }

            public static class StoreSortTacticsDetailDTO {
                /**
                 * Gson uses this annotation value, not the field name, as the JSON key. The value
                 * must match the incoming key character for character, or the field stays null.
                 */
                @SerializedName("5513911112792807430")
                public List<String> _$5513911112792807430;
                /**
                 * A second fixed key, with the same exact-match rule. The two lists are
                 * independent, and either can be null while the other is set.
                 */
                @SerializedName("5822655238336157696")
                public List<String> _$5822655238336157696;

                /**
                 * The accessor names keep the field's _$ prefix verbatim, so callers reference
                 * these exact names.
                 */
                public List<String> get_$5513911112792807430() {
                    return this._$5513911112792807430;
                }

                public void set_$5513911112792807430(List<String> _$5513911112792807430) {
                    this._$5513911112792807430 = _$5513911112792807430;
                }

                public List<String> get_$5822655238336157696() {
                    return this._$5822655238336157696;
                }

                public void set_$5822655238336157696(List<String> _$5822655238336157696) {
                    this._$5822655238336157696 = _$5822655238336157696;
                }
            }
        }

        /**
         * One store entry. It holds flat display strings and numbers, and a set of nested
         * containers for coupons, corner badges, prices, tags, top-bar items and location. Each
         * container is null when its key is absent.
         */
        public static class StoreListDTO {
            /**
             * These static final ints are compile-time constants. Gson skips static fields by
             * default, so they never appear in or come from the JSON. Their values are also
             * inlined into any class that uses them, so a changed value only takes effect once
             * those classes are recompiled.
             */
            public static final int BANNER = 2;
            public static final int BossCardMode = 6;
            public static final int CommonRecommendMode = 7;
            public static final int NOLOGIN = 3;
            public static final int NORMAL = 4;
            public static final int UnionMemberMode = 5;
            /**
             * Plain strings like this one are stored as received, with no trimming or format
             * check.
             */
            public String allowanceDesc;
            /**
             * Boxed, so null marks an absent status, separate from any numeric value.
             */
            public Integer bizStatus;
            public String brandIdStr;
            public CornerRegionalDTO cornerRegional;
            public couponContainerDTO couponContainer;
            public String couponPriceString;
            public String couponPromotionDesc;
            /**
             * Defaults to 0 when absent, which is indistinguishable from a real 0.
             */
            public int distance;
            /**
             * Separate from CornerRegionalDTO.headerTags. Gson fills each from its own level of
             * the JSON, and nothing copies one to the other.
             */
            public String headerTags;
            /**
             * The initializer runs because Gson uses the no-arg constructor, but it only restates
             * the default false. The JSON key is "isVipMarker", taken from the field name, not
             * "vipMarker" as the setter name might suggest.
             */
            public boolean isVipMarker = false;
            public LocationDTO location;
            public String mapClickPrice;
            public String memberPriceString;
            public String name;
            public PriceInfoContainerDTO priceInfoContainer;
            /**
             * The explicit 0 matches the int default. It stays 0 when the key is absent or null,
             * and is replaced only by a number present in the JSON.
             */
            public int priceType = 0;
            public String storeId;
            public TagContainerDTO tagContainer;
            /**
             * Boxed, so null means absent, separate from 0.
             */
            public Integer teHuiFrame;
            /**
             * A list of small key and text pairs. It is null when absent, and the order Gson reads
             * from the JSON array is kept.
             */
            public List<TopBarRegionalDTO> topBarRegional;
            /**
             * A plain int. Nothing in this class checks it against the constants above, so any
             * value Gson reads is kept, including 0 when the key is absent.
             */
            public int type;

            /**
             * Java keeps methods and fields in separate namespaces, so this method can share the
             * field's name. Gson ignores methods and works on the field directly.
             */
            public boolean isVipMarker() {
                return this.isVipMarker;
            }

            /**
             * Its name drops the "is" of the field it writes. Changing the setter therefore does
             * not affect the JSON key.
             */
            public void setVipMarker(boolean vipMarker) {
                this.isVipMarker = vipMarker;
            }

            public String getAllowanceDesc() {
                return this.allowanceDesc;
            }

            public void setAllowanceDesc(String allowanceDesc) {
                this.allowanceDesc = allowanceDesc;
            }

            public Integer getBizStatus() {
                return this.bizStatus;
            }

            public void setBizStatus(Integer bizStatus) {
                this.bizStatus = bizStatus;
            }

            public String getBrandIdStr() {
                return this.brandIdStr;
            }

            public void setBrandIdStr(String brandIdStr) {
                this.brandIdStr = brandIdStr;
            }

            public CornerRegionalDTO getCornerRegional() {
                return this.cornerRegional;
            }

            public void setCornerRegional(CornerRegionalDTO cornerRegional) {
                this.cornerRegional = cornerRegional;
            }

            public couponContainerDTO getCouponContainer() {
                return this.couponContainer;
            }

            public void setCouponContainer(couponContainerDTO couponContainer) {
                this.couponContainer = couponContainer;
            }

            public String getCouponPriceString() {
                return this.couponPriceString;
            }

            public void setCouponPriceString(String couponPriceString) {
                this.couponPriceString = couponPriceString;
            }

            public String getCouponPromotionDesc() {
                return this.couponPromotionDesc;
            }

            public void setCouponPromotionDesc(String couponPromotionDesc) {
                this.couponPromotionDesc = couponPromotionDesc;
            }

            public int getDistance() {
                return this.distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getHeaderTags() {
                return this.headerTags;
            }

            public void setHeaderTags(String headerTags) {
                this.headerTags = headerTags;
            }

            public LocationDTO getLocation() {
                return this.location;
            }

            public void setLocation(LocationDTO location) {
                this.location = location;
            }

            public String getMapClickPrice() {
                return this.mapClickPrice;
            }

            public void setMapClickPrice(String mapClickPrice) {
                this.mapClickPrice = mapClickPrice;
            }

            public String getMemberPriceString() {
                return this.memberPriceString;
            }

            public void setMemberPriceString(String memberPriceString) {
                this.memberPriceString = memberPriceString;
            }

            public String getName() {
                return this.name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public PriceInfoContainerDTO getPriceInfoContainer() {
                return this.priceInfoContainer;
            }

            public void setPriceInfoContainer(PriceInfoContainerDTO priceInfoContainer) {
                this.priceInfoContainer = priceInfoContainer;
            }

            public int getPriceType() {
                return this.priceType;
            }

            public void setPriceType(int priceType) {
                this.priceType = priceType;
            }

            public String getStoreId() {
                return this.storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public TagContainerDTO getTagContainer() {
                return this.tagContainer;
            }

            public void setTagContainer(TagContainerDTO tagContainer) {
                this.tagContainer = tagContainer;
            }

            public Integer getTeHuiFrame() {
                return this.teHuiFrame;
            }

            public void setTeHuiFrame(Integer teHuiFrame) {
                this.teHuiFrame = teHuiFrame;
            }

            public List<TopBarRegionalDTO> getTopBarRegional() {
                return this.topBarRegional;
            }

            public void setTopBarRegional(List<TopBarRegionalDTO> topBarRegional) {
                this.topBarRegional = topBarRegional;
            }

            public int getType() {
                return this.type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * The lowercase class name has no effect on parsing, because Gson keys by the field
             * name couponContainer. Either view inside can be null on its own.
             */
            public static class couponContainerDTO {
                public allowanceViewDTO allowanceView;
                public couponViewDTO couponView;

                public allowanceViewDTO getAllowanceView() {
                    return this.allowanceView;
                }

                public void setAllowanceView(allowanceViewDTO allowanceView) {
                    this.allowanceView = allowanceView;
                }

                public couponViewDTO getCouponView() {
                    return this.couponView;
                }

                public void setCouponView(couponViewDTO couponView) {
                    this.couponView = couponView;
                }

                /**
                 * Both values are kept as text. Gson's String adapter accepts a JSON number here
                 * too and stores its literal text.
                 */
                public static class couponViewDTO {
                    public String discount;
                    public String thresholdAmount;

                    public String getDiscount() {
                        return this.discount;
                    }

                    public void setDiscount(String discount) {
                        this.discount = discount;
                    }

                    public String getThresholdAmount() {
                        return this.thresholdAmount;
                    }

                    public void setThresholdAmount(String thresholdAmount) {
                        this.thresholdAmount = thresholdAmount;
                    }
                }

                /**
                 * Same two string fields as couponViewDTO plus one boxed Integer. The classes are
                 * separate, so a change to one does not touch the other.
                 */
                public static class allowanceViewDTO {
                    public String discount;
                    /**
                     * Null when absent. Because it is boxed, a caller that unboxes it must check
                     * for null first.
                     */
                    public Integer expandMaxMount;
                    public String thresholdAmount;

                    public String getDiscount() {
                        return this.discount;
                    }

                    public void setDiscount(String discount) {
                        this.discount = discount;
                    }

                    public Integer getExpandMaxMount() {
                        return this.expandMaxMount;
                    }

                    public void setExpandMaxMount(Integer expandMaxMount) {
                        this.expandMaxMount = expandMaxMount;
                    }

                    public String getThresholdAmount() {
                        return this.thresholdAmount;
                    }

                    public void setThresholdAmount(String thresholdAmount) {
                        this.thresholdAmount = thresholdAmount;
                    }
                }
            }

            /**
             * Pairs a header string with a list of badge entries. Each can be present without the
             * other.
             */
            public static class CornerRegionalDTO {
                public String headerTags;
                public List<SubscriptRegionalDTO> subscriptRegional;

                public String getHeaderTags() {
                    return this.headerTags;
                }

                public void setHeaderTags(String headerTags) {
                    this.headerTags = headerTags;
                }

                public List<SubscriptRegionalDTO> getSubscriptRegional() {
                    return this.subscriptRegional;
                }

                public void setSubscriptRegional(List<SubscriptRegionalDTO> subscriptRegional) {
                    this.subscriptRegional = subscriptRegional;
                }

                /**
                 * A badge entry carrying a key, display text and zero or more pictures. Each of
                 * the three is null when its key is absent.
                 */
                public static class SubscriptRegionalDTO {
                    public String key;
                    public List<PicturesDTO> pictures;
                    public String textValue;

                    public String getKey() {
                        return this.key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public List<PicturesDTO> getPictures() {
                        return this.pictures;
                    }

                    public void setPictures(List<PicturesDTO> pictures) {
                        this.pictures = pictures;
                    }

                    public String getTextValue() {
                        return this.textValue;
                    }

                    public void setTextValue(String textValue) {
                        this.textValue = textValue;
                    }

                    /**
                     * Height and width are strings, not numbers. Gson keeps a JSON number's text
                     * as given, so callers parse it before doing arithmetic and must handle text
                     * that is empty or not numeric.
                     */
                    public static class PicturesDTO {
                        public String height;
                        public String url;
                        public String width;

                        public String getHeight() {
                            return this.height;
                        }

                        public void setHeight(String height) {
                            this.height = height;
                        }

                        public String getUrl() {
                            return this.url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public String getWidth() {
                            return this.width;
                        }

                        public void setWidth(String width) {
                            this.width = width;
                        }
                    }
                }
            }

            /**
             * Holds several independent price objects plus coupon text and a style number. Nothing
             * here picks one price over another or checks which are present, so callers must test
             * each for null.
             */
            public static class PriceInfoContainerDTO {
                public BossCardPriceInfoDTO bossCardPriceInfo;
                public CityPriceInfoDTO cityPriceInfo;
                public String couponDesc;
                public String couponName;
                public MemberPriceInfoDTO memberPriceInfo;
                public StorePriceInfoDTO storePriceInfo;
                /**
                 * Boxed, so null means no style was sent, which differs from any number.
                 */
                public Integer styleType;
                public UniversalPriceInfoDTO universalPriceInfo;
                public VipPriceInfoDTO vipPriceInfo;

                public BossCardPriceInfoDTO getBossCardPriceInfo() {
                    return this.bossCardPriceInfo;
                }

                public void setBossCardPriceInfo(BossCardPriceInfoDTO bossCardPriceInfo) {
                    this.bossCardPriceInfo = bossCardPriceInfo;
                }

                public CityPriceInfoDTO getCityPriceInfo() {
                    return this.cityPriceInfo;
                }

                public void setCityPriceInfo(CityPriceInfoDTO cityPriceInfo) {
                    this.cityPriceInfo = cityPriceInfo;
                }

                public String getCouponDesc() {
                    return this.couponDesc;
                }

                public void setCouponDesc(String couponDesc) {
                    this.couponDesc = couponDesc;
                }

                public String getCouponName() {
                    return this.couponName;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public MemberPriceInfoDTO getMemberPriceInfo() {
                    return this.memberPriceInfo;
                }

                public void setMemberPriceInfo(MemberPriceInfoDTO memberPriceInfo) {
                    this.memberPriceInfo = memberPriceInfo;
                }

                public StorePriceInfoDTO getStorePriceInfo() {
                    return this.storePriceInfo;
                }

                public void setStorePriceInfo(StorePriceInfoDTO storePriceInfo) {
                    this.storePriceInfo = storePriceInfo;
                }

                public Integer getStyleType() {
                    return this.styleType;
                }

                public void setStyleType(Integer styleType) {
                    this.styleType = styleType;
                }

                public UniversalPriceInfoDTO getUniversalPriceInfo() {
                    return this.universalPriceInfo;
                }

                public void setUniversalPriceInfo(UniversalPriceInfoDTO universalPriceInfo) {
                    this.universalPriceInfo = universalPriceInfo;
                }

                public VipPriceInfoDTO getVipPriceInfo() {
                    return this.vipPriceInfo;
                }

                public void setVipPriceInfo(VipPriceInfoDTO vipPriceInfo) {
                    this.vipPriceInfo = vipPriceInfo;
                }

                /**
                 * Unlike the sibling price types, its price is a primitive int. A missing price
                 * therefore reads as 0 instead of null.
                 */
                public static class UniversalPriceInfoDTO {
                    public String hint;
                    /**
                     * Fails Gson's parse when the JSON holds a fraction or a number beyond int
                     * range.
                     */
                    public int price;

                    public String getHint() {
                        return this.hint;
                    }

                    public void setHint(String hint) {
                        this.hint = hint;
                    }

                    public int getPrice() {
                        return this.price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }
                }

                /**
                 * Has the same single boxed price shape as CityPriceInfoDTO and StorePriceInfoDTO.
                 * They are kept as separate types, so each must be changed on its own.
                 */
                public static class BossCardPriceInfoDTO {
                    public Integer price;

                    public Integer getPrice() {
                        return this.price;
                    }

                    public void setPrice(Integer price) {
                        this.price = price;
                    }
                }

                /**
                 * A null price means the key was absent. The enclosing object can also be missing
                 * entirely.
                 */
                public static class CityPriceInfoDTO {
                    public Integer price;

                    public Integer getPrice() {
                        return this.price;
                    }

                    public void setPrice(Integer price) {
                        this.price = price;
                    }
                }

                /**
                 * Only memberType is primitive, defaulting to 0. The other four are boxed and can
                 * be null.
                 */
                public static class MemberPriceInfoDTO {
                    public Integer cityType;
                    public Integer memberScene;
                    public int memberType;
                    public Integer price;
                    public Integer storeType;

                    public Integer getCityType() {
                        return this.cityType;
                    }

                    public void setCityType(Integer cityType) {
                        this.cityType = cityType;
                    }

                    public Integer getMemberScene() {
                        return this.memberScene;
                    }

                    public void setMemberScene(Integer memberScene) {
                        this.memberScene = memberScene;
                    }

                    public int getMemberType() {
                        return this.memberType;
                    }

                    public void setMemberType(int memberType) {
                        this.memberType = memberType;
                    }

                    public Integer getPrice() {
                        return this.price;
                    }

                    public void setPrice(Integer price) {
                        this.price = price;
                    }

                    public Integer getStoreType() {
                        return this.storeType;
                    }

                    public void setStoreType(Integer storeType) {
                        this.storeType = storeType;
                    }
                }

                /**
                 * Two boxed limits sit next to the price. Nothing here relates them to each other
                 * or to the price.
                 */
                public static class VipPriceInfoDTO {
                    public String legalInfo;
                    public Integer price;
                    public Integer pricingStrategyOrderPriceLimit;
                    public Integer pricingStrategyQuantityLimit;

                    public String getLegalInfo() {
                        return this.legalInfo;
                    }

                    public void setLegalInfo(String legalInfo) {
                        this.legalInfo = legalInfo;
                    }

                    public Integer getPrice() {
                        return this.price;
                    }

                    public void setPrice(Integer price) {
                        this.price = price;
                    }

                    public Integer getPricingStrategyOrderPriceLimit() {
                        return this.pricingStrategyOrderPriceLimit;
                    }

                    public void setPricingStrategyOrderPriceLimit(Integer pricingStrategyOrderPriceLimit) {
                        this.pricingStrategyOrderPriceLimit = pricingStrategyOrderPriceLimit;
                    }

                    public Integer getPricingStrategyQuantityLimit() {
                        return this.pricingStrategyQuantityLimit;
                    }

                    public void setPricingStrategyQuantityLimit(Integer pricingStrategyQuantityLimit) {
                        this.pricingStrategyQuantityLimit = pricingStrategyQuantityLimit;
                    }
                }

                public static class StorePriceInfoDTO {
                    public Integer price;

                    public Integer getPrice() {
                        return this.price;
                    }

                    public void setPrice(Integer price) {
                        this.price = price;
                    }
                }
            }

            /**
             * Four independent lists with different element types. Any of them can be null, and an
             * empty JSON array gives an empty list, not null.
             */
            public static class TagContainerDTO {
                public List<String> additionalTags;
                public List<NewPromotionTagsDTO> newPromotionTags;
                /**
                 * Elements are parsed as Integer. A fractional or out-of-range number in the array
                 * makes the whole parse fail.
                 */
                public List<Integer> storeTags;
                public List<TagsDTO> tags;

                public List<String> getAdditionalTags() {
                    return this.additionalTags;
                }

                public void setAdditionalTags(List<String> additionalTags) {
                    this.additionalTags = additionalTags;
                }

                public List<NewPromotionTagsDTO> getNewPromotionTags() {
                    return this.newPromotionTags;
                }

                public void setNewPromotionTags(List<NewPromotionTagsDTO> newPromotionTags) {
                    this.newPromotionTags = newPromotionTags;
                }

                public List<Integer> getStoreTags() {
                    return this.storeTags;
                }

                public void setStoreTags(List<Integer> storeTags) {
                    this.storeTags = storeTags;
                }

                public List<TagsDTO> getTags() {
                    return this.tags;
                }

                public void setTags(List<TagsDTO> tags) {
                    this.tags = tags;
                }

                /**
                 * Its type is a boxed Integer, while TagsDTO.type is a primitive int. The two
                 * behave differently when the key is absent: null here, 0 there.
                 */
                public static class NewPromotionTagsDTO {
                    public String desc;
                    public Integer type;

                    public String getDesc() {
                        return this.desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public Integer getType() {
                        return this.type;
                    }

                    public void setType(Integer type) {
                        this.type = type;
                    }
                }

                /**
                 * Its int fields all default to 0 when absent, and its strings and extraMap
                 * default to null.
                 */
                public static class TagsDTO {
                    /**
                     * Held in an int, so any JSON value above Integer.MAX_VALUE makes Gson's parse
                     * fail instead of wrapping.
                     */
                    public int createTime;
                    public ExtraMapDTO extraMap;
                    public int iconType;
                    /**
                     * An int named location. It is unrelated to the LocationDTO field of
                     * StoreListDTO, which holds an address and coordinates.
                     */
                    public int location;
                    public String tagName;
                    public String title;
                    public int type;

                    public int getCreateTime() {
                        return this.createTime;
                    }

                    public void setCreateTime(int createTime) {
                        this.createTime = createTime;
                    }

                    public ExtraMapDTO getExtraMap() {
                        return this.extraMap;
                    }

                    public void setExtraMap(ExtraMapDTO extraMap) {
                        this.extraMap = extraMap;
                    }

                    public int getIconType() {
                        return this.iconType;
                    }

                    public void setIconType(int iconType) {
                        this.iconType = iconType;
                    }

                    public int getLocation() {
                        return this.location;
                    }

                    public void setLocation(int location) {
                        this.location = location;
                    }

                    public String getTagName() {
                        return this.tagName;
                    }

                    public void setTagName(String tagName) {
                        this.tagName = tagName;
                    }

                    public String getTitle() {
                        return this.title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public int getType() {
                        return this.type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    /**
                     * Both fields are strings. For isUpgradeStore, Gson's String adapter turns a
                     * JSON boolean into the text "true" or "false", so callers compare text rather
                     * than test a boolean.
                     */
                    public static class ExtraMapDTO {
                        public String discountAmount;
                        public String isUpgradeStore;

                        public String getDiscountAmount() {
                            return this.discountAmount;
                        }

                        public void setDiscountAmount(String discountAmount) {
                            this.discountAmount = discountAmount;
                        }

                        public String getIsUpgradeStore() {
                            return this.isUpgradeStore;
                        }

                        public void setIsUpgradeStore(String isUpgradeStore) {
                            this.isUpgradeStore = isUpgradeStore;
                        }
                    }
                }
            }

            /**
             * Same key and textValue pair as SubscriptRegionalDTO but without pictures. The two
             * are separate classes.
             */
            public static class TopBarRegionalDTO {
                public String key;
                public String textValue;

                public String getKey() {
                    return this.key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getTextValue() {
                    return this.textValue;
                }

                public void setTextValue(String textValue) {
                    this.textValue = textValue;
                }
            }

            /**
             * Coordinates are doubles that default to 0.0 when absent. A store with both values at
             * 0.0 cannot be told apart from one whose location numbers were missing.
             */
            public static class LocationDTO {
                public String address;
                /**
                 * Gson reads any JSON number into this double. A non-numeric string makes the
                 * parse fail.
                 */
                public double lat;
                public double lng;

                public String getAddress() {
                    return this.address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public double getLat() {
                    return this.lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return this.lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }
        }
    }
}
