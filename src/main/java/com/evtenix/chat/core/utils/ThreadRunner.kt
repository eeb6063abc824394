/*
 * Abstracts where a callback runs. Implementers supply only run(Runnable), and the defaults wrap
 * lambdas with their arguments and skip null callbacks.
 */
package com.evtenix.chat.core.utils

interface ThreadRunner {

    fun run(runnable: Runnable)

    fun run(callback: () -> Unit) {
        run(Runnable { callback() })
    }

    fun <T> run(callback: ((T) -> Unit)?, param: T) {
        run(Runnable { callback?.invoke(param) })
    }

    fun <T1, T2> run(callback: ((T1, T2) -> Unit)?, param1: T1, param2: T2) {
        run(Runnable { callback?.invoke(param1, param2) })
    }

}
