// Stand-in for a lifecycle observable: records the owners passed to i().
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class e0_2 {
    public final List<f0_2> owners = new ArrayList<>();

    public void i(f0_2 owner) {
        owners.add(owner);
    }
}
