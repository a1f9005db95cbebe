/*
 * Holds a report manager and a volatile collection flag that starts as enabled.
 */
package holder;

import reports.ReportManager;

public class AppComponent {
    public final ReportManager reporter = new ReportManager();
    public volatile Boolean collectionEnabled = Boolean.TRUE;
}
