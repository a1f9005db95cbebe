// Stand-in for a lifecycle owner: type only.
package androidx.lifecycle;

public class f0_2 {
}
