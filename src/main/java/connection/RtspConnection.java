package connection;

import command.Command;
import java.util.function.Consumer;
import streaming.RtspClient;

// Hands DESCRIBE results to its consumer and runs onFinish when a pause completes.
public class RtspConnection {
    public final Object client;
    private final Consumer<Command> commands;
    private final Runnable onFinish;

    public RtspConnection(RtspClient client, Consumer<Command> commands, Runnable onFinish) {
        this.client = client;
        this.commands = commands;
        this.onFinish = onFinish;
    }

    public void send(Command command) {
        commands.accept(command);
    }

    public void finish() {
        onFinish.run();
    }
}
