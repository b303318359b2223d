/*
 * Exposes a read-only UiBridge property that may be null.
 */
package web.bridge2

interface UiBridgeProvider {

    val uiBridge: UiBridge?
}
