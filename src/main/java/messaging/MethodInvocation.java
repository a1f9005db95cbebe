/*
 * Holds a method name and an arguments object, both fixed at construction.
 */
package messaging;

public class MethodInvocation {
    public final String method;
    public final Object arguments;

    public MethodInvocation(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
