/*
 * Builds a bare list view in code, then asks the wallet for the country list through
 * CardNetModel's service. On errno 0 the list is stored in CountryManager and the rows are drawn
 * from it, so row positions follow CountryManager.getRules() order. An error answer toasts its
 * errmsg and a network failure toasts a generic error; in both cases the list stays empty and the
 * page stays open.
 */
package com.didi.payment.creditcard.china.unionpay.country;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import internal.app.payment.creditcard.china.net.CardNetModel;
import internal.foundation.net.service.NetService;
import lib.shared.payment.base.dialog.ToastUtil;

/**
 * The countries a card's phone may come from, as the wallet lists them ("name +code"); a tap picks one
 * (CountryManager) and closes the page with RESULT_OK.
 */
public class CreditCardCountryListActivity extends FragmentActivity {

    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        setTitle(R.string.one_payment_creditcard_country_title);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The tap's position indexes the stored rules because show built the rows from that
            // same list, in the same order.
            CountryManager.getInstance().select(CountryManager.getInstance().getRules().get(position));
            setResult(RESULT_OK);
            finish();
        });
        CardNetModel model = new CardNetModel(this, null) {
        };
        model.service().countryList(model.baseParams(), new CardNetModel.Relay<CreditCardCountryListResponse>(new NetService.Callback<CreditCardCountryListResponse>() {
            @Override
            public void onSuccess(CreditCardCountryListResponse value) {
                if (value == null || value.errNo != 0) {
                    ToastUtil.show(CreditCardCountryListActivity.this, value == null ? null : value.errMsg);
                    return;
                }
                // Stored before show, because show reads the countries back from CountryManager,
                // not from this answer.
                CountryManager.getInstance().setRules(value.countryList);
                show();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(CreditCardCountryListActivity.this, getString(R.string.one_payment_creditcard_net_error));
            }
        }) {
        });
    }

    private void show() {
        List<String> rows = new ArrayList<>();
        for (CreditCardCountryListResponse.CountryRule rule : CountryManager.getInstance().getRules()) {
            // For example, a rule named X with calling_code 86 shows as "X +86".
            rows.add(rule.name + " +" + rule.calling_code);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
