/*
 * Holds the caller-side context of a route request as public mutable fields with getters and
 * setters: ticket, app and user ids, a version string, city, business type, source, dispatch id
 * and type, and a free-form extra string. NaviPlanner and NaviPlannerFactory pass an instance,
 * together with a NaviParams, into the route task they build.
 */
package app.navi.params;

public class DriverParams {

    /**
     * Every String field starts as the empty string and bizType as 0, so an object from the no-arg
     * constructor holds no null strings until a constructor argument or setter stores one.
     */
    public String ticket = "";
    public String appId  = "";
    public String userId = "";
    public String didiVersion = "";
    public String cityId = "";
    public int    bizType = 0;
    /**
     * source has no initializer and takes the int default 0, the same start value as bizType.
     */
    public int    source;
    public String dispatchId = "";
    public String dispatchType = "";
    public String extra = "";

    /**
     * @param cityId 城市id
     * @param bizType 业务线类型
     * @param dispatchId 派单ID
     * @param dispatchType 派单类型
     */
    public DriverParams(String ticket,
                        String appId,
                        String userId,
                        String didiVersion,
                        String cityId,
                        int bizType,
                        int source,
                        String dispatchId,
                        String dispatchType) {
        // Arguments are stored exactly as given, null included; extra is not set here and keeps
        // its empty-string default.
        this.ticket = ticket;
        this.appId = appId;
        this.userId = userId;
        this.didiVersion = didiVersion;
        this.cityId = cityId;
        this.bizType = bizType;
        this.source = source;
        this.dispatchId = dispatchId;
        this.dispatchType = dispatchType;
    }
    
    /**
     * Same as the nine-argument constructor, but extra is stored as well instead of staying empty.
     */
    public DriverParams(String ticket,
                        String appId,
                        String userId,
                        String didiVersion,
                        String cityId,
                        int bizType,
                        int source,
                        String dispatchId,
                        String dispatchType,
                        String extra) {
        this.ticket = ticket;
        this.appId = appId;
        this.userId = userId;
        this.didiVersion = didiVersion;
        this.cityId = cityId;
        this.bizType = bizType;
        this.source = source;
        this.dispatchId = dispatchId;
        this.dispatchType = dispatchType;
        this.extra = extra;
    }

    /**
     * Leaves every field at its initializer value: empty strings for the text fields and 0 for
     * bizType and source.
     */
    public DriverParams() {
    }

    public int getBizType() {
        return bizType;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDidiVersion() {
        return didiVersion;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    /**
     * Always returns the empty string, whatever the fields hold.
     */
    public String getDefaultKey(){
        return "";
    }

    public String getExtra(){return extra;}

    public int getSource() {
        return source;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserId() {
        return userId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDidiVersion(String didiVersion) {
        this.didiVersion = didiVersion;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtra(String extra){this.extra = extra;}

    public void setSource(int source) {
        this.source = source;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The version string is printed under the label appVersion, and appId and extra are left
        // out of the result.
        final StringBuilder sb = new StringBuilder("DriverParams{");
        sb.append("ticket='").append(ticket).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", appVersion='").append(didiVersion).append('\'');
        sb.append(", cityId='").append(cityId).append('\'');
        sb.append(", bizType=").append(bizType);
        sb.append(", source=").append(source);
        sb.append(", dispatchId='").append(dispatchId).append('\'');
        sb.append(", dispatchType=").append(dispatchType);
        sb.append('}');
        return sb.toString();
    }
}
