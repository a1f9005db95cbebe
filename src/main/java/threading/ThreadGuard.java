package threading;

// threadFlag is TRUE on a thread only while guarded work runs there.
public class ThreadGuard {
    public final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();
}
