/*
 * Keeps the state and owner it was built with. Each broadcast builds a fresh DispatchRunnable from
 * 27 and this receiver and runs it at once on the thread delivering the broadcast.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tasks.DispatchRunnable;

// A broadcast updates the owner's controller while the state is enabled.
public class StateReceiver extends BroadcastReceiver {
    public final ReceiverState state;
    public final ReceiverOwner owner;

    public StateReceiver(ReceiverState state, ReceiverOwner owner) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new DispatchRunnable(27, this).run();
    }
}
