/*
 * Callback interface that receives a request message through onRequest.
 */
package net.telmelor

interface RequestListener2 {
    fun onRequest(msg: RequestMsg)
}
