/*
 * Drives a search screen that starts by reading the current city and coordinates from
 * LocationManager, then fetches a nearby list sorted by distance and shows it. Typing a keyword
 * sends a suggestion request, and its reply is dropped if the keyword has changed since; emptying
 * the keyword goes back to the nearby list. Tapping an entry in either list, or in the saved
 * history grid, opens MapAndListActivity with name, lat, lng and area, and tapping a list entry
 * also adds it to a history list kept in PrefsCache. A city picked in GetCityListActivity arrives
 * as an EventBus event, which sets selectedCityId and reloads the nearby list.
 */
package com.didi.oil.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.didi.energy.location.LocationManager;
import com.didi.oil.adapter.RecommendAdapter;
import com.didi.oil.adapter.SearchHistoryAdapter;
import com.didi.oil.adapter.SuggestAdapter;
import com.didi.oil.databinding.ActivitySearchBinding;
import com.didi.oil.model.CityListBean;
import com.didi.oil.model.RecommendBean;
import com.didi.oil.model.SuggestBean;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.google.gson.reflect.TypeToken;

import shared.core.energy.api.request.NearbyRequest;
import e.g.h0.api.SuggestListRequest;
import app.http2.CommonParams;
import app.statusbar.EventMessage;
import app.statusbar.PrefsCache;
import app.network.request.FullListenerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {


    public ActivitySearchBinding binding;
    public SearchHistoryAdapter historyAdapter;
    public RecommendAdapter recommendAdapter;
    public SuggestAdapter suggestAdapter;
    /**
     * initView replaces this initial list with the one loaded from PrefsCache, so saveHistory and
     * the history click handler both work on that loaded list.
     */
    public List<RecommendBean.DataDTO.ListDTO> historyList = new ArrayList<>();//查询历史记录bean
    public List<RecommendBean.DataDTO.ListDTO> resultList = new ArrayList<>();
    public PrefsCache historyCache;//历史记录本地存储管理器
    public String keyword;
    /**
     * cityId comes from LocationManager; selectedCityId stays 0 until a city event arrives, and
     * currentCityId prefers it once it is non-zero.
     */
    public int cityId,selectedCityId;
    /**
     * Read once in initView; a city change does not update them, so later requests still send the
     * located position.
     */
    public Double latitude, longtitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with unregister in onDestroy; registration is what lets onReceiveEvent receive
        // the city chosen in GetCityListActivity.
        EventBus.getDefault().register(this);

        hideTopBar();
        // History is stored in this preferences file under the key savehistorydatalist, which both
        // initView and saveHistory use.
        historyCache = new PrefsCache(this, "historydatalistsp");
        initView();
        // Must run after initView, because that is where cityId, latitude and longtitude are
        // filled; before it they are 0 and null.
        requestNearby(cityId, latitude, longtitude);

    }


    /**
     * Fetches nearby entries for a city and position. On success it sorts them by ascending
     * distance and shows them; a null list leaves the screen unchanged.
     */
    private void requestNearby(int cityId, Double latitude, Double longtitude) {
            new NearbyRequest(new FullListenerAdapter<String>() {
                @Override
                public void onSuccess(String s) {
                    RecommendBean recommendBean = GsonUtil.fromJson(s, RecommendBean.class);
                    if (recommendBean.getData().getList() != null) {
                        // The sort is in place, so the list given to RecommendAdapter and the list
                        // read by its click handler share one order, and a tapped position maps to
                        // the right entry.
                        Collections.sort(recommendBean.getData().getList(),
                                (dto, dto1) -> dto.getDistance().compareTo(dto1.getDistance()));
                        showRecommendList(recommendBean);
                    }
                }
            }, cityId, latitude, longtitude).addHeaders(CommonParams.commonParams()).execute();
    }

    /**
     * Prefers a picked city over the located one: cityId 1 with selectedCityId 0 gives 1, and
     * selectedCityId 7 gives 7.
     */
    private int currentCityId() {
        return selectedCityId == 0 ? cityId : selectedCityId;
    }

    private void initView() {
        binding.rlBack.setOnClickListener(v -> {
            finish();
        });
        //设置城市
        binding.cityText.setText(LocationManager.getInstance().getCityName());
        cityId = LocationManager.getInstance().getCityId();
        latitude = LocationManager.getInstance().getLatitude();
        longtitude = LocationManager.getInstance().getLongitude();
        // The chosen city comes back through EventBus to onReceiveEvent, not as an activity
        // result.
        binding.cityText.setOnClickListener(v -> {
            startActivity(new Intent(this,GetCityListActivity.class));
        });

        // The visibility check makes taps on the hidden icon do nothing. Clearing the text also
        // fires afterTextChanged with an empty keyword, which reloads the nearby list by itself as
        // well.
        binding.ivClear.setOnClickListener(v -> {
            if (binding.ivClear.getVisibility() == View.VISIBLE) {
                keyword = "";
                binding.ivClear.setVisibility(View.GONE);
                binding.etSearch.getText().clear();
                requestNearby(currentCityId(), latitude, longtitude);
            }
        });

        // Clears the stored history and the in-memory list together, so the next saveHistory
        // starts from an empty list.
        binding.ivClearHistory.setOnClickListener(v -> {
            binding.rvHistoryLayout.setVisibility(View.GONE);
            historyCache.clear();
            historyList.clear();
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input made only of spaces counts as empty and returns to the nearby
                // list.
                keyword = binding.etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    //有关键字
                    binding.ivClear.setVisibility(View.VISIBLE);
                    // Captured per request so onSuccess can compare it with the latest keyword. A
                    // reply for "ab" that arrives after the user has typed "abc" is discarded, so
                    // a slow older reply cannot overwrite newer results.
                    final String requestKeyword = keyword;
                    new SuggestListRequest(new FullListenerAdapter<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (!requestKeyword.equals(keyword)) {
                                return;
                            }
                            SuggestBean suggestBean = GsonUtil.fromJson(s, SuggestBean.class);
                            showSuggestList(suggestBean);
                        }
                    }, currentCityId(), latitude, longtitude, keyword).addHeaders(CommonParams.commonParams()).execute();
                } else {
                    //没有关键字
                    binding.ivClear.setVisibility(View.GONE);
                    requestNearby(currentCityId(),latitude,longtitude);
                }
            }
        });
        //查询历史记录
        TypeToken<List<RecommendBean.DataDTO.ListDTO>> listType = new TypeToken<List<RecommendBean.DataDTO.ListDTO>>() {
        };
        // The history grid and its click handler are set up only when this loaded list is
        // non-empty when the screen starts.
        historyList = historyCache.loadList("savehistorydatalist", listType);
        if (historyList.size() != 0) {
            binding.rvHistoryLayout.setVisibility(View.VISIBLE);
            historyAdapter = new SearchHistoryAdapter(historyList);
            // Four history entries per row.
            binding.rvHistory.setLayoutManager(new GridLayoutManager(SearchActivity.this, 4));
            binding.rvHistory.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            // Reads by position from historyList, the same list object that was handed to the
            // adapter.
            historyAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(this, MapAndListActivity.class);
                intent.putExtra("name", historyList.get(position).getDisplayname());
                intent.putExtra("lat", historyList.get(position).getLat());
                intent.putExtra("lng", historyList.get(position).getLng());
                intent.putExtra("area", historyList.get(position).getArea());
                startActivity(intent);
            });
        } else {
            binding.rvHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the nearby list and hides the suggestions, building a new adapter on each call. The
     * click handler indexes into recommendBean's list, which is the sorted list the adapter shows,
     * then opens MapAndListActivity and records the entry with saveHistory.
     */
    private void showRecommendList(RecommendBean recommendBean) {
        binding.rvRecommendList.setVisibility(View.VISIBLE);
        binding.rvSuggestList.setVisibility(View.GONE);
        binding.rvRecommendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recommendAdapter = new RecommendAdapter(recommendBean.getData().getList());
        binding.rvRecommendList.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, MapAndListActivity.class);
            intent.putExtra("name", recommendBean.getData().getList().get(position).getDisplayname());
            intent.putExtra("lat", recommendBean.getData().getList().get(position).getLat());
            intent.putExtra("lng", recommendBean.getData().getList().get(position).getLng());
            intent.putExtra("area", recommendBean.getData().getList().get(position).getArea());
            startActivity(intent);
            String clickMessage = "点击了 ---> " + recommendBean.getData().getList().get(position).getDisplayname() + ", " + recommendBean.getData().getList().get(position).getLat() + ", " + recommendBean.getData().getList().get(position).getLng() + ", " + recommendBean.getData().getList().get(position).getArea();
            saveHistory(recommendBean.getData().getList().get(position).getDisplayname(), recommendBean.getData().getList().get(position).getLat(), recommendBean.getData().getList().get(position).getLng(), recommendBean.getData().getList().get(position).getArea());
        });

    }

    /**
     * Mirrors showRecommendList for suggestions but has two click paths: a row tap looked up by
     * position, and an entry callback that receives a data object directly. Both open
     * MapAndListActivity with the same four extras and save history.
     */
    private void showSuggestList(SuggestBean suggestBean) {
        binding.rvRecommendList.setVisibility(View.GONE);
        binding.rvSuggestList.setVisibility(View.VISIBLE);
        binding.rvSuggestList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        suggestAdapter = new SuggestAdapter(suggestBean.getData().getList());
        binding.rvSuggestList.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener((adapter, view, position) -> {
            String name = suggestBean.getData().getList().get(position).getDisplayname();
            Double lat = suggestBean.getData().getList().get(position).getLat();
            Double lng = suggestBean.getData().getList().get(position).getLng();
            int area = suggestBean.getData().getList().get(position).getArea();
            Intent intent = new Intent(this, MapAndListActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("area", area);
            startActivity(intent);
            String clickMessage = "点击了 ---> " + name + ", " + lat + ", " + lng + ", " + area;
            saveHistory(name, lat, lng, area);
        });
        suggestAdapter.setOnEntryClickListener(dataDTO -> {
            Intent intent = new Intent(this, MapAndListActivity.class);
            intent.putExtra("name", dataDTO.getDisplayname());
            intent.putExtra("lat", dataDTO.getLat());
            intent.putExtra("lng", dataDTO.getLng());
            intent.putExtra("area", dataDTO.getArea());
            startActivity(intent);
            String clickMessage = "点击了 ---> " + dataDTO.getDisplayname() + ", " + dataDTO.getLat() + ", " + dataDTO.getLng() + ", " + dataDTO.getArea();
            saveHistory(dataDTO.getDisplayname(), dataDTO.getLat(), dataDTO.getLng(), dataDTO.getArea());
        });

    }

    /***保存搜索记录
     */
    private void saveHistory(String displayName, Double lat, Double lng, int area) {
        //当前点击数据
        RecommendBean.DataDTO.ListDTO bean = new RecommendBean.DataDTO.ListDTO();
        bean.setDisplayname(displayName);
        bean.setLat(lat);
        bean.setLng(lng);
        bean.setArea(area);

        // An entry counts as a duplicate only when name, lat, lng and area all match, so the same
        // name at another position is stored as a new entry. New entries are appended and the
        // whole list is rewritten under savehistorydatalist; this method sets no size limit.
        boolean containRepeat = false;
        for (RecommendBean.DataDTO.ListDTO dto : historyList) {
            // Double.equals compares exact values, so 39.9 and 39.90000001 count as different
            // positions.
            if (dto.getDisplayname().equals(displayName) && dto.getLat().equals(lat) && dto.getLng().equals(lng) && dto.getArea()==(area)) {
                containRepeat = true;
                break;
            }
        }
        if (!containRepeat) {
            historyList.add(bean);
            historyCache.saveList("savehistorydatalist", historyList);
        }
    }

    /**
     * Runs on the main thread because it updates views. Only code 5015 is handled, and its data is
     * cast to a city entry. The method sets the city text and selectedCityId, then reloads the
     * nearby list with the unchanged coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        if (event.getCode() == 5015) {
            CityListBean.DataDTO.CitiesDTO city = (CityListBean.DataDTO.CitiesDTO) event.getData();
            binding.cityText.setText(city.getName());
            selectedCityId = city.getCityid();
            requestNearby(selectedCityId, latitude, longtitude);
            String clickMessage = "切换城市列表" + city.getName() + "," + city.getCityid() + "," + city.getLng() + "," + city.getLat();
        }
    }
}
