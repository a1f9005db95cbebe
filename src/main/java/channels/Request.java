/*
 * Holds one url string, fixed when the request is built.
 */
package channels;

public class Request {
    public final String url;

    public Request(String url) {
        this.url = url;
    }
}
