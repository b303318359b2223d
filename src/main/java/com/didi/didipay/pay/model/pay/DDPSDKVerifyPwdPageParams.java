package com.didi.didipay.pay.model.pay;

import java.io.Serializable;

/**
 * What the pay-password page needs: the user's token.
 */
public class DDPSDKVerifyPwdPageParams implements Serializable {
    public String token;
    /** The scene the password is asked for (the wallet's usage_scene). */
    public String usageScene;
}
