package app.wallet;

import androidx.lifecycle.s_2;

import app.base.LiveDataPoster;
import app.combiners.ResultCombiner;
import app.resource.Resource;

import continuation.Resumable;

import conversion.SingleStream;

import core.UnitValue;
import core.ValuePair;

import coroutines.SuspendBlock;
import coroutines.SuspendInfo;

import functions.TwoArgFunction;

import fusion.StreamFusible;

import observers.StreamCallbacks;

import operators.ZipStream;

import rx.FlowStream;
import rx.SingleTask;
import rx.Source;
import rx.StreamSource;

import rxfunctions.FunctionAdapters;

import scope.CoroutineHost;

import util.AppLog;

import validation.Checks;

import zaad.brisk.android.models.Wallet;
import zaad.brisk.android.models.WithdrawConfigsResponse;

@SuspendInfo(c = "zaad.brisk.android.ui.wallet.WalletViewModel$fetchWalletBalanceAndWithDrawConfigs$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchBalanceContinuation extends SuspendBlock implements TwoArgFunction {
    public final WalletViewModel viewModel;
    public final s_2<Resource<ValuePair<Wallet, WithdrawConfigsResponse>>> $liveData;

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchBalanceContinuation) (Object) create((CoroutineHost) obj, (Resumable) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // coroutines.SuspendBlock
    public final Resumable<UnitValue> create(Object obj, Resumable<?> continuation) {
        return (Resumable<UnitValue>) (Resumable) new FetchBalanceContinuation(viewModel, $liveData, (Resumable) continuation);
    }

    @Override // coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        AppLog.throwOnFailure(obj);
        WalletViewModel walletViewModel = this.viewModel;
        SingleTask walletTask = walletViewModel.captainService.getWallet();
        StreamSource walletSource;
        // A fusible task supplies its own stream and anything else is wrapped, so both sources
        // share one type.
        if (walletTask instanceof StreamFusible) {
            walletSource = ((StreamFusible) walletTask).toStream();
        } else {
            walletSource = new SingleStream<>(walletTask);
        }
        SingleTask configsTask = walletViewModel.captainService.getWithdrawConfigs();
        StreamSource configsSource;
        if (configsTask instanceof StreamFusible) {
            configsSource = ((StreamFusible) configsTask).toStream();
        } else {
            configsSource = new SingleStream<>(configsTask);
        }
        ResultCombiner combiner = new ResultCombiner(5);
        // Each source is checked before zipping, so a null fails with a message naming which
        // source it was.
        if (walletSource == null) {
            throw new NullPointerException("source1 is null");
        }
        if (configsSource == null) {
            throw new NullPointerException("source2 is null");
        }
        FunctionAdapters.PairArrayFunction arrayFunction = new FunctionAdapters.PairArrayFunction<>(combiner);
        int bufferSize = FlowStream.BUFFER_SIZE;
        // Order matters here. The wallet must stay first and the configs second, because the
        // observer reads pair.first as Wallet and pair.second as WithdrawConfigsResponse.
        Source[] sources = {walletSource, configsSource};
        Checks.requirePositive(bufferSize);
        StreamSource zipped = new ZipStream<>(sources, arrayFunction, bufferSize);
        // Errors go to ErrorConsumer kind 1. This call returns without waiting for either request.
        zipped.subscribe(new StreamCallbacks<>(new LiveDataPoster(this.$liveData, 15), new ErrorConsumer(this.$liveData, walletViewModel, 1)));
        return UnitValue.INSTANCE;
    }

    public FetchBalanceContinuation(WalletViewModel walletViewModel, s_2<Resource<ValuePair<Wallet, WithdrawConfigsResponse>>> liveData, Resumable<? super FetchBalanceContinuation> continuation) {
        super(continuation);
        this.viewModel = walletViewModel;
        this.$liveData = liveData;
    }
}
