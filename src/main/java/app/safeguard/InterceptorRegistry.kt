/*
 * Sorts the Interceptor implementations found by ServiceLoader2 into the lists that
 * InterceptorProvider exposes, once, when the object is first used. NetInterceptor instances go to
 * the proxy list, the one whose toString equals signInterceptorName is held back and appended
 * after them, and all others go to the network list. Two fixed mapping interceptors fill the app
 * list.
 */
package app.safeguard

import app.carrot.util.CarrotLog
import com.didiglobal.carrot.interceptor.CarrotHttp2Https
import com.didiglobal.carrot.interceptor.CarrotHttps2Http
import com.didiglobal.rabbit.bridge.NetInterceptor
import e.h.i.services.ServiceLoader2
import net.telmelor.InterceptorProvider
import okhttp3.Interceptor

/**
 * 注册拦截器
 */
object InterceptorRegistry : InterceptorProvider {

    private val proxyInterceptors = mutableListOf<Interceptor>()
    private val divideInterceptors = mutableListOf<Interceptor>()
    private val appInterceptors = mutableListOf<Interceptor>()
    private var lastInterceptor: Interceptor? = null
    private val networkInterceptors = mutableListOf<Interceptor>()

    /**
     * These return the backing lists themselves, so callers see the entries added in init and can
     * change them.
     */
    override fun getProxyInterceptors() = proxyInterceptors
    override fun getDivideInterceptors() = divideInterceptors
    override fun getAppInterceptors() = appInterceptors
    override fun getLastInterceptor() = lastInterceptor
    override fun getNetworkInterceptors() = networkInterceptors

    private const val signInterceptorName = "SignInterceptorRabbit"

    init {
        var signInterceptor: Interceptor? = null
        try {
            val interceptorList = ServiceLoader2.load(Interceptor::class.java)
            for (i in interceptorList) {
                if (i != null) {
                    val className = i.javaClass.name
                    if (i is NetInterceptor) {
                        CarrotLog.warn("LocalInterceptor", "net->$className")
                        proxyInterceptors.add(i)
                    } else {
                        val simpleName = i.toString()
                        if (simpleName == signInterceptorName) {
                            // If several match, only the last one loaded is kept.
                            signInterceptor = i
                        } else {
                            CarrotLog.warn("LocalInterceptor", "normal->$className")
                            networkInterceptors.add(i)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            // A failure partway through leaves the interceptors sorted so far in place, and a sign
            // interceptor already found is still appended below.
            CarrotLog.warn("LocalInterceptor", "请添加spi相关依赖，否则全局拦截器无法加载成功")
        }
        //添加最后的拦截器
        if (signInterceptor != null) {
            proxyInterceptors.add(signInterceptor)
        }
        //添加最前的拦截器
        appInterceptors.add(CarrotHttp2Https.MapInterceptor())
        appInterceptors.add(CarrotHttps2Http.MapInterceptor())
        // Their toggles are read from the config centre once it has loaded, and again on each change.
        CarrotHttp2Https.scheduleRead()
        CarrotHttps2Http.scheduleRead()
    }

}
