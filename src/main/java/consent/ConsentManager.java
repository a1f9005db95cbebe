/*
 * Holds the application, a Handler and six more collaborators handed in at construction, each in a
 * public final field. It calls none of them itself, so the code that reads these fields decides
 * the order in which they are used.
 */
package consent;

import android.app.Application;
import android.os.Handler;
import com.google.android.gms.internal.consent_sdk.f0_2;
import com.google.android.gms.internal.consent_sdk.g_2;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.internal.consent_sdk.s0;
import com.google.android.gms.internal.consent_sdk.t_2;
import messaging.ConsentData;

public class ConsentManager {
    public final Application application;
    public final t_2 store;
    /**
     * The thread this Handler posts to depends on the Looper the caller built it with.
     */
    public final Handler mainHandler;
    public final f0_2 backgroundExecutor;
    public final s0 formLoader;
    public final ConsentData consentData;
    public final l_2 consentInfo;
    public final g_2 formFactory;

    /**
     * The constructor only stores references and checks no argument for null.
     */
    public ConsentManager(Application application, t_2 store, Handler mainHandler, f0_2 backgroundExecutor, s0 formLoader, ConsentData consentData, l_2 consentInfo, g_2 formFactory) {
        this.application = application;
        this.store = store;
        this.mainHandler = mainHandler;
        this.backgroundExecutor = backgroundExecutor;
        this.formLoader = formLoader;
        this.consentData = consentData;
        this.consentInfo = consentInfo;
        this.formFactory = formFactory;
    }
}
