package app.contract;

import java.util.List;

/**
 * 配置提供者接口
 * 定义调用方需要实现并提供的配置方法
 */
public interface ConfigProvider {
    
    /**
     * 获取用户 ID
     * 
     * @return 用户 ID
     */
    String getUid();
    
    /**
     * 获取缓存 URL 列表
     * 
     * @return 缓存域名列表
     */
    List<String> getCacheUrlList();
    
    /**
     * 获取黑名单 URL 列表
     * 
     * @return 黑名单域名列表
     */
    List<String> getBlackUrlList();
}
