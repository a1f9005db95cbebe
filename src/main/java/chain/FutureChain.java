/*
 * Holds one mutable completer reference, which stays null until a caller assigns it.
 */
package chain;

import concurrent.Completer;

public class FutureChain {
    public Completer completer;
}
