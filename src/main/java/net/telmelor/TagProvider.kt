/*
 * Supplies a tag string. getEmpty returns one shared default instance with a blank tag.
 */
package net.telmelor

interface TagProvider {
    companion object ProviderHolder {
        private val EMPTY = object : TagProvider {
            override fun getTag(): String {
                return ""
            }

        }

        fun getEmpty(): TagProvider {
            return EMPTY
        }
    }

    fun getTag(): String
}
