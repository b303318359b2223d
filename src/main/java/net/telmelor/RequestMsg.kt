/*
 * Read-only record of a request's URL, headers, body text and body byte size, with a multi-line
 * text form.
 */
package net.telmelor

import okhttp3.Headers
import okhttp3.HttpUrl

open class RequestMsg(
    val url: HttpUrl,
    val headers: Headers,
    val body: String,
    val bodySize: Long
) {

    override fun toString(): String {
        return "RequestMsg{\n" +
                "     url:" + url + ",\n" +
                "     headers:" + headers + ",\n" +
                "     bodyBytesSize:" + bodySize + "},\n" +
                "     body:" + body + "\n" +
                "}"
    }
}
