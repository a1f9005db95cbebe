package messaging;

// Values per use; writers marking first synchronize on the holder.
public class Holder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object extra;

    public Holder(Object first, Object second, Object third, Object extra) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
    }
}
