/*
 * Dispatches each argument to every registered receiver in order; the copy-on-write list allows
 * registration during a dispatch without failing it.
 */
package bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Bridge {
    public final List<Consumer<BridgeArg>> receivers = new CopyOnWriteArrayList<>();

    public void dispatch(BridgeArg arg) {
        for (Consumer<BridgeArg> receiver : receivers) receiver.accept(arg);
    }
}
