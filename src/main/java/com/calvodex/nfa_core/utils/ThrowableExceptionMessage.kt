package com.calvodex.nfa_core.utils

/** getCustomExceptionMessage for any Throwable; an Error is passed on inside an Exception. */
fun Throwable.getCustomExceptionMessage(): String =
    getCustomExceptionMessage(this as? Exception ?: Exception(this))
