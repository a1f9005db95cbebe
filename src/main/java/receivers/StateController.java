package receivers;

// Holds the last state code and flag it was told.
public class StateController {
    public int code;
    public boolean flag;

    public synchronized void update(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }
}
