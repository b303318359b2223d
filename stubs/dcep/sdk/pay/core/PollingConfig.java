// Stand-in for the digital-currency (DCEP) pay SDK's result polling settings.
package dcep.sdk.pay.core;

public class PollingConfig {
    public static int pollingTimes = 3;
    public static int pollingInterval = 2000;
}
