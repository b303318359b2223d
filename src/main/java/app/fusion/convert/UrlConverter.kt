/*
 * Declares a single operation that maps one URL string to another.
 */
package app.fusion.convert

interface UrlConverter {

    fun convert( url: String) : String
}
