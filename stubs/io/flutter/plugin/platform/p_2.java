// Stand-in for a Flutter platform-view controller: keeps the last flag it was given.
package io.flutter.plugin.platform;

public class p_2 {
    public Boolean last;

    public void f(boolean value) {
        last = value;
    }
}
