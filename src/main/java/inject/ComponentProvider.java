package inject;

// The component, or null while it is not available.
public interface ComponentProvider {
    Object get();
}
