/*
 * Coroutine body that hands an already filtered country list to the dialog's adapter through
 * replaceItems. CountryQueryFilter builds the list away from the UI and launches this in the view
 * model scope on Dispatchers.Main, so the replacement runs on the main dispatcher.
 */
package app.countryselection;

import app.coroutines2.SuspendLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import zaad.brisk.android.models.Country;

@DebugMetadata(c = "zaad.brisk.android.ui.common.countrySelection.CountrySelectionDialog$onQuery$1$2$1", f = "CountrySelectionDialog.kt", l = {}, m = "invokeSuspend")
public final class CountryListUpdate extends SuspendLambda implements Function2 {
    public final CountrySelectionDialog dialog;
    public final List<Country> filtered;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation through create, then runs its
        // body. The scope is not otherwise used.
        return ((CountryListUpdate) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public CountryListUpdate(CountrySelectionDialog countrySelectionDialog, List<Country> list, Continuation<? super CountryListUpdate> continuation) {
        super(continuation);
        this.dialog = countrySelectionDialog;
        this.filtered = list;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CountryListUpdate(dialog, filtered, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resume result before the list is touched.
        kotlin.ResultKt.throwOnFailure(result);
        dialog.adapter.replaceItems(filtered);
        return Unit.INSTANCE;
    }
}
