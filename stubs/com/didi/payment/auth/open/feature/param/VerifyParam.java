package com.didi.payment.auth.open.feature.param;

import java.io.Serializable;

/** Stand-in for the payment verification service's request (see app.core.payment.auth.open.AuthManager). */
public class VerifyParam implements Serializable {
    public int productLine = -1;
}
