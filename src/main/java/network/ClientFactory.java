/*
 * create wraps the source in a new Client on every call, returned as a plain Object.
 */
package network;

import providers.Source;

public final class ClientFactory {
    public static final class Client {
        public final Source source;

        Client(Source source) {
            this.source = source;
        }
    }

    public static Object create(Source source) {
        return new Client(source);
    }
}
