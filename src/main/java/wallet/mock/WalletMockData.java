/*
 * Builds hard-coded WalletInfo trees for three wallet screens: insurance, the wallet home and a
 * coupon pack. Each static method creates a titled WalletInfo, fills WalletListItem modules with
 * WalletListSubItem rows whose value and desc hold ValueModel text, gathers the modules in a local
 * list and copies them into info.list. The methods share no state and allocate a new tree on every
 * call, so changing one result leaves later calls unaffected.
 */
package wallet.mock;

import com.didi.sdk.payment.newwallet.entity.WalletInfo;
import com.didi.sdk.payment.newwallet.entity.WalletListItem;
import com.didi.sdk.payment.newwallet.entity.WalletListSubItem;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 假数据
 */
@Deprecated
public class WalletMockData {


    /**
     * 保险Wallet页面假数据
     */
    public static WalletInfo insuranceWallet() {
        // Three modules result: the first repeats one row three times, the second has one row, the
        // third repeats one row five times.
        WalletInfo info = new WalletInfo();
        info.title = "保险";
        List<WalletListItem> walletList = new ArrayList<>();
        WalletListItem walletListItem = new WalletListItem();
        walletListItem.moduleName = "车险";
        // moduleDesc is a fixed label, not derived from moduleItems: it reads 27 here while this
        // module ends up with three entries.
        walletListItem.moduleDesc = "27张";
        walletListItem.moduleUrl = "http://www.baidu.com";
        // Each module gets its own new list, so rows added to one module never appear in another.
        walletListItem.moduleItems = new ArrayList<>();
        WalletListSubItem subItem1 = new WalletListSubItem();
        subItem1.name = "沪B12345";
        subItem1.icon = "http://img.zcool.cn/community/01bac1555142c6000000a1a589f7b9.jpg";
        // value has to be assigned before value.text is written, since the text lives on that
        // ValueModel instance.
        subItem1.value = new WalletListSubItem.ValueModel();
        subItem1.value.text = "保障中";
        subItem1.desc = new ArrayList<>();
        subItem1.desc.add(new WalletListSubItem.ValueModel("保障期限: 2017-10-01 至 2018-02-02"));
        // The same subItem1 instance is added three times, so the three rows share one object and
        // a change to any of them shows in all three.
        walletListItem.moduleItems.add(subItem1);
        walletListItem.moduleItems.add(subItem1);
        walletListItem.moduleItems.add(subItem1);
        WalletListItem walletListItem2 = new WalletListItem();
        walletListItem2.moduleName = "安心医保";
        walletListItem2.moduleDesc = "10张";
        walletListItem2.moduleUrl = "http://www.baidu.com";
        walletListItem2.moduleItems = new ArrayList<>();
        // A separate subItem2 is built rather than reusing subItem1, so edits to this row stay in
        // the second module.
        WalletListSubItem subItem2 = new WalletListSubItem();
        subItem2.name = "重疾险 张三";
        subItem2.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem2.value = new WalletListSubItem.ValueModel();
        subItem2.value.text = "保障中";
        subItem2.desc = new ArrayList<>();
        subItem2.desc.add(new WalletListSubItem.ValueModel("保障期限: 2017-10-01 至 2018-02-02"));
        walletListItem2.moduleItems.add(subItem2);
        WalletListItem walletListItem3 = new WalletListItem();
        walletListItem3.moduleName = "其他保险";
        walletListItem3.moduleDesc = "7张";
        walletListItem3.moduleUrl = "http://www.baidu.com";
        walletListItem3.moduleItems = new ArrayList<>();
        WalletListSubItem subItem3 = new WalletListSubItem();
        subItem3.name = "龟速保";
        // hotPoint is set only on this row in insuranceWallet; the other rows keep the field's
        // default.
        subItem3.hotPoint = true;
        subItem3.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem3.value = new WalletListSubItem.ValueModel();
        subItem3.value.text = "保障中";
        subItem3.desc = new ArrayList<>();
        subItem3.desc.add(new WalletListSubItem.ValueModel("保障期限: 2017-10-01 至 2018-02-02"));
        walletListItem3.moduleItems.add(subItem3);
        // subItem3 is added five times, giving five entries that are one shared object, against a
        // moduleDesc of 7.
        walletListItem3.moduleItems.add(subItem3);
        walletListItem3.moduleItems.add(subItem3);
        walletListItem3.moduleItems.add(subItem3);
        walletListItem3.moduleItems.add(subItem3);
        // Module order in the result follows these add calls: 车险, 安心医保, then 其他保险.
        walletList.add(walletListItem);
        walletList.add(walletListItem2);
        walletList.add(walletListItem3);
        // info.list gets a new list filled from walletList, so the returned WalletInfo does not
        // hold the local walletList itself.
        info.list = new ArrayList<>();
        info.list.addAll(walletList);

        return info;
    }

