/*
 * Wraps one DiskLruCache in the app's cache directory and stores each response as two values per
 * key: index 0 holds a text metadata block and index 1 holds the raw body. The cache is opened
 * once, by whichever of init or get runs first. put and remove only act on a cache that is already
 * open. get parses the metadata lines back in the order put wrote them, builds a
 * CachedResourceResponse, and returns null on a miss, a closed cache or any read error.
 */
package resource.cache.interceptor

import android.content.Context
import android.text.TextUtils
import app.hybrid.fusion.business.resource.cache.model.CachedResourceResponse
import app.hybrid.fusion.business.resource.cache.model.CachedResponse
import app.hybrid.fusion.util.FileUtils
import app.experiment.ExperimentHelper
import app.fusion.log.FusionLogger
import com.didi.onehybrid.FusionEngine
import com.jakewharton.disklrucache.DiskLruCache
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import okio.Okio

internal object DiskResourceCacheManager {

    @Volatile
    private var diskCache: DiskLruCache? = null

    /**
     * 上次是否完成init
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Both callers guard this with initialized, so it runs at most once. The size limit is an
     * experiment parameter in megabytes with a default of 150, which gives 150*1024*1024 =
     * 157286400 bytes.
     */
    @Throws(IOException::class)
    private fun initDiskCache(context: Context) {
        if (diskCache == null) {
            val dir = FileUtils.getDir(context, "fusioncache")
            val maxLen = ExperimentHelper.getIntParam(
                "fusion_disk_control", "fusionCacheMaxLenM", 150)
            FusionLogger.log("mDiskLruCache  maxLen=${maxLen}* 1024 * 1024L")
            // The value count of 2 matches the metadata and body indices that put and get use.
            diskCache = DiskLruCache.open(dir, 202206, 2, maxLen*1024*1024L)
            FusionLogger.logWithTag(logTag, "DiskResourceCacheManager is init finish")
        }
    }

    /**
     * Splits at the first colon and trims only the name, so "Content-Type: text/html" yields
     * ("Content-Type", " text/html") with the leading space kept. A line without a colon yields
     * null and is dropped.
     */
    private fun parseHeaderLine(line: String): Pair<String, String>? {
        val pos = line.indexOf(":")
        if (pos == -1) {
            return null
        }
        val name = line.substring(0, pos).trim()
        val value = line.substring(pos + 1)

        return Pair(name, value)
    }

    /**
     * Metadata layout is the status code line, the reason phrase line (empty if none), the header
     * count line (0 if none), then one "name: value" line per header; get reads these back in this
     * order.
     */
    fun put(key: String, webResource: CachedResponse) {
        if (diskCache?.isClosed == true) {
            FusionLogger.log("mDiskLruCache  isClosed")
            return
        }
        try {
            // Nothing is written when diskCache is still null, or when edit returns null because
            // another edit of this key is open.
            diskCache?.edit(key)?.let { editor ->
                // 下标：0=元信息 1=body
                val metaOut = editor.newOutputStream(0)
                val metaSink = Okio.buffer(Okio.sink(metaOut))
                metaSink.writeUtf8("" + webResource.getStatusCode()).writeByte('\n'.code)
                metaSink.writeUtf8(webResource.getReasonPhrase() ?: "").writeByte('\n'.code)
                // For status 200, reason OK and headers {Content-Type: text/html}, the metadata is
                // 200, OK, 1 and Content-Type: text/html, each on its own line. Null headers write
                // a count of 0 and no header lines.
                webResource.getHeaders()?.let {
                    metaSink
                        .writeDecimalLong(it.size.toLong())
                        .writeByte('\n'.code)
                    for ((k, v) in it) {
                        metaSink
                            .writeUtf8(k.toString())
                            .writeUtf8(": ")
                            .writeUtf8(v)
                            .writeByte('\n'.code)
                    }
                } ?: metaSink.writeDecimalLong(0L).writeByte('\n'.code)
                metaSink.flush()
                metaSink.close()

                val out = editor.newOutputStream(1)
                val sink = Okio.buffer(Okio.sink(out))
                val body = webResource.body
                // An empty or null body still commits the entry, which releases the editor, and
                // then removes it, so no entry is left for this key.
                if (body?.isNotEmpty() == true) {
                    sink.write(body)
                    sink.flush()
                    editor.commit()
                } else {
                    editor.commit()
                    diskCache?.remove(key)
                }
                sink.close()
            }
        } catch (e: Exception) {
            val errorMsg = e.message
            FusionLogger.log("cache to disk failed. cause by: $errorMsg")
            e.printStackTrace()
            try {
                diskCache?.remove(key)
            } catch (ex: Exception) {
                // Ignored
            }
        }
    }

    fun remove(key: String) {
        if (diskCache?.isClosed == true || key.isEmpty()) {
            FusionLogger.log("mDiskLruCache  isClosed or key is empty")
            return
        }
        try {
            diskCache?.remove(key)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun get(key: String): CachedResourceResponse? {
        try {
            if (initialized.compareAndSet(false, true)) {
                FusionEngine.getApplication()?.let { initDiskCache(it) }
            }
            if (diskCache?.isClosed == true) {
                return null
            }
            val snapshot = diskCache?.get(key)
            var response: CachedResourceResponse? = null
            if (snapshot != null) try {
                // 下标0=元信息 1=body
                val bufSource = Okio.buffer(Okio.source(snapshot.getInputStream(0)))
                val status = bufSource.readUtf8LineStrict()
                val reasonPhrase = bufSource.readUtf8LineStrict()
                // readDecimalLong stops after the digits and leaves the rest of the count line,
                // normally empty, for the next readUtf8LineStrict. Any text found there is parsed
                // as a header and counted against the size.
                var responseHeadersSize = bufSource.readDecimalLong()
                val responseHeaders = LinkedHashMap<String, String>()
                // 读取数量所在行的剩余内容，若非空则算作一个头部
                val firstLine = bufSource.readUtf8LineStrict()
                if (!TextUtils.isEmpty(firstLine.trim())) {
                    parseHeaderLine(firstLine)?.let {
                        responseHeaders[it.first] = it.second
                    }
                    responseHeadersSize--
                }
                for (i in 0 until responseHeadersSize) {
                    val line = bufSource.readUtf8LineStrict()
                    if (TextUtils.isEmpty(line)) continue
                    parseHeaderLine(line)?.let { header ->
                        responseHeaders[header.first] = header.second
                    }
                }
                bufSource.close()

                val bodyInputStream = snapshot.getInputStream(1)
                // response stays null when the body stream is missing, so such an entry reads as a
                // miss.
                if (bodyInputStream != null) {
                    val bodyBytes = bodyInputStream.readBytes()
                    response = CachedResourceResponse()
                    response.setStatus(status.toInt(), reasonPhrase)
                    response.setData(bodyBytes)
                    response.responseHeaders = responseHeaders
                    bodyInputStream.close()
                }
            } finally {
                // The finally block closes the snapshot even when parsing throws. The exception
                // then reaches the outer catch, and get returns null.
                snapshot.close()
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun init(context: Context) {
        try {
            if (initialized.compareAndSet(false, true)) {
                initDiskCache(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private const val logTag = "DiskResourceCacheManage"
}
