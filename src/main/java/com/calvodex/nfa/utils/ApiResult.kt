/*
 * States a request can be in, including separate no-internet and no-data outcomes.
 */
package com.calvodex.nfa.utils

enum class ApiResult {
    NONE,
    LOADING,
    SUCCESS,
    NO_INTERNET,
    ERROR,
    NO_DATA,
    LOADING_MORE
}
