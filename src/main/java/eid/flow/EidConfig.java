package eid.flow;

/**
 * eid流程参数配置
 */
public class EidConfig {

    //无loading图
    public static final int TYPE_NONE = 0;
    //hxz loading
    public static final int TYPE_HXZ = 1;
    //骑手loading
    public static final int TYPE_RIDER = 2;

    /**
     * sessionId 为空时会先申请
     */
    public String sessionId;
    /**
     * bizcode 业务方id
     */
    public String bizcode;
    /**
     * token
     */
    public String token;
    /**
     * firstBizcode 一级bizcode
     */
    public String firstBizcode;
    /**
     * loadingType loading样式，取TYPE_*
     */
    public int loadingType;
}
