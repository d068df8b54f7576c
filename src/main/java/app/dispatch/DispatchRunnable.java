/*
 * Bundles a receiver, a payload, an extra object and an integer kind so that one Runnable class
 * can carry any of ten deferred calls to a thread or executor. run switches on kind, casts the
 * three objects to the types that kind expects and makes exactly one call. Kind 0 starts gauge
 * collection for a session. Kinds 1 to 3 wrap a trace, network or gauge metric for transport. Kind
 * 4 feeds a config callback, and kinds 5 and 6 pass on ad SDK failures. Kind 7 evaluates a script,
 * while kind 8 and every other value deliver a call's outcome to a callback.
 */
package app.dispatch;

import android.content.Context;
import android.webkit.ValueCallback;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.transport.TransportManager;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DispatchRunnable implements Runnable {

    /**
     * Picks the branch in run. Values 0 to 8 each have their own case, and any other value falls
     * to the failure-delivery default.
     */
    public final int kind;
    /**
     * What payload, receiver and extra mean depends on kind, and each case casts them. An object
     * of the wrong type therefore throws ClassCastException when run executes, not when the
     * runnable is built.
     */
    public final Object payload;
    public final Object receiver;
    public final Object extra;

    /**
     * Arguments come in the order receiver, payload, extra, kind, which is not the field order.
     * For kind 8 the call is new DispatchRunnable(call, callback, response, 8).
     */
    public DispatchRunnable(Object receiver, Object payload, Object extra, int kind) {
        this.kind     = kind;
        this.receiver = receiver;
        this.payload  = payload;
        this.extra    = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SessionManager sessionManager = (SessionManager) receiver;
                Context        appContext     = (Context)        payload;
                PerfSession    activeSession  = (PerfSession)    extra;
                // The session manager, context and session go unchanged to the static helper, in
                // that order.
                SessionManager.initializeGaugeCollection(sessionManager, appContext, activeSession);
                return;
            }
            case 1: {
                TransportManager transportManager = (TransportManager) receiver;
                TraceMetric metric = (TraceMetric) payload;
                ApplicationProcessState processState = (ApplicationProcessState) extra;
                // Kinds 1 to 3 differ only in which metric setter fills the fresh PerfMetric
                // builder. The process state is passed beside the builder to dispatch.
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                builder.setTraceMetric(metric);
                transportManager.dispatch(builder, processState);
                return;
            }
            case 2: {
                TransportManager transportManager = (TransportManager) receiver;
                NetworkRequestMetric metric = (NetworkRequestMetric) payload;
                ApplicationProcessState processState = (ApplicationProcessState) extra;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                builder.setNetworkRequestMetric(metric);
                transportManager.dispatch(builder, processState);
                return;
            }
            case 3: {
                TransportManager transportManager = (TransportManager) receiver;
                GaugeMetric metric = (GaugeMetric) payload;
                ApplicationProcessState processState = (ApplicationProcessState) extra;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                builder.setGaugeMetric(metric);
                transportManager.dispatch(builder, processState);
                return;
            }
            case 4: {
                BiConsumer      consumer = (BiConsumer) receiver;
                String          key      = (String) payload;
                ConfigContainer value    = (ConfigContainer) extra;
                // The consumer receives the string key first and the config container second.
                consumer.accept(key, value);
                return;
            }
            case 5: {
                LoadOperationState state      = (LoadOperationState) receiver;
                UnityAds.UnityAdsLoadError error      = (UnityAds.UnityAdsLoadError) payload;
                String               placementId = (String)    extra;
                // Kinds 5 and 6 both forward an error plus a string to a static notifier. The
                // string is a placement id in kind 5 and an error message in kind 6.
                LoadOperationState.notifyFailedToLoad(state, error, placementId);
                return;
            }
            case 6: {
                IUnityAdsInitializationListener listener = (IUnityAdsInitializationListener) receiver;
                UnityAds.UnityAdsInitializationError error    = (UnityAds.UnityAdsInitializationError) payload;
                String      errorMessage = (String)  extra;
                SdkProperties.notifyInitializationFailed(listener, error, errorMessage);
                return;
            }
            case 7: {
                WebView       webView        = (WebView)       receiver;
                String        script         = (String)        payload;
                ValueCallback resultCallback = (ValueCallback) extra;
                WebView.evaluateScript(webView, script, resultCallback);
                return;
            }
            case 8: {
                Callback callback = (Callback) payload;
                Response response = (Response) extra;

                Call request = (Call) receiver;
                // Cancellation is checked when run executes, not when the runnable is built. A
                // call cancelled after its response arrived but before this ran therefore gets
                // onFailure with an IOException whose message is Canceled, and onResponse is never
                // called.
                if (request.isCanceled()) {
                    callback.onFailure(request, new IOException("Canceled"));
                } else {
                    callback.onResponse(request, response);
                }
                return;
            }
            default: {
                // Any kind outside 0 to 8 lands here. Payload must be the callback and extra the
                // throwable, which reaches onFailure unchanged together with the call.
                Callback callback = (Callback) payload;
                Throwable    failure  = (Throwable) extra;

                Call request = (Call) receiver;
                callback.onFailure(request, failure);
                return;
            }
        }
    }
}
