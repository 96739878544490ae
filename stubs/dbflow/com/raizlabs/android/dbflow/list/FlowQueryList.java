/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.list;

/** The app only declares a field of this type and closes it; it never fills one, so close() has nothing to release. */
public class FlowQueryList<T> {

    public void close() {
    }
}
