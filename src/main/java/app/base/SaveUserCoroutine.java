package app.base;

import app.coroutines2.SuspendLambda;
import app.dialogs.AppExtensionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import zaad.brisk.android.models.UserInfo;

/**
 * Runs on the main thread for every fresh user from the server (BaseActivity.updateMe): saves it
 * (keeping the stored session token when the reply has none) and hands it to the activity's
 * meState observers.
 */
public final class SaveUserCoroutine extends SuspendLambda implements Function2 {
    public final BaseActivity activity;
    public final UserInfo user;

    public SaveUserCoroutine(BaseActivity activity, UserInfo user, Continuation<? super SaveUserCoroutine> continuation) {
        super(continuation);
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveUserCoroutine(activity, user, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveUserCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UserInfo stored = AppExtensionsKt.getSavedUserInfo(activity);
        if (user.getJwt() == null && stored != null) {
            user.setJwt(stored.getJwt());
        }
        AppExtensionsKt.saveUserInfo(activity, user);
        activity.getMeState().setValue(user);
        return Unit.INSTANCE;
    }
}
