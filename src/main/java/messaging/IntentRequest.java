/*
 * Pairs an intent with its own completion future, which starts uncompleted and is shared by
 * reference.
 */
package messaging;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

public class IntentRequest {
    public final Intent intent;
    public final CompletableFuture<Void> completion = new CompletableFuture<>();

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
