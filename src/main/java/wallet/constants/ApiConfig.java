package wallet.constants;

import app.payment.util.PayUrlConfig;

/**
 * The international wallet's server: init() takes the pay SDK's base URL, so BASE_URL follows its environment.
 */
public class ApiConfig {

    public static String BASE_URL = PayUrlConfig.baseUrl;

    public static void init() {
        BASE_URL = PayUrlConfig.baseUrl;
    }
}
