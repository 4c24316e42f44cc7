/*
 * Callback for back-press handling; implementers return a Boolean result.
 */
package com.calvodex.nfa_core.utils

interface InteractionListener {

    fun onBackPressed(): Boolean
}
