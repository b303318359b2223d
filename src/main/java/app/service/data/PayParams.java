package app.service.data;

import java.io.Serializable;

/**
 * What the pay SDK hands the wallet service when it opens the wallet: the user's token and app, the position,
 * the data type and the partner ids. The wallet puts these into its page's parameters.
 */
public class PayParams implements Serializable {
    public String token;
    public String appVersion;
    public String lat;
    public String lng;
    public String dataType;
    public String openId;
    public String daijiaPid;
    public String daijiaToken;
    public String imei;
    public String suuid;
    public String cityId;
}
