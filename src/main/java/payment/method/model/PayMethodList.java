/*
 * Groups everything the payment-method page renders: header texts, a type, the main item list and
 * the extra items.
 */
package payment.method.model;

import java.util.List;

/**
 *
 * Description:
 * 支付方式页面的所有信息，用于渲染
 */
public class PayMethodList {

    public String title;

    public String subtitle;

    public String footer;

    public String type;

    public List<PayMethodItem> items;

    public List<PayMethodItem> extraItems;
}
