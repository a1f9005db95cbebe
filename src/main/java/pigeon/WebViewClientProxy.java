/*
 * Holds the API object, fixed at construction.
 */
package pigeon;

public class WebViewClientProxy {
    public final WebViewClientApi api;

    public WebViewClientProxy(WebViewClientApi api) {
        this.api = api;
    }
}
