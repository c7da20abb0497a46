package zaad.brisk.android.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.auth.AuthCallback;
import app.auth.AuthViewModel;
import app.auth.InitRegisterDeviceCoroutine;
import app.auth.InitStep4Coroutine;
import app.auth.InitStep5Coroutine;
import app.auth.InitUploadDeviceCoroutine;
import auth.SplashObserver;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import delivery.brisk.android.R;

import gb.e0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import prefs.Prefs;

import runnables.IndexedRunnable;
import runnables.TokenTaskRunnable;

import util.AppLog;

import app.network.ViewModelFactory;

import w4.i_2;
import w4.j_2;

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

    public AuthViewModel viewModel;
    public ViewModelFactory viewModelFactory;
    public boolean init = false;
    public static final int defaultFlags = 0;

    @Override
    public final void initViews() {
        getRcService().inject(this);
    }

    /**
     * Runs exactly one start-up step, chosen from stored state, and reports it through liveData.
     * Needs viewModel from onCreate.
     */
    public final void init() {
        // The layout must contain progress, otherwise the null check throws.
        ProgressBar progress = (ProgressBar) findCachedView(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        progress.setVisibility(View.VISIBLE);
        AuthViewModel authViewModel = this.viewModel;
        if (authViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        MutableLiveData liveData = new MutableLiveData<>();
        // pick the next start-up step from what is stored so far
        setup:
        {
            // Order matters. A missing push token is fetched first. Next, a stored device id leads
            // to the device and user checks. With neither, the device is registered.
            if (Prefs.getFirebaseToken(authViewModel.context) == null) {
                com.google.firebase.messaging.a_2 messagingStatic = FirebaseMessaging.m;
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                k7.a_2 instanceId = messaging.b;
                i_2 tokenTask;
                if (instanceId != null) {
                    tokenTask = instanceId.c();
                } else {
                    j_2 completionSource = new j_2<>();
                    messaging.h.execute(new TokenTaskRunnable(7, messaging, completionSource));
                    tokenTask = completionSource.a;
                }
                // Either branch yields a task; this callback posts its outcome into liveData.
                tokenTask.c(new AuthCallback(liveData, authViewModel, 0));
            } else if (Prefs.getDeviceId(authViewModel.context) != null) {
                if (Prefs.getDeviceId(authViewModel.context) != null) {
                    Context context = authViewModel.context;
                    // Falls back to an empty string when no device info has been saved.
                    DeviceInfo savedDeviceInfo = (DeviceInfo) new x7.j_2()
                            .d(DeviceInfo.class, context.getSharedPreferences("UserInfo", 0).getString("deviceInfo", ""));
                    // If the saved device info differs from one holding only the current device
                    // id, it is uploaded. The remaining checks are skipped for this run.
                    if (!Intrinsics.areEqual(savedDeviceInfo,
                            new DeviceInfo(null, 0, Prefs.getDeviceId(authViewModel.context), null, null, null, null, null,
                            null, null, null, null, null, null, 16379, null))) {
                        AppLog.launch(AppLog.viewModelScope(authViewModel), e0_2.b,
                                new InitUploadDeviceCoroutine(liveData, null, authViewModel));
                        break setup;
                    }
                }
                UserInfo info = Prefs.getUserInfo(authViewModel.context);
                // With no user info or no captain, step 4 runs. With a captain but no
                // fine-location grant, NO_LOCATION_PERMISSION is posted. Otherwise step 5 runs.
                if ((info != null ? info.getCaptain() : null) == null) {
                    BaseViewModel.launchIo(authViewModel, new InitStep4Coroutine(liveData, null, authViewModel));
                } else if (a0.c_2.a(authViewModel.context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    liveData.postValue(AppState.NO_LOCATION_PERMISSION);
                } else {
                    AppLog.launch(AppLog.viewModelScope(authViewModel), e0_2.b,
                            new InitStep5Coroutine(liveData, null, authViewModel));
                }
            } else {
                AppLog.launch(AppLog.viewModelScope(authViewModel), e0_2.b,
                        new InitRegisterDeviceCoroutine(liveData, null, authViewModel));
            }
        }
        // Attached after the step starts. A value posted meanwhile is still delivered, because
        // LiveData hands its latest value to new observers.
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
        // Errors from the view model are observed for the whole activity lifetime.
        baseViewModel.errorLiveData.observe(this, new SplashObserver(this, 1));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK (-1) for request 123 reruns init. A cancelled result leaves the splash as
        // it is.
        if (i2 == -1 && i == 123) {
            init();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(i, permissions, grantResults);
        if (i == 1001) {
            // true when every result is granted, also when there are none
            boolean allGranted = true;
            IntProgression indices = new IntRange(0, grantResults.length - 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator iterator = indices.iterator();
                while (iterator.hasNext()) {
                    // 0 is PERMISSION_GRANTED. The scan stops at the first denial.
                    if (grantResults[((IntIterator) iterator).nextInt()] != 0) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (allGranted) {
                // The launch intent is handled only when every requested permission was granted.
                handleNotificationIntent(getIntent());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImageView logo = (ImageView) findCachedView(R.id.logo);
        // Posting defers the work until the logo has been attached and laid out.
        logo.post(new IndexedRunnable(8, this));
    }

    @Override
    public final BaseViewModel getCoroutineScope() {
        BaseViewModel coroutineScope = this.viewModel;
        if (coroutineScope != null) {
            return coroutineScope;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns null before setContentView or for an unknown id. Misses are not cached.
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
