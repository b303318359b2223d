/*
 * Callback contract reporting either failure with a Throwable or success.
 */
package ultron.callback

interface InitCallback {
    fun onFailure(t: Throwable)
    fun onSuccess()
}
