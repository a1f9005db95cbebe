package holders;

import com.google.android.gms.internal.measurement.s_2;

// Kind 14 answers the envelope with the value or Exception value.
public class Completion {
    public final int kind;
    public final Object target;

    public Completion(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void complete(Object value) {
        if (kind == 14) ((s_2) target).c.accept(value);
    }
}
