package com.didi.sdk.payment;

import java.io.Serializable;

/**
 * The sign page of a pay-after (ZFT) agreement: its url and sign params, and where it leads back to.
 */
public class DidiZftSignData implements Serializable {
    public String signUrl;
    public String signParam;
    public String backUrl;
    public String cancelUrl;
}
