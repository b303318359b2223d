/*
 * A ParamPair whose key is always "huawei_token" and whose value is the given token.
 */
package app.push.control;

import app.push.report.ParamPair;

public class HuaweiTokenConfig extends ParamPair {

    public HuaweiTokenConfig(String value) {
        super("huawei_token", value);
    }
}
