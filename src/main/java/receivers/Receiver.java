/*
 * Setter interface for opacity, radius, stroke width, points and a task dispatcher callback.
 */
package receivers;

import app.media.TaskDispatcher;
import java.util.ArrayList;

public interface Receiver {
    void setOpacity(double opacity);

    void setCallback(TaskDispatcher callback);

    void setRadius(int radius);

    void setPoints(ArrayList<?> points);

    void setStrokeWidth(double width);
}
