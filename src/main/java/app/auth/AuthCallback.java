/*
 * Turns the results of auth network calls and of the FCM token task into LiveData updates and
 * saved preferences. The coroutines in this package create an instance with a kind code and pass
 * it as the success or error consumer of an RxJava Single. accept switches on that kind to cast
 * the value to the type that step expects. Success kinds write to the "UserInfo" SharedPreferences
 * or the saved user info before posting an AppState or Resource; error kinds go through the view
 * model's mapErrorMessage and post an ERROR Resource.
 */
package app.auth;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import delivery.brisk.android.R;

import java.util.Objects;

import okhttp3.ResponseBody;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

import data.Resource;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import app.dialogs.AppExtensionsKt;
import app.logging.AppLog;

import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.AppState;
import zaad.brisk.android.models.Captain;
import zaad.brisk.android.models.DeviceInfo;
import zaad.brisk.android.models.Envelop;
import zaad.brisk.android.models.Jwt;
import zaad.brisk.android.models.UserInfo;

// Success and error callbacks of AuthViewModel's calls; kind selects the step.
// onComplete handles the FCM registration token task.
public final class AuthCallback implements OnCompleteListener, Consumer {
    /**
     * Supplies the Application context for preferences and the error mapping used by the error
     * kinds.
     */
    public final AuthViewModel viewModel;
    /**
     * Target of every post except the error pair in onComplete, which goes to the view model's
     * errorLiveData.
     */
    public final MutableLiveData liveData;
    /**
     * Selects the branch in accept; any kind not listed in the switch is handled as an error, so
     * its value must be a Throwable or the cast fails.
     */
    public final int kind;

