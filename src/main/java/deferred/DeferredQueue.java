package deferred;

import java.util.ArrayList;
import java.util.List;
import providers.Provider;
import providers.Supplier;
import rtsp.DispatchRunnable;

// Suppliers wait in pending until resolve(); afterwards their values go straight into resolved.
public class DeferredQueue implements Provider {
    public List<Object> resolved;
    public final List<Supplier> pending = new ArrayList<>();

    public synchronized void resolve() {
        resolved = new ArrayList<>();
        for (Supplier supplier : pending) resolved.add(supplier.get());
        pending.clear();
    }

    @Override
    public void provide(Supplier supplier) {
        new DispatchRunnable(this, 26, supplier).run();
    }
}
