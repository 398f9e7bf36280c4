@file:JvmName("c_2")

package o0

import h0.i1_2
import h0.j1_2
import h0.l_2

// Shifts the bits left by three places per key slot (key mod 10), plus one.
fun a(multiplier: Int, key: Int): Int = multiplier shl (key % 10 * 3 + 1)

/**
 * Shift is (key % 10) * 3 + 1, so key 12 gives 2 shl 7 = 256; f(12) gives 128.
 */
fun d(key: Int): Int = a(2, key)

fun f(key: Int): Int = a(1, key)

/**
 * True when this scope is null, or when both scopes are [j1_2] and this one is not s(),
 * equals [other] or has the same j() value.
 */
infix fun i1_2?.e(other: i1_2): Boolean {
    if (this == null) {
        return true
    }
    if (this is j1_2 && other is j1_2) {
        if (!this.s() || this == other || this.j() == other.j()) {
            return true
        }
    }
    return false
}

fun b(
    composer: l_2,
    key: Int,
    tracked: Boolean,
    block: Any
): a_2 {
    composer.f(key)
    val slotValue = composer.g()
    // A new lambda is created and stored only when the slot holds the empty marker; otherwise the
    // stored instance is reused.
    val result = if (slotValue === l_2.a.a()) {
        ComposableLambdaImpl(key, tracked).also {
            composer.H(it)
        }
    } else {
        slotValue as ComposableLambdaImpl
    }
    // The block is replaced on every call, so a reused instance always runs the latest one.
    result.h(block)
    composer.L()
    return result
}

fun c(
    key: Int,
    tracked: Boolean,
    block: Any
): a_2 {
    return ComposableLambdaImpl(key, tracked).also { it.h(block) }
}
