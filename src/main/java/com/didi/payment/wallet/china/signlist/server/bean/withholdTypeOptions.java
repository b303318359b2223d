package com.didi.payment.wallet.china.signlist.server.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The withhold types a channel offers (one is chosen before signing).
 */
public class withholdTypeOptions implements Serializable {
    public String title;
    public String subTitle;
    public String denyButtonMsg;
    public String confirmButtonMsg;
    public List<TypeList> typeList;
}
