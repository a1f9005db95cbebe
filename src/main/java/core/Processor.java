/*
 * A single action with no arguments and no result, which implementers run through process.
 */
package core;

public interface Processor {
    void process();
}
