package futures;

public class Completer {
}
