// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.reactive

/**
 * Imported by the pages only. The stand-in runs all page code on one thread, so it has no modes.
 */
enum class ObservableThreadSafetyMode

/**
 * A value that effects read: each effect that read it runs again when it changes.
 */
open class Observable {
    private val readers = LinkedHashSet<Effect>()

    fun track() {
        Effect.current?.let {
            readers += it
            it.sources += this
        }
    }

    fun changed() {
        readers.toList().forEach { it.run() }
    }

    internal fun drop(effect: Effect) {
        readers -= effect
    }
}

/**
 * A block that runs now, and again each time an observable that it read changes, until disposed.
 */
class Effect(private val block: () -> Unit) {
    internal val sources = HashSet<Observable>()
    private var disposed = false

    fun run() {
        if (disposed) return
        clear()
        stack.add(this)
        try {
            block()
        } finally {
            stack.removeAt(stack.lastIndex)
        }
    }

    fun dispose() {
        disposed = true
        clear()
    }

    private fun clear() {
        sources.forEach { it.drop(this) }
        sources.clear()
    }

    companion object {
        private val stack = ArrayList<Effect?>()

        val current: Effect? get() = stack.lastOrNull()

        /** Runs block without making the running effect depend on what it reads. */
        fun <T> untracked(block: () -> T): T {
            stack.add(null)
            try {
                return block()
            } finally {
                stack.removeAt(stack.lastIndex)
            }
        }
    }
}
