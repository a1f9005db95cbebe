// Stand-in for the process-wide lifecycle owner: started (P) and resumed (Q) counts, pause/stop sent flags (R, S).
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public int P;
    public int Q;
    public boolean R;
    public boolean S;
    public final LifecycleRegistry U = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return U;
    }
}
