package futures;

import com.google.common.util.concurrent.AbstractFuture;

// An already complete future: kind 1 failed with the value as cause, any other kind succeeded with it.
public class ImmediateFuture extends AbstractFuture<Object> {
    public ImmediateFuture(int kind, Object value) {
        if (kind == 1) setException((Throwable) value);
        else set(value);
    }
}
