/*
 * Declares the single call that asks for the wallet home screen data.
 */
package app.wallet.home;

import app.pay.mvp.base.contract.BaseView;

import java.util.HashMap;

public interface HomePresenter extends BaseView{

    void loadHome(HashMap<String, Object> params);

}
