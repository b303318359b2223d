/*
 * A plain holder for one row of the recommendation table, with only a getter and a setter per
 * field. LightEvent.toRecEntity fills it, and LightEvent.toRpcPoiList and toPoiInfoList read it
 * back.
 */
package poi.recommend.storage;

/**
 * A place the user chose, kept for the local recommendations: its business, kind of address, user, sync status (0 not synced, 1 synced, 2 to delete) and the place as JSON (greenDAO entity).
 */
public class PoiBaseLibDataBaseEntityForRecNew {
    /**
     * Boxed, so it can be null until a value is set; unboxing a null getId into a long would
     * throw.
     */
    private Long id;
    /**
     * toRecEntity writes the place's base_info.poi_id into both poiId and recId, so the two are
     * equal in the rows it builds.
     */
    private String poiId;
    private int addressType;
    private String addressName;
    private String businessId;
    private int cityId;
    /**
     * toRecEntity never sets this, so rows it builds hold null here.
     */
    private String coordinateType;
    /**
     * toRecEntity sets createTime and saveTime from a single System.currentTimeMillis() call, so a
     * new row has both equal, in epoch milliseconds.
     */
    private long createTime;
    private long saveTime;
    private String userId;
    /**
     * Gson JSON of the whole RpcPoi. toRpcPoiList parses it back and drops the row when the place
     * or its base_info comes back null.
     */
    private String rpcPoiInfo;
    private String recId;
    /**
     * toRecEntity always writes PoiBaseRecManager.LANG_ZH_CN here.
     */
    private String language;
    /**
     * toRecEntity writes only 0 or 1, from its synced flag; 2 is never set there.
     */
    private int status;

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

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
