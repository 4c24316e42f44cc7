package com.calvodex.nfa.utils;

/**
 * Singleton handle that the database and parsing utilities hold; it carries no state.
 */
public enum checkbuildUtil {
    INSTANCES
}
