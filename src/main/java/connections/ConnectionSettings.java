package connections;

import network.EventListener;
import scheduling.Scheduler;

public class ConnectionSettings {
    public final Scheduler scheduler;
    public final int first, second, third, fourth;
    public final boolean firstFlag, secondFlag;
    public final EventListener listener;

    public ConnectionSettings(Scheduler scheduler, int first, int second, int third, int fourth, boolean firstFlag, boolean secondFlag, EventListener listener) {
        this.scheduler = scheduler;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.listener = listener;
    }
}
