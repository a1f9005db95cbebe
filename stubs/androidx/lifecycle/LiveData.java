// Stand-in for the lifecycle library's observable data holder: records the owners whose observers are removed.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
    public final List<LifecycleOwner> owners = new ArrayList<>();

    public void removeObservers(LifecycleOwner owner) {
        owners.add(owner);
    }
}
