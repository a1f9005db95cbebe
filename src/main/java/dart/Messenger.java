package dart;

public interface Messenger {
}
