package encoder;

// Input fed through the codec's input Surface.
public class SurfaceInput {
}
