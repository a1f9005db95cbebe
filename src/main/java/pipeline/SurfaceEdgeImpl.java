package pipeline;

/**
 * Adds nothing to the listener holder and pending list of SurfaceEdge.
 */
public class SurfaceEdgeImpl extends SurfaceEdge {
}
