package messaging;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

// Holds delivered URLs until a target is set, then hands them on in order.
public class Listener {
    private final List<String> queued = new ArrayList<>();
    private Consumer<String> target;

    public synchronized void deliver(String url) {
        if (target == null) queued.add(url);
        else target.accept(url);
    }

    public synchronized void setTarget(Consumer<String> target) {
        this.target = target;
        queued.forEach(target);
        queued.clear();
    }
}
