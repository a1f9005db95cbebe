package remoteconfig;

import java.util.HashMap;

public class Personalization {
    public Object connectorProvider;
    // arm key -> last logged choice id; also the lock.
    public final Object loggedChoices = new HashMap<String, String>();

    public Personalization(Object connectorProvider) {
        this.connectorProvider = connectorProvider;
    }
}
