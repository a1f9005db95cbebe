/*
 * Holds an instance manager and a messenger, and builds an encoder that swaps each registered
 * instance in a message list for its identifier.
 */
package pigeon;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class ProxyRegistrar {
    public Object instanceManager;
    public Object binaryMessenger;

    public ProxyRegistrar(Object instanceManager, Object binaryMessenger) {
        this.instanceManager = instanceManager;
        this.binaryMessenger = binaryMessenger;
    }

    // Encodes a message list: each registered instance is sent as its identifier.
    public UnaryOperator<Object> codec() {
        // The cast runs once, when codec() is called, so later reassignment of instanceManager
        // does not reach an encoder already built.
        InstanceManager manager = (InstanceManager) instanceManager;
        return message -> {
            List<Object> out = new ArrayList<>();
            // Lookup is by identity, so an equal but distinct object is sent as is.
            for (Object o : (List<?>) message) out.add(manager.containsInstance(o) ? manager.getIdentifier(o) : o);
            return out;
        };
    }
}
