/*
 * Races two TCP connection attempts per request, one on the normal route and one on the fast route
 * started delayTime milliseconds later, and returns the first socket that connects. init registers
 * config listeners that refresh delayTime and the host exclusion list through updateApollo. It
 * also installs a FastSocketSelector on NetEngine whose getSocket is gated by isAllow and that
 * list. Each attempt runs getResponse, which never throws and wraps the socket, error and success
 * flag in a Response2. urls is shared between config callback threads and connecting threads.
 */
package com.didiglobal.carrot.fastconnect

import net.sydalor.Response2
import app.carrot.util.CarrotLog
import app.carrot.base.util.closeQuietly
import configcenter.ConfigCenter
import didihttp.Route
import didihttp.internal.connection.FastSocketSelector
import didihttp.internal.platform.Platform
import net.NetEngine
import java.io.IOException
import java.net.Socket
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONArray

object FastConnectUtil {

    /**
     * Config key read for the on switch, delay_time and black_host.
     */
    const val apolloName = "old_didihttp_is_use_fast_connection"

    /**
     * Milliseconds the fast attempt waits before connecting; defaults to 300 and is replaced by
     * delay_time whenever the config item is on.
     */
    var delayTime = 300L

    //可能出现不同的线程同时操作urls这个变量，所以通过Collections.synchronizedList(urls)做了同步锁
    private var urls = Collections.synchronizedList(ArrayList<String>())


    /**
     * Opens one socket on the given route and reports the outcome instead of throwing: any
     * Throwable from creation or connect gives success false with the error kept, so the caller
     * can fall back to the other attempt. The socket is returned even on failure so it can be
     * closed later.
     */
    private fun getResponse(route: Route, connectTimeout: Int, readTimeout: Int, isFast: Boolean): Response2 {
        val url = route.address().url().hostAndPath()
        var throwable: Throwable? = null
        var success = false
        var socket: Socket? = null
        CarrotLog.info("thb_test", "进入子建联fast=${isFast}, ：${url} ${route.socketAddress()}")
        try {
            socket = route.address()?.socketFactory()?.createSocket()
            socket?.soTimeout = readTimeout
            Platform.get().connectSocket(socket, route.socketAddress(), connectTimeout)
            success = true
        } catch (t: Throwable) {
            CarrotLog.info("thb_test", "fast=${isFast}, 建联异常了：${url} ${route.socketAddress()}--${t}")
            success = false
            throwable = t
        }
        CarrotLog.info("thb_test", "结束子建联fast=${isFast}, ：${url} ${route.socketAddress()}")
        return Response2(socket, throwable, success)
    }

    /**
     * Apollo updateApollo配置
     */
    private fun updateApollo() {
        try {
            val item = ConfigCenter.getConfigItem(apolloName)
            if (item.isOn) {
                // delayTime is set before the host list is parsed, so it still updates when
                // black_host is empty or malformed.
                val dTime = item.config().getInt("delay_time", 300).toLong()
                delayTime = dTime
                val urls = item.config().getString("black_host", "")
                CarrotLog.info("thb_test", "阿波罗:delayTime=${delayTime}, $urls")
                // An empty black_host leaves the previous host list untouched rather than clearing
                // it.
                if (urls.isNullOrEmpty()) return
                val listUrls = ArrayList<String>()
                val jsonArrays = JSONArray(urls)
                val size = jsonArrays.length()
                // Example: ["a.com","","b.com"] yields a.com and b.com; empty entries are dropped.
                for (i in 0 until size) {
                    jsonArrays.optString(i)
                        ?.let {
                            if (it.isNotEmpty()) listUrls.add(it)
                        }
                }
                // The list is replaced only after the whole array parses, so a JSON error caught
                // below keeps the old list.
                FastConnectUtil.urls.clear()
                FastConnectUtil.urls.addAll(listUrls)
            }
        }catch (t:Throwable){ }
    }


