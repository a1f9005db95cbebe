package reports;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// unsentSource completes once the stored reports are counted.
public class ReportManager {
    public final AtomicReference<Boolean> consentSource = new AtomicReference<>();
    public final TaskHolder pending = new TaskHolder();
    public final AtomicBoolean checkedOnce = new AtomicBoolean();
    public final TaskHolder unsentSource = new TaskHolder();
}
