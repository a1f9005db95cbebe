// Stand-in for the installations service: the id is made once here; the auth token comes from a server that
// cannot be reached, so the token task fails at once.
package installations;

import java.io.IOException;
import java.util.UUID;
import tasks.Task;

public class InstallationsImpl implements InstallationsApi {
    public final Task id = new Task();
    public final Task token = new Task();

    public InstallationsImpl() {
        id.setResult(UUID.randomUUID().toString());
        token.setException(new IOException("no auth token"));
    }

    public Task getToken() {
        return token;
    }

    public Task getId() {
        return id;
    }
}
