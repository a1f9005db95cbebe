package pipeline;

// The input timebase of an encoder stream.
public class StreamSpec {
}
