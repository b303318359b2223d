/*
 * Abstracts creation of a CacheProxy so callers need not know its implementation.
 */
package cache.proxy;

public interface CacheFactory {

    CacheProxy create();

}