    public AuthCallback(AuthViewModel viewModel, MutableLiveData liveData, int kind) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.kind = kind;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, and callers
     * use both.
     */
    public AuthCallback(MutableLiveData liveData, AuthViewModel viewModel, int kind) {
        this.liveData = liveData;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        MutableLiveData liveData = this.liveData;
        AuthViewModel viewModel = this.viewModel;
        boolean successful = task.isSuccessful();
        Context context = viewModel.app;
        Object value;
        if (!successful) {
            AppLog.log("FIREBASE_TOKEN", "Fetching FCM registration token failed", task.getException());
            liveData.postValue(AppState.ERROR);
            // Rebinding the local sends the final postValue to errorLiveData, while ERROR has
            // already gone to the original live data; both updates arrive because they target
            // different LiveData.
            liveData = viewModel.errorLiveData;
            value = new Pair<>(902, context.getString(R.string.no_internet_retry));
        } else {
            String token = (String) task.getResult();
            // Stored before DEVICE_REGISTERED is posted, so an observer of that state can read
            // firebaseToken; apply updates the in-memory preferences at once and writes to disk in
            // the background.
            context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("firebaseToken", token).apply();
            AppLog.log("FIREBASE_TOKEN", "FCM registration token received");
            value = AppState.DEVICE_REGISTERED;
        }
        liveData.postValue(value);
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 1: {
                // Kinds 1, 2, 8 and the default share this path: the Throwable becomes a message
                // that is posted as an ERROR Resource.
                String message = viewModel.mapErrorMessage((Throwable) o);
                liveData.postValue(new Resource(Resource.Status.ERROR, message));
                break;
            }
            case 2: {
                String message = viewModel.mapErrorMessage((Throwable) o);
                liveData.postValue(new Resource(Resource.Status.ERROR, message));
                break;
            }
            case 3: {
                DeviceInfo deviceInfo = (DeviceInfo) o;
                // The device info and its installation UID under "UUID" are both saved before
                // DEVICE_REGISTERED is posted, so observers find them in place.
                AppExtensionsKt.saveDeviceInfo(viewModel.app, deviceInfo);
                String installationUid = deviceInfo.getInstallationUid();
                Context context = viewModel.app;
                context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("UUID", installationUid).apply();
                liveData.postValue(AppState.DEVICE_REGISTERED);
                break;
            }
            case 4: {
                DeviceInfo deviceInfo = (DeviceInfo) o;
                liveData.postValue(AppState.DEVICE_INFO_UPDATED);
                AppExtensionsKt.saveDeviceInfo(viewModel.app, deviceInfo);
                break;
            }
            case 5: {
                UserInfo userInfo = (UserInfo) o;
                Context context = viewModel.app;
                Envelop envelop = userInfo.getEnvelop();
                // A missing envelope gives null, and putString with null removes the privacyUrl
                // key rather than storing a value.
                String privacyUrl = envelop != null ? envelop.getPrivacyPolicyUrl() : null;
                context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("privacyUrl", privacyUrl).apply();
                Envelop currentEnvelop = userInfo.getEnvelop();
                Boolean referralProgramEnabled;
                boolean referralAllowed;
                // Referral is allowed only when the envelope and its flag are both present and the
                // flag is true; a null at either level stores false.
                if (currentEnvelop != null && (referralProgramEnabled = currentEnvelop.getReferralProgramEnabled()) != null) {
                    referralAllowed = referralProgramEnabled;
                } else {
                    referralAllowed = false;
                }
                Context appContext = viewModel.app;
                appContext.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putBoolean("isReferralAllowed", referralAllowed).apply();
                liveData.postValue(AppState.CAPTAIN_NOT_LOGGED_IN);
                break;
            }
            case 6: {
                UserInfo userInfo = (UserInfo) o;
                // The app-update part is saved before the merge, so it is kept even when the reply
                // turns out to have no captain.
                AppExtensionsKt.saveAppUpdate(viewModel.app, userInfo.getAppUpdate());
                AndroidApp app = viewModel.app;
                UserInfo storedInfo = AppExtensionsKt.getSavedUserInfo(app);
                UserInfo mergedInfo = null;
                // Merges the reply into the saved user info: a null JWT keeps the saved one, while
                // envelope and temp support are overwritten even with null. Example: saved JWT A,
                // reply JWT null, captain present gives JWT A with the new captain.
                if (storedInfo != null) {
                    Jwt jwt = userInfo.getJwt();
                    if (jwt != null) {
                        storedInfo.setJwt(jwt);
                    }
                    storedInfo.setEnvelop(userInfo.getEnvelop());
                    storedInfo.setTempSupport(userInfo.getTempSupport());
                    // No captain in the reply posts CAPTAIN_LOGGED_OUT and clears the saved user
                    // info; break skips the save below.
                    if (userInfo.getCaptain() == null) {
                        liveData.postValue(AppState.CAPTAIN_LOGGED_OUT);
                        AppExtensionsKt.saveUserInfo(app, null);
                        break;
                    } else {
                        Captain captain = userInfo.getCaptain();
                        if (captain != null) {
                            storedInfo.setCaptain(captain);
                        }
                    }
                    mergedInfo = storedInfo;
                }
                // When no user info was saved, mergedInfo is still null here and this throws
                // NullPointerException inside the success consumer.
                Objects.requireNonNull(mergedInfo);
                AppExtensionsKt.saveUserInfo(app, mergedInfo);
                liveData.postValue(AppState.CAPTAIN_LOGGED_IN);
                break;
            }
            case 7: {
                ResponseBody response = (ResponseBody) o;
                // Clears the saved user info before posting, so an observer of the logout response
                // already finds no saved user.
                AppExtensionsKt.saveUserInfo(viewModel.app, null);
                liveData.postValue(new Resource<>(response));
                break;
            }
            case 8: {
                String message = viewModel.mapErrorMessage((Throwable) o);
                liveData.postValue(new Resource(Resource.Status.ERROR, message));
                break;
            }
            case 9: {
                UserInfo userInfo = (UserInfo) o;
                // Unlike kind 6, the whole reply replaces the saved user info without any merge.
                AppExtensionsKt.saveAppUpdate(viewModel.app, userInfo.getAppUpdate());
                AppExtensionsKt.saveUserInfo(viewModel.app, userInfo);
                liveData.postValue(new Resource<>(userInfo));
                break;
            }
            default: {
                String message = viewModel.mapErrorMessage((Throwable) o);
                liveData.postValue(new Resource(Resource.Status.ERROR, message));
                break;
            }
        }
    }
}
