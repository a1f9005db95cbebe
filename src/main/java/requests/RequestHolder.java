/*
 * A mutable box around one request object; the field can be reassigned.
 */
package requests;

public class RequestHolder {
    public Object request;

    public RequestHolder(Object request) {
        this.request = request;
    }
}
