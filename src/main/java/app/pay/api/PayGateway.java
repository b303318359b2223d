package app.pay.api;

import android.app.Activity;
import android.content.Context;

/**
 * 支付网关 <p/>
 * 
 */
public interface PayGateway {

    /**
     * init appId <p/>
     * 
     */
    public void init(Context appCtx, String appId);

    /**
     * init appCtx <p/>
     * 
     */
    public void initWithContext(Context appCtx, String params);

    /**
     * 是否可用 <p/>
     * 
     */
    public boolean isAvailable();

    /**
     * launch Activity and payParams <p/>
     * 
     */
    public void launch(Activity activity, String payParams);

    /**
     * set result callback <p/>
     * 
     */
    public void setListener(PayCallback payCallback);

    /**
     * release <p/>
     * 
     */
    public void release();
}
