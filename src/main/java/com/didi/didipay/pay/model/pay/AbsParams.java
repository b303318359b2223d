package com.didi.didipay.pay.model.pay;

import java.io.Serializable;

/**
 * The order query parameters the wallet's pages share.
 */
public class AbsParams implements Serializable {
}
