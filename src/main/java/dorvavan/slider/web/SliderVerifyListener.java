/*
 * Callback that receives one slider verification data object.
 */
package dorvavan.slider.web;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;

public interface SliderVerifyListener {

    void onVerifyData(HMSliderVerifyData verifyData);
}
