/*
 * Observes a load's Resource states for CountrySelectionDialog and reflects them in the host's
 * loader and the dialog's adapter. Mode 0 reads the data as a plain list of nationalities and also
 * keeps it on the dialog for searching. Any other mode reads an ApiResponse of countries. Both
 * modes show the loader while loading and hide it on success or error.
 */
package app.countryselection;

import androidx.lifecycle.Observer;

import java.util.List;

import app.network.ApiResponse;
import data.Resource;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Country;

public final class StateObserver implements Observer {
    /**
     * 0 expects the resource data to be a list of countries. Any other value expects an
     * ApiResponse, matching what the dialog observes for each load.
     */
    public final int mode;
    public final CountrySelectionDialog dialog;

    public StateObserver(CountrySelectionDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        CountrySelectionDialog dialog = this.dialog;
        switch (mode) {
            case 0: {
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                int status = resource.status;
                // LOADING is the initial state the dialog creates. SUCCESS delivers data, ERROR
                // only hides the loader, and any other status changes nothing.
                if (status != Resource.Status.ERROR) {
                    if (status != Resource.Status.SUCCESS) {
                        if (status == Resource.Status.LOADING) {
                            dialog.getProgressLoader().showLoading();
                        }
                        return;
                    }
                    dialog.getProgressLoader().hideLoading();
                    List<Country> data = (List) resource.data;
                    // A null list is stored as an empty list, so a later search finds nothing
                    // instead of stopping at the null check. The adapter still receives the data
                    // as delivered.
                    dialog.allNationalities = data == null ? (List) EmptyList.INSTANCE : data;
                    dialog.adapter.replaceItems(data);
                    return;
                }
                dialog.getProgressLoader().hideLoading();
                return;
            }
            default: {
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                int status = resource.status;
                if (status != Resource.Status.ERROR) {
                    if (status != Resource.Status.SUCCESS) {
                        if (status == Resource.Status.LOADING) {
                            dialog.getProgressLoader().showLoading();
                        }
                        return;
                    }
                    dialog.getProgressLoader().hideLoading();
                    ApiResponse<Country> apiResponse = (ApiResponse) resource.data;
                    // Only the response's items reach the adapter, and a missing response passes
                    // null. Unlike mode 0, the list is not kept for searching.
                    dialog.adapter.replaceItems(apiResponse != null ? apiResponse.items : null);
                    return;
                }
                // The adapter keeps whatever it showed before the error.
                dialog.getProgressLoader().hideLoading();
            }
        }
    }
}
