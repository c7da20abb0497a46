package observers;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands the outcome of an enqueued call to two consumers, as a subscribed Single would: the body
 * of a successful response to onSuccess; an HTTP error status (as HttpException) or a failed call
 * to onError.
 */
public final class ResultObserver<T> implements Callback<T> {
    private final Consumer<? super T> onSuccess;
    private final Consumer<? super Throwable> onError;

    public ResultObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess.accept(response.body());
            } else {
                onError.accept(new HttpException(response));
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable failure) {
        try {
            onError.accept(failure);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
        }
    }
}
