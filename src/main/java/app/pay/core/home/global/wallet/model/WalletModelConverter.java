/*
 * Builds the wallet home's WalletModel from an EntriesResponse in one pass with no stored state.
 * convert reads the response's data, then fills the balance, pay-method and promotion sections
 * through two helpers and an inline loop. Each section is set only when its source part is
 * present, so an answer with null data yields a model whose sections are all unset.
 */
package app.pay.core.home.global.wallet.model;

import java.util.ArrayList;
import java.util.List;

import app.wallet.entries.EntriesResponse;
import lib.pay.wallet.global.home.main.model.WalletModel;
import shared.core.payment.wallet.global.view.model.PayMethodModel;

/**
 * Makes the wallet page's sections from the wallet's entries answer: the wallet (its settings are the balance, its
 * cards the shortcuts, a card's subtitle naming its kind), the entry list (the linked pay methods), the group (the
 * pay methods that can be added) and the section (the promotions). A part the answer lacks stays null and its
 * section hides.
 */
public final class WalletModelConverter {

    private WalletModelConverter() {
    }

    public static WalletModel convert(EntriesResponse response) {
        WalletModel model = new WalletModel();
        EntriesResponse.EntriesData data = response.data;
        // With no data, the model is returned with every section unset.
        if (data == null) {
            return model;
        }
        if (data.wallet != null) {
            model.balanceSection = balance(data.wallet);
        }
        // Either part alone builds the section. With only a group, title and helpTip are null and
        // methods is an empty list.
        if (data.entryList != null || data.group != null) {
            model.payMethodSection = payMethods(data.entryList, data.group);
        }
        if (data.section != null) {
            WalletModel.PromotionSection promotions = new WalletModel.PromotionSection();
            promotions.title = data.section.title;
            promotions.promotions = new ArrayList<>();
            // A section without notices still gets an empty promotions list, not null, so only a
            // missing section hides the promotions.
            if (data.section.notices != null) {
                for (EntriesResponse.Notice notice : data.section.notices) {
                    WalletModel.Promotion promotion = new WalletModel.Promotion();
                    promotion.title = notice.title;
                    promotion.desc = notice.content;
                    promotion.url = notice.url;
                    promotions.promotions.add(promotion);
                }
            }
            model.promotionSection = promotions;
        }
        return model;
    }

    private static WalletModel.BalanceSection balance(EntriesResponse.Wallet wallet) {
        WalletModel.BalanceSection section = new WalletModel.BalanceSection();
        section.title = wallet.title;
        section.tips = wallet.message;
        // Without settings, symbol, value, valueUrl and valueState keep their defaults.
        if (wallet.settings != null) {
            section.symbol = wallet.settings.hint;
            section.value = wallet.settings.title;
            section.valueUrl = wallet.settings.url;
            // The enabled flag is turned into a number: true gives 1, false gives 0.
            section.valueState = wallet.settings.enabled ? 1 : 0;
        }
        if (wallet.footer != null) {
            section.helpUrl = wallet.footer.url;
        }
        // entries is always a list, empty when the wallet has no cards.
        section.entries = new ArrayList<>();
        if (wallet.cards != null) {
            for (EntriesResponse.Card card : wallet.cards) {
                WalletModel.BalanceEntry entry = new WalletModel.BalanceEntry();
                // The card's subtitle becomes the entry's type, and its title becomes the label.
                entry.type = card.subtitle;
                entry.label = card.title;
                entry.url = card.url;
                entry.iconUrl = card.icon;
                entry.tipText = card.tip;
                // A card with no link gets enabledState 0. Otherwise the link's state is copied as
                // it is.
                entry.enabledState = card.link != null ? card.link.state : 0;
                section.entries.add(entry);
            }
        }
        return section;
    }

    private static WalletModel.PayMethodSection payMethods(EntriesResponse.EntryList list, EntriesResponse.Group group) {
        WalletModel.PayMethodSection section = new WalletModel.PayMethodSection();
        section.title = list != null ? list.title : null;
        section.helpTip = list != null ? list.note : null;
        section.methods = new ArrayList<>();
        if (list != null && list.entries != null) {
            for (EntriesResponse.Entry e : list.entries) {
                WalletModel.PayMethod method = new WalletModel.PayMethod();
                // The entry's type becomes channelId, and cardNo fills both desc and cardNo.
                method.channelId = e.type;
                method.name = e.cardName;
                method.desc = e.cardNo;
                method.cardNo = e.cardNo;
                method.cardIndex = e.cardIndex;
                method.expiryDate = e.expiryDate;
                method.verifyStatus = e.verify;
                method.signStatus = e.action;
                method.email = e.email;
                section.methods.add(method);
            }
        }
        if (group != null) {
            WalletModel.AddPay addPay = new WalletModel.AddPay();
            addPay.title = group.title;
            addPay.desc = group.subtitle;
            // The group title serves as both the add row's title and the title of the section it
            // opens. Its banners become the entries that can be added.
            addPay.target = new PayMethodModel.Section();
            addPay.target.title = group.title;
            List<PayMethodModel.Entry> entries = new ArrayList<>();
            if (group.banners != null) {
                for (EntriesResponse.Banner2 banner : group.banners) {
                    PayMethodModel.Entry entry = new PayMethodModel.Entry();
                    entry.channelId = banner.type;
                    entry.name = banner.title;
                    entry.description = banner.subtitle;
                    entry.iconUrl = banner.image;
                    entries.add(entry);
                }
            }
            // entries is set even when there are no banners, as an empty list.
            addPay.target.entries = entries;
            section.addPay = addPay;
        }
        return section;
    }
}
