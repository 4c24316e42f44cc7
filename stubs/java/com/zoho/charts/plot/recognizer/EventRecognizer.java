// Stand-in for the outside chart library (no registry serves it): a gesture being recognised.
package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

public class EventRecognizer {
    public GestureState state = GestureState.BEGIN;
}
