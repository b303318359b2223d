package com.didi.didipay.pay.model;

import java.io.Serializable;

/**
 * The wallet's key for the pay password: its id, the algorithm (1 RSA) and the key (X.509, Base64).
 */
public class WelnetoEncKey implements Serializable {
    public String enc_key_id;
    public int enc_alg_type;
    public String enc_key;
}
