/*
 * A FusionCallback that discards every call, so invoking it has no effect.
 */
package e.g.j0.jsbridge

class NoopCallback : FusionCallback {
    override fun onCallBack(vararg params: Any?) {

    }
}
