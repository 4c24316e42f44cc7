package com.calvodex.nfa.fragments

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to Observer<Any?>, passing each changed value straight through.
 */
class ObserverFunctionWrapper(private val function : (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two wrappers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is ObserverFunctionWrapper && function == other.function
    }

    /**
     * Taken from the wrapped function so that it agrees with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
