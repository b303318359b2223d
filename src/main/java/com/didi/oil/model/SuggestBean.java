/*
 * Holds a three-level result tree: an envelope with a numeric code, a message, a trace string and
 * one DataDTO; the DataDTO holds a search string and a list of ListDTO entries; each ListDTO may
 * hold a list of SubpoisDTO entries. No method computes anything: each getter returns its field
 * and each setter replaces it. Every field is also public, so code that writes a field directly
 * has the same effect as the matching setter. Nothing is initialized, so a new instance is null at
 * every level until filled, and a reader walking down must check each level first.
 */
package com.didi.oil.model;

import java.util.List;

/**
 * The accessors follow JavaBean naming, so tools that bind by getter and setter see properties
 * named errno, errmsg, data and traceid, the same names as the fields.
 */
public class SuggestBean {

    /**
     * This is a boxed Integer, so an unset code stays null rather than 0. Unboxing it, as in int
     * code = bean.errno, throws NullPointerException when it is null.
     */
    public Integer errno;
    /**
     * This is plain text with no length or format rule here, and it is null until set.
     */
    public String errmsg;
    /**
     * This is the only link to the payload. When it is null there is no searchid or list to reach,
     * so check it before calling getData().getList().
     */
    public DataDTO data;
    /**
     * This is stored and returned unchanged, and no method here reads or builds it.
     */
    public String traceid;

    public Integer getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Returns the same DataDTO object the field holds, not a copy, so changes made through the
     * returned reference show in this bean.
     */
    public DataDTO getData() {
        return data;
    }

