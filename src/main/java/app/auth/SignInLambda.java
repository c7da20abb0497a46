package app.auth;

import zaad.brisk.android.models.SignInRequestModel;
import zaad.brisk.android.models.UserInfo;

/**
 * Coroutine body that sends the sign-in request and hands both outcomes to the result live data.
 * The two ResultConsumer callbacks take the same view model and live data in swapped order, with 9
 * for success and 10 for error.
 */
@sa.e(c = "zaad.brisk.android.ui.splash.AuthViewModel$onSignIn$1$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class SignInLambda extends sa.g_2 implements xa.p_2 {
    public final AuthViewModel viewModel;
    public final androidx.lifecycle.s_2<tc.a_2<UserInfo>> resultLiveData;
    public final String email;
    public final String password;

    @Override
    public final Object d(Object scope, Object continuation) {
        // Creates a fresh copy bound to the given continuation, then runs it with the unit value.
        return ((SignInLambda) (Object) e((gb.v_2) scope, (qa.d_2) continuation)).g(na.h.a);
    }

    @Override
    public final Object g(Object result) {
        d4.a_2.H0(result);
        AuthViewModel authViewModel = this.viewModel;
        m9.l_2 request = authViewModel.authService.signIn(new SignInRequestModel(this.email, this.password));
        androidx.lifecycle.s_2<tc.a_2<UserInfo>> liveData = this.resultLiveData;
        ResultConsumer onSuccess = new ResultConsumer(authViewModel, liveData, 9);
        ResultConsumer onError = new ResultConsumer(liveData, authViewModel, 10);
        // Throws NullPointerException here if signIn returned null, before any callback is
        // attached.
        request.getClass();
        request.a(new w9.e<>(onSuccess, onError));
        return na.h.a;
    }

    public SignInLambda(AuthViewModel authViewModel, String email, String password, androidx.lifecycle.s_2<tc.a_2<UserInfo>> resultLiveData, qa.d_2<? super SignInLambda> completion) {
        super(completion);
        this.viewModel = authViewModel;
        this.email = email;
        this.password = password;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final qa.d_2<na.h> e(Object value, qa.d_2<?> completion) {
        // Copies the captured view model, credentials and live data into a new instance, so each
        // run keeps its own state.
        return (qa.d_2<na.h>) (qa.d_2) new SignInLambda(this.viewModel, this.email, this.password, this.resultLiveData, (qa.d_2) completion);
    }
}
