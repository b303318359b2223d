/*
 * Read-only record of a response: its request, status code, headers, body text and size. toString
 * leaves out the request and status.
 */
package net.telmelor

import okhttp3.Headers
import okhttp3.Request

open class ResponseMsg(
    val request: Request,
    val statusCode: Int,
    val headers: Headers,
    val body: String,
    val bodySize: Long
) {

    override fun toString(): String {
        return "RequestMsg{" +
                "headers:" + headers +
                ",body:" + body +
                ",bodyBytesSize:" + bodySize +
                '}'
    }
}
