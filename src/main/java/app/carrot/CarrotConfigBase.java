/*
 * Base for the settings object Carrot reads: a subclass must supply the context, the client info
 * and the URL filter. Every other getter has a default that a subclass may override.
 */
package app.carrot;

import android.content.Context;

import app.carrot.config.ClientInfo;
import net.telmelor.IdProvider;
import net.telmelor.InterceptConfig;
import net.telmelor.LogLevelProvider;
import net.telmelor.NetworkPolicy;
import net.telmelor.UrlFilter;

/**
 * 配置Carrot需要的参数
 */
public abstract class CarrotConfigBase {
    
    public abstract Context getContext();
    
    public abstract ClientInfo getClientInfo();
    
    public abstract UrlFilter getTransportConfig();

    /**
     * The default is IdProvider.INVALID; the return type, not the method name, decides what an
     * override must supply.
     */
    public IdProvider getNetworkPolicy(){
        return IdProvider.INVALID;
    }

    public NetworkPolicy getDnsConfig(){
      return NetworkPolicy.DEFAULT;
    }

    public LogLevelProvider getThreadConfig(){
        return LogLevelProvider.DEFAULT;
    }

    public InterceptConfig getDebugConfig(){
        return InterceptConfig.Defaults.getDefault();
    }

    /**
     * connect超时时间
     */
    public int getConnectTimeout(){
        return 30000;
    }
    /**
     * read超时时间
     */
    public int getReadTimeout(){
        return 7000;
    }

    public String getExtraTag() {
        return "";
    }
}
