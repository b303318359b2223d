/*
 * A plain holder for one row of the older table: each field has only a getter and a setter, with
 * no other logic. Its eleven fields match, by name and type, the first eleven of
 * PoiBaseLibDataBaseEntityForRecNew, which adds recId, language and status.
 */
package poi.recommend.storage;

/**
 * A place the user chose, as the older recommendation table kept it (greenDAO entity).
 */
public class PoiBaseLibDataBaseEntityForRec {
    /**
     * Boxed, so it can be null until a value is set, and getId can return null; unboxing that into
     * a long would throw.
     */
    private Long id;
    private String poiId;
    private int addressType;
    private String addressName;
    private String businessId;
    /**
     * A primitive int, so a row whose city was never set reads as 0, not null.
     */
    private int cityId;
    private String coordinateType;
    /**
     * Both times are primitive longs, so either one reads 0 when it was never set.
     */
    private long createTime;
    private long saveTime;
    private String userId;
    private String rpcPoiInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRpcPoiInfo() {
        return rpcPoiInfo;
    }

    public void setRpcPoiInfo(String rpcPoiInfo) {
        this.rpcPoiInfo = rpcPoiInfo;
    }
}
