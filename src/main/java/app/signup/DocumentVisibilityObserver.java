/*
 * Observer that keeps the sign-up activity's document views in step with a HashMap: for each of
 * four integer keys it shows or hides a clear button and its image together, based only on whether
 * that key is present. Map values are never read, and every change rewrites all eight views, so
 * the screen reflects the latest map rather than applying differences.
 */
package app.signup;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import delivery.brisk.android.R;
import java.util.HashMap;

import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class DocumentVisibilityObserver<T> implements Observer {

    public final SignUpActivity activity;

    public DocumentVisibilityObserver(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Any value that is not a HashMap throws at this cast; a null value passes the cast and
        // throws at the first containsKey call.
        HashMap hashMap = (HashMap) obj;
        // Key 1001 governs btnClearIdCardSnap and ivIdCardSnap; keys are checked as boxed
        // Integers, so a map keyed by Long values never matches.
        Boolean hasIdCard = Boolean.valueOf(hashMap.containsKey(1001));
        SignUpActivity signUpActivity = this.activity;
        ImageButton imageButton = (ImageButton) signUpActivity.findCachedViewById(R.id.btnClearIdCardSnap);
        // A null lookup throws here, with the view's name as the message, instead of failing
        // inside setVisibility.
        Intrinsics.checkNotNullExpressionValue(imageButton, "btnClearIdCardSnap");
        // GONE, so a missing key removes both views from the layout instead of leaving blank
        // space.
        imageButton.setVisibility(hasIdCard.booleanValue() ? View.VISIBLE : View.GONE);
        ImageView imageView = (ImageView) signUpActivity.findCachedViewById(R.id.ivIdCardSnap);
        Intrinsics.checkNotNullExpressionValue(imageView, "ivIdCardSnap");
        imageView.setVisibility(hasIdCard.booleanValue() ? View.VISIBLE : View.GONE);
        // Key 1002 governs the driving-license pair under the same show-both or hide-both rule.
        Boolean hasDrivingLicense = Boolean.valueOf(hashMap.containsKey(1002));
        ImageButton imageButton2 = (ImageButton) signUpActivity.findCachedViewById(R.id.btnClearDrivingLicenseSnap);
        Intrinsics.checkNotNullExpressionValue(imageButton2, "btnClearDrivingLicenseSnap");
        imageButton2.setVisibility(hasDrivingLicense.booleanValue() ? View.VISIBLE : View.GONE);
        ImageView imageView2 = (ImageView) signUpActivity.findCachedViewById(R.id.ivDrivingLicenseSnap);
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivDrivingLicenseSnap");
        imageView2.setVisibility(hasDrivingLicense.booleanValue() ? View.VISIBLE : View.GONE);
        // Key 1003 governs the registration pair.
        Boolean hasRegistration = Boolean.valueOf(hashMap.containsKey(1003));
        ImageButton imageButton3 = (ImageButton) signUpActivity.findCachedViewById(R.id.btnClearRegistrationSnap);
        Intrinsics.checkNotNullExpressionValue(imageButton3, "btnClearRegistrationSnap");
        imageButton3.setVisibility(hasRegistration.booleanValue() ? View.VISIBLE : View.GONE);
        ImageView imageView3 = (ImageView) signUpActivity.findCachedViewById(R.id.ivRegistrationSnap);
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivRegistrationSnap");
        imageView3.setVisibility(hasRegistration.booleanValue() ? View.VISIBLE : View.GONE);
        // Key 1004 pairs btnClearProfileSnap with ivProfilePicture; for example a map holding only
        // 1001 and 1004 shows those two pairs and removes the other four views.
        Boolean hasProfilePicture = Boolean.valueOf(hashMap.containsKey(1004));
        ImageButton imageButton4 = (ImageButton) signUpActivity.findCachedViewById(R.id.btnClearProfileSnap);
        Intrinsics.checkNotNullExpressionValue(imageButton4, "btnClearProfileSnap");
        imageButton4.setVisibility(hasProfilePicture.booleanValue() ? View.VISIBLE : View.GONE);
        ImageView imageView4 = (ImageView) signUpActivity.findCachedViewById(R.id.ivProfilePicture);
        Intrinsics.checkNotNullExpressionValue(imageView4, "ivProfilePicture");
        imageView4.setVisibility(hasProfilePicture.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
