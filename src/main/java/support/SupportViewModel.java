package support;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.base.LiveDataPoster;

import data.Resource;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import services.SupportService;

import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.CreateTicketApiResponse;

/**
 * The support screens' view model: the ticket topics (LoadTicketsBlock) and new tickets.
 */
public final class SupportViewModel extends BaseViewModel {
    public final SupportService service;

    public SupportViewModel(AndroidApp androidApp, SupportService supportService) {
        super(androidApp);
        Intrinsics.checkNotNullParameter(supportService, "service");
        this.service = supportService;
    }

    /**
     * Asks the server for a ticket on the action; attachments are the Zendesk upload tokens. The
     * loading state is posted, so it reaches the observer after a loading dialog already shown.
     */
    public final MutableLiveData<Resource<CreateTicketApiResponse>> createTicket(Integer actionId, String message, List<String> attachments, Integer orderId) {
        MutableLiveData<Resource<CreateTicketApiResponse>> liveData = new MutableLiveData<>();
        liveData.postValue(new Resource<>(Resource.Status.LOADING, "loading"));
        List<RequestBody> tokens = new ArrayList<>();
        if (attachments != null) {
            for (String token : attachments) {
                tokens.add(text(token));
            }
        }
        service.createTicket(text(actionId), text(message), text(orderId), tokens).subscribeOn(Schedulers.io())
                .subscribe(new LiveDataPoster(liveData, 19), error -> liveData.postValue(new Resource<>(Resource.Status.ERROR, mapErrorMessage(error))));
        return liveData;
    }

    private static RequestBody text(Object value) {
        return value != null ? RequestBody.create(String.valueOf(value), MediaType.get("text/plain")) : null;
    }
}
