package app.hybrid.fusion.business.resource.cache.model;

/** A cached response read back from the disk cache or loaded by the container over HTTP. */
public class CachedResourceResponse extends CachedResponse {
}
