package chain;

import futures.Completer;

public class FutureChain {
    public Completer completer;
}
