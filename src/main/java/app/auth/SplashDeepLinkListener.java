/*
 * Routes the app's start from a pending dynamic link. A link whose screen is sign_up opens sign-up
 * with a referral code. A link with both reset_password_token and userId opens password change in
 * a fresh task. Anything else, including no link at all, runs the activity's normal init.
 * dynamicLinkHandled is set before any branch, so it is already true even if routing throws.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;

import java.util.Set;

import app.logging.AppLog;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import zaad.brisk.android.ui.changePassword.ChangePasswordActivity;
import zaad.brisk.android.ui.onboarding.SignUpActivity;
import zaad.brisk.android.ui.splash.SplashActivity;

/**
 * Handles the result of the dynamic-link lookup: onSuccess on success, onFailure on failure. Both paths mark the
 * link as handled.
 */
public final class SplashDeepLinkListener implements OnSuccessListener, OnFailureListener {
    public final SplashActivity activity;

    public SplashDeepLinkListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onSuccess(Object o) {
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) o;
        SplashActivity activity = this.activity;
        activity.dynamicLinkHandled = true;
        Throwable failure = null;
        try {
            if (linkData == null) {
                activity.init();
            } else {
                Uri uri = linkData.getLink();
                // A null link gives a null screen. The query-name check below then also gets null
                // and runs init.
                String screen = uri != null ? uri.getQueryParameter("screen") : null;
                if ("sign_up".equals(screen)) {
                    String referral = uri.getQueryParameter("referral");
                    // Picks the parameter that holds the code: referral if present, else
                    // request_id. For example, ?screen=sign_up&request_id=42 puts 42 under the
                    // referral extra. With neither parameter, the extra is null.
                    String referralKey = referral != null ? "referral" : "request_id";
                    String referralCode = uri.getQueryParameter(referralKey);
                    activity.startActivity(new Intent(activity, SignUpActivity.class).putExtra("referral", referralCode));
                } else {
                    Set<String> names = uri != null ? uri.getQueryParameterNames() : null;
                    // Both names are required. A link with only the token falls through to init.
                    if (names != null && names.contains("reset_password_token") && names.contains("userId")) {
                        String userId = uri.getQueryParameter("userId");
                        String token = uri.getQueryParameter("reset_password_token");
                        Intent intent = new Intent(activity, ChangePasswordActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("token", token);
                        // CLEAR_TASK together with NEW_TASK clears the existing task before the
                        // password screen starts.
                        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        activity.init();
                    }
                }
            }
        } catch (Throwable e) {
            failure = e;
        }
        // Falls back to the normal start when the link could not be handled.
        if (failure != null) {
            activity.init();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        SplashActivity activity = this.activity;
        activity.dynamicLinkHandled = true;
        // Unlike the success path, this path runs init every time and only then logs the exception
        // under the tag TAG.
        activity.init();
        AppLog.log("TAG", "getDynamicLink:onFailure", exception);
    }
}
