package e.g.pay.service.balance.topup;

/** A top-up method as the top-up card shows it (see {@link TopUpMethodConverter}). */
public class PayMethodItem {

    public int type;

    public String channelName;

    public String channelIcon;

    public String subtitle;

    public String discountMainDesc;

    public String discountSubDesc;
}
