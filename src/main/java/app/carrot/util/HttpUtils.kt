/*
 * Stateless helpers for HTTP handling: they shorten a URL to host and path, swap the scheme
 * prefix, and check response headers and body bytes before treating a body as text.
 */
package app.carrot.util

import okhttp3.Headers
import okio.Buffer
import java.io.EOFException
import java.net.MalformedURLException
import java.net.URL

object HttpUtils {

    fun hostAndPath(url: String?): String {
        return try {
            val parsedUrl = URL(url)
            val stringBuilder = StringBuilder()
            stringBuilder.append(parsedUrl.host)
            if (parsedUrl.port != -1) {
                stringBuilder.append(":")
                stringBuilder.append(parsedUrl.port)
            }
            stringBuilder.append(parsedUrl.path).toString()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            ""
        }
    }

    fun httpsToHttp(url: String): String {
        return if (url.startsWith("https:")) url.replaceFirst(Regex("https:"), "http:") else url
    }

    fun httpToHttps(url: String): String {
        return if (url.startsWith("http:")) url.replaceFirst(Regex("http:"), "https:") else url
    }

    fun hasEncodedContent(headers: Headers): Boolean {
        // True only for a Content-Encoding other than identity or gzip, such as br; a missing
        // header gives false.
        return headers["Content-Encoding"]?.let {
            !it.equals("identity", ignoreCase = true) && !it.equals(
                "gzip",
                ignoreCase = true
            )
        } ?: false
    }

    fun isTextBuffer(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Copying at most 64 bytes leaves the source buffer unread. At most 16 code points are
            // checked, and a multi-byte character cut off at the copy's end throws EOFException,
            // which counts as not text.
            buffer.copyTo(prefix, 0, if (buffer.size() < 64) buffer.size() else 64)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return  false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }
}
