package deferred;

import providers.Provider;

// supplier stays UNSET until provided once; the provider is then handed the supplier.
public class Deferred {
    public static final Object UNSET = new Object();
    public volatile Object supplier = UNSET;
    public Provider provider;

    public Deferred(Provider provider) {
        this.provider = provider;
    }
}
