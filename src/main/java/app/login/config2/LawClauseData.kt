/*
 * Describes a law clause whose hint is given as text or as a string resource, with its url and
 * scene.
 */
package app.login.config2

import androidx.annotation.StringRes

data class LawClauseData(val hint: String?, @param:StringRes val hintResId: Int = -1
,
                         /**
                          * The url of additional law clause.
                          */
                         val url: String, val scene: String) {

    /**
     * The text constructor leaves hintResId at -1, and the resource constructor leaves hint null;
     * name fills scene.
     */
    constructor(hint: String, url: String, name: String) : this(hint, -1, url, name)
    constructor(@StringRes hintResId: Int,  url: String, name: String) : this(null, hintResId,
            url, name)
}
