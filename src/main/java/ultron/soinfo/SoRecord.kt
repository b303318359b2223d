/*
 * Immutable record of name, url, md5, mode and xxHash fields.
 */
package ultron.soinfo

import androidx.annotation.RestrictTo
import java.io.File

@RestrictTo(RestrictTo.Scope.LIBRARY)
data class SoRecord(
    val name: String,
    val url: String,
    val md5: String,
    val mode: Int,
    val xxHash: String
) {
    /**
     * Last path segment of name; for example, "a/b/libx.so" gives "libx.so".
     */
    val fileName: String = File(name).name
}
