package app.apollo;

/**
 * 必要信息接口
 */
public interface OrderInfoProvider {

    /**
     * 配置命名空间
     */
    String getNamespace();

    /**
     * 业务UID
     */
    String getUid();

    /**
     * 业务电话号码
     */
    String getPhone();

    /**
     * 业务token
     */
    String getTicket();

    /**
     * 位置城市ID
     */
    int getCityId();

    /**
     * 纬度
     */
    double getLatitude();

    /**
     * 经度
     */
    double getLongitude();

    /**
     * 数据改变时调用
     */
    void refresh();
}
