// Stand-in for the outside chart library (no registry serves it): a pinch gesture.
package com.zoho.charts.plot.recognizer;

public class PinchEventRecognizer extends EventRecognizer {
}
