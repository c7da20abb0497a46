package app.base;

import android.app.Application;

import androidx.lifecycle.s_2;

import delivery.brisk.android.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import ya.g_2;

import zaad.brisk.android.AndroidApp;

/**
 * errorLiveData carries (code, message) pairs for observers.
 */
public class BaseViewModel extends androidx.lifecycle.a_2 {
    public final s_2<na.c_2<Integer, String>> errorLiveData = new s_2<>();

    public BaseViewModel(AndroidApp androidApp) {
        super(androidApp);
        g_2.f(androidApp, "app");
    }

    /**
     * Launches block on dispatcher gb.e0_2.b, using a scope obtained from the view model.
     */
    public static void launchIo(BaseViewModel viewModel, xa.p_2 block) {
        kotlinx.coroutines.scheduling.b_2 io = gb.e0_2.b;
        g_2.f(io, "dispatcher");
        d4.a_2.g0(d4.a_2.X(viewModel), io, block);
    }

    /**
     * Returns a message for display and posts a (code, message) pair as a side effect.
     * SocketTimeoutException is an IOException, so the timeout branch must stay before the
     * IOException branch.
     */
    public final String mapErrorMessage(Throwable error) {
        g_2.f(error, "error");
        if (error instanceof cc.i_2) {
            g1.u_2 errorResponseParser = new g1.u_2(error);
            na.c_2 errorPair = (na.c_2) errorResponseParser.r;
            // 401 keeps the parsed code, any other HTTP error is reported as 903
            if (((cc.i_2) error).q == 401) {
                errorLiveData.postValue(errorPair);
            } else {
                Integer valueOf = Integer.valueOf(903);
                String errorMessage = (String) errorPair.r;
                errorLiveData.postValue(new na.c_2(valueOf, errorMessage));
            }
            // The parsed message is returned whatever the status code.
            String second = (String) errorPair.r;
            return second;
        } else if (error instanceof SocketTimeoutException) {
            Application applicationByType = this.a;
            String string = ((AndroidApp)applicationByType).getString(R.string.server_time_out_retry);
            g_2.e(string, "getApplication<AndroidAp\u2026ng.server_time_out_retry)");
            // A timeout posts 901 and an IOException posts 902, both with empty messages. Only the
            // returned string carries the text.
            Integer number = Integer.valueOf(901);
            errorLiveData.postValue(new na.c_2(number, ""));
            return string;
        } else if (error instanceof IOException) {
            Application applicationByType2 = this.a;
            String string2 = ((AndroidApp)applicationByType2).getString(R.string.no_internet_retry);
            g_2.e(string2, "getApplication<AndroidAp\u2026string.no_internet_retry)");
            Integer number2 = Integer.valueOf(902);
            errorLiveData.postValue(new na.c_2(number2, ""));
            return string2;
        } else if (error instanceof x7.s_2) {
            // Posts 903 with an empty message. It returns the exception message, or a fallback
            // string when that is null.
            Integer number3 = Integer.valueOf(903);
            errorLiveData.postValue(new na.c_2(number3, ""));
            String message = error.getMessage();
            if (message == null) {
                message = ((AndroidApp)this.a).getString(R.string.server_error_retry);
                g_2.e(message, "getApplication<AndroidAp\u2026tring.server_error_retry)");
            }

            return message;
        } else {
            // Errors of any other type post nothing.
            return "Unknown error";
        }
    }
}
