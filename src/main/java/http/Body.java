package http;

// content null means a streamed body whose length is unknown (-1).
public class Body {
    public final byte[] content;

    public Body(byte[] content) {
        this.content = content;
    }

    public long contentLength() {
        return content == null ? -1 : content.length;
    }
}
