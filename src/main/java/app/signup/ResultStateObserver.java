/*
 * Observer that maps each status of a sign-up Resource to the activity's UI: progress while
 * loading, a toast on error and a success dialog on success.
 */
package app.signup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import data.Resource;
import app.dialogfragments.SignUpSuccessDialog;
import app.dialogs.AppExtensionsKt;
import zaad.brisk.android.ui.onboarding.SignUpActivity;

public final class ResultStateObserver<T> implements Observer {

    public final SignUpActivity activity;

    public ResultStateObserver(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        int status = resource.status;
        SignUpActivity signUpActivity = this.activity;
        // ERROR and SUCCESS both hide progress first, undoing what LOADING showed; a status
        // matching none of the three changes nothing.
        if (status == Resource.Status.ERROR) {
            signUpActivity.hideProgress();
            String message = resource.message;
            // An error with no message only hides progress and shows no toast.
            if (message != null) {
                AppExtensionsKt.showToastText(signUpActivity, message);
            }
        } else if (status != Resource.Status.SUCCESS) {
            if (status == Resource.Status.LOADING) {
                signUpActivity.showProgress();
            }
        } else {
            signUpActivity.hideProgress();
            SignUpSuccessDialog dialogFragment = new SignUpSuccessDialog();
            FragmentManager supportFragmentManager = signUpActivity.getSupportFragmentManager();
            // Each SUCCESS emission shows a new dialog instance under an empty tag.
            dialogFragment.show(supportFragmentManager, "");
        }
    }
}
