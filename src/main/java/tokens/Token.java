package tokens;

public class Token {
    public final int code;

    public Token(int code) {
        this.code = code;
    }
}
