/*
 * Observer for the sign-in screen that reacts either to pairs of error code and message (mode 0)
 * or to Resource status updates from the sign-in request (mode 1). Codes 901 and 902 show retry
 * dialogs whose button clicks the sign-in button again, while 401 and 903 show a generic dialog
 * whose callback does nothing. A SUCCESS status dismisses loading and reads the saved app update,
 * then either shows the update dialog or moves on to the location permission step with
 * ProcessIntentAction.
 */
package app.ui.home2;

import androidx.lifecycle.Observer;

import delivery.brisk.android.R;

import app.base.BaseActivity;
import app.dialogs.AppExtensionsKt;

import data.Resource;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.AppUpdate;
import zaad.brisk.android.models.UpdateActions;
import zaad.brisk.android.ui.SignInActivity;

public final class SignInStateObserver implements Observer {
    // 0 handles error codes, any other value handles request status
    public final int mode;
    public final SignInActivity activity;

    @Override
    public final void onChanged(Object obj) {

        int mode = this.mode;

        SignInActivity activity = this.activity;

        switch (mode) {
            case 0: {
                // The pair's first item must be a Number holding the code; the second, read only
                // on the generic path, is the message or null.
                Pair it = (Pair) obj;
                SignInActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int code = ((Number) it.getFirst()).intValue();

                // 401 and 903 fall through to the generic error dialog below
                if (code != 401) {
                    switch (code) {
                        // 901 and 902 differ only in the message string and in which of the two
                        // matching retry actions they pass; both retry by clicking btnSignIn
                        // again.
                        case 901: {
                            String title = owner.getString(R.string.app_name);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.app_name)");
                            String message = owner.getString(R.string.server_time_out_retry);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.server_time_out_retry)");
                            String retryLabel = owner.getString(R.string.retry);
                            Intrinsics.checkNotNullExpressionValue(retryLabel, "getString(R.string.retry)");

                            AppExtensionsKt.showAlertDialog(owner, title, message, retryLabel, new SignInButtonTapAction(owner));
                            return;
                        }
                        case 902: {
                            String title = owner.getString(R.string.app_name);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.app_name)");
                            String message = owner.getString(R.string.no_internet_retry);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_retry)");
                            String retryLabel = owner.getString(R.string.retry);
                            Intrinsics.checkNotNullExpressionValue(retryLabel, "getString(R.string.retry)");

                            AppExtensionsKt.showAlertDialog(owner, title, message, retryLabel, new SignInButtonClickAction(owner));
                            return;
                        }
                        case 903:
                            break;
                        // Codes other than 401, 901, 902 and 903 return without showing anything.
                        default:
                            return;
                    }
                }

                String message = (String) it.getSecond();

                // A null message falls back to a fixed server-error text, and the dialog gets the
                // no-op EmptyResultAction as its callback.
                String text = message != null ? message : "Server Error!. Retry?";

                String title = owner.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.app_name)");

                String retryLabel = owner.getString(R.string.retry);
                Intrinsics.checkNotNullExpressionValue(retryLabel, "getString(R.string.retry)");

                AppExtensionsKt.showAlertDialog(owner, title, text, retryLabel, EmptyResultAction.instance);

                return;
            }
            default: {
                Resource resource = (Resource) obj;
                SignInActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                // ERROR only dismisses loading, SUCCESS is success, LOADING shows loading, and any
                // other status is ignored.
                int status = resource.status;
                if (status != Resource.Status.ERROR) {
                    int flags = 2;
                    boolean cancelable = true;
                    if (status != Resource.Status.SUCCESS) {
                        if (status == Resource.Status.LOADING) {
                            owner.showLoading();
                            return;
                        }
                        return;
                    }

                    owner.dismissLoading();

                    // getSavedAppUpdate may return null, which leaves updateAction null and
                    // actionCode at -1.
                    AppUpdate savedAppUpdate = AppExtensionsKt.getSavedAppUpdate(owner.getAndroidApp());

                    RetryLoginAction callback = null;
                    UpdateActions updateAction;

                    int actionCode = -1;

                    if (savedAppUpdate != null) {
                        updateAction = savedAppUpdate.getUpdateAction();
                    } else {
                        updateAction = null;
                    }

                    if (updateAction == null) {
                        actionCode = -1;
                    } else {
                        // The enum's ordinal indexes the activity's actionCodes table, and the
                        // value looked up there, not the ordinal itself, decides the branch below.
                        actionCode = SignInActivity.UpdateActionsSwitchMap.actionCodes[updateAction.ordinal()];
                    }

                    // no update or action 1 continues, actions 2 and 3 show the update dialog
                    if (actionCode != -1) {
                        // Code 2 calls showAppUpdateDialog with cancelable false and a
                        // RetryLoginAction callback; code 3 calls it with cancelable true and a
                        // null callback; any code other than 1, 2 and 3 returns with neither the
                        // dialog nor the permission step.
                        if (actionCode != 1) {
                            if (actionCode != 2) {
                                if (actionCode != 3) {
                                    return;
                                } else {
                                    flags = 4;
                                }
                            } else {
                                callback = new RetryLoginAction(owner);
                                cancelable = false;
                            }

                            owner.showAppUpdateDialog(savedAppUpdate, cancelable, callback);
                            return;
                        }
                    }

                    // Reached when there is no saved update or the action code is 1; the flow
                    // continues to the location permission step with ProcessIntentAction as its
                    // callback.
                    owner.ensureLocationPermission(new ProcessIntentAction(owner));

                    return;
                } else {

                    // ERROR only clears the loading state; nothing else is shown.
                    owner.dismissLoading();
                    return;

                }
            }
        }
    }

    public SignInStateObserver(SignInActivity signInActivity, int mode) {
        this.mode = mode;
        this.activity = signInActivity;
    }
}