    /**
     * 首页Wallet页面假数据
     */
    public static WalletInfo walletHome() {
        // Four modules result: balances with three rows, payment method with one, coupons with
        // two, and tickets with one row added twice.
        WalletInfo info = new WalletInfo();
        info.title = "我的钱包";
        List<WalletListItem> walletList = new ArrayList<>();
        WalletListItem walletListItem = new WalletListItem();
        walletListItem.moduleName = "余额";
        // moduleDesc is empty here and moduleUrl is never assigned for this module or the next,
        // unlike the coupon and ticket modules below.
        walletListItem.moduleDesc = "";
        walletListItem.moduleItems = new ArrayList<>();
        WalletListSubItem subItem1 = new WalletListSubItem();
        subItem1.name = "账户余额";
        subItem1.icon = "http://img.zcool.cn/community/01bac1555142c6000000a1a589f7b9.jpg";
        subItem1.value = new WalletListSubItem.ValueModel();
        // Amounts such as +690.00 are literal text, not computed from any balance.
        subItem1.value.text = "今日入账 +690.00元";
        // value.icon holds a placeholder text label rather than an image address, on each row in
        // this method that sets it.
        subItem1.value.icon = "图标";
        WalletListSubItem subItem2 = new WalletListSubItem();
        subItem2.name = "理财余额";
        subItem2.icon = "http://img.zcool.cn/community/010413554eca62000000592c43c9a0.jpg";
        subItem2.value = new WalletListSubItem.ValueModel();
        subItem2.value.text = "年化率最高3.67%";
        subItem2.value.icon = "图标";
        // Named subItem5 but created third; rows are ordered by the add calls below, not by
        // variable numbers.
        WalletListSubItem subItem5 = new WalletListSubItem();
        subItem5.name = "信用余额";
        subItem5.icon = "http://www.uimaker.com/uploads/allimg/120611/1_120611091510_7.jpg";
        subItem5.value = new WalletListSubItem.ValueModel();
        // This value.text is an HTML fragment with an inline image and a styled span, while the
        // first two rows use plain text, so the same field carries both forms.
        subItem5.value.text = "<div> <img style=\"height:13px;\" src=\"icon_stroke_end3x.png\"> <span style=\"font-size: 17px;color: #708090;\">工人体育馆</span></div>";
        subItem5.value.icon = "图标";
        // Rows are added only after all three are built, in the order subItem1, subItem2,
        // subItem5.
        walletListItem.moduleItems.add(subItem1);
        walletListItem.moduleItems.add(subItem2);
        walletListItem.moduleItems.add(subItem5);
        WalletListItem walletListItem2 = new WalletListItem();
        walletListItem2.moduleName = "支付方式";
        walletListItem2.moduleDesc = "";
        walletListItem2.moduleItems = new ArrayList<>();
        WalletListSubItem subItem3 = new WalletListSubItem();
        subItem3.name = "开通免密";
        subItem3.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem3.value = new WalletListSubItem.ValueModel();
        // A full html and body document in value.text, unlike the bare div fragment on the credit
        // row above.
        subItem3.value.text = "<html><body><span style='color:#FC9153;font-size:12px'>立即开通</span></body></html>";
        subItem3.value.icon = "图标";
        walletListItem2.moduleItems.add(subItem3);
        WalletListItem walletListItem3 = new WalletListItem();
        walletListItem3.moduleName = "券";
        walletListItem3.moduleDesc = "7张";
        walletListItem3.moduleUrl = "http://www.baidu.com";
        walletListItem3.moduleItems = new ArrayList<>();
        WalletListSubItem subItem4 = new WalletListSubItem();
        subItem4.name = "快车套餐";
        subItem4.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem4.value = new WalletListSubItem.ValueModel();
        subItem4.value.text = "<html><body><span style='color:#FC9153;font-size:12px'>7.8折</span></body></html>";
        subItem4.value.icon = "图标";
        WalletListSubItem subItem6 = new WalletListSubItem();
        subItem6.name = "金凤城乡";
        // The only row in walletHome that sets hotPoint; 快车套餐 above keeps the default.
        subItem6.hotPoint = true;
        subItem6.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem6.value = new WalletListSubItem.ValueModel();
        // Two spans with different font sizes: the number 200 is styled at 40px and the unit at
        // 12px.
        subItem6.value.text = "<html><body><span style='font-size:40px'>200</span><span style='font-size:12px'>元</span></body></html>";
        subItem6.value.icon = "图标";
        subItem6.desc = new ArrayList<>();
        subItem6.desc.add(new WalletListSubItem.ValueModel("有效期至2017-12-23"));
        // subItem4 has no desc assigned, while subItem6 carries one entry.
        walletListItem3.moduleItems.add(subItem4);
        walletListItem3.moduleItems.add(subItem6);
        WalletListItem walletListItem4 = new WalletListItem();
        walletListItem4.moduleName = "车票";
        walletListItem4.moduleDesc = "10张";
        walletListItem4.moduleUrl = "www.baidu.com";
        walletListItem4.moduleItems = new ArrayList<>();
        WalletListSubItem subItem7 = new WalletListSubItem();
        subItem7.name = "送给 阿福 的车票";
        subItem7.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem7.value = new WalletListSubItem.ValueModel();
        subItem7.value.text = "已领取";
        subItem7.desc = new ArrayList<>();
        // Two-argument ValueModel entries: each pairs a place name with the same second string.
        subItem7.desc.add(new WalletListSubItem.ValueModel("工人体育馆", "ddd"));
        subItem7.desc.add(new WalletListSubItem.ValueModel("西单老佛爷百货", "ddd"));
        walletListItem4.moduleItems.add(subItem7);
        // subItem7 is added twice, so the ticket module shows two rows backed by one object,
        // against a moduleDesc of 10.
        walletListItem4.moduleItems.add(subItem7);
        // Final module order: 余额, 支付方式, 券, 车票.
        walletList.add(walletListItem);
        walletList.add(walletListItem2);
        walletList.add(walletListItem3);
        walletList.add(walletListItem4);
        info.list = new ArrayList<>();
        info.list.addAll(walletList);
        return info;
    }

