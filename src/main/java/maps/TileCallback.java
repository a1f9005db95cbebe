/*
 * Forwards whatever result or error it receives, unchanged, to its Completion.
 */
package maps;

import holders.Completion;
import java.util.function.Consumer;

public class TileCallback implements Consumer<Object> {
    private final Completion completion;

    public TileCallback(Completion completion) {
        this.completion = completion;
    }

    @Override
    public void accept(Object resultOrError) {
        completion.complete(resultOrError);
    }
}
