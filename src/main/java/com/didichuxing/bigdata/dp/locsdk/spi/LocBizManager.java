/*
 * Holds one process-wide product id and a business switch for network-fused locations, behind a
 * lazily created singleton. Setters store values that getProductIdList and isForbidNlpUnionLoc
 * read; fusion counts as forbidden when the config flag or the business switch is off.
 */
package com.didichuxing.bigdata.dp.locsdk.spi;

import com.didichuxing.bigdata.dp.locsdk.Config;

import java.util.ArrayList;
import java.util.List;

public class LocBizManager {

    public static final String TAG = "LocBizManager: ";

    // Apollo开关：是否允许使用网络融合
    public static final boolean ApolloNetUnionFlag = Config.APOLLO_ALLOW_USE_NLP_UNION_LOC;
    /**
     * 接入业务方的productId
     */
    public volatile String productId;
    /**
     * 接入该sdk的业务，是否允许使用网络融合
     */
    public volatile boolean netUnionFlag = true;

    public static volatile LocBizManager INSTANCE;

    public static LocBizManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the lock stops two instances being created.
        if (INSTANCE == null) {
            synchronized (LocBizManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocBizManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取已注册的所有product id，未设置时返回空列表
     */
    public List<String> getProductIdList() {
        ArrayList<String> productIds = new ArrayList<>();
        // A null or empty id gives an empty list, never a null element.
        if (productId != null && !productId.isEmpty()) {
            productIds.add(productId);
        }
        return productIds;
    }

    // ---------------业务持有的控制开关-------------

    /**
     * 是否禁止使用NLP融合
     */
    public boolean isForbidNlpUnionLoc() {
        // 单用GPS数据，不使用网络融合数据
        return ApolloNetUnionFlag == false || netUnionFlag == false;
    }

    /**
     * 设置业务是否允许使用网络融合的定位结果
     */
    public void setBusinessNetUnion(boolean netUnionFlag) {
        // Volatile, so the next isForbidNlpUnionLoc call on any thread sees the new value.
        this.netUnionFlag = netUnionFlag;
    }

    /**
     * 设置业务id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
