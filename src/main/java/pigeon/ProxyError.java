package pigeon;

public class ProxyError extends RuntimeException {
    public final String code;
    public final String details;

    public ProxyError(String code, String message, String details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
