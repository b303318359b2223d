/*
 * Callback interface that receives a response message through onResponse.
 */
package net.telmelor

interface ResponseListener {
    fun onResponse(response: ResponseMsg)
}