    fun init() {
        // Both config changes and config state changes trigger a refresh.
        ConfigCenter.addConfigChangedListener { updateApollo() }
        ConfigCenter.addStateChangedListener { updateApollo() }
        NetEngine.getInstance().setSelector(object : FastSocketSelector {
            override fun getSocket(
                normalRoute: Route,
                fastRoute: Route,
                connectTimeout: Int,
                readTimeout: Int
            ): Socket? {
                var host: String? = null
                var url: String? = null
                try {
                    host = normalRoute.address().url().host()
                    url = normalRoute.address().url().hostAndPath()
                }catch (t:Throwable){}
                // Returning null declines the request, so no racing is done for it.
                if (host.isNullOrEmpty() || url.isNullOrEmpty()) return null
                if (!isAllow() || urls.contains(host)) {
                    CarrotLog.info("thb_test", "不可走复合连接，isAllow=${isAllow()}, url=${url}")
                    return null
                }
                // runBlocking holds the connecting thread until both coroutines finish or are
                // cancelled, while the attempts run on the IO dispatcher.
                return runBlocking(Dispatchers.IO) {
                    var normalResponse: Response2? = null
                    var fastResponse: Response2? = null
                    val normalAsync = async {
                        normalResponse = getResponse(normalRoute, connectTimeout, readTimeout, false)
                        normalResponse?.setFast(false)
                        normalResponse
                    }
                    // Staggered start: with 300 ms, a normal connect that succeeds at 100 ms wins,
                    // and cancelling fastAsync below stops it inside delay, so no fast socket is
                    // opened.
                    val fastAsync = async {
                        delay(delayTime)
                        fastResponse = getResponse(fastRoute, connectTimeout, readTimeout, true)
                        fastResponse?.setFast(true)
                        fastResponse
                    }


                    // select returns whichever attempt finishes first, whether it succeeded or
                    // failed.
                    val select: Response2 = kotlinx.coroutines.selects.select<Response2?> {
                        normalAsync.onAwait { it }
                        fastAsync.onAwait { it }
                    } ?: throw IOException("快速建立连接的selectResponse怎么会为null ?!!")

                    var result: Socket? = null
                    var r: Response2? = select

                    if (select.peekSuccess()) {
                        result = select.peekSocket()
                    } else {
                        //启用个的连接失败
                        val fast = select.peekFast()
                        CarrotLog.info(
                            "thb_test",
                            "是否是fast连接=${fast} ${url}}"
                        )
                        // When the first finished attempt failed, wait for the other one; a null
                        // peekFast counts as normal, so the fast attempt is awaited.
                        var targetAsync =
                            if (fast != true) fastAsync else normalAsync
                        val awaitResponse = targetAsync.await()
                        r = awaitResponse
                        if (awaitResponse?.peekSuccess() == true) {
                            result = awaitResponse.peekSocket()
                        }
                    }

                    // Only attempts that already finished and failed are closed; one still running
                    // has a null response and is skipped. cancel takes effect only at the delay
                    // suspension point, since getResponse has none.
                    try {
                        //关闭连接失败的那个socket
                        if (normalResponse != null && normalResponse?.peekSuccess() == false) {
                            CarrotLog.info("thb_test", "准备关闭普通连接 ${url} ${normalResponse?.peekSocket()}")
                            normalResponse?.peekSocket()?.closeQuietly()
                        }
                        if (fastResponse != null && fastResponse?.peekSuccess() == false) {
                            CarrotLog.info("thb_test", "准备关闭快速连接 ${url} ${fastResponse?.peekSocket()}")
                            fastResponse?.peekSocket()?.closeQuietly()
                        }
                        normalAsync.cancel()
                        fastAsync.cancel()
                    } catch (e: Throwable) {

                    }
                    CarrotLog.info(
                        "thb_test",
                        "选用fast=${r?.peekFast()}，复合连接建联结果=${r?.peekSuccess()} 结束快速建联：${url}}"
                    )
                    // Both attempts failing surfaces as an IOException from getSocket.
                    if (result == null) throw IOException("快速建立连接的socket为null")
                    result
                }
            }

            // Racing is enabled only while the config item is on and the host list is non-empty.
            override fun isAllow(): Boolean {
                val ensureConf = ConfigCenter.getConfigItem(apolloName)
                if (ensureConf.isOn) {
                    return urls.isNotEmpty()
                }
                return false
            }

        })

    }
}
