/*
 * Serves as a view-model base that turns a failure into a user-facing message and also posts a
 * numeric code with text to errorLiveData. mapErrorMessage tests the throwable against HTTP,
 * timeout, I/O and JSON-parse errors in that order. The order matters because
 * SocketTimeoutException is a subclass of IOException; testing IOException first would report
 * timeouts as 902. launchIo starts a block on the IO dispatcher.
 */
package app.base;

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

public class BaseViewModel extends AndroidViewModel {
    /**
     * The pair holds a code and a message. Code 901 means timeout, 902 means I/O, and 903 covers a
     * non-401 HTTP error or a JSON parse error. postValue lets these be posted from background
     * threads.
     */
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
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), io, CoroutineStart.DEFAULT, block);
    }

    public final String mapErrorMessage(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (error instanceof HttpException) {
            HttpErrorParser errorResponseParser = new HttpErrorParser((HttpException) error);
            // For every HTTP error, the second element of this pair is the message returned.
            Pair errorPair = errorResponseParser.result;
            // 401 keeps the parsed code, any other HTTP error is reported as 903
            if (((HttpException) error).code() == 401) {
                errorLiveData.postValue(errorPair);
            } else {
                // For example, a 500 response posts (903, the parsed message) and drops the parsed
                // code.
                errorLiveData.postValue(new Pair(903, errorPair.getSecond()));
            }
            return (String) errorPair.getSecond();
        } else if (error instanceof SocketTimeoutException) {
            String string = getApplication().getString(R.string.server_time_out_retry);
            Intrinsics.checkNotNullExpressionValue(string, "getApplication<AndroidAp\u2026ng.server_time_out_retry)");
            errorLiveData.postValue(new Pair(901, ""));
            return string;
        } else if (error instanceof IOException) {
            String string2 = getApplication().getString(R.string.no_internet_retry);
            Intrinsics.checkNotNullExpressionValue(string2, "getApplication<AndroidAp\u2026string.no_internet_retry)");
            errorLiveData.postValue(new Pair(902, ""));
            return string2;
        } else if (error instanceof JsonParseException) {
            // The code is posted first. The returned text is the exception's message, and the
            // resource string is used only when that message is null.
            errorLiveData.postValue(new Pair(903, ""));
            String message = error.getMessage();
            if (message == null) {
                message = getApplication().getString(R.string.server_error_retry);
                Intrinsics.checkNotNullExpressionValue(message, "getApplication<AndroidAp\u2026tring.server_error_retry)");
            }

            return message;
        } else {
            // Any other throwable returns this fixed text and posts nothing to errorLiveData.
            return "Unknown error";
        }
    }
}
