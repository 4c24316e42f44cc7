package com.calvodex.nfa.model

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Custom wrapper to map a function to an observer
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Exposing the wrapped function lets equals and hashCode match wrappers by their lambda rather
     * than by wrapper identity.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * This will be called whenever the value of T is changed.
     * @see [LiveData] changes.
     */
    override fun onChanged(data: T) {
        function(data)
    }

    /**
     * Compares two functional observers.
     */
    override fun equals(other: Any?): Boolean {
        // Two distinct wrappers around the same function compare equal and hash alike.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Hashcode of our function.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
