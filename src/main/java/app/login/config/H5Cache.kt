/*
 * Holds process-wide replaceable maps of parameters, plus one key constant.
 */
package app.login.config

object H5Cache {

    const val FOUR_ELEMENT_KEY = "h5_four_element"

    var params: Map<String, Any> = HashMap()

    var nestedParams: Map<String, Map<String, String>> = HashMap()
}
