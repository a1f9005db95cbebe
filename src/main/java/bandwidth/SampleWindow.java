/*
 * Holds samples as long arrays plus sort order (-1 initially), next index and weight.
 */
package bandwidth;

import java.util.ArrayList;
import java.util.List;

public class SampleWindow {
    public final List<long[]> samples = new ArrayList<>();
    public int sortOrder = -1;
    public int nextIndex;
    public int totalWeight;
}
