package tasks;

// Completes once, with a value or an exception; the first call wins.
public class CompletionSource extends Task {
}
