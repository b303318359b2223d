package enterprise.info;

import com.didi.sdk.global.enterprise.model.data.EnterpriseInfo;

/**
 *
 * 企业服务使用这个接口持有企业服务信息
 *
 */
@Deprecated
public interface EnterpriseInfoHolder {

    /**
     * 设置企业服务信息
     * @param info 企业服务信息
     */
    void setEnterpriseInfo(EnterpriseInfo info);

    /**
     * 获取企业服务信息
     * @return 企业服务信息
     */
    EnterpriseInfo getEnterpriseInfo();
}
