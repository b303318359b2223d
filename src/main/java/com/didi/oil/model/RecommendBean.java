/*
 * Wraps a result as an error number, error message and trace id around a data payload holding a
 * search id and a list of entries. Each entry is a flat set of location, address, display and
 * ranking fields with no logic beyond getters and setters. Most numeric fields are boxed Integer
 * or Double, so they are null when unset rather than 0, and unboxing them into int or double
 * throws NullPointerException. The one primitive exception is clickType, which reads 0 when unset.
 * Nothing here validates, sorts or relates the entries.
 */
package com.didi.oil.model;

import java.util.List;

public class RecommendBean {

    /**
     * May be null, for example when only the error fields are set; check it before reading the
     * list.
     */
    public DataDTO data;
    public String errmsg;
    /**
     * Boxed, so it is null when unset; an expression such as getErrno() == 0 unboxes it and throws
     * NullPointerException in that case, while Integer.valueOf(0).equals(getErrno()) does not.
     */
    public Integer errno;
    public String traceid;

    public DataDTO getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Integer getErrno() {
        return errno;
    }

    public String getTraceid() {
        return traceid;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    /**
     * Payload of the result: a search id plus the entry list.
     */
    public static class DataDTO {

        public String searchid;
        /**
         * Null until set and possibly empty; stored and returned by reference, not copied.
         */
        public List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public String getSearchid() {
            return searchid;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setSearchid(String searchid) {
            this.searchid = searchid;
        }

        /**
         * One entry of the list, all fields independent of one another.
         */
        public static class ListDTO {

            /**
             * address and rawAddress are two separate strings; nothing here derives one from the
             * other.
             */
            public String address;
            public Integer area;
            public String city;
            /**
             * The only primitive among the entry's numbers, so an unset value reads 0 and cannot
             * be told apart from an explicit 0.
             */
            public int clickType;
            public Integer count;
            public String displayname;
            /**
             * Boxed and unit-free here; null when unset.
             */
            public Integer distance;
            public String district;
            public Integer districtCode;
            public Integer gbdtScore;
            public String jumpurl;
            /**
             * lat/lng and reallat/reallng are four independent Double fields; no conversion or
             * copying between the pairs happens here, and any of them may be null on its own.
             */
            public Double lat;
            public Double lng;
            public Integer opType;
            public String parentCategory;
            public String parentId;
            public String picUrl;
            /**
             * Declared as Object, so its runtime type is whatever was set; callers must check with
             * instanceof before casting.
             */
            public Object poiTag;
            public String poicategory;
            public String poitype;
            public String rawAddress;
            public Double reallat;
            public Double reallng;
            /**
             * realweight and weight are stored separately; neither is computed from the other.
             */
            public Integer realweight;
            public String recId;
            public String refer;
            /**
             * Only stored; no code here sorts the list by it, so list order is whatever order the
             * list was set in.
             */
            public Integer ruleorder;
            public String showTag;
            public Integer showType;
            public String srctag;
            public String tag;
            /**
             * A String here, unlike the int type fields of the journey reward.
             */
            public String type;
            public String uid;
            public Integer weight;

            public String getAddress() {
                return address;
            }

            public Integer getArea() {
                return area;
            }

            public String getCity() {
                return city;
            }

            /**
             * Returns a primitive, so this getter never yields null.
             */
            public int getClickType() {
                return clickType;
            }

            public Integer getCount() {
                return count;
            }

            public String getDisplayname() {
                return displayname;
            }

            public Integer getDistance() {
                return distance;
            }

            public String getDistrict() {
                return district;
            }

            public Integer getDistrictCode() {
                return districtCode;
            }

            public Integer getGbdtScore() {
                return gbdtScore;
            }

            public String getJumpurl() {
                return jumpurl;
            }

            public Double getLat() {
                return lat;
            }

            public Double getLng() {
                return lng;
            }

            public Integer getOpType() {
                return opType;
            }

            public String getParentCategory() {
                return parentCategory;
            }

            public String getParentId() {
                return parentId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            /**
             * Hands back the stored object as is, with no type narrowing.
             */
            public Object getPoiTag() {
                return poiTag;
            }

            public String getPoicategory() {
                return poicategory;
            }

            public String getPoitype() {
                return poitype;
            }

            public String getRawAddress() {
                return rawAddress;
            }

            public Double getReallat() {
                return reallat;
            }

            public Double getReallng() {
                return reallng;
            }

            public Integer getRealweight() {
                return realweight;
            }

            public String getRecId() {
                return recId;
            }

            public String getRefer() {
                return refer;
            }

            public Integer getRuleorder() {
                return ruleorder;
            }

            public String getShowTag() {
                return showTag;
            }

            public Integer getShowType() {
                return showType;
            }

            public String getSrctag() {
                return srctag;
            }

            public String getTag() {
                return tag;
            }

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            public Integer getWeight() {
                return weight;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setArea(Integer area) {
                this.area = area;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setClickType(int clickType) {
                this.clickType = clickType;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public void setDisplayname(String displayname) {
                this.displayname = displayname;
            }

            public void setDistance(Integer distance) {
                this.distance = distance;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setDistrictCode(Integer districtCode) {
                this.districtCode = districtCode;
            }

            public void setGbdtScore(Integer gbdtScore) {
                this.gbdtScore = gbdtScore;
            }

            public void setJumpurl(String jumpurl) {
                this.jumpurl = jumpurl;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }

            public void setOpType(Integer opType) {
                this.opType = opType;
            }

            public void setParentCategory(String parentCategory) {
                this.parentCategory = parentCategory;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            /**
             * Accepts any object, including null.
             */
            public void setPoiTag(Object poiTag) {
                this.poiTag = poiTag;
            }

            public void setPoicategory(String poicategory) {
                this.poicategory = poicategory;
            }

            public void setPoitype(String poitype) {
                this.poitype = poitype;
            }

            public void setRawAddress(String rawAddress) {
                this.rawAddress = rawAddress;
            }

            public void setReallat(Double reallat) {
                this.reallat = reallat;
            }

            public void setReallng(Double reallng) {
                this.reallng = reallng;
            }

            public void setRealweight(Integer realweight) {
                this.realweight = realweight;
            }

            public void setRecId(String recId) {
                this.recId = recId;
            }

            public void setRefer(String refer) {
                this.refer = refer;
            }

            public void setRuleorder(Integer ruleorder) {
                this.ruleorder = ruleorder;
            }

            public void setShowTag(String showTag) {
                this.showTag = showTag;
            }

            public void setShowType(Integer showType) {
                this.showType = showType;
            }

            public void setSrctag(String srctag) {
                this.srctag = srctag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setWeight(Integer weight) {
                this.weight = weight;
            }
        }
    }
}
