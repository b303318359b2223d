/*
 * Installs native libraries that are downloaded at runtime instead of being packaged in the APK.
 * It picks the device ABI that the installed APKs ship libraries for, then fetches the matching
 * records into a private app directory. init must run first because it sets the context, the
 * directory and bestMatchAbi; preInstall then sets the WorkManager that installLazy, install and
 * getDownloadWorkInfos use. installLazy enqueues background downloads keyed by each record's URL,
 * and install later reads that work's state, falling back to a direct download when the work is
 * enqueued, blocked, failed or cancelled.
 */
package com.didi.tools.ultron.loader

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.DirectExecutor
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import ultron.soinfo.SoRecord
import com.didi.tools.ultron.loader.download.DownloadWorker
import e.g.b1.b.download.FileDownloader
import com.didi.tools.ultron.loader.download.WorkManagerWorkaround
import com.didi.tools.ultron.loader.util.getFileHashByXxHash
import ultron.log.Logger
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object SoInstaller {

    private val TAG = Logger.buildTag("SoInstaller")
    internal const val LIB_DIR = "libs"
    /**
     * Set only by init, and every other member reads it, so calling anything before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Assigned in preInstall; installLazy, install and getDownloadWorkInfos all need it.
     */
    private lateinit var workManager: WorkManager
    /**
     * Private directory made by getDir (Android stores it as app_libs); downloads land here and
     * deleteUselessSo scans it.
     */
    private lateinit var workaroundLibDir: File
    /**
     * Stays null when no device ABI matches any lib/ entry; then foundBestMatchRecord yields null
     * for every library and getWorkaroundLibPath returns null.
     */
    private var bestMatchAbi: String? = null

    internal fun init(context: Context) {
        this.context = context
        workaroundLibDir = this.context.getDir(LIB_DIR, Context.MODE_PRIVATE)
        if (!workaroundLibDir.exists()) {
            workaroundLibDir.mkdirs()
        }
        val supportedAbis = supportedAbis()
        // Takes the second path segment of each lib/<abi>/... entry in the base and split APKs, so
        // "lib/arm64-v8a/libfoo.so" gives "arm64-v8a", kept only if the device supports it; toSet
        // drops ABIs repeated across APKs.
        val sourceAbis = sourceDirectories(context).flatMap { file ->
            ZipFile(file).use { zipFile ->
                zipFile.entries().iterator()
                    .asSequence()
                    .filter { entry -> !entry.isDirectory && entry.name.startsWith("lib/") }
                    .map { entry -> entry.name.split("/").getOrNull(1) }
                    .filter { abi -> abi in supportedAbis }
                    .filterNotNull()
                    .toList()
            }
        }.toSet().toList()

        // first device ABI that the installed APKs ship libraries for, or null
        bestMatchAbi = supportedAbis().firstOrNull { abi -> abi in sourceAbis }
    }

    internal fun preInstall() {
        Logger.instance.info(TAG, "preInstall")
        var isInstanceOfConfigurationProvider = context is Configuration.Provider
        Logger.instance.info(
            TAG,
            "application isInstanceOf Configuration.Provider: $isInstanceOfConfigurationProvider"
        )

        // Must run before installLazy or install, which call methods on workManager.
        workManager = WorkManager.getInstance(context)
        WorkManagerWorkaround.initialize(
            context,
            workManager,
            UltronInitializer.instance.configuration
        )
    }

    internal fun installLazy(records: List<SoRecord>) {
        // Groups records by fileName, so each library gets one list of per-ABI candidates; records
        // with a null fileName share one group.
        val candidateRecords = mutableMapOf<String?, MutableList<SoRecord>>()
        records.forEach { record ->
            val lib = record.fileName
            val candidate = candidateRecords.getOrPut(lib) { arrayListOf() }
            candidate.add(record)
        }
        candidateRecords.forEach { (lib, candidates) ->
            Logger.instance.verbose(
                TAG,
                "Scheduling install lazy record: lib=$lib candidates=$candidates"
            )
        }
        val downloads: MutableList<FileDownloader.TaskInfo> = mutableListOf()
        // For each library, keeps the candidate for bestMatchAbi and skips it if the file already
        // exists with the right xxHash; each remaining record is both enqueued as WorkManager work
        // and collected as a TaskInfo for scheduleDownloads.
        candidateRecords.mapNotNull(::foundBestMatchRecord).filter { record ->
            !checkIfRecordDownloaded(record)
        }.forEach { record ->
            downloadWithWorkManager(record)
            downloads += FileDownloader.TaskInfo(
                dir = workaroundLibDir,
                filename = record.fileName,
                url = record.url,
                md5 = record.md5,
                xxHash = record.xxHash
            )
        }
        WorkManagerWorkaround.scheduleDownloads(downloads)
    }

    private fun foundBestMatchRecord(entry: Map.Entry<String?, List<SoRecord>>): SoRecord? {
        val candidates = entry.value
        val lib = entry.key
        // The name must match exactly: with bestMatchAbi "arm64-v8a" and lib "libfoo.so", only a
        // record named "lib/arm64-v8a/libfoo.so" is chosen.
        val record = bestMatchAbi?.let { abi ->
            candidates.firstOrNull { it.name == "lib/$abi/$lib" }
        }
        Logger.instance.info(
            TAG,
            "Found best match record ${record?.name} for $lib"
        )
        return record
    }

    private fun checkIfRecordDownloaded(record: SoRecord): Boolean {
        val lib = File(workaroundLibDir, record.fileName)
        if (!lib.exists()) {
            Logger.instance.info(
                TAG,
                "${record.fileName} not exist will be downloaded immediately..."
            )
            return false
        }
        // The time from a to b covers hashing the whole file on the calling thread and is logged.
        val a = System.currentTimeMillis()
        val xxHash = getFileHashByXxHash(FileInputStream(lib))
        val b = System.currentTimeMillis()
        Logger.instance.info(TAG, "check file ${record.fileName} xxhash total cost ${b - a} ms")
        // A file that is present but has a different hash counts as not downloaded, so it is
        // fetched again.
        if (xxHash != record.xxHash) {
            Logger.instance.info(TAG, "Found invalid record ${record.name} (${record.xxHash}:$xxHash)")
            return false
        }
        Logger.instance.info(TAG, "Found valide record ${record.name}")
        return true
    }

    private fun downloadWithWorkManager(record: SoRecord) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Input data carries the target directory, name, URL and both hashes. Retries back off
        // linearly from 10 seconds, and the work runs only on a connected network.
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(
                workDataOf(
                    "dir" to workaroundLibDir.absolutePath,
                    "filename" to record.fileName,
                    "url" to record.url,
                    "md5" to record.md5,
                    "xxHash" to record.xxHash
                )
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .setConstraints(constraints)
            .build()
        // The unique name is the URL. With KEEP, enqueueing again while unfinished work of that
        // name exists leaves that work untouched. install looks the work up by this same URL.
        workManager.enqueueUniqueWork(
            record.url,
            ExistingWorkPolicy.KEEP,
            request
        )
        Logger.instance.info(TAG, "Enqueue download work ${record.url}")
    }

    private fun supportedAbis(): Array<String> {
        // SUPPORTED_ABIS lists ABIs in the device's order of preference, and init takes the first
        // match, so order decides the ABI. Before API 21, CPU_ABI and an optional CPU_ABI2 are
        // used instead.
        return if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.isNotEmpty()) {
            Build.SUPPORTED_ABIS
        } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        } else {
            arrayOf(Build.CPU_ABI)
        }
    }

    private fun sourceDirectories(context: Context): Array<String> {
        val info = context.applicationInfo
        // The base APK comes first, followed by any split APKs, so init also sees libraries
        // shipped only in splits.
        return if (Build.VERSION.SDK_INT >= 21 && !info.splitSourceDirs.isNullOrEmpty()) {
            Array(1 + info.splitSourceDirs.size) { "" }.apply {
                this[0] = info.sourceDir
                System.arraycopy(info.splitSourceDirs, 0, this, 1, info.splitSourceDirs.size)
            }
        } else {
            arrayOf(info.sourceDir)
        }
    }

    internal fun installBoot(records: List<SoRecord>) {
        // Returning early matters: with no records, no callback would ever run, and runBlocking
        // would wait forever.
        if (records.isEmpty()) return
        // Blocks the calling thread until the loadAsync callback of every record has run, whatever
        // the load result.
        runBlocking(Dispatchers.Default) {
            suspendCoroutine<Boolean> { con ->
                var count = 0
                records.forEach { record ->
                    val bootLib = SoLibrary(record)
                    bootLib.loadAsync { _, _ ->
                        synchronized(records) {
                            if (++count == records.size) {
                                con.resume(true)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetWorldReadable")
    suspend fun install(record: SoRecord): Result<Boolean> {
        Logger.instance.info(
            TAG,
            "Try install record name=${record.name} url=${record.url} md5=${record.md5}"
        )
        val uniqueWorkName = record.url
        var invalidTask = false
        try {
            // if task already exists, check if task success or failed
            val workInfos: List<WorkInfo>? = getDownloadWorkInfos(uniqueWorkName)
            if (workInfos != null) {
                val info = workInfos.firstOrNull()
                if (info != null) {
                    if (info.state == WorkInfo.State.SUCCEEDED) {
                        return Result.success(true)
                    } else {
                        Logger.instance.info(TAG, "Task ${record.url} state ${info.state}")
                        // RUNNING is not in this list, so running work falls through to the second
                        // state query below.
                        invalidTask =
                            info.state == WorkInfo.State.ENQUEUED || info.state == WorkInfo.State.FAILED || info.state == WorkInfo.State.CANCELLED || info.state == WorkInfo.State.BLOCKED
                    }
                }
            }
        } catch (e: Exception) {
            Logger.instance.error(TAG, "Get ${record.url} download info failed", e)
        }
        // For example, ENQUEUED work leads to downloadNormally. RUNNING work, or no work at all,
        // leads to a fresh query that yields success(false) unless the work has succeeded by then.
        return if (invalidTask) {
            Logger.instance.info(TAG, "Task ${record.url} invalid, retry download normally")
            downloadNormally(record)
        } else {
            withContext(Dispatchers.IO) {
                val state = getDownloadWorkInfos(uniqueWorkName)?.firstOrNull()?.state
                Result.success(state == WorkInfo.State.SUCCEEDED)
            }
        }
    }

    private fun downloadNormally(record: SoRecord): Result<Boolean> {
        // Downloads synchronously into the same directory, with the same name and hashes the
        // worker would use.
        return FileDownloader.downloadWithRetry(
            FileDownloader.TaskInfo(
                dir = workaroundLibDir,
                filename = record.fileName,
                url = record.url,
                md5 = record.md5,
                xxHash = record.xxHash
            )
        )
    }

    private suspend fun getDownloadWorkInfos(uniqueWorkName: String): List<WorkInfo>? {
        val future = workManager.getWorkInfosForUniqueWork(uniqueWorkName)
        // A finished future is read directly, and ExecutionException is unwrapped so callers see
        // the underlying error.
        return if (future.isDone) {
            try {
                future.get()
            } catch (t: ExecutionException) {
                throw t.cause ?: t
            }
        } else suspendCancellableCoroutine { cont ->
            // resume once the future completes
            future.addListener(Runnable {
                try {
                    cont.resume(future.get())
                } catch (t: Throwable) {
                    cont.resumeWithException(t.cause ?: t)
                }
            }, DirectExecutor.INSTANCE)
        }
    }

    internal fun getWorkaroundLibPath(library: String): String? {
        // The elvis return gives null when no ABI matched; otherwise "arm64-v8a" and "libfoo.so"
        // give "lib/arm64-v8a/libfoo.so".
        return "lib/${bestMatchAbi ?: return null}/$library"
    }

    internal fun getWorkaroundLibFile(library: String): File {
        // mapLibraryName turns a bare name such as "foo" into "libfoo.so" on Android.
        return File(workaroundLibDir, System.mapLibraryName(library))
    }

    internal fun deleteUselessSo(records: List<SoRecord>): Boolean? =
        records.mapNotNull {
            it.fileName
        }.let { ret ->
            workaroundLibDir.listFiles().filter { it.name.endsWith("so") }
                .map { it.name }
                .filter {
                    !ret.contains(it)
                }
                .forEach {
                    val so = File(workaroundLibDir, it)
                    if (so.exists()) {
                        Logger.instance.info(TAG, "Try to delete uselessFile ${so.absolutePath}")
                        so.delete()
                    }
                    val lck = File(workaroundLibDir, "$it.tmp.lck")
                    if (lck.exists()) {
                        Logger.instance.info(TAG, "Try to delete uselessFile ${lck.absolutePath}")
                        lck.delete()
                    }
                }
            true
        }
}
