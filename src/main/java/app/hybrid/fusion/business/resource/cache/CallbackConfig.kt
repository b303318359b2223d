package app.hybrid.fusion.business.resource.cache

/**
 * A page-resource interceptor of the web engine, one link of a chain; the settings hand one in as
 * their offline or web setting.
 */
interface CallbackConfig {
    /** The rest of the chain that an interceptor passes a request on to. */
    interface InterceptorChain
}
