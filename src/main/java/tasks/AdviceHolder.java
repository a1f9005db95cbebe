package tasks;

import java.util.List;

public class AdviceHolder {
    // Null until explicit boundaries are set.
    public List bucketBoundaries;
}
