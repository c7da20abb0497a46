package auth;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.auth.SplashLocationPermissionLambda;
import app.auth.SplashInitOnRegisteredAction;
import app.auth.SplashInitOnDeviceUpdatedAction;
import app.auth.SplashInitResumeAction;
import app.auth.SplashInitRetryAction;
import app.auth.SplashStartLambda;
import app.dialogs.AppExtensionsKt;

import delivery.brisk.android.R;

import kotlin.Pair;

import zaad.brisk.android.models.AppState;
import zaad.brisk.android.models.AppUpdate;
import zaad.brisk.android.models.UpdateActions;
import zaad.brisk.android.ui.SignInActivity;
import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * The splash's observers. Mode 0 follows the start-up steps (AppState): a step that stored something
 * runs the next one, and the last one opens sign-in, the location permission or home (after a saved
 * app update's dialog). Any other mode takes the view model's (code, message) errors: a 401 leads to
 * sign-in, the others offer to run the step again.
 */
public final class SplashObserver implements Observer {
    public final SplashActivity activity;
    public final int mode;

    public SplashObserver(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashActivity activity = this.activity;
        if (mode == 0) {
            switch ((AppState) obj) {
                case DEVICE_REGISTERED:
                    new SplashInitOnRegisteredAction(activity).invoke();
                    return;
                case DEVICE_INFO_UPDATED:
                    new SplashInitOnDeviceUpdatedAction(activity).invoke();
                    return;
                case CAPTAIN_NOT_LOGGED_IN:
                case CAPTAIN_LOGGED_OUT:
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                    activity.finish();
                    return;
                case NO_LOCATION_PERMISSION:
                    new SplashLocationPermissionLambda(activity).invoke();
                    return;
                case CAPTAIN_LOGGED_IN:
                    // As after a sign-in (SignInStateObserver): an optional update goes on after
                    // "Later", a forced one does not go on.
                    AppUpdate update = AppExtensionsKt.getSavedAppUpdate(activity.getAndroidApp());
                    UpdateActions action = update != null ? update.getUpdateAction() : null;
                    if (action == UpdateActions.OPTIONAL_UPDATE) {
                        activity.showAppUpdateDialog(update, false, new SplashStartLambda(activity));
                    } else if (action == UpdateActions.FORCE_UPDATE) {
                        activity.showAppUpdateDialog(update, true, null);
                    } else {
                        new SplashStartLambda(activity).invoke();
                    }
                    return;
                case ERROR:
                    activity.findCachedView(R.id.progress).setVisibility(View.GONE);
                    return;
                default:
                    // REGISTERING_DEVICE: the progress already shows.
            }
            return;
        }
        Pair error = (Pair) obj;
        int code = ((Number) error.getFirst()).intValue();
        String message = (String) error.getSecond();
        activity.findCachedView(R.id.progress).setVisibility(View.GONE);
        // The server no longer knows the stored session: it is dropped and the captain signs in.
        if (code == 401) {
            AppExtensionsKt.saveUserInfo(activity, null);
            activity.startActivity(new Intent(activity, SignInActivity.class));
            activity.finish();
            return;
        }
        if (code == 901) {
            activity.showTimeoutDialog(new SplashInitResumeAction(activity));
            return;
        }
        // No internet and unreadable replies come with an empty message.
        if (message == null || message.isEmpty()) {
            message = activity.getString(code == 902 ? R.string.no_internet_retry : R.string.server_error_retry);
        }
        AppExtensionsKt.showAlertDialog(activity, activity.getString(R.string.app_name), message, activity.getString(R.string.retry),
                new SplashInitRetryAction(activity), null, null, false);
    }
}
