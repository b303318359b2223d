/*
 * Applies the home page's resource-position response to a NewHomeFragment. The emitter is
 * completed before any view work, so the caller's chain never waits on rendering; the rest runs
 * only if the fragment is attached when the response arrives. Each position's code selects one
 * job: the category list and its cache, pending banner data, the search hint flipper, the two
 * entrance images, a dialog, the floating image, the top image URL, the tip card, or the shared
 * bubble list in OilConfig. After each position, an exposure event with that position's resource
 * ids is tracked.
 */
package oil.home;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didi.oil.model.FloatBean;
import com.didi.oil.model.ResourceBean;
import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.ResourcePositionBean;
import com.didi.oil.model.TopImageBean;
import com.didi.oil.page.home.NewHomeFragment;
import com.didi.oil.utils.RecyclerBanner;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.didi.thanos.cf.RouteUtil;

import foundation.net.callback.RpcCallback;
import app.core.base.track.EventTracker;
import oil.config.OilConfig;
import app.core.storage.prefs.SpHelper;
import app.oil.search.ui.SearchBannerFlipper;
import app.oil.search.ui.SearchBannerFlipper.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.CompletableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源位回调
 */
public class ResourceCallback extends RpcCallback<ResourceBean> {
    public final NewHomeFragment fragment;
    public final CompletableEmitter callback;

