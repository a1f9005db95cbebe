package pending;

public class Pending {
    public final Object item;
    public volatile boolean prepared;

    public Pending(Object item) {
        this.item = item;
    }

    public void prepare() {
        prepared = true;
    }
}
