/*
 * Holds one service object in a mutable field that callers may replace.
 */
package core;

public class ServiceComponent {
    public Object service;

    public ServiceComponent(Object service) {
        this.service = service;
    }
}
