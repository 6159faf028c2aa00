/*
 * Declares a backend lookup taking an AdManager, plus an event decorator.
 */
package backend;

import j5.EventInternal;

public interface TransportBackend {
    com.google.android.datatransport.runtime.backends.b_2 getBackend(AdManager adManager);

    EventInternal decorate(EventInternal eventInternal);
}
