// Stand-in for the outside chart library (no registry serves it): a scroll gesture.
package com.zoho.charts.plot.recognizer;

public class ScrollEventRecognizer extends EventRecognizer {
}
