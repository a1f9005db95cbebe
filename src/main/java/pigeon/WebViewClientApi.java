/*
 * Holds the registrar, fixed at construction.
 */
package pigeon;

public class WebViewClientApi {
    public final ProxyRegistrar registrar;

    public WebViewClientApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
