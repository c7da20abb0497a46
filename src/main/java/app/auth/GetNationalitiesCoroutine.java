/*
 * Loads the bundled nationalities list and posts it as a Resource, or posts an ERROR Resource if
 * reading or parsing throws. Unlike the network coroutines, it does its blocking work inside
 * invokeSuspend, so the load has finished when Unit is returned. The try block and the
 * Result.Failure check together mean that exactly one of the two posts happens.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.coroutines2.SuspendLambda;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import data.Resource;

import kotlin.jvm.functions.Function2;

import zaad.brisk.android.models.Country;

@DebugMetadata(c = "zaad.brisk.android.ui.splash.AuthViewModel$getNationalities$1$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetNationalitiesCoroutine extends SuspendLambda implements Function2 {
    public final MutableLiveData<Resource<List<Country>>> result;
    public final AuthViewModel viewModel;

    public GetNationalitiesCoroutine(MutableLiveData mutableLiveData, Continuation continuation, AuthViewModel viewModel) {
        super(continuation);
        this.result = mutableLiveData;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetNationalitiesCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetNationalitiesCoroutine(this.result, continuation, this.viewModel);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        AuthViewModel authViewModel = this.viewModel;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            outcome = AuthViewModel.loadNationalities();
        } catch (Throwable th) {
            // Any Throwable, including the IOException from reading and parse errors from Gson, is
            // wrapped as a failure value instead of escaping the coroutine.
            outcome = kotlin.ResultKt.createFailure(th);
        }
        MutableLiveData<Resource<List<Country>>> mutableLiveData = this.result;
        // On success the parsed list is posted; Gson returns null for an empty resource, so the
        // list can be null.
        if (!(outcome instanceof Result.Failure)) {
            List list = (List) outcome;
            mutableLiveData.postValue(new Resource<>(list));
        }
        // Only a failure yields a non-null error, so this branch runs exactly when the one above
        // was skipped.
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            String message = authViewModel.mapErrorMessage(error);
            mutableLiveData.postValue(new Resource<>(Resource.Status.ERROR, message));
        }
        return Unit.INSTANCE;
    }
}
