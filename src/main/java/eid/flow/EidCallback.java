package eid.flow;

import androidx.annotation.NonNull;

import com.didichuxing.security.eid.EidData;

/**
 * eid流程结果回调
 */

public interface EidCallback {

    /**
     * eid流程结束后的数据回调
     *
     * @param eidData 结果数据
     */
    void onEidData(@NonNull EidData eidData);
}
