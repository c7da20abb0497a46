// Stand-in for the Zendesk SDK's PushRegistrationProvider (SDK not served): keeps the device identifier
// registered for push and answers on the main thread, as the SDK does.
package zendesk.core;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    private volatile String identifier;

    PushRegistrationProvider() {
    }

    /** Needs an identity, as the SDK does. */
    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        boolean ok = Zendesk.INSTANCE.identity() != null && identifier != null;
        if (ok) {
            this.identifier = identifier;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onSuccess(identifier);
            } else {
                callback.onError(new ErrorResponseAdapter("No identity or device identifier", 400));
            }
        });
    }

    public void unregisterDevice(ZendeskCallback<Void> callback) {
        identifier = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public boolean isRegisteredForPush() {
        return identifier != null;
    }
}
