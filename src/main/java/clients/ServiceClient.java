/*
 * Holds a ServiceProxy and returns it, typed as Object, from getService.
 */
package clients;

public class ServiceClient {
    private final ServiceProxy service;

    public ServiceClient(ServiceProxy service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
