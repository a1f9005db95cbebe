/*
 * Shared default callback: a TaskDispatcher constructed from 0 and two nulls.
 */
package heatmap;

import app.media.TaskDispatcher;

public final class HeatmapDefaults {
    public static final TaskDispatcher DEFAULT_CALLBACK = new TaskDispatcher(0, null, null);
}
