/*
 * Callback with the same body as ProcessIntentAction: when run, it passes the activity's intent,
 * read at call time, to handleNotificationIntent. RetryLoginAction hands it to
 * ensureLocationPermission.
 */
package app.ui.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.ui.SignInActivity;

public final class ReprocessIntentAction extends Lambda implements Function0 {
    public final SignInActivity activity;

    @Override
    public final Object invoke() {
        SignInActivity signInActivity = this.activity;
        signInActivity.handleNotificationIntent(signInActivity.getIntent());

        return Unit.INSTANCE;

    }

    public ReprocessIntentAction(SignInActivity signInActivity) {
        super(0);
        this.activity = signInActivity;
    }
}
