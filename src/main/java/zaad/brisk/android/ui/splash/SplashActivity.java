/*
 * Launch screen that works out which start-up step to run and reacts to its result. onCreate
 * inflates the layout, builds an AuthViewModel from the injected factory and observes the model's
 * error stream. init first looks up the launch intent's dynamic link and returns; the lookup's
 * listener calls back or opens the linked screen. On the next pass init runs one step, chosen from
 * what is stored: fetch the push token, upload changed device info, fetch signed-out or signed-in
 * user info, report missing location permission, or register the device. The step posts into a
 * fresh LiveData that SplashObserver handles. init runs again after an OK result for request 123,
 * and a full grant for request 1001 passes the launch intent to notification handling.
 */
package zaad.brisk.android.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.auth.AuthCallback;
import app.auth.AuthViewModel;
import app.auth.InitRegisterDeviceCoroutine;
import app.auth.InitSignedOutUserInfoCoroutine;
import app.auth.InitSignedInUserInfoCoroutine;
import app.auth.InitUploadDeviceCoroutine;
import app.auth.SplashDeepLinkListener;
import auth.SplashObserver;

import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.dialogs.AppExtensionsKt;

import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import delivery.brisk.android.R;

import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import runnables.IndexedRunnable;

import app.network.ViewModelFactory;

import zaad.brisk.android.models.AppState;
import zaad.brisk.android.models.DeviceInfo;
import zaad.brisk.android.models.UserInfo;

/**
 * <h2>SplashActivity</h2>
 *
 * <p>Activity showing splash animation
 * handle authentication results
 * handle different login/register steps, accordingly</p>
 *
 */
public final class SplashActivity extends BaseActivity {

    /**
     * Created in onCreate; getBaseViewModel and init throw if it is read before then.
     */
    public AuthViewModel viewModel;
    /**
     * Injected by initViews through the activity component; onCreate throws if it is still null
     * there.
     */
    public ViewModelFactory viewModelFactory;
    public boolean init = false;
    /** Set by SplashDeepLinkListener once the launch intent's dynamic link has been looked up. */
    public boolean dynamicLinkHandled = false;

    @Override
    public final void initViews() {
        getActivityComponent().inject(this);
    }

    public final void init() {
        ProgressBar progress = (ProgressBar) findCachedView(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        // The progress bar stays visible while the chosen step runs.
        progress.setVisibility(View.VISIBLE);
        AuthViewModel authViewModel = this.viewModel;
        if (authViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The launch intent's dynamic link is resolved first; its listener comes back here, or opens
        // the screen the link names.
        if (!dynamicLinkHandled) {
            SplashDeepLinkListener listener = new SplashDeepLinkListener(this);
            // One listener object is registered for both success and failure, so a failed lookup
            // still reaches it. Registering with this activity drops the listeners when the
            // activity stops.
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, listener).addOnFailureListener(this, listener);
            // Nothing more happens on this pass; the listener decides whether init runs again with
            // dynamicLinkHandled set.
            return;
        }
        // Each pass gets its own LiveData and its own observer below, so results of earlier passes
        // are not redelivered.
        MutableLiveData liveData = new MutableLiveData<>();
        // pick the next start-up step from what is stored so far
        setup:
        {
            // Checks go in this order: missing token, then stored uuid, else registration. For
            // example, a first launch with no token only fetches the token on this pass.
            if (AppExtensionsKt.getFirebaseToken(authViewModel.app) == null) {
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance();
                }
                Task<String> tokenTask = messaging.getToken();
                // This callback posts the task's outcome into liveData.
                tokenTask.addOnCompleteListener(new AuthCallback(liveData, authViewModel, 0));
            } else if (AppExtensionsKt.getUuid(authViewModel.app) != null) {
                if (AppExtensionsKt.getUuid(authViewModel.app) != null) {
                    Context context = authViewModel.app;
                    // The stored device record is compared with one built from the current uuid.
                    // Any mismatch, such as a different uuid, starts the upload instead of the
                    // user-info steps.
                    DeviceInfo savedDeviceInfo = new Gson()
                            .fromJson(context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("deviceInfo", ""), DeviceInfo.class);
                    if (!Intrinsics.areEqual(savedDeviceInfo,
                            new DeviceInfo(AppExtensionsKt.getUuid(authViewModel.app)))) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new InitUploadDeviceCoroutine(liveData, null, authViewModel));
                        // Leaving the block skips the user-info checks, so one step runs per pass,
                        // and the observer below is still attached.
                        break setup;
                    }
                }
                UserInfo info = AppExtensionsKt.getSavedUserInfo(authViewModel.app);
                // With no user info or no captain, the signed-out fetch runs. With a captain but no
                // fine-location grant, NO_LOCATION_PERMISSION is posted. Otherwise the signed-in
                // fetch runs.
                if ((info != null ? info.getCaptain() : null) == null) {
                    BaseViewModel.launchIo(authViewModel, new InitSignedOutUserInfoCoroutine(liveData, null, authViewModel));
                } else if (ContextCompat.checkSelfPermission(authViewModel.app, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    // Posted directly with no coroutine, because only the permission result is
                    // needed to decide.
                    liveData.postValue(AppState.NO_LOCATION_PERMISSION);
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new InitSignedInUserInfoCoroutine(liveData, null, authViewModel));
                }
            } else {
                BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new InitRegisterDeviceCoroutine(liveData, null, authViewModel));
            }
        }
        // Observed with the activity as lifecycle owner, so results stop arriving once it is
        // destroyed.
        liveData.observe(this, new SplashObserver(this, 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        this.viewModel = new ViewModelProvider(this, factory).get(AuthViewModel.class);
        getWindow().getDecorView().setSystemUiVisibility(5380);
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Failures reported by the view model arrive here, separate from the per-step LiveData,
        // through the second SplashObserver variant.
        baseViewModel.errorLiveData.observe(this, new SplashObserver(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request 123 runs init again; cancelled results and other request
        // codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 123) {
            init();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // true when every result is granted; none (a cancelled request) is no grant
            boolean allGranted = grantResults.length > 0;
            // For three results the range is 0..2. For zero results it is 0..-1, which is empty,
            // so the loop is skipped and allGranted stays false.
            IntProgression indices = new IntRange(0, grantResults.length - 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator iterator = indices.iterator();
                while (iterator.hasNext()) {
                    // The scan stops at the first denial.
                    if (grantResults[((IntIterator) iterator).nextInt()] != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (allGranted) {
                // Any denial leaves this handler without doing anything.
                handleNotificationIntent(getIntent());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImageView logo = (ImageView) findCachedView(R.id.logo);
        // Posting through the logo view puts the runnable on the main thread's queue, so it runs
        // after onResume returns.
        logo.post(new IndexedRunnable(8, this));
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        // Throws if onCreate has not yet created the model.
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /** Asks for the location permission and runs onGranted once it is granted. */
    public final void runAfterCheck(Function0 onGranted) {
        requestLocationPermission(onGranted);
    }

    /** Goes on to the home screen with what the launch intent carries. */
    public final void handleIntent(Intent intent) {
        handleNotificationIntent(intent);
    }

    /**
     * Maps ids to views under the activity's content; this class never clears it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * The first call for an id uses findViewById and caches the hit; later calls read the map. A
     * missing id returns null and is not cached, so it is looked up again on the next call.
     */
    public final View findCachedView(int id) {
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
