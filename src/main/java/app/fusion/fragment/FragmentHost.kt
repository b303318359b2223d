/*
 * Contract for a host that exposes its ThanosFragment and a reload hook.
 */
package app.fusion.fragment

import com.didi.oil.thanos.ThanosFragment

interface FragmentHost {
    fun getFragment(): ThanosFragment

    fun reload()
}
