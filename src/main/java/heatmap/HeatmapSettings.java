/*
 * Mutable holder for heatmap options; every field starts at zero or null until it is set.
 */
package heatmap;

import app.media.TaskDispatcher;
import java.util.List;

public class HeatmapSettings {
    public int radius;
    public TaskDispatcher callback;
    public double opacity;
    public List<?> points;
    public double strokeWidth;
}
