/*
 * Declares how an analytics event is logged: a category and event name, with either an object
 * label or a Bundle label.
 */
package app.analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(final String category, final String event, final Object label);
    void logEventWithBundle(final String category, final String event, final Bundle label);
}