    public String getTraceid() {
        return traceid;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Stores the given reference as it is. Passing null drops the whole payload, and later changes
     * to the passed object show through this bean.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    /**
     * This class is static, so new SuggestBean.DataDTO() works without an enclosing SuggestBean.
     * The envelope reaches it only through the data field.
     */
    public static class DataDTO {

        /**
         * This string is kept apart from the entries in list, and no code here ties it to them.
         */
        public String searchid;
        /**
         * Entries keep whatever order the list was filled in, and nothing here sorts, dedupes or
         * bounds them. An empty list and null are different states, and a reader must handle each
         * one.
         */
        public List<ListDTO> list;

        public String getSearchid() {
            return searchid;
        }

        /**
         * Hands out the live list, not a copy, so adding or removing through the returned
         * reference changes this DataDTO.
         */
        public List<ListDTO> getList() {
            return list;
        }

        public void setSearchid(String searchid) {
            this.searchid = searchid;
        }

        /**
         * Keeps the caller's list object. If the caller clears that list later, this DataDTO sees
         * an empty list too.
         */
        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One entry of DataDTO.list. Because the class is static nested, an instance exists apart
         * from any DataDTO, and the same object could sit in more than one list.
         */
        public static class ListDTO {

            /**
             * This is a String, so it is compared with equals, not ==, when matching entries.
             */
            public String uid;
            /**
             * These are Double, not double, so a missing coordinate is null and needs a null check
             * before any arithmetic. lng and lat are set separately, so one can be null while the
             * other holds a value.
             */
            public Double lng;
            public Double lat;
            /**
             * This is a String, while distanceMeters below is an Integer. No code links the two,
             * so setting one leaves the other unchanged.
             */
            public String distance;
            /**
             * The three scores are independent boxed Doubles. No method here combines or ranks
             * them, so any ordering by score happens in callers, and each score can be null on its
             * own.
             */
            public Double relevanceScore;
            public Double clickScore;
            public Double vectorScore;
            /**
             * This is a boxed Integer, null when absent, unlike the primitive ints of other beans
             * in this package.
             */
            public Integer area;
            public String address;
            public String cityCode;
            public String province;
            public String provinceCode;
            public String displayname;
            public String subSource;
            public String city;
            public String category;
            public String srctag;
            /**
             * countryCode, canonicalCountryCode and countryId are three separate fields. No code
             * derives one from another or keeps them in step.
             */
            public String countryCode;
            public String oldaddr;
            public String districtCode;
            public String openStatus;
            /**
             * Unboxing to int, as in int m = entry.getDistanceMeters(), throws
             * NullPointerException when the value is null. A set value such as 350 comes back as
             * the same Integer.
             */
            public Integer distanceMeters;
            public String district;
            public Integer countryId;
            public String sameid;
            public String rawtag;
            public String canonicalCountryCode;
            public String businessDistrict;
            public String categoryCode;
            public String brandCode;
            /**
             * This is kept apart from displayname, and setting either one leaves the other as it
             * was.
             */
            public String displaynameShort;
            public String refer;
            /**
             * This holds nested SubpoisDTO entries, with the same live-reference rules as
             * DataDTO.list. Null means no nested entries were set.
             */
            public List<SubpoisDTO> subpois;
            public List<String> recallQueueNames;
            /**
             * The type is List<?>, so any List can be stored through setRecPoiTag. Elements come
             * out only as Object, and nothing but null can be added through this reference without
             * a cast.
             */
            public List<?> recPoiTag;
            /**
             * This list is separate from the single categoryCode string, and no code keeps the two
             * in step.
             */
            public List<String> categoryCodes;

            public String getUid() {
                return uid;
            }

            public Double getLng() {
                return lng;
            }

            public Double getLat() {
                return lat;
            }

            public String getDistance() {
                return distance;
            }

            public Double getRelevanceScore() {
                return relevanceScore;
            }

            public Double getClickScore() {
                return clickScore;
            }

            public Double getVectorScore() {
                return vectorScore;
            }

            public Integer getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getDisplayname() {
                return displayname;
            }

            public String getSubSource() {
                return subSource;
            }

            public String getCity() {
                return city;
            }

            public String getCategory() {
                return category;
            }

            public String getSrctag() {
                return srctag;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getOldaddr() {
                return oldaddr;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public String getOpenStatus() {
                return openStatus;
            }

            public Integer getDistanceMeters() {
                return distanceMeters;
            }

            public String getDistrict() {
                return district;
            }

            public Integer getCountryId() {
                return countryId;
            }

            public String getSameid() {
                return sameid;
            }

            public String getRawtag() {
                return rawtag;
            }

            public String getCanonicalCountryCode() {
                return canonicalCountryCode;
            }

            public String getBusinessDistrict() {
                return businessDistrict;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getBrandCode() {
                return brandCode;
            }

            public String getDisplaynameShort() {
                return displaynameShort;
            }

            public String getRefer() {
                return refer;
            }

            /**
             * Returns the live list, so changes to it show in this entry. A null return means no
             * nested entries.
             */
            public List<SubpoisDTO> getSubpois() {
                return subpois;
            }

            public List<String> getRecallQueueNames() {
                return recallQueueNames;
            }

            /**
             * Returns List<?>, so callers must cast each element themselves. A wrong cast fails
             * with ClassCastException only at the point of use.
             */
            public List<?> getRecPoiTag() {
                return recPoiTag;
            }

            public List<String> getCategoryCodes() {
                return categoryCodes;
            }

            /**
             * Replaces the identifier with no checks; null and duplicate values across entries are
             * both accepted.
             */
            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setRelevanceScore(Double relevanceScore) {
                this.relevanceScore = relevanceScore;
            }

            public void setClickScore(Double clickScore) {
                this.clickScore = clickScore;
            }

            public void setVectorScore(Double vectorScore) {
                this.vectorScore = vectorScore;
            }

            public void setArea(Integer area) {
                this.area = area;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setDisplayname(String displayname) {
                this.displayname = displayname;
            }

            public void setSubSource(String subSource) {
                this.subSource = subSource;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setSrctag(String srctag) {
                this.srctag = srctag;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public void setOldaddr(String oldaddr) {
                this.oldaddr = oldaddr;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public void setOpenStatus(String openStatus) {
                this.openStatus = openStatus;
            }

            public void setDistanceMeters(Integer distanceMeters) {
                this.distanceMeters = distanceMeters;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setCountryId(Integer countryId) {
                this.countryId = countryId;
            }

            public void setSameid(String sameid) {
                this.sameid = sameid;
            }

            public void setRawtag(String rawtag) {
                this.rawtag = rawtag;
            }

            public void setCanonicalCountryCode(String canonicalCountryCode) {
                this.canonicalCountryCode = canonicalCountryCode;
            }

            public void setBusinessDistrict(String businessDistrict) {
                this.businessDistrict = businessDistrict;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public void setDisplaynameShort(String displaynameShort) {
                this.displaynameShort = displaynameShort;
            }

            public void setRefer(String refer) {
                this.refer = refer;
            }

            /**
             * Stores the caller's list as it is, so the caller and this entry share one list
             * object from then on.
             */
            public void setSubpois(List<SubpoisDTO> subpois) {
                this.subpois = subpois;
            }

            public void setRecallQueueNames(List<String> recallQueueNames) {
                this.recallQueueNames = recallQueueNames;
            }

            /**
             * Accepts a list of any element type, such as List<String> or List<Integer>, because
             * List<?> matches both.
             */
            public void setRecPoiTag(List<?> recPoiTag) {
                this.recPoiTag = recPoiTag;
            }

            /**
             * Stores the caller's list. Later edits to it also change what getCategoryCodes
             * returns.
             */
            public void setCategoryCodes(List<String> categoryCodes) {
                this.categoryCodes = categoryCodes;
            }

            /**
             * Shares many field names and types with ListDTO but has no common supertype, so one
             * cannot be passed where the other is expected. It adds fullname and lacks
             * relevanceScore, vectorScore, distance, distanceMeters and a subpois list of its own,
             * so nesting stops at this level.
             */
            public static class SubpoisDTO {

                public String refer;
                public String uid;
                /**
                 * This field exists only in this class, not in ListDTO.
                 */
                public String fullname;
                public String provinceCode;
                /**
                 * As in ListDTO, lat and lng are boxed and set separately, so either can be null.
                 */
                public Double lat;
                public String sameid;
                public String displaynameShort;
                public String srctag;
                public String province;
                public String displayname;
                public String subSource;
                public String city;
                public Double lng;
                public String category;
                public String countryCode;
                public String oldaddr;
                public String address;
                public String districtCode;
                public String openStatus;
                public String district;
                public Integer countryId;
                /**
                 * This is the only score field this class carries; the other two score fields of
                 * ListDTO are absent here.
                 */
                public Double clickScore;
                public String canonicalCountryCode;
                public Integer area;
                public String categoryCode;
                /**
                 * This list and the single categoryCode string are independent, as in ListDTO.
                 */
                public List<String> categoryCodes;
                /**
                 * This has the same List<?> rules as ListDTO.recPoiTag: elements come out as
                 * Object and need a cast.
                 */
                public List<?> recPoiTag;

                public String getRefer() {
                    return refer;
                }

                public String getUid() {
                    return uid;
                }

                public String getFullname() {
                    return fullname;
                }

                public String getProvinceCode() {
                    return provinceCode;
                }

                public Double getLat() {
                    return lat;
                }

                public String getSameid() {
                    return sameid;
                }

                public String getDisplaynameShort() {
                    return displaynameShort;
                }

                public String getSrctag() {
                    return srctag;
                }

                public String getProvince() {
                    return province;
                }

                public String getDisplayname() {
                    return displayname;
                }

                public String getSubSource() {
                    return subSource;
                }

                public String getCity() {
                    return city;
                }

                public Double getLng() {
                    return lng;
                }

                public String getCategory() {
                    return category;
                }

                public String getCountryCode() {
                    return countryCode;
                }

                public String getOldaddr() {
                    return oldaddr;
                }

                public String getAddress() {
                    return address;
                }

                public String getDistrictCode() {
                    return districtCode;
                }

                public String getOpenStatus() {
                    return openStatus;
                }

                public String getDistrict() {
                    return district;
                }

                public Integer getCountryId() {
                    return countryId;
                }

                public Double getClickScore() {
                    return clickScore;
                }

                public String getCanonicalCountryCode() {
                    return canonicalCountryCode;
                }

                public Integer getArea() {
                    return area;
                }

                public String getCategoryCode() {
                    return categoryCode;
                }

                public List<String> getCategoryCodes() {
                    return categoryCodes;
                }

                public List<?> getRecPoiTag() {
                    return recPoiTag;
                }

                public void setRefer(String refer) {
                    this.refer = refer;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                /**
                 * Stores the name with no checks, and no other field is updated from it.
                 */
                public void setFullname(String fullname) {
                    this.fullname = fullname;
                }

                public void setProvinceCode(String provinceCode) {
                    this.provinceCode = provinceCode;
                }

                public void setLat(Double lat) {
                    this.lat = lat;
                }

                public void setSameid(String sameid) {
                    this.sameid = sameid;
                }

                public void setDisplaynameShort(String displaynameShort) {
                    this.displaynameShort = displaynameShort;
                }

                public void setSrctag(String srctag) {
                    this.srctag = srctag;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public void setDisplayname(String displayname) {
                    this.displayname = displayname;
                }

                public void setSubSource(String subSource) {
                    this.subSource = subSource;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setLng(Double lng) {
                    this.lng = lng;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setCountryCode(String countryCode) {
                    this.countryCode = countryCode;
                }

                public void setOldaddr(String oldaddr) {
                    this.oldaddr = oldaddr;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setDistrictCode(String districtCode) {
                    this.districtCode = districtCode;
                }

                public void setOpenStatus(String openStatus) {
                    this.openStatus = openStatus;
                }

                public void setDistrict(String district) {
                    this.district = district;
                }

                public void setCountryId(Integer countryId) {
                    this.countryId = countryId;
                }

                public void setClickScore(Double clickScore) {
                    this.clickScore = clickScore;
                }

                public void setCanonicalCountryCode(String canonicalCountryCode) {
                    this.canonicalCountryCode = canonicalCountryCode;
                }

                public void setArea(Integer area) {
                    this.area = area;
                }

                public void setCategoryCode(String categoryCode) {
                    this.categoryCode = categoryCode;
                }

                public void setCategoryCodes(List<String> categoryCodes) {
                    this.categoryCodes = categoryCodes;
                }

                /**
                 * Accepts a list of any element type and stores that same list object.
                 */
                public void setRecPoiTag(List<?> recPoiTag) {
                    this.recPoiTag = recPoiTag;
                }
            }
        }
    }
}
