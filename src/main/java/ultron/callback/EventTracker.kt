/*
 * Defines a sink that receives an event key with its parameter map.
 */
package ultron.callback

/**
 * Ultron 初始化事件上报接口。
 */
interface EventTracker {
    fun track(key: String, params: Map<String, Any>)
}
