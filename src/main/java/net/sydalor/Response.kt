/*
 * Pairs an optional socket and throwable with mutable success and fast flags, both false by
 * default.
 */
package net.sydalor

import java.net.Socket

data class Response(
        val socket: Socket?,
        val exception: Throwable?,
        var isSuccess: Boolean = false,
        var isFast: Boolean = false
)
