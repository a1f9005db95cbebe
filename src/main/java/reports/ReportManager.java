package reports;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import platform.AndroidPlatformBase;
import platform.PlatformBase;

// When made, counts the crash reports stored in the app's files folder under "reports":
// unsentSource completes with whether there are any (false when there is no store).
public class ReportManager {
    public final AtomicReference<Boolean> consentSource = new AtomicReference<>();
    public final TaskHolder pending = new TaskHolder();
    public final AtomicBoolean checkedOnce = new AtomicBoolean();
    public final TaskHolder unsentSource = new TaskHolder();

    public ReportManager() {
        String[] reports = null;
        if (PlatformBase.current instanceof AndroidPlatformBase) {
            File files = ((AndroidPlatformBase) PlatformBase.current).getApplicationContext().getFilesDir();
            reports = new File(files, "reports").list();
        }
        unsentSource.task.setResult(reports != null && reports.length > 0);
    }
}
