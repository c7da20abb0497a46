/*
 * Filters the dialog's loaded nationalities by a search query and pushes the matches to the
 * adapter. The search box starts it through the view model's launchIo. It lowercases the query and
 * each candidate, keeps every country whose demonym or name contains the query, and then launches
 * CountryListUpdate on the main dispatcher to show the result.
 */
package app.countryselection;

import androidx.lifecycle.ViewModelKt;

import app.auth.AuthViewModel;
import app.coroutines2.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import zaad.brisk.android.models.Country;

@DebugMetadata(c = "zaad.brisk.android.ui.common.countrySelection.CountrySelectionDialog$onQuery$1", f = "CountrySelectionDialog.kt", l = {}, m = "invokeSuspend")
public final class CountryQueryFilter extends SuspendLambda implements Function2 {
    public final CountrySelectionDialog dialog;
    public final String query;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CountryQueryFilter) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public CountryQueryFilter(String query, CountrySelectionDialog countrySelectionDialog, Continuation<? super CountryQueryFilter> continuation) {
        super(continuation);
        this.query = query;
        this.dialog = countrySelectionDialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CountryQueryFilter(query, dialog, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The query is matched literally as a substring of demonym or name
        Pattern pattern = Pattern.compile("(" + (query != null ? Pattern.quote(query.toLowerCase()) : null) + ')');
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        List<Country> list = dialog.allNationalities;
        // A query arriving before the nationality list has loaded has nothing to filter.
        if (list == null) {
            return Unit.INSTANCE;
        }
        // Matches keep the order of allNationalities. The pattern is not anchored, so the query
        // "ali" finds "somali", the lowercased demonym "Somali". An empty query quotes to an empty
        // group, which matches every string, so clearing the box restores the full list.
        Collection destination = new ArrayList();
        for (Object element : list) {
            Country item = (Country) element;
            String demonym = item.getDemonym();
            // The name is tried only when the demonym is null or does not match. A country with
            // both fields null is dropped.
            boolean matches = demonym != null ? pattern.matcher(demonym.toLowerCase()).find() : false;
            if (!matches) {
                String name = item.getName();
                matches = name != null ? pattern.matcher(name.toLowerCase()).find() : false;
            }
            if (matches) {
                destination.add(element);
            }
        }
        ArrayList filtered = (ArrayList) destination;
        AuthViewModel viewModel = dialog.viewModel;
        // viewModel is set in the dialog's onCreate only when an activity is present. If it is
        // still null, this throws before any update is launched.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The adapter update moves to the main dispatcher, and this coroutine returns without
        // waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CountryListUpdate(dialog, filtered, null));
        return Unit.INSTANCE;
    }
}
