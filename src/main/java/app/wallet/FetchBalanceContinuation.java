/*
 * Starts a wallet-balance load. It asks the view model's captainService for the wallet and for the
 * withdraw configs as two Singles, then zips them into one emission. The combined value goes to a
 * LiveDataPoster on the given liveData, and a failure goes to ErrorConsumer kind 1. invoke builds
 * a fresh instance through create and runs invokeSuspend at once, which subscribes and returns
 * Unit without waiting for either request.
 */
package app.wallet;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.combiners.ResultCombiner;
import data.Resource;

import kotlin.coroutines.Continuation;

import io.reactivex.internal.operators.single.SingleToObservable;

import kotlin.Unit;
import kotlin.Pair;

import app.coroutines2.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

import io.reactivex.internal.fuseable.FuseToObservable;

import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.internal.operators.observable.ObservableZip;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import io.reactivex.internal.functions.Functions;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import io.reactivex.internal.functions.ObjectHelper;

import zaad.brisk.android.models.Wallet;
import zaad.brisk.android.models.WithdrawConfigsResponse;

@DebugMetadata(c = "zaad.brisk.android.ui.wallet.WalletViewModel$fetchWalletBalanceAndWithDrawConfigs$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchBalanceContinuation extends SuspendLambda implements Function2 {
    public final WalletViewModel viewModel;
    public final MutableLiveData<Resource<Pair<Wallet, WithdrawConfigsResponse>>> $liveData;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchBalanceContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchBalanceContinuation(viewModel, $liveData, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception if the incoming result is a failure, before any request is made.
        ResultKt.throwOnFailure(obj);
        WalletViewModel walletViewModel = this.viewModel;
        Single walletTask = walletViewModel.captainService.getWallet();
        Observable walletSource;
        // Uses the Single's own fused Observable when it offers one and otherwise wraps it, the
        // same choice Single.toObservable makes, so both requests can feed the zip.
        if (walletTask instanceof FuseToObservable) {
            walletSource = ((FuseToObservable) walletTask).fuseToObservable();
        } else {
            walletSource = new SingleToObservable<>(walletTask);
        }
        Single configsTask = walletViewModel.captainService.getWithdrawConfigs();
        Observable configsSource;
        if (configsTask instanceof FuseToObservable) {
            configsSource = ((FuseToObservable) configsTask).fuseToObservable();
        } else {
            configsSource = new SingleToObservable<>(configsTask);
        }
        ResultCombiner combiner = new ResultCombiner(5);
        if (walletSource == null) {
            throw new NullPointerException("source1 is null");
        }
        if (configsSource == null) {
            throw new NullPointerException("source2 is null");
        }
        // ObservableZip takes a function over an array of values, so the two-argument combiner is
        // adapted here to read the wallet value at index 0 and the configs value at index 1,
        // matching the order of sources below.
        io.reactivex.functions.Function arrayFunction = Functions.toFunction(combiner);
        int bufferSize = Flowable.bufferSize();
        ObservableSource[] sources = {walletSource, configsSource};
        // Throws IllegalArgumentException if the buffer size is zero or negative.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Zip emits only once both sources have a value, and each Single gives at most one, so at
        // most one combined value is posted; with delayError false, an error from either request
        // ends the zip at once.
        Observable zipped = new ObservableZip<>(sources, null, arrayFunction, bufferSize, false);
        // On success the value is posted through LiveDataPoster with code 15 on $liveData.
        // ErrorConsumer kind 1 maps the throwable with the view model's mapErrorMessage and posts
        // it with ERROR status on the same liveData. The completion and subscription callbacks do
        // nothing.
        zipped.subscribe(new LambdaObserver<>(new LiveDataPoster(this.$liveData, 15), new ErrorConsumer(this.$liveData, walletViewModel, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        return Unit.INSTANCE;
    }

    public FetchBalanceContinuation(WalletViewModel walletViewModel, MutableLiveData<Resource<Pair<Wallet, WithdrawConfigsResponse>>> liveData, Continuation<? super FetchBalanceContinuation> continuation) {
        super(continuation);
        this.viewModel = walletViewModel;
        this.$liveData = liveData;
    }
}
