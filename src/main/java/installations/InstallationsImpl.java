package installations;

import java.util.UUID;
import tasks.Task;

// The id is made once; the token task completes when a token is fetched.
public class InstallationsImpl implements InstallationsApi {
    public final Task id = new Task();
    public final Task token = new Task();

    public InstallationsImpl() {
        id.setResult(UUID.randomUUID().toString());
    }

    public Task getToken() {
        return token;
    }

    public Task getId() {
        return id;
    }
}
