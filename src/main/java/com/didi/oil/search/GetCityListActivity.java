/*
 * Loads a grouped city list over the network, flattens it into CityEntity lists and shows it in a
 * ListView whose first two rows are a located-city row and a hot-city row, followed by one row per
 * city. The side letter bar and user scrolling both update a floating TextView that is added
 * directly to the WindowManager, shows the current group key and hides 700 ms after its last
 * update. Typing in the search box hides the grouped list and fills searchResults from
 * searchableCities. Every pick goes through finishWithCity, which posts the city on the event bus,
 * removes the overlay and finishes.
 */
package com.didi.oil.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didi.oil.databinding.ActivityGetCityListBinding;
import com.didi.oil.model.CityEntity;
import com.didi.oil.model.CityListBean;
import com.didi.oil.page.home.MainActivity;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.weldavel.biz_core.ui.activity.BaseActivity;

import app.http2.CommonParams;
import lib.common.core.request.api.CityListRequest;
import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import app.network.request.FullListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * City picker screen. The full list shows a location row, a hot-city row and then the grouped
 * cities, with a letter bar and a floating key overlay. A search box swaps that list for a
 * filtered list. Picking a city posts it on the event bus and closes the screen.
 */
public class GetCityListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    /**
     * Maps each group key to the index of its first city in allCities. The CityListAdapter
     * constructor builds it, so it stays null until a city list has loaded.
     */
    public HashMap<String, Integer> letterPositions;
    /**
     * Floating key label that lives in the WindowManager rather than this layout, so it must be
     * removed explicitly before the activity goes away.
     */
    public TextView overlayText;
    public Handler overlayHandler;
    /**
     * One shared runnable, so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    public HideOverlayTask hideOverlayTask;
    public CityListAdapter cityAdapter;
    public SearchResultAdapter searchAdapter;
    public List<String> sectionTitles = new ArrayList<>();
    public List<CityEntity> hotCities = new ArrayList<>();
    /**
     * Holds the same cities, in the same order, as searchableCities once populateCities runs. The
     * main adapter and onScroll index this list.
     */
    public List<CityEntity> allCities = new ArrayList<>();
    public List<CityEntity> searchableCities = new ArrayList<>();
    /**
     * The search adapter reads this exact list object, so it is cleared and refilled in place,
     * never replaced.
     */
    public List<CityEntity> searchResults = new ArrayList<>();
    /**
     * Set once showOverlay has run; onScroll updates the label only after that.
     */
    public boolean overlayShown = false;
    /**
     * True only during a touch scroll or fling, so scrolls caused by setSelection do not replace
     * the letter the user touched.
     */
    public boolean scrolling = false;
    public ActivityGetCityListBinding binding;
    /**
     * initView must run before bindListeners, because the text watcher calls filterCities, which
     * notifies searchAdapter. loadCities only starts the request; the list is filled later in its
     * callback.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGetCityListBinding.inflate(getLayoutInflater());
        LinearLayout rootView = binding.getRoot();//加载布局文件
        // Keeps the soft keyboard hidden when the screen opens, even though it contains the search
        // field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(rootView);
        this.initView();
        this.loadCities();
        this.bindListeners();
    }

    @Override
    public void onDestroy() {
        // The overlay is attached to the window manager, not to this activity's view tree, so it
        // is taken out before teardown.
        removeOverlay();
        super.onDestroy();
    }

    private void bindListeners() {
        // Positions map straight into searchResults because the search list has no header rows.
        binding.componentResultList.setOnItemClickListener((parent, view, position, id) -> {
            CityEntity city = searchResults.get(position);
            finishWithCity(city.getName(), city.getCityid(),city.getLat(),city.getLng());
        });

        binding.searchLocateContentEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filters on every edit. Input is trimmed and lowercased, so "  Bei " is searched as
            // "bei".
            public void afterTextChanged(Editable editable) {
                //改变后
                String search = binding.searchLocateContentEt.getText().toString().trim().toLowerCase();
                filterCities(search);
            }
        });

        // The IME search key reruns the same filter and consumes the action; any other editor
        // action returns false.
        binding.searchLocateContentEt.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH){
                String search = binding.searchLocateContentEt.getText().toString().trim().toLowerCase();
                filterCities(search);
                return true;
            }
            return false;
        });

        // Cancel closes the screen without posting a city.
        binding.cancelText.setOnClickListener(view -> finish());
    }

    private void initView() {
        this.overlayHandler = new Handler();
        this.hideOverlayTask = new HideOverlayTask();
        searchAdapter = new SearchResultAdapter(this, searchResults);
        binding.componentResultList.setAdapter(searchAdapter);
        // Opens MainActivity on top without finishing this screen.
        binding.slideBtn.setOnClickListener(view -> {
            this.startActivity(new Intent(this, MainActivity.class));
        });
    }

    /**
     * Maps a group key to the label shown in row headers, in the overlay and in letterPositions.
     * As written, both branches return the key unchanged.
     */
    private String translateKey(String key) {
        return key.equals("热门") ? "热门" : key;
    }

    /**
     * Copies the chosen values into a CitiesDTO and posts it as an EventMessage with code 5015, so
     * subscribers to that code receive the selection. The overlay is removed before finish so it
     * does not outlive the window.
     */
    private void finishWithCity(String cityName, int cityCode, Double lat, Double lng) {
        String format = "选择的城市是:%s____,城市id是:%d____,lat是:%s____,lng是:%s";
        String log = String.format(format, cityName,cityCode, lat,lng);
        CityListBean.DataDTO.CitiesDTO selectLocation = new CityListBean.DataDTO.CitiesDTO();
        selectLocation.setName(cityName);
        selectLocation.setCityid(cityCode);
        selectLocation.setLat(lat);
        selectLocation.setLng(lng);
        EventBusHelper.post(new EventMessage<>(5015,selectLocation));
        removeOverlay();
        finish();
    }

    private void removeOverlay() {
        // The view has a window token only while it is attached. This makes removal happen only
        // after showOverlay added the view, and makes a second call (finishWithCity followed by
        // onDestroy) a no-op.
        if (this.overlayText != null && this.overlayText.getWindowToken() != null) {
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            wm.removeView(this.overlayText);
        }
    }

    /**
     * Rebuilds every list from the response. Group 0 is treated as the hot group, and all later
     * groups feed the main and search lists. All four lists are cleared first, so a repeated load
     * does not duplicate cities.
     */
    private void populateCities(CityListBean cityListBean){
        sectionTitles.clear();
        hotCities.clear();
        allCities.clear();
        searchableCities.clear();
        for (int i = 0; i < cityListBean.getData().size(); i++) {
            //取各分组名作为字母表,首组只取首字
            String cityListJson = cityListBean.getData().get(i).getName();
            // The letter bar gets every group name, with group 0's name cut to its first
            // character. For example, names [hot label, "A", "B"] become [its first char, "A",
            // "B"].
            if (i == 0)cityListJson = cityListJson.substring(0,1);
            sectionTitles.add(cityListJson);
        }

        // Only an empty response keeps the bar's built-in letter set.
        if (sectionTitles.size() != 0) {
            LetterListView letterListView = binding.totalCityLettersLv;
            String[] stockArrStr = new String[sectionTitles.size()];
            stockArrStr = sectionTitles.toArray(stockArrStr);
            letterListView.setLetters(stockArrStr);
        }

        int index_1 = 0;
        // Requires at least one group, because group 0 is always read as the hot group.
        CityListBean.DataDTO hotCity =  cityListBean.getData().get(index_1);
        for(int i = 0; i < hotCity.getCities().size(); i++){
            String hotCityName = hotCity.getCities().get(i).getName();
            CityEntity city = new CityEntity();
            city.setName(hotCityName);
            String tags = hotCity.getCities().get(i).getTags();
            // Only the text before the first comma of the tags is kept, so "abc,def" becomes
            // "abc". Search matches against this first tag only.
            int comma = tags.indexOf(',');
            if (comma >= 0) tags = tags.substring(0, comma);
            city.setTags(tags);
            city.setCityid(hotCity.getCities().get(i).getCityid());
            city.setLat(hotCity.getCities().get(i).getLat());
            city.setLng(hotCity.getCities().get(i).getLng());
            // Hot cities get the fixed hot key instead of their group name.
            city.setKey("热门");
            hotCities.add(city);
        }

        // Starts at 1 so the hot group is not repeated in the main list. An empty group adds no
        // cities, so it gets no letterPositions entry even though its title is still on the letter
        // bar.
        for (int i = 1; i < cityListBean.getData().size(); i++) {
            String key = cityListBean.getData().get(i).getName();
            if (cityListBean.getData().get(i).getCities().size() != 0){

                for(int j = 0; j < cityListBean.getData().get(i).getCities().size(); j++){
                    CityEntity city = new CityEntity();
                    city.setName(cityListBean.getData().get(i).getCities().get(j).getName());
                    String tags = cityListBean.getData().get(i).getCities().get(j).getTags();
                    int comma = tags.indexOf(',');
                    if (comma >= 0) tags = tags.substring(0, comma);
                    city.setTags(tags);
                    city.setCityid(cityListBean.getData().get(i).getCities().get(j).getCityid());
                    city.setLat(cityListBean.getData().get(i).getCities().get(j).getLat());
                    city.setLng(cityListBean.getData().get(i).getCities().get(j).getLng());
                    city.setKey(key);
                    searchableCities.add(city);
                }
            }
        }
        // Both lists now hold the same cities. The adapter and onScroll index allCities, and
        // search reads searchableCities.
        allCities.addAll(searchableCities);

        // The adapter constructor also rebuilds letterPositions, so letter touches only take
        // effect from here on.
        cityAdapter = new CityListAdapter(this, allCities, hotCities);
        binding.totalCityLv.setAdapter(cityAdapter);
        // 滚动时显示当前分组字母
        binding.totalCityLv.setOnScrollListener(this);
        binding.totalCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//选择其中一项并退出cityselect
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows 0 and 1 are the location and hot-city rows, so row 2 is allCities index 0;
                // for example, row 5 selects allCities[3]. Row 1 does nothing here, because its
                // picks come from the nested list's own listener.
                if (position > 1) {
                    CityEntity city = allCities.get(position - 1 - 1);
                    finishWithCity(city.getName(), city.getCityid(),
                            city.getLat(), city.getLng());

                } else if (position == 0) {
                    // The location row picks the located city.
                    LocationManager location = LocationManager.getInstance();
                    finishWithCity(location.getCityName(), location.getCityId(),
                            location.getLatitude(), location.getLongitude());

                }
            }
        });
        binding.totalCityLettersLv.setOnTouchingLetterChangedListener(new LetterTouchListener());

        // showOverlay creates the view only once, so a repeated load reuses the existing label.
        runOnUiThread(new Runnable() {
            public void run() {
                showOverlay();
            }
        });
    }

    /**
     * The result is ignored if the activity is finishing or destroyed, so populateCities never
     * touches a dead binding. Only success is handled here, so a failed request leaves the list
     * empty.
     */
    private void loadCities() {
        CityListRequest locationData = new CityListRequest(new FullListenerAdapter<String>() {
            public void onSuccess(String result) {
                if (isFinishing() || isDestroyed()){//已关闭
                    return;
                }
                CityListBean cityListBean  = GsonUtil.fromJson(result, CityListBean.class);
                populateCities(cityListBean);
            }
        });
        // The common header parameters are attached before the request runs.
        locationData.addHeaders(CommonParams.commonParams()).execute();
    }

    /**
     * Adds the label once as an application-level window that neither takes focus nor receives
     * touches. It floats above the list without blocking scrolling or typing, and it starts
     * invisible until a scroll or letter update shows it.
     */
    private void showOverlay() {
        this.overlayShown = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        if (this.overlayText == null) {
            this.overlayText = (TextView) inflater.inflate(R.layout.overlay, null);
            this.overlayText.setVisibility(View.INVISIBLE);
            android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            wm.addView(this.overlayText, lp);
        }
    }

    /**
     * An empty query restores the grouped list and letter bar and hides every search view.
     * Otherwise a city matches if its name or first tag contains the query. The query is
     * lowercased, but names and tags are compared as stored.
     */
    private void filterCities(String search){
        searchResults.clear();
        if (TextUtils.isEmpty(search)) {
            binding.totalCityLv.setVisibility(View.VISIBLE);
            binding.totalCityLettersLv.setVisibility(View.VISIBLE);
            binding.componentResultList.setVisibility(View.GONE);
            binding.componentResultGroup.setVisibility(View.GONE);
            binding.noSearchResultText.setVisibility(View.GONE);
        } else {
            binding.totalCityLv.setVisibility(View.GONE);
            binding.totalCityLettersLv.setVisibility(View.GONE);
            for (int i = 0; i < searchableCities.size(); i++) {//筛选搜索列表
                CityEntity city = searchableCities.get(i);
                if (city.getName().contains(search) || city.getTags().contains(search)) {
                    searchResults.add(city);
                }
            }
            if (searchResults.size() != 0) {//显示搜索结果
                binding.noSearchResultText.setVisibility(View.GONE);
                binding.componentResultList.setVisibility(View.VISIBLE);
                binding.componentResultGroup.setVisibility(View.VISIBLE);
                // The result header repeats the located city's name.
                binding.locationNameText.setText("当前定位城市: " + LocationManager.getInstance().getCityName());
            } else {//提示无搜索结果
                binding.noSearchResultText.setVisibility(View.VISIBLE);
                binding.componentResultList.setVisibility(View.GONE);
                binding.componentResultGroup.setVisibility(View.GONE);
            }
            // The adapter holds this same list object, so a notify is enough to redraw it.
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * firstVisibleItem counts the two header rows, so subtracting 2 maps it into allCities, and
     * the max clamps header rows to the first city. For example, firstVisibleItem 7 shows
     * allCities[5]'s key, and 0 or 1 shows allCities[0]'s key.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrolling){
            if (this.overlayShown) {
                String key = translateKey(GetCityListActivity.this.allCities.get(Math.max(firstVisibleItem - 2, 0)).getKey());
                if (this.overlayText != null){
                    this.overlayText.setText(key);
                    this.overlayText.setVisibility(View.VISIBLE);
                    // Reposting restarts the 700 ms hide timer, so the label stays up while
                    // scrolling continues.
                    this.overlayHandler.removeCallbacks(this.hideOverlayTask);
                    this.overlayHandler.postDelayed(this.hideOverlayTask, 700);
                }
            }
        }
    }

    /**
     * Touch scroll and fling set the flag; idle or any other state clears it.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING:
                scrolling = true;
                break;
            default:
                scrolling = false;
        }
    }

    /**
     * Hides the label with GONE. It is only posted after overlayText has been null-checked.
     */
    public class HideOverlayTask implements Runnable {
        public HideOverlayTask() {
        }

        public void run() {
            GetCityListActivity.this.overlayText.setVisibility(View.GONE);
        }
    }

    public class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
        public LetterTouchListener() {
        }

        public void onTouchingLetter(String s) {
            // Cleared first, so the onScroll that setSelection triggers does not overwrite the
            // touched letter with a scroll-derived key. Letters with no entry in letterPositions
            // do nothing.
            scrolling = false;
            if (GetCityListActivity.this.letterPositions.get(s) != null) {
                int position = GetCityListActivity.this.letterPositions.get(s).intValue();
                // Adds 2 to skip the header rows; for example, a group starting at allCities index
                // 10 lands on row 12.
                binding.totalCityLv.setSelection(position + 2);
                if (GetCityListActivity.this.overlayText != null) {
                    GetCityListActivity.this.overlayText.setText(s);
                    GetCityListActivity.this.overlayText.setVisibility(View.VISIBLE);
                    GetCityListActivity.this.overlayHandler.removeCallbacks(GetCityListActivity.this.hideOverlayTask);
                    GetCityListActivity.this.overlayHandler.postDelayed(GetCityListActivity.this.hideOverlayTask, 700);
                }
            }
        }
    }

    /**
     * Serves three view types: type 0 is the location row, type 1 is the hot-city row with a
     * nested list, and type 2 is one row per city. City rows are offset by two positions.
     */
    public class CityListAdapter extends BaseAdapter {
        public final int itemTypeCount = 3;
        public Context context;
        public List<CityEntity> cities;
        public LayoutInflater inflater;
        public List<CityEntity> hotCities;

        public class CityListViewHolder {
            public TextView cityKey;
            public TextView cityName;

            public CityListViewHolder() {
            }
        }

        public CityListAdapter(Context context, List<CityEntity> cities, List<CityEntity> hotCities) {
            this.context = context;
            this.cities = cities;
            this.hotCities = hotCities;
            // Writes the activity's letterPositions. A key is recorded at the start of each run of
            // equal keys, so keys [A, A, B] give A→0 and B→2. The " " placeholder for index 0
            // makes the first city always recorded unless its key is " ".
            GetCityListActivity.this.letterPositions = new HashMap<>();
            this.inflater = LayoutInflater.from(context);
            for (int i = 0; i < cities.size(); i++) {
                String key = cities.get(i).getKey();
                String previousKey = i - 1 >= 0 ? cities.get(i - 1).getKey() : " ";
                if (!previousKey.equals(key)) {
                    GetCityListActivity.this.letterPositions.put(translateKey(key), Integer.valueOf(i));
                }
            }
        }

        public int getCount() {
            // itemTypeCount - 1 equals the two header rows, so 30 cities give 32 rows.
            return this.cities == null ? 0 : this.cities.size() + itemTypeCount - 1;
        }

        public int getViewTypeCount() {
            return itemTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Rows 0 and 1 return their own position as their type; every later row is type 2.
            if (position >= 2) {
                return 2;
            }
            return position;
        }

        public Object getItem(int position) {
            return this.cities.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            CityListViewHolder holder;
            int type = getItemViewType(position);
            View view;
            TextView locationTV;
            // Header rows are inflated fresh on each call and ignore convertView; only city rows
            // reuse recycled views through the holder.
            if (type == 0) {
                view = this.inflater.inflate(R.layout.select_city_location_item, null);
                locationTV = view.findViewById(R.id.tv_location_name);
                locationTV.setText("当前定位城市: " +
                        LocationManager.getInstance().getCityName());
            } else if(type == 1){
                view = this.inflater.inflate(R.layout.recent_city_item, null);
                ListView recentCityGV = view.findViewById(R.id.recent_city_gv);
                // The nested list indexes hotCities directly, because it has no header offset.
                recentCityGV.setAdapter(new RecentCityAdapter(this.context, hotCities));
                recentCityGV.setDividerHeight(0);
                recentCityGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {//选择其中一项并退出cityselect
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        CityEntity city = hotCities.get(position);
                        finishWithCity(city.getName(), city.getCityid(),
                                city.getLat(), city.getLng());
                    }
                });
            } else {
                if (convertView == null) {
                    holder = new CityListViewHolder();
                    view = this.inflater.inflate(R.layout.city_list_item_layout, null);
                    holder.cityName = (TextView) view.findViewById(R.id.city_name_tv);
                    holder.cityKey = (TextView) view.findViewById(R.id.city_key_tv);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (CityListViewHolder) view.getTag();
                }
                // Removes the two-row header offset; the bounds check skips any position outside
                // cities.
                position = position - 1 - 1;
                if (position >= 0 && position < this.cities.size()) {
                    CityEntity city = this.cities.get(position);
                    holder.cityKey.setVisibility(View.VISIBLE);
                    holder.cityKey.setText(translateKey(city.getKey()));
                    holder.cityName.setText(city.getName());
                    // The group key shows only on the first city of each run, and the first city
                    // always shows it. Visibility is set explicitly both ways because recycled
                    // rows keep the previous state.
                    if (position > 0) {
                        String previousCityGroupKey = this.cities.get(position - 1).getKey();
                        if (previousCityGroupKey.equals(city.getKey())){
                            holder.cityKey.setVisibility(View.GONE);
                        } else {
                            holder.cityKey.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            return view;
        }
    }

    /**
     * A plain one-row-per-city adapter over the hot cities, which reuses convertView through its
     * holder.
     */
    public class RecentCityAdapter extends BaseAdapter{
        public List<CityEntity> cities;
        public LayoutInflater inflater;
        public class RecentCityViewHolder {
            public TextView cityName;

            public RecentCityViewHolder() {
            }
        }
        public RecentCityAdapter(Context context, List<CityEntity> cities){
            this.cities = cities;
            this.inflater = LayoutInflater.from(context);
        }
        public int getCount() {
            return this.cities == null ? 0 : this.cities.size();
        }

        public Object getItem(int position) {
            return this.cities.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RecentCityViewHolder holder;
            View view;

            if (convertView == null) {
                holder = new RecentCityViewHolder();
                view = this.inflater.inflate(R.layout.city_list_grid_item_layout, null);
                holder.cityName = (TextView) view.findViewById(R.id.city_list_grid_item_name_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RecentCityViewHolder) view.getTag();
            }
            CityEntity city = this.cities.get(position);
            holder.cityName.setText(city.getName());

            return view;
        }
    }

    /**
     * Reads the shared searchResults list with no header rows, so list positions equal list
     * indexes.
     */
    public class SearchResultAdapter extends BaseAdapter {
        public List<CityEntity> cities;
        public LayoutInflater inflater;

        public class SearchViewHolder {
            public TextView cityKey;
            public TextView cityName;

            public SearchViewHolder() {
            }
        }

        public SearchResultAdapter(Context context, List<CityEntity> cities) {
            this.cities = cities;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.cities == null ? 0 : this.cities.size();
        }

        public Object getItem(int position) {
            return this.cities.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            SearchViewHolder holder;
            View view;

            if (convertView == null) {
                holder = new SearchViewHolder();
                view = this.inflater.inflate(R.layout.city_list_item_layout, null);
                holder.cityKey = (TextView) view.findViewById(R.id.city_key_tv);
                holder.cityName = (TextView) view.findViewById(R.id.city_name_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SearchViewHolder) view.getTag();
            }
            CityEntity city = this.cities.get(position);
            // The shared row layout includes a key label, so it is hidden on every bind because
            // results are not grouped.
            holder.cityKey.setVisibility(View.GONE);
            holder.cityName.setText(city.getName());

            return view;
        }
    }

}
