// Stand-in for the outside chart library (no registry serves it): the phase of a gesture.
package com.zoho.charts.plot.listener;

public enum GestureState { BEGIN, CHANGED, END }
