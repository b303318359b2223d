/*
 * Runs as a WorkManager background job that downloads one file, named by its input data, into a
 * given directory and opens the file's permissions to other processes. It then logs the outcome
 * and reports it through SoLoader.home. A failed attempt asks WorkManager to retry until the
 * attempt count passes maxRetryCount; after that it reports failure and returns the error message.
 */
package com.didi.tools.ultron.loader.download

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.didi.tools.ultron.loader.SoLoader
import com.didi.tools.ultron.loader.util.reportDownloadSoInfo
import ultron.log.Logger
import e.g.b1.b.download.FileDownloader
import java.io.File

@RestrictTo(RestrictTo.Scope.LIBRARY)
class DownloadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) :
    Worker(appContext, workerParams) {
    private val tag = Logger.buildTag("DownloadWorker")
    /**
     * runAttemptCount starts at 0, so attempts 0 through 30 each ask for a retry, and the 32nd
     * attempt (count 31) is the first to give up.
     */
    private val maxRetryCount = 30
    @SuppressLint("SetWorldReadable")
    override fun doWork(): Result {
        Logger.getInstance().info(tag, "doWork: $inputData")
        // All five input keys are read with !! outside runCatching, so a missing key throws from
        // doWork rather than taking the retry path.
        val dir = inputData.getString("dir")!!
        val dirFile = File(dir)
        val filename = inputData.getString("filename")!!
        val url = inputData.getString("url")!!
        val md5 = inputData.getString("md5")!!
        val xxHash = inputData.getString("xxHash")!!
        var downloadCostTime: Long = 0
        val downloadStartTime = System.currentTimeMillis()
        // Any exception from the download or the permission calls becomes a failed result here.
        val result = runCatching {
            FileDownloader.downloadIfNeeded(
                url,
                xxHash,
                dirFile,
                filename
            )
            // This is set only when downloadIfNeeded returns, so it stays 0 if the download
            // throws.
            downloadCostTime = System.currentTimeMillis() - downloadStartTime
            // Let other processes read and execute the downloaded file
            val targetFile = File(dirFile, filename)
            // Passing false as the second argument grants read and execute to all users, not just
            // the owner, while write stays owner-only.
            targetFile.setReadable(true, false)
            targetFile.setExecutable(true, false)
            targetFile.setWritable(true)
        }
        return if (result.isSuccess) {
            Logger.getInstance().info(
                "so_download",
                "" + "filename:$filename, " +
                        "costTime:${downloadCostTime} ms, " +
                        "downloadStatus:success, retryCount:$runAttemptCount, info: ${null}"
            )
            SoLoader.home.reportDownloadSoInfo(
                filename,
                downloadCostTime,
                "success",
                runAttemptCount,
                null
            )
            Result.success()
        } else {
            if (runAttemptCount <= maxRetryCount) Result.retry() else {
                Logger.getInstance().error(
                    "so_download",
                    "" + "filename:$filename, " +
                            "costTime:${0}, " +
                            "downloadStatus:fail, retryCount:$maxRetryCount, info: ${result.exceptionOrNull()?.message?:result.exceptionOrNull()?.toString()}"
                )

                // The failure report passes a cost of 0 and maxRetryCount, not the measured time
                // or the actual attempt count.
                SoLoader.home.reportDownloadSoInfo(
                    filename,
                    0,
                    "fail",
                    maxRetryCount,
                    result.exceptionOrNull()
                )

                // The exception message goes back as output data under "err". It is null when the
                // exception has no message.
                Result.failure(workDataOf("err" to result.exceptionOrNull()?.message))
            }
        }
    }

}
