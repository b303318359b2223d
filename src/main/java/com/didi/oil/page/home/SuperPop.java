/*
 * Bottom popup that lists SuperPopBean items parsed by Gson from the JSON text of data, with a
 * close icon and one action button. The type string picks the button's behaviour: "1" labels it
 * 券到期提醒我 and makes it show a centred toast before calling w(). Any other value labels it 立即使用 and
 * only calls w(). In M() the list height is capped at two thirds of the screen height.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.adapter.SuperPopAdapter;
import com.didi.oil.model.SuperPopBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;

import app.util.DisplayUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class SuperPop extends BottomPopupView {
    public String type;
    public JSONArray data;
    public SuperPopAdapter adapter;

    public SuperPop(@NonNull Context context, String type, JSONArray data) {
        super(context);
        this.type = type;
        this.data = data;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.home_pop_super;
    }

    @Override
    public void M() {
        super.M();
        ImageView filterClose = findViewById(R.id.filter_close);
        Button btnGet = findViewById(R.id.bt_get);
        filterClose.setOnClickListener(v -> w());
        btnGet.setOnClickListener(v -> {
            // type is compared by calling equals on it, so it must be non-null by the time M()
            // runs.
            if (type.equals("1")) {
                Toast toast = android.widget.Toast.makeText(getContext(), "点击按钮开启福利通知", android.widget.Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                w();
            } else {
                w();
            }

        });
        btnGet.setText(type.equals("1") ? "券到期提醒我" : "立即使用");

        Gson gson = new Gson();
        Type listType = new TypeToken<List<SuperPopBean>>() {
        }.getType();
        List<SuperPopBean> popDataList = gson.fromJson(String.valueOf(data), listType);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SuperPopAdapter(popDataList);
        recyclerView.setAdapter(adapter);
        // Example: on a 1920-pixel-high screen the cap is 1280, so a layout height of 1500 becomes
        // 1280 and a height of 600 stays 600. MATCH_PARENT is -1, which is below any cap, so it
        // passes through unchanged.
        int maxHeight = (int) (DisplayUtil.getScreenHeight(getContext()) / 1.5);
        // WRAP_CONTENT is replaced by the cap, so such a list always takes the full cap
        // height. A larger fixed height is cut down to the cap.
        int measuredHeight = recyclerView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? maxHeight : recyclerView.getLayoutParams().height;
        recyclerView.getLayoutParams().height = Math.min(measuredHeight, maxHeight);
        recyclerView.requestLayout();
    }
}
