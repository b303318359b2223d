/*
 * Adds a remote badge to a tab. Every constructor subscribes to a resource feed, and each emitted
 * ResourceBean is searched for one fixed position code. When a matching position has resources,
 * the id of its first item is saved among the badge versions in preferences, and its material is
 * shown through setBadgeData.
 */
package com.didi.oil.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.model.MaterialBean;
import com.didi.oil.model.ResourceBean;
import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.ResourcePositionBean;
import com.didi.ph.foundation.impl.utils.GsonUtil;

import e.g.h0.api.ResourceRepository;
import app.prefs.OilPreferences;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

public class MineBottomItem extends BottomItem {

    /**
     * Always null when loadBadge first runs from a constructor, so each instance creates its own
     * repository.
     */
    public ResourceRepository resourceLoader;

    public MineBottomItem(@NonNull Context context) {
        super(context);
        loadBadge();
    }

    public MineBottomItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadBadge();
    }

    public MineBottomItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBadge();
    }

    private void loadBadge(){
        if (resourceLoader == null){
            this.resourceLoader = new ResourceRepository();
        }

        resourceLoader.subscribe(new DisposableObserver<ResourceBean>() {

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResourceBean resourceBean) {
                List<ResourcePositionBean> resourcePositionList = resourceBean.getResourcePositions();
                // A missing or empty position list is ignored; when several positions match, each
                // one sets the badge and the last one wins.
                if (resourcePositionList!=null && !resourcePositionList.isEmpty()){
                    for (ResourcePositionBean resourcePositionBean : resourcePositionList) {
                        if ("5b5bde495d957b5efcaefaf205b030a7".equals(resourcePositionBean.getPositionCode())){
                            List<ResourceItemBean> resourceBeanList = resourcePositionBean.getResources();
                            if (resourceBeanList!=null && !resourceBeanList.isEmpty()){
                                // Only the first resource of the matching position is used.
                                ResourceItemBean resourceItemBean = resourceBeanList.get(0);
                                String versionId = String.valueOf(resourceItemBean.getId());
                                // The id is recorded every time it arrives, before the badge is
                                // shown.
                                OilPreferences.getInstance().addBadgeVersion(versionId);

                                // Converts the material into a MaterialBean by serializing it to
                                // JSON and parsing it back, whatever its declared type.
                                MaterialBean badgeMaterial = GsonUtil.fromJson(
                                        GsonUtil.toJson(resourceItemBean.getMaterial()), MaterialBean.class);
                                setBadgeData(badgeMaterial);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A linear scan of the stored badge versions; TextUtils.equals treats two nulls as equal.
     */
    private boolean containsVersion(String versionId){
        for (String it : OilPreferences.getInstance().getBadgeVersions()) {
            if (TextUtils.equals(versionId, it)){
                return true;
            }
        }

        return false;
    }


}
