/*
 * An empty class with no fields or methods.
 */
package com.calvodex.nfa;

public class DataBindingTriggerClass {
}
