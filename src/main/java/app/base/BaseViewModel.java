package app.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.JsonParseException;

import delivery.brisk.android.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import retrofit2.HttpException;

import zaad.brisk.android.AndroidApp;

/**
 * errorLiveData carries (code, message) pairs for observers.
 */
public class BaseViewModel extends AndroidViewModel {
    public final MutableLiveData<Pair<Integer, String>> errorLiveData = new MutableLiveData<>();

    public BaseViewModel(AndroidApp androidApp) {
        super(androidApp);
        Intrinsics.checkNotNullParameter(androidApp, "app");
    }

    /**
     * Launches block on the IO dispatcher, in the view model's scope.
     */
    public static void launchIo(BaseViewModel viewModel, Function2 block) {
        CoroutineDispatcher io = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(io, "dispatcher");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), io, CoroutineStart.DEFAULT, block);
    }

    /**
     * Returns a message for display and posts a (code, message) pair as a side effect.
     * SocketTimeoutException is an IOException, so the timeout branch must stay before the
     * IOException branch.
     */
    public final String mapErrorMessage(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (error instanceof HttpException) {
            HttpErrorParser errorResponseParser = new HttpErrorParser((HttpException) error);
            Pair errorPair = errorResponseParser.result;
            // 401 keeps the parsed code, any other HTTP error is reported as 903
            if (((HttpException) error).code() == 401) {
                errorLiveData.postValue(errorPair);
            } else {
                Integer valueOf = Integer.valueOf(903);
                String errorMessage = (String) errorPair.getSecond();
                errorLiveData.postValue(new Pair(valueOf, errorMessage));
            }
            // The parsed message is returned whatever the status code.
            String second = (String) errorPair.getSecond();
            return second;
        } else if (error instanceof SocketTimeoutException) {
            Application applicationByType = getApplication();
            String string = ((AndroidApp)applicationByType).getString(R.string.server_time_out_retry);
            Intrinsics.checkNotNullExpressionValue(string, "getApplication<AndroidAp\u2026ng.server_time_out_retry)");
            // A timeout posts 901 and an IOException posts 902, both with empty messages. Only the
            // returned string carries the text.
            Integer number = Integer.valueOf(901);
            errorLiveData.postValue(new Pair(number, ""));
            return string;
        } else if (error instanceof IOException) {
            Application applicationByType2 = getApplication();
            String string2 = ((AndroidApp)applicationByType2).getString(R.string.no_internet_retry);
            Intrinsics.checkNotNullExpressionValue(string2, "getApplication<AndroidAp\u2026string.no_internet_retry)");
            Integer number2 = Integer.valueOf(902);
            errorLiveData.postValue(new Pair(number2, ""));
            return string2;
        } else if (error instanceof JsonParseException) {
            // Posts 903 with an empty message. It returns the exception message, or a fallback
            // string when that is null.
            Integer number3 = Integer.valueOf(903);
            errorLiveData.postValue(new Pair(number3, ""));
            String message = error.getMessage();
            if (message == null) {
                message = ((AndroidApp)getApplication()).getString(R.string.server_error_retry);
                Intrinsics.checkNotNullExpressionValue(message, "getApplication<AndroidAp\u2026tring.server_error_retry)");
            }

            return message;
        } else {
            // Errors of any other type post nothing.
            return "Unknown error";
        }
    }
}
