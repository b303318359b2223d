/*
 * A yes/no test over a network link's properties, which may be null.
 */
package net.pridelia

import android.net.LinkProperties

interface LinkPropertiesCheck {
    fun check(linkProperties: LinkProperties?): Boolean
}
