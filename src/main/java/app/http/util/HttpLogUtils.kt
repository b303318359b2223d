package app.http.util

import java.io.EOFException
import java.util.Locale

import okhttp3.Headers

import okio.Buffer

object HttpLogUtils {
    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    @JvmStatic
    fun isPlainText(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // Samples at most the first 64 bytes; copyTo reads without consuming the source
            // buffer.
            val byteCount =
                (if (buffer.size() < 64) buffer.size() else 64).toLong()
            buffer.copyTo(prefix, 0, byteCount)
            // Checks up to 16 code points; a shorter sample stops when exhausted.
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    @JvmStatic
    fun redactBody(content: String, redact: Set<String>): String {
        // Any failure while building or applying a pattern returns the input unchanged.
        return try {
            var bodyStr = content

            /// BodyKey/BodyValue: 0123456789a
            /// redactKey:"123567"
            /// reg:"123567":".*?"
            for (redactKey in redact) {
                // Only string values match, and the lazy .*? stops at the next quote: for key
                // token, "token":"abc" becomes "token":"****".
                val reg = "\"$redactKey\":\".*?\""
                bodyStr = bodyStr.replace(reg.toRegex(), replacement = "\"$redactKey\":\"****\"")
            }

            bodyStr
        } catch (throwable: Throwable) {
            // ignore error
            content
        }
    }

    @JvmStatic
    fun headersToString(
        headers: Headers,
        ignoreHeaders: Set<String>,
        redactedHeaders: Set<String>,
    ): String {
        val strBuilder = StringBuilder()
        val size = headers.size()
        for (i in 0 until size) {
            /// header 忽略大小写存储
            /// 需要全部转成小写后进行判断
            val name = headers.name(i).lowercase(Locale.getDefault())
            if (ignoreHeaders.contains(element = name)) {
                /// ignored
                continue
            }
            val value: String
            // This check matches the lowercased name, as the ignore check above does, or the
            // name as sent.
            if (redactedHeaders.contains(name) || redactedHeaders.contains(headers.name(i))) {
                value = "****"
            } else {
                value = headers.value(i)
            }
            strBuilder.append(headers.name(i))
                .append(": ")
                .append(value)

            // Comma between entries, judged by index rather than by what was appended.
            if (i != size - 1) {
                strBuilder.append(",")
            }
        }
        return strBuilder.toString()
    }

    @JvmStatic
    fun isEncoded(headers: Headers): Boolean {
        // The lookup ignores case; a missing header, identity and gzip all count as not encoded,
        // while any other coding counts as encoded.
        val contentEncoding = headers["Content-Encoding"]
        return (contentEncoding != null
                && !contentEncoding.equals("identity", ignoreCase = true)
                && !contentEncoding.equals("gzip", ignoreCase = true))
    }
}
