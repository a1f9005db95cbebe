package pigeon;

import replies.ResultCallback;

// Gets a boxed kotlin.Result<Unit>.
public interface LogCallback extends ResultCallback {
}
