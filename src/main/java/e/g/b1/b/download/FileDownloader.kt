/*
 * Downloads a file from a URL into a directory, checks its xxHash, and reports the outcome,
 * retrying when an attempt fails. downloadWithRetry calls downloadIfNeeded up to MAX_RETRY_COUNT
 * times. downloadIfNeeded returns early when the target already has the expected hash. Otherwise
 * it hands RetryRunner a task that streams the URL into a ".tmp" sibling through downloadTo,
 * hashes that file and renames it onto the target only on a match. downloadTo copies the stream in
 * BUFFER_SIZE chunks and can notify an optional ProgressListener.
 */
package e.g.b1.b.download

import androidx.annotation.RestrictTo
import com.didi.tools.ultron.loader.SoLoader
import com.didi.tools.ultron.loader.util.closeQuietly
import com.didi.tools.ultron.loader.util.getFileHashByXxHash
import com.didi.tools.ultron.loader.util.reportDownloadSoInfo
import com.didi.tools.ultron.loader.util.secondsToMillis
import ultron.log.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.concurrent.Callable

@RestrictTo(RestrictTo.Scope.LIBRARY)
object FileDownloader {

    private val TAG = Logger.buildTag("FileDownloader")
    private const val BUFFER_SIZE = 10 * 1024
    private const val PROGRESS_STEP = 1024 * 1024

    private const val CONNECT_TIMEOUT = 15000

    private const val READ_TIMEOUT = 15000

    /**
     * This is the total number of attempts, not extra retries, so the loop body runs at most five
     * times.
     */
    private const val MAX_RETRY_COUNT = 5

    fun interface ProgressListener {

        fun onProgress(
            url: URL,
            totalBytes: Long,
            downloadedBytes: Long
        )
    }

    data class TaskInfo(
        val dir: File,
        val filename: String,
        val url: String,
        val md5: String,
        val xxHash: String
    ) {
        override fun toString(): String =
            "TaskInfo(dir=$dir, filename=$filename, url=$url$md5, xxHash=$xxHash)"
    }

    private fun deleteFiles(vararg files: File) {
        files.forEach { it.delete() }
    }

    /**
     * Returns success on the first attempt that doesn't throw, and retryCount then counts the
     * failed attempts before it, for example 2 after two failures. Any Throwable is caught and
     * only the last one is kept, so it alone is logged, reported and returned.
     */
    fun downloadWithRetry(info: TaskInfo): Result<Boolean> {
        var retryCount = 0
        var t: Throwable? = null
        do {
            try {
                val beginTime = System.currentTimeMillis()
                downloadIfNeeded(info.url, info.xxHash, info.dir, info.filename)
                val costTime = System.currentTimeMillis() - beginTime
                Logger.getInstance().info(
                    "so_download",
                    "filename:${info.filename}, costTime:${costTime} ms, downloadStatus:success, retryCount:${retryCount}, info: null"
                )
                reportDownloadSoInfo(
                    SoLoader.getContext(),
                    info.filename,
                    costTime,
                    "success",
                    retryCount,
                    null
                )
                return Result.success(true)
            } catch (e: Throwable) {
                t = e
            }
            retryCount += 1
        } while (retryCount < MAX_RETRY_COUNT)
        // Falls back to the Throwable's string form when it has no message.
        val msg = t?.message ?: t.toString()
        Logger.getInstance().error(
            "so_download",
            "filename:${info.filename}, costTime:0, downloadStatus:fail, retryCount:${MAX_RETRY_COUNT}, info: ${msg}"
        )
        reportDownloadSoInfo(
            SoLoader.getContext(),
            info.filename,
            0L,
            "fail",
            MAX_RETRY_COUNT,
            t
        )
        return Result.failure(t!!)
    }

    fun downloadIfNeeded(url: String, xxHash: String, dir: File, name: String) {
        val file = File(dir, name)
        // An existing file with the expected hash counts as already downloaded, so repeated calls
        // skip the network.
        if (file.exists() && getFileHashByXxHash(file.inputStream()) == xxHash) {
            Logger.getInstance().debug(TAG, "Download $url success, file exist")
            return
        }

        // Data goes to a temporary sibling first, so the target name is only filled by a file
        // whose hash matched.
        val tempFile = File(dir, "$name.tmp")

        Logger.getInstance().debug(TAG, "Trying download $url $name")

        val task = Callable {
            // Basic operation
            fun download(url: URL, tmpFile: File) {
                return downloadTo(url, tmpFile)
            }

            fun verifyHash(tmpFile: File): String {
                return getFileHashByXxHash(tmpFile.inputStream())
            }

            fun rename(file: File, tmpFile: File) {
                tmpFile.renameTo(file)
            }

            fun checkAndRenameDownloadFile(name: String, file: File, tmpFile: File) {
                val hash = verifyHash(tmpFile)
                Logger.getInstance().debug(TAG, "Url $url download success ($hash$name)")
                // On a mismatch both the temp file and any existing target are deleted before
                // throwing, so a later attempt starts with neither.
                if (hash != xxHash) {
                    deleteFiles(tmpFile, file)
                    throw RuntimeException("Verification of download file $name failed! expect xxHash $xxHash but was $hash")
                } else {
                    rename(file, tmpFile)
                }
            }

            // Entry point
            Logger.getInstance().debug(TAG, "Start downloading $url$file")
            download(URL(url), tempFile)
            checkAndRenameDownloadFile(name, file, tempFile)
        }

        // The task and the temp file are handed to RetryRunner. Any exception that escapes execute
        // reaches downloadWithRetry, which counts it as one failed attempt.
        @Suppress("MagicNumber")
        RetryRunner(30.secondsToMillis, 200).execute(tempFile, task)
    }

    @Throws(IOException::class)
    fun downloadTo(address: URL, destination: File, listener: ProgressListener? = null) {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val urlConnection = address.openConnection()
            // Both timeouts are in milliseconds, 15 seconds each.
            urlConnection.connectTimeout = CONNECT_TIMEOUT
            urlConnection.readTimeout = READ_TIMEOUT
            outputStream = BufferedOutputStream(FileOutputStream(destination))
            inputStream = urlConnection.getInputStream()
            val buffer = ByteArray(BUFFER_SIZE)
            var lengthCount = 0L
            var count: Int
            var totalCount = 0L
            // URLConnection gives -1 when the length is unknown, so in that case the
            // end-of-download report never fires by equality.
            val totalLength = urlConnection.contentLength.toLong()

            while (inputStream.read(buffer).apply { count = this } != -1) {
                // The interrupt flag is checked once per chunk, so a cancelled thread stops. The
                // thrown IOException still runs the finally block that closes both streams.
                if (Thread.currentThread().isInterrupted) {
                    throw IOException("Download was interrupted.")
                }

                // Report progress about once per PROGRESS_STEP bytes and once at the end
                if (listener != null) {
                    totalCount += count
                    lengthCount += count
                    // With full 10240-byte reads, the 103rd read brings lengthCount to 1054720,
                    // which is at least 1048576, so progress is reported and 6144 carries over
                    // toward the next step.
                    if (lengthCount / PROGRESS_STEP > 0 || totalCount == totalLength) {
                        lengthCount -= PROGRESS_STEP
                        listener.onProgress(address, totalLength, totalCount)
                    }
                }

                outputStream.write(buffer, 0, count)
            }
        } finally {
            // Either stream may still be null if opening failed; closing them here means a failed
            // read or write doesn't leave them open.
            inputStream.closeQuietly()
            outputStream.closeQuietly()
        }
    }

}
