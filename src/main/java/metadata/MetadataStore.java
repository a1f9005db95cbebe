/*
 * Ties an identifier to a persister and holds a pending string in an atomic reference with a mark
 * bit, starting null and unmarked.
 */
package metadata;

import persistence.MetadataPersister;

import java.util.concurrent.atomic.AtomicMarkableReference;

// pendingValue is set and marked while holding it.
public class MetadataStore {
    public final String id;
    public final MetadataPersister persister;
    public final AtomicMarkableReference<String> pendingValue = new AtomicMarkableReference<>(null, false);

    public MetadataStore(String id, MetadataPersister persister) {
        this.id = id;
        this.persister = persister;
    }
}
