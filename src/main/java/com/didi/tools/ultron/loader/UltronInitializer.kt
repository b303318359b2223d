/*
 * Loads the native library once per process, either on a background coroutine (initAsync) or on
 * the calling thread (initSync), and holds the active configuration. Both entry points share one
 * atomic flag, so only the first call of either kind does any work and later calls, callbacks
 * included, are ignored. The shared initInternal step stores a copy of the given configuration (or
 * defaults), installs a logger, then passes the context to SoLoader and initializes it. Completion
 * callbacks are posted to the main dispatcher.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ultron.callback.EventTracker
import ultron.callback.ToggleChecker
import ultron.log.Logger

object UltronInitializer {

    private val initialized = AtomicBoolean(false)

    private var configuration: Configuration? = null

    /**
     * Returns a default configuration until initInternal stores the caller's copy, and that copy
     * afterwards.
     */
    @Synchronized
    fun getConfiguration(): Configuration {
        if (configuration == null) {
            configuration = Configuration()
        }
        return configuration!!
    }

    data class Configuration @JvmOverloads constructor(
        val logger: Logger? = null,
        val reporter: EventTracker? = null,
        val controller: ToggleChecker? = null,
        val soLoaderEventKey: String = "tech_ultron_load",
        val minloggingLevel: Int = android.util.Log.VERBOSE,
        val networkCheckUrl: String = "https://static.example/businessapp/accesscheck",
    )

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initAsync(
        context: Context,
        config: Configuration? = null,
        initFinishedCallback: (() -> Unit)? = null
    ) {
        /**
         * The flag is never reset, so a second call does nothing even if the first initialization
         * failed.
         */
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.info("ultron_init", "initAsync exec...")
            // SoLoader receives the launched job.
            SoLoader.setInitJob(GlobalScope.launch(Dispatchers.Default) {
                initInternal(context, config)
                initFinishedCallback?.run {
                    GlobalScope.launch(Dispatchers.Main) {
                        invoke()
                    }
                }
            })
        }
    }

    private fun initInternal(context: Context, config: Configuration? = null) {
        val start = System.currentTimeMillis()
        // This uses the same object lock as getConfiguration, so a reader sees either the old
        // value or the complete new one.
        synchronized(this) { configuration = config?.copy() ?: Configuration() }
        // A supplied logger is used; otherwise a level logger filters below minloggingLevel.
        Logger.setInstance(
            configuration?.logger ?: Logger.LevelLogger(configuration!!.minloggingLevel)
        )
        Logger.getInstance()
            .info("UltronInitializer", "initInternal version=0.0.18.7 config=${config} ")

        Logger.getInstance().info("{ultron_opt_IOThread}", "ultron real initialize start! time: $start")
        // The context is attached before initialize.
        SoLoader.attachContext(context)
        SoLoader.initialize()
        val end = System.currentTimeMillis()
        Logger.getInstance()
            .info("{ultron_opt_IOThread}", "ultron real initialize finished! real cost: ${end - start}")

    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initSync(
        context: Context,
        config: Configuration? = null,
        initFinishedCallback: (() -> Unit)? = null
    ) {
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.info("ultron_init", "initSync exec...")
            initInternal(context, config)
            // Even on the main thread, the callback runs only after initSync has returned.
            initFinishedCallback?.run {
                GlobalScope.launch(Dispatchers.Main) {
                    invoke()
                }
            }
        }
    }
}
