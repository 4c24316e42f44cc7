/*
 * Lets the fragment's pagination handler be passed as a no-argument function value.
 */
package com.calvodex.nfa.model

internal class PaginationLoadMoreCallback(private val fragment: AlarmCategoryViewpagerFragment) :
    ()->Unit {
    override fun invoke() {
      fragment.paginationLoadMoreCallback()
    }
}