    /**
     * 卡卷Wallet页面假数据
     */
    public static WalletInfo couponWallet() {
        // Three modules of three rows each: coupons, tickets and merchant coupons; unlike the
        // other two methods, every row here is a distinct object.
        WalletInfo info = new WalletInfo();
        info.title = "券包";
        List<WalletListItem> walletList = new ArrayList<>();
        WalletListItem walletListItem = new WalletListItem();
        walletListItem.moduleName = "优惠券";
        walletListItem.moduleDesc = "27张";
        walletListItem.moduleUrl = "http://www.baidu.com";
        walletListItem.moduleItems = new ArrayList<>();
        WalletListSubItem subItem1 = new WalletListSubItem();
        subItem1.name = "快车券包";
        subItem1.icon = "http://img.zcool.cn/community/01bac1555142c6000000a1a589f7b9.jpg";
        subItem1.value = new WalletListSubItem.ValueModel();
        // Only the number sits in the styled span; the unit 折 follows as plain text outside it.
        subItem1.value.text = "<span style=\"font-size: 17px;color: #708090;\">7.8</span>折";
        subItem1.value.icon = "图标";
        subItem1.desc = new ArrayList<>();
        // The three coupon rows carry identical desc text, but each builds its own desc list and
        // ValueModel.
        subItem1.desc.add(new WalletListSubItem.ValueModel("限时可用，百单通乘不限里程仅9元"));
        WalletListSubItem subItem2 = new WalletListSubItem();
        subItem2.name = "快车券";
        subItem2.icon = "http://img.zcool.cn/community/01bac1555142c6000000a1a589f7b9.jpg";
        subItem2.value = new WalletListSubItem.ValueModel();
        subItem2.value.text = "<span style=\"font-size: 17px;color: #708090;\">9.8</span>折";
        subItem2.value.icon = "图标";
        subItem2.desc = new ArrayList<>();
        subItem2.desc.add(new WalletListSubItem.ValueModel("限时可用，百单通乘不限里程仅9元"));
        WalletListSubItem subItem3 = new WalletListSubItem();
        subItem3.name = "专车券 周五分享";
        subItem3.icon = "http://img.zcool.cn/community/01bac1555142c6000000a1a589f7b9.jpg";
        subItem3.value = new WalletListSubItem.ValueModel();
        // The unit here is 元 rather than 折, so this row shows an amount of 123 instead of a
        // discount.
        subItem3.value.text = "<span style=\"font-size: 17px;color: #708090;\">123</span>元";
        subItem3.value.icon = "图标";
        subItem3.desc = new ArrayList<>();
        subItem3.desc.add(new WalletListSubItem.ValueModel("限时可用，百单通乘不限里程仅9元"));
        walletListItem.moduleItems.add(subItem1);
        walletListItem.moduleItems.add(subItem2);
        walletListItem.moduleItems.add(subItem3);
        WalletListItem walletListItem2 = new WalletListItem();
        walletListItem2.moduleName = "车票";
        walletListItem2.moduleDesc = "10张";
        walletListItem2.moduleUrl = "http://www.baidu.com";
        walletListItem2.moduleItems = new ArrayList<>();
        // The three ticket rows differ only in name; each builds its own ValueModel and desc list,
        // so none share state.
        WalletListSubItem subItem5 = new WalletListSubItem();
        subItem5.name = "送给 阿福1 的车票";
        subItem5.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem5.value = new WalletListSubItem.ValueModel();
        subItem5.value.text = "已领取";
        subItem5.desc = new ArrayList<>();
        subItem5.desc.add(new WalletListSubItem.ValueModel("工人体育馆", "ddd"));
        subItem5.desc.add(new WalletListSubItem.ValueModel("西单老佛爷百货", "ddd"));
        WalletListSubItem subItem6 = new WalletListSubItem();
        subItem6.name = "送给 阿福2 的车票";
        subItem6.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem6.value = new WalletListSubItem.ValueModel();
        subItem6.value.text = "已领取";
        subItem6.desc = new ArrayList<>();
        subItem6.desc.add(new WalletListSubItem.ValueModel("工人体育馆", "ddd"));
        subItem6.desc.add(new WalletListSubItem.ValueModel("西单老佛爷百货", "ddd"));
        WalletListSubItem subItem7 = new WalletListSubItem();
        subItem7.name = "送给 阿福3 的车票";
        subItem7.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem7.value = new WalletListSubItem.ValueModel();
        subItem7.value.text = "已领取";
        subItem7.desc = new ArrayList<>();
        subItem7.desc.add(new WalletListSubItem.ValueModel("工人体育馆", "ddd"));
        subItem7.desc.add(new WalletListSubItem.ValueModel("西单老佛爷百货", "ddd"));
        walletListItem2.moduleItems.add(subItem5);
        walletListItem2.moduleItems.add(subItem6);
        walletListItem2.moduleItems.add(subItem7);
        WalletListItem walletListItem3 = new WalletListItem();
        walletListItem3.moduleName = "商家券";
        walletListItem3.moduleDesc = "7张";
        walletListItem3.moduleUrl = "http://www.baidu.com";
        walletListItem3.moduleItems = new ArrayList<>();
        WalletListSubItem subItem8 = new WalletListSubItem();
        subItem8.name = "金凤呈祥";
        // Each merchant row sets hotPoint and leaves value.icon unassigned, unlike the coupon rows
        // above.
        subItem8.hotPoint = true;
        subItem8.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem8.value = new WalletListSubItem.ValueModel();
        // The amount span is 17px and the unit span 12px.
        subItem8.value.text = "<span style='font-size:17px'>200</span><span style='font-size:12px'>元</span>";
        subItem8.desc = new ArrayList<>();
        subItem8.desc.add(new WalletListSubItem.ValueModel("有效期至2017-12-23"));
        WalletListSubItem subItem9 = new WalletListSubItem();
        subItem9.name = "金凤呈祥";
        subItem9.hotPoint = true;
        subItem9.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem9.value = new WalletListSubItem.ValueModel();
        subItem9.value.text = "<span style='font-size:17px'>200</span><span style='font-size:12px'>元</span>";
        subItem9.desc = new ArrayList<>();
        subItem9.desc.add(new WalletListSubItem.ValueModel("有效期至2017-12-23"));
        WalletListSubItem subItem10 = new WalletListSubItem();
        subItem10.name = "金凤呈祥";
        subItem10.hotPoint = true;
        subItem10.icon = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1059046317,1947454636&fm=27&gp=0.jpg";
        subItem10.value = new WalletListSubItem.ValueModel();
        // Unlike subItem8 and subItem9, both spans here specify 17px, so the unit is styled at the
        // same size as the amount.
        subItem10.value.text = "<span style='font-size:17px'>200</span><span style='font-size:17px'>元</span>";
        subItem10.desc = new ArrayList<>();
        subItem10.desc.add(new WalletListSubItem.ValueModel("有效期至2017-12-23"));
        walletListItem3.moduleItems.add(subItem8);
        walletListItem3.moduleItems.add(subItem9);
        walletListItem3.moduleItems.add(subItem10);
        walletList.add(walletListItem);
        walletList.add(walletListItem2);
        walletList.add(walletListItem3);
        // As in the other methods, the modules are copied into a fresh info.list rather than
        // assigning walletList directly.
        info.list = new ArrayList<>();
        info.list.addAll(walletList);
        return info;
    }

}
