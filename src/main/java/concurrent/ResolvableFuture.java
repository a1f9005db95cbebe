package concurrent;

import com.google.common.util.concurrent.AbstractFuture;

public class ResolvableFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable t) {
        return super.setException(t);
    }
}