    public ResourceCallback(NewHomeFragment fragment, CompletableEmitter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResourceBean resourceResponse) {
        // Completion comes before the isAdded and null checks, so the emitter completes even when
        // the response is then dropped.
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
        // A detached fragment's context and views are not usable, and most later steps touch them,
        // so the whole response is ignored.
        if (!fragment.isAdded()) {
            return;
        }

        if (resourceResponse == null) {
            return;
        }
        List<ResourcePositionBean> resourcePositions =
                resourceResponse.getResourcePositions();
        // An empty or missing position list returns here, so no exposure event is tracked either.
        if (resourcePositions == null || resourcePositions.size() == 0) {
            return;
        }

        for (ResourcePositionBean resourcePosition :
                resourcePositions) {
            String resourcePositionCode = resourcePosition.getPositionCode();
            List<ResourceItemBean> resources = resourcePosition.getResources();
            // A position with no code or a null resource list skips the switch but still reaches
            // the tracking block below, with an empty id list and position id 0.
            if (!TextUtils.isEmpty(resourcePositionCode) && resources != null) {
                switch (resourcePositionCode) {
                    case "5c5cee50329ebaf533bcde22daf906cf":
                        // The new list replaces the fragment's list and is cached as JSON under
                        // homeLastCategoryCacheKey before the layout refresh, so the cache and the
                        // layout hold the same list.
                        fragment.categoryList = resources;
                        SpHelper.put(fragment.getContext(),
                                OilConfig.homeLastCategoryCacheKey,
                                GsonUtil.toJson(fragment.categoryList));
                        fragment.refreshCategoryLayout();
                        break;

                    case "69be10d14ef9a1e9516f2449aae4a8d5":
                        // Only stored here; this class does not render it, and onFailure sets it
                        // back to null.
                        fragment.pendingBannerResources = resources;
                        break;

                    // 处理搜索栏
                    case "ff2260174bb19acabf41b98c05d59721":
                        List<BannerItem> bannerItemList =
                                new ArrayList<>();

                        // Each material goes through Gson to JSON and then into a JSONObject, so
                        // infoText and infoIcon can be read whatever the material's type. An item
                        // with neither field is dropped, while an item with just one keeps null
                        // for the other.
                        for (ResourceItemBean resource : resources) {
                            if (resource == null
                                    || resource.getMaterial() == null) {
                                continue;
                            }
                            try {
                                JSONObject jsonObject =
                                        new JSONObject(GsonUtil.toJson(resource.getMaterial()));

                                String infoText =
                                        jsonObject.optString("infoText", null);
                                String infoIcon =
                                        jsonObject.optString("infoIcon", null);

                                if (infoText == null && infoIcon == null) {
                                    continue;
                                }
                                bannerItemList.add(new BannerItem(infoText, infoIcon));
                            } catch (JSONException e) {
                                // A material that is not valid JSON is logged and skipped, and the
                                // remaining items still load.
                                e.printStackTrace();
                            }
                        }

                        // When the fragment is not resumed, whatever was parsed is replaced by two
                        // fixed hints, so in that state the flipper always gets exactly these two
                        // items.
                        if (!fragment.isResumed()) {
                            bannerItemList.clear();
                            bannerItemList.add(new BannerItem("输地址搜顺路站", null));
                            bannerItemList.add(new BannerItem("搜您想去的油站", null));
                        }

                        SearchBannerFlipper.create(fragment.binding.layoutSearch.hintFlipper)
                                .setItems(bannerItemList)
                                .render();
                        break;

                    // 处理入口
                    case "82656231ef5163d32731df74486d55eb":
                        // The entrance images need both a non-empty epowerEntranceStyleValue and
                        // at least one resource; otherwise both images are hidden.
                        if (TextUtils.isEmpty(OilConfig.epowerEntranceStyleValue) || resources.isEmpty()) {
                            fragment.binding.ivLeft.setVisibility(View.GONE);
                            fragment.binding.ivRight.setVisibility(View.GONE);
                            break;
                        }

                        int size = resources.size();
                        // Only the first two resources are used. With one, ivLeft is bound and
                        // ivRight is hidden; with two, both are bound; with three or more, only
                        // ivLeft is bound and ivRight is hidden, because the check below needs a
                        // size of exactly 2.
                        if (size >= 1) {
                            fragment.bindResourceImage(fragment.binding.ivLeft, resources.get(0));
                        }

                        if (size == 2) {
                            fragment.binding.ivRight.setVisibility(View.VISIBLE);
                            fragment.bindResourceImage(fragment.binding.ivRight, resources.get(1));
                        } else {
                            fragment.binding.ivRight.setVisibility(View.GONE);
                        }
                        break;

                    case "cfe0335439ed2fdb08b3f9cf18dfb027":
                        // The whole position, not just its resource list, goes to the fragment's
                        // dialog.
                        fragment.showResourceDialog(resourcePosition);
                        break;

                    // 处理浮窗
                    case "bd43d9848bd3644703cfd1b367ef8506":
                        // Only the first resource counts. An empty list or missing material leaves
                        // the floating image as it was, while a bean that can't be read or lacks a
                        // url or image hides it.
                        if (resources.isEmpty() || resources.get(0).getMaterial() == null) {
                            break;
                        }

                        FloatBean bean = GsonUtil.fromJson(GsonUtil.toJson(resources.get(0).getMaterial()), FloatBean.class);
                        if (bean == null || TextUtils.isEmpty(bean.getUrl()) || TextUtils.isEmpty(bean.getImage())) {
                            fragment.binding.ivRedpacket.setVisibility(View.GONE);
                            break;
                        }

                        fragment.binding.ivRedpacket.setVisibility(View.VISIBLE);
                        // Without a context the image load is skipped, but the view is still shown
                        // and clickable.
                        if (fragment.getContext() != null) {
                            Glide.with(fragment.getContext())
                                    .load(bean.getImage())
                                    .into(fragment.binding.ivRedpacket);
                        }
                        fragment.binding.ivRedpacket.setOnClickListener(v -> {
                            // The click routes only while the fragment is resumed. The lambda
                            // captures this bean, so a later response installs a new listener with
                            // its own bean.
                            if (fragment.isResumed()) {
                                RouteUtil.jump(fragment.getActivity(), bean.getUrl());
                            }
                        });

                        break;

                    // 处理顶部图连接
                    case "5b5bd9dc5caa379dbd072ae0e6336106":
                        if (resources.isEmpty() || resources.get(0).getMaterial() == null) {
                            break;
                        }

                        try {
                            JSONObject jsonObject =
                                    new JSONObject(GsonUtil.toJson(resources.get(0).getMaterial()));
                            // optString returns an empty string when imageUrl is missing, so
                            // OilConfig.topImageUrl is overwritten with "" rather than kept. A
                            // parse failure leaves it unchanged.
                            OilConfig.topImageUrl = jsonObject.optString("imageUrl");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    // 运营卡片
                    case "f40b62c0b0b1d7ef97b9bdd75543f0b6":
                        // Once the tip has been closed, the card is hidden and this position's
                        // resources are not converted.
                        if (fragment.tipClosed) {
                            fragment.binding.layoutTip.getRoot().setVisibility(View.GONE);
                            break;
                        }

                        List<TopImageBean> topImageBeanList = fragment.toTopImages(resources);
                        if (fragment.isResumed()) {
                            // The card is changed only when the fragment is resumed and the
                            // location auth state equals 1. Otherwise its visibility is left as it
                            // was.
                            if (LocationManager.getLocationAuthState() == 1) {
                                fragment.binding.layoutTip.getRoot().setVisibility(topImageBeanList.isEmpty() ? View.GONE : View.VISIBLE);
                                if (!topImageBeanList.isEmpty() && fragment.getActivity() != null) {
                                    fragment.binding.layoutTip.topImage.setImages(topImageBeanList);
                                    // The listener is set on the view found by R.id.top_image in
                                    // the activity, and each click routes to the clicked image's
                                    // link.
                                    RecyclerBanner recyclerBanner = fragment.getActivity().findViewById(R.id.top_image);
                                    recyclerBanner.setOnPagerClickListener(topImage -> RouteUtil.jump(fragment.getActivity(), topImage.getLink()));
                                }
                            }
                        }
                        break;

                    case "9362415522e3606d365cbfaa083ef6f0":
                        // The shared list is replaced, not mutated, and only after that is
                        // notifyBubble called.
                        OilConfig.topImageBeans = fragment.toTopImages(resources);
                        fragment.notifyBubble();
                        break;
                    default:
                        break;
                }
            }

            // 数据埋点
            try {
                List<String> list = new ArrayList<>();
                // Ids are deduplicated and kept in first-seen order, and null resources are
                // skipped. Example: ids 7, 9, 7 give "7,9" for pub_resourceid.
                for (ResourceItemBean resource : resources != null ? resources : new ArrayList<ResourceItemBean>()) {
                    if (resource == null) {
                        continue;
                    }
                    String id = String.valueOf(resource.getId());
                    if (!list.contains(id)) {
                        list.add(id);
                    }
                }
                // 0 stands for an empty list or a missing first item. Otherwise the first item's position id is used.
                int positionId = 0;
                if (resources != null && !resources.isEmpty() && resources.get(0) != null) {
                    positionId = resources.get(0).getResourcePositionId();
                }
                Map<String, Object> data = new HashMap<>();
                data.put("energytype", OilConfig.energyType);
                data.put("resource_position_code", resourcePositionCode);
                data.put("resource_position_id", positionId);
                data.put("pub_resourceid", String.join(",", list));
                // Any exception while building or sending the event is swallowed, so tracking for
                // one position can't stop the loop over the later positions.
                EventTracker.track("gas_c_resource_capacity_sw", data);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
        // A failure clears any banner data stored by an earlier response, then completes the
        // emitter.
        fragment.pendingBannerResources = null;
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }
}
