package app.base;

import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import zaad.brisk.android.models.UserInfo;

public final class LocationUpdateListener implements Consumer, OnFailureListener {
    public final BaseActivity activity;

    public LocationUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object user) {
        // Each emitted user launches a new SaveUserCoroutine in a new scope. The scope is not kept, so
        // nothing here cancels earlier launches.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new SaveUserCoroutine(activity, (UserInfo) user, null));
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        exception.printStackTrace();
        // Only a ResolvableApiException with a non-null resolution starts a resolution screen. Its
        // result returns under request code 1001.
        if (exception instanceof ResolvableApiException) {
            BaseActivity baseActivity = activity;
            if (baseActivity != null) {
                PendingIntent pendingIntent = ((ResolvableApiException) exception).getResolution();
                if (pendingIntent != null) {
                    try {
                        baseActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException sendException) {
                        // A failed send is rethrown unchecked, which skips the callback reset
                        // below.
                        throw new RuntimeException(sendException);
                    }
                }
                // The callback is cleared for every ResolvableApiException when the activity is non-null, whether
                // or not a resolution was shown. Other exceptions are only printed.
                baseActivity.getLocationManagerController().callback = null;
            }
        }
    }
}
