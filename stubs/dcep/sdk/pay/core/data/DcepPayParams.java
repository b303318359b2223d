// Stand-in for the digital-currency (DCEP) pay SDK's holder of the current payment's channel and order.
package dcep.sdk.pay.core.data;

public class DcepPayParams {
    private static final DcepPayParams INSTANCE = new DcepPayParams();
    private String channelId = "";
    private String orderNo = "";

    public static DcepPayParams getInstance() {
        return INSTANCE;
    }

    public void set(String channelId, String orderNo) {
        this.channelId = channelId;
        this.orderNo = orderNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
