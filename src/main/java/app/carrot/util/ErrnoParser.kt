/*
 * Reads an integer error code from the top level of a JSON object body, returning -1 when the body
 * is null, empty, unparsable or lacks the field.
 */
package app.carrot.util

import android.util.JsonReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

/**
 * 提供errno的解析
 */
object ErrnoParser {

    fun parseErrno(bodyContent: String?): Int {
        if (bodyContent.isNullOrEmpty()) {
            return -1
        }
        val reader =
            JsonReader(InputStreamReader(ByteArrayInputStream(bodyContent.toByteArray())))
        try {
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                // The first of the two keys found wins, so {"a":1,"errno":5} gives 5. A
                // non-numeric value throws into the catch and gives -1, and the finally block
                // closes the reader even on the early return.
                if ("errno" == name || "error_no" == name) {
                    return reader.nextInt()
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
        } catch (e: Throwable) {
        } finally {
            try {
                reader.close()
            } catch (e: Throwable) {
            }
        }
        return -1
    }
}
