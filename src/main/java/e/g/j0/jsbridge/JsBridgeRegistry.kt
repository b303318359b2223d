/*
 * Keeps process-wide registries of exported bridge modules in three maps (namespaceMap,
 * pendingModules and exportedModules), which the register methods fill and findModule,
 * resolveMethod and buildModulesJson read. resolveMethod checks the maps in the same order that
 * buildModulesJson lists them: namespaceMap, then pendingModules, then exportedModules. A name
 * found in an earlier map therefore hides the later ones on lookup. instantiateModule builds a
 * module object by reflection, choosing the constructor by its first parameter type. All state
 * lives in this singleton's HashMaps and persists until an entry is overwritten.
 */
package e.g.j0.jsbridge

import app.web.api.client.WebViewWrapper
import app.fusion.log.FusionLogger
import app.fusion.webclient.BridgeHost
import app.fusion.webclient.LegacyWebViewHost
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object JsBridgeRegistry {

    @JvmStatic
    @get:JvmName("responseCallbacks")
    val responseCallbacks: MutableMap<String, FusionCallback> = HashMap()

    /**
     * Keyed by export name. registerModule replaces an entry outright, while registerModules
     * merges into it.
     */
    @JvmStatic
    @get:JvmName("namespaceMap")
    val namespaceMap: MutableMap<String, ExportModuleInfo> = HashMap()

    /**
     * Filled by registerModuleSet, which replaces the whole entry on a repeated name;
     * resolveMethod delegates to each entry's own resolveMethod.
     */
    private val pendingModules = HashMap<String, ValueAnimator2>()

    /**
     * Holds the first ExportModuleInfo that registerExport creates for each name; later calls
     * reuse it.
     */
    private val pendingExports = HashMap<String, ExportModuleInfo>()

    /**
     * Holds the names made visible by registerExport; getExportedModules hands out this same map.
     */
    private val exportedModules = HashMap<String, ExportModuleInfo>()

    @JvmStatic
    fun registerModule(
        exportName: String,
        moduleClass: Class<*>
    ) {
        namespaceMap[exportName] = ExportModuleInfo(exportName, moduleClass)
    }

    @JvmStatic
    fun registerModuleSet(
        exportName: String,
        moduleClass: Set<Class<*>>
    ) {
        pendingModules[exportName] = ValueAnimator2(exportName, moduleClass)
    }

    /**
     * Unlike registerModuleSet, this writes into namespaceMap and merges with any existing entry
     * (see addModules).
     */
    @JvmStatic
    fun registerModules(
        exportName: String,
        moduleClass: Set<Class<*>>
    ) {
        addModules(exportName, moduleClass)
    }

    @JvmStatic
    fun registerExport(
        exportName: String,
        moduleClass: Class<*>
    ) {
        // A repeated name keeps its first info: registerExport("x", A) followed by
        // registerExport("x", B) leaves A in both maps.
        val moduleInfo = pendingExports[exportName]
        if (moduleInfo != null) {
            exportedModules[exportName] = moduleInfo
            return
        }

        val info = ExportModuleInfo(exportName, moduleClass)
        pendingExports[exportName] = info
        exportedModules[exportName] = info
    }

    @JvmStatic
    fun findModule(exportName: String): ExportModuleInfo? {
        return namespaceMap[exportName]
    }

    /**
     * Prefers a constructor whose first parameter is LegacyWebViewHost (the only one that gives the
     * module its page host), then BridgeHost, then WebViewWrapper, passing the same pageContainers to each. Returns null when none matches
     * or reflection throws, for example on an argument mismatch.
     */
    @JvmStatic
    fun instantiateModule(exportModule: Class<*>, vararg pageContainers: Any): Any? {
        try {
            var module: Any? = null
            val constructors = exportModule.constructors
            var legacyConstructor: Constructor<*>? = null
            var bridgeConstructor: Constructor<*>? = null
            var webviewConstructor: Constructor<*>? = null

            // Only public constructors are scanned. If several share the same first parameter
            // type, the last one returned wins.
            for (constructor in constructors) {
                val cParamTypes = constructor.parameterTypes
                if (cParamTypes.isNotEmpty()) {
                    if (cParamTypes[0] == LegacyWebViewHost::class.java) {
                        legacyConstructor = constructor

                    }
                    if (cParamTypes[0] == BridgeHost::class.java) {
                        bridgeConstructor = constructor

                    }
                    if (cParamTypes[0] == WebViewWrapper::class.java) {
                        webviewConstructor = constructor

                    }
                }
            }

            // newInstance never returns null, so each fallback runs only when the earlier
            // constructor type is absent. An exception from one constructor goes straight to the
            // catch without trying the next.
            if (legacyConstructor != null) {
                module = legacyConstructor.newInstance(*pageContainers)
            }

            if (module == null) {
                if (bridgeConstructor != null) {
                    module = bridgeConstructor.newInstance(*pageContainers)
                }
            }

            if (module == null) {
                if (webviewConstructor != null) {
                    module = webviewConstructor.newInstance(*pageContainers)
                }
            }


            return module

        } catch (e: Exception) {

            e.printStackTrace()

            FusionLogger.log("**************** getExportModuleInstance Error *************** : " + e.message)
        }

        return null
    }


    @JvmStatic
    fun buildModulesJson(): JSONArray {
        val namespaceMap = namespaceMap
        val array = JSONArray()

        // Each entry becomes one {"module", "methods"} object. If a JSONException interrupts the
        // puts, the partly filled object is still appended.
        for (info in namespaceMap.values) {
            val moduleJson = JSONObject()
            try {
                moduleJson.put("module", info.moduleName())
                moduleJson.put("methods", info.methodNames())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            array.put(moduleJson)
        }

        for (manager in pendingModules.values) {
            val `object` = JSONObject()
            try {
                `object`.put("module", manager.moduleName())
                `object`.put("methods", manager.methodNames())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            array.put(`object`)
        }

        for (i in exportedModules.values) {

            val `object` = JSONObject()
            try {
                `object`.put("module", i.moduleName())
                `object`.put("methods", i.methodNames())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            array.put(`object`)
        }

        return array
    }

    /**
     * Returns null only when the name is in none of the three maps. A namespaceMap or
     * exportedModules hit with an unknown method still yields a pair whose Method is null.
     */
    @JvmStatic
    fun resolveMethod(exportModuleName: String, exportMethodName: String): Pair<Class<*>?, Method?>? {
        val info = namespaceMap[exportModuleName]
        if (info != null) {
            return resolveMethodIn(info, exportMethodName)
        }

        val manager = pendingModules[exportModuleName]
        if (manager != null) {
            return manager.resolveMethod(exportMethodName)
        }

        val moduleInfo = exportedModules[exportModuleName]
        if (moduleInfo != null) {
            return resolveMethodIn(moduleInfo, exportMethodName)
        }

        return null
    }

    @JvmStatic
    fun getExportedModules(): Map<String, ExportModuleInfo> {
        // Returns the live internal map typed as read-only, so callers see later registerExport
        // calls.
        return exportedModules
    }

    private fun resolveMethodIn(info: ExportModuleInfo, exportMethodName: String): Pair<Class<*>?, Method?> {
        val method = info.findMethod(exportMethodName)
        val classes = info.moduleClasses()
        val implClass: Class<*>?
        if (classes == null || classes.isEmpty() || method == null) {
            implClass = info.moduleClass()
        } else {
            implClass = method.declaringClass
        }

        return Pair(implClass, method)
    }

    private fun addModules(exportName: String, moduleClass: Set<Class<*>>) {
        val info = namespaceMap[exportName]
        if (info != null) {
            // The merge carries over only the existing moduleClass(). For example, X registered
            // singly plus {Y, Z} gives a new info over {X, Y, Z}, and duplicates collapse in the
            // HashSet.
            val set = HashSet<Class<*>>()
            val clazz = info.moduleClass()
            if (clazz != null) {
                set.add(clazz)
            }
            set.addAll(moduleClass)

            namespaceMap[exportName] = ExportModuleInfo(exportName, set)
            return
        }

        // With no prior entry, the set is stored as given.
        namespaceMap[exportName] = ExportModuleInfo(exportName, moduleClass)
    }
}
