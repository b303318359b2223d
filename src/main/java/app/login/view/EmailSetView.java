/*
 * Action page that supplies email, country code, source and promo code, and shows a promo config.
 */
package app.login.view;

import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;

import app.login.view.base.ActionPageView;

public interface EmailSetView extends ActionPageView {
	String getEmail();
	String getCountryCode();
	void showPromo(SetEmailResponse.PromoConfig promoConfig);

	String getEmailSource();
	String getPromoCode();
}
