/*
 * Process-wide mutable slot for three reflected methods; EMPTY holds none.
 */
package app.reflect

import java.lang.reflect.Method

object MethodCache {
    var methodSet: MethodSet? = null

    class MethodSet(
        val firstMethod: Method?,
        val secondMethod: Method?,
        val thirdMethod: Method?
    )

    val EMPTY = MethodSet(null, null, null)
}
