package emojifont;

import emoji.EmojiMetadata;

// Keeps the outcome of a load: the metadata or the error.
public class LoadCallback {
    public volatile EmojiMetadata metadata;
    public volatile Throwable error;

    public void onLoaded(EmojiMetadata metadata) {
        this.metadata = metadata;
    }

    public void onFailed(Throwable error) {
        this.error = error;
    }
}
