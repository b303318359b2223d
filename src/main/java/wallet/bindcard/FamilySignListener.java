/*
 * Declares a callback that takes one FamilySignInfo argument.
 */
package wallet.bindcard;

import com.didi.payment.wallet.china.signlist.server.bean.FamilySignInfo;

public interface FamilySignListener {
    void onFamilySignInfo(FamilySignInfo signInfo);
}
