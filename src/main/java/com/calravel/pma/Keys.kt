/*
 * Builds namespaced intent action and extra names by appending a dot and the given name to fixed
 * prefixes.
 */
package com.calravel.pma

object Keys {
    const val INTENT_ACTION = "com.publicmediaapps.ctpublic.intent.action"
    const val INTENT_EXTRA = "com.publicmediaapps.ctpublic.intent.extra"

    fun action(name: String): String = "$INTENT_ACTION.$name"
    fun extra(name: String): String = "$INTENT_EXTRA.$name"
}
