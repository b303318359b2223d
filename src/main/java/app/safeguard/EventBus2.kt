/*
 * Passes each response whose body parses to errno 101 on to every registered Listener. Nothing is
 * relayed until register() hooks dispatch onto ResponseListenerRegistry, and each call to register
 * adds one more hook.
 */
package app.safeguard

import app.carrot.util.ErrnoParser
import java.util.concurrent.CopyOnWriteArraySet
import net.telmelor.ResponseListener
import net.telmelor.ResponseListenerRegistry
import net.telmelor.ResponseMsg

object EventBus2 {

    interface Listener {
        fun onEvent()
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun dispatch(body: String?) {
        if (body.isNullOrEmpty()) return
        val code = ErrnoParser.parseErrno(body)
        if (code == 101) {
            // Iterates a snapshot, so listeners added or removed inside onEvent do not change this
            // round.
            listeners.toTypedArray().forEach {
                it.onEvent()
            }
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    //注册监听器
    fun register() {
        ResponseListenerRegistry.addListener(object : ResponseListener {
            override fun onResponse(msg: ResponseMsg) {
                dispatch(msg.body)
            }
        })
    }
}
