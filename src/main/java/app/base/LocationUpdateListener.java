package app.base;

import android.app.PendingIntent;
import android.content.IntentFilter;
import android.content.IntentSender;

import gb.d1_2;

import ya.g_2;

import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.services.CaptainLocationMonitoringService;

public final class LocationUpdateListener implements s9.b_2, w4.e {
    public final BaseActivity activity;

    public LocationUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object user) {
        // Each emitted user launches a new Initializer in a new scope. The scope is not kept, so
        // nothing here cancels earlier launches.
        d4.a_2.g0(new kotlinx.coroutines.internal.d_2(new d1_2(null).R(kotlinx.coroutines.internal.l_2.a)), kotlinx.coroutines.internal.l_2.a, new Initializer(activity, (UserInfo) user, null));
    }

    @Override
    public final void e(Exception exception) {
        IntentFilter intentFilter = CaptainLocationMonitoringService.intentFilter;
        g_2.f(exception, "exception");
        exception.printStackTrace();
        // Only a v3.g_2 with a non-null PendingIntent in q.t starts a resolution screen. Its
        // result returns under request code 1001.
        if (exception instanceof v3.g_2) {
            BaseActivity baseActivity = activity;
            if (baseActivity != null) {
                PendingIntent pendingIntent = ((v3.g_2) exception).q.t;
                boolean hasResolution;
                if (pendingIntent != null) {
                    hasResolution = true;
                } else {
                    hasResolution = false;
                }
                if (hasResolution) {
                    x3.m_2.h(pendingIntent);
                    try {
                        baseActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException sendException) {
                        // A failed send is rethrown unchecked, which skips the callback reset
                        // below.
                        throw new RuntimeException(sendException);
                    }
                }
                // The callback is cleared for every v3.g_2 when the activity is non-null, whether
                // or not a resolution was shown. Other exceptions are only printed.
                baseActivity.getLocationManagerController().callback = null;
            }
        }
    }
}
