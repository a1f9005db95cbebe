package validation;

import java.util.List;

public final class BucketValidator {
    // Boundaries must be non-null numbers, not NaN, and strictly increasing; an empty list is valid.
    public static void validate(List boundaries) {
        double previous = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < boundaries.size(); i++) {
            double b = ((Number) boundaries.get(i)).doubleValue();
            if (Double.isNaN(b) || (i > 0 && b <= previous)) {
                throw new IllegalArgumentException("invalid bucket boundary at " + i + ": " + b);
            }
            previous = b;
        }
    }
}
