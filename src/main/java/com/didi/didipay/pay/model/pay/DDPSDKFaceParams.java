package com.didi.didipay.pay.model.pay;

import java.io.Serializable;

/**
 * What the wallet's face authentication is asked with.
 */
public class DDPSDKFaceParams implements Serializable {
    public String usageScene;
    public String clientSource;
    public String appSource;
}
