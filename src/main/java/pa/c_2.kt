/*
 * Wraps a suspending function with a receiver into a continuation whose first resumption calls the
 * function and whose second passes the result through. The second extension returns the
 * intercepted continuation of a qa.d_2 and otherwise the continuation itself.
 */
@file:JvmName("c_2")

package pa

import oa.d_2
import oa.g_2
import qa.h_2
import qa.j_2
import wa.p_2

/**
 * Creates a not yet started coroutine running this function with [receiver],
 * reporting its result to [completion].
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> p_2<R, d_2<T>, Any?>.a(receiver: R, completion: d_2<T>): d_2<*> {
    // Every object built below reports to this wrapped completion instead of to completion itself.
    val probeCompletion = h_2.a(completion)
    // A qa.a_2 builds its own continuation through b, so no wrapper object is created.
    return if (this is qa.a_2) {
        this.b(receiver, probeCompletion)
    } else {
        val block = this as p_2<R, d_2<Any?>, Any?>
        val context: g_2 = probeCompletion.context
        if (context === oa.h_2.w) {
            // the empty context does not have to be carried by the continuation
            object : j_2(probeCompletion as d_2<Any?>) {
                /**
                 * label counts resumptions: 0 before start, 1 once the block has been called, 2
                 * once a result has been returned.
                 */
                private var label = 0

                override fun j(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            ka.p_2.b(result)
                            // Whatever block.j0 returns is passed back unchanged as the result of
                            // j.
                            block.j0(receiver, this)
                        }
                        1 -> {
                            label = 2
                            // A third call to j reaches the else branch and error throws
                            // IllegalStateException.
                            ka.p_2.b(result)
                            result
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            // A non-empty context is passed to qa.d_2 together with the completion.
            object : qa.d_2(probeCompletion as d_2<Any?>, context) {
                private var label = 0

                override fun j(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            ka.p_2.b(result)
                            block.j0(receiver, this)
                        }
                        1 -> {
                            label = 2
                            ka.p_2.b(result)
                            result
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Returns the intercepted continuation when this continuation provides one, otherwise itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T> d_2<T>.b(): d_2<T> =
    ((this as? qa.d_2)?.l() ?: this) as d_2<T>
