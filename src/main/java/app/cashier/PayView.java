/*
 * Contract for pay views: take params and a listener, load bundle.
 */
package app.cashier;

import java.util.Map;

public interface PayView {

    void setParams(Map<String, Object> param);

    void setResultListener(PayResultListener callBack);

    void loadBundle();

}
