/*
 * Location-permission prompt screen. onCreate registers a LocationUpdateListener on the location
 * controller, starts location acquisition and wires the turn-on and cancel buttons to
 * DialogClickListener. When the result for request 1001 arrives, it either records success in
 * permissionGranted and sets RESULT_OK, or shows a denial toast, and in both cases it finishes. If
 * the screen came from login, the push device is unregistered on denial and also in onStop
 * whenever permission was not granted.
 */
package zaad.brisk.android.ui.common;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

import app.base.BaseActivity;
import app.base.LocationUpdateListener;
import app.base.BaseViewModel;
import delivery.brisk.android.R;
import dialogfragments.DialogClickListener;
import app.dialogs.AppExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationInfoActivity extends BaseActivity {

    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Set only on a full grant; onStop reads it to decide whether to unregister the push device.
     */
    public boolean permissionGranted;
    /**
     * Evaluated on the first getValue and then cached, so later changes to the intent do not
     * affect it.
     */
    public final Lazy isFromLoginLazy = LazyKt.lazy(new IsFromLoginSupplier());

    @Override
    public final void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = false;
        // Other request codes are ignored, and the activity stays open.
        if (requestCode == 1001) {
            // Every returned result must be granted; an empty result (a cancelled request) is not.
            int length = grantResults.length - 1;
            if (length >= 0) {
                int index = 0;
                while (true) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        break;
                    } else if (index == length) {
                        allGranted = true;
                        break;
                    } else {
                        index++;
                    }
                }
            } else {
                allGranted = false;
            }
            if (allGranted) {
                this.permissionGranted = true;
                setResult(RESULT_OK);
            } else {
                String string = getString(R.string.permission_denied_by_user);
                AppExtensionsKt.showToastText(this, string);
                if (((Boolean) this.isFromLoginLazy.getValue()).booleanValue()) {
                    AppExtensionsKt.unregisterPushDevice(this);
                }
            }
            // Finishing in both outcomes means the screen closes once the 1001 request is
            // answered.
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (!this.permissionGranted && ((Boolean) this.isFromLoginLazy.getValue()).booleanValue()) {
            AppExtensionsKt.unregisterPushDevice(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_location_info);
        // Assigned before acquireLocation, so the listener is already in place when acquisition
        // starts.
        getLocationManagerController().callback = new LocationUpdateListener(this);
        getLocationManagerController().acquireLocation();
        ((MaterialButton) findCachedView(R.id.btnTurnOnLocation)).setOnClickListener(new DialogClickListener(this, 0));
        ((MaterialButton) findCachedView(R.id.btnCancel)).setOnClickListener(new DialogClickListener(this, 1));
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        // This screen supplies no view model.
        return null;
    }

    // Looks up a view by id, caching what it finds.
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                cache.put(Integer.valueOf(id), foundView);
                view = foundView;
            } else {
                view = null;
            }
        }
        return view;
    }

    // Reads whether the screen was opened from the login flow (defaults to true).
    public final class IsFromLoginSupplier extends Lambda implements Function0 {

        public IsFromLoginSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return Boolean.valueOf(LocationInfoActivity.this.getIntent().getBooleanExtra("isFromLogin", true));
        }
    }
}
