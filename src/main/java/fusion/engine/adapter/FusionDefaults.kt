package fusion.engine.adapter

import hybrid.base.info.InfoProvider

/** Uses the default implementations of [InfoProvider] for every value. */
class FusionDefaults : InfoProvider {

    /**
     * One shared instance; the class declares no state of its own.
     */
    companion object {
        @JvmStatic
        val instance: FusionDefaults = FusionDefaults()
    }
}
