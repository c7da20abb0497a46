/*
 * Sends one task status update as a coroutine body, with an optional invoice image. invokeSuspend
 * builds multipart request bodies from the captured values and picks one of two
 * OrdersService.updateTaskStatus overloads. With a file it sends status, comment, reference and an
 * invoice part; without one it sends only status and reference. The chosen call is enqueued, its
 * outcome reaches $result through the LiveDataPoster and the ErrorConsumer, and create copies all
 * captured values into a new instance for each invoke.
 */
package allocation.click;

import androidx.lifecycle.MutableLiveData;

import app.base.LiveDataPoster;
import app.coroutines2.SuspendLambda;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import observers.ResultObserver;

import kotlin.jvm.functions.Function2;

import data.Resource;

import services.OrdersService;

import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.TaskStatus;

@DebugMetadata(c = "zaad.brisk.android.ui.allocation.OrdersViewModel$updateTaskStatusForOrder$1$1", f = "OrdersViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateTaskStatusAction extends SuspendLambda implements Function2 {
    public final String $comment;
    // May be null; null selects the shorter request that has no invoice or comment.
    public final File $invoiceFile;

    public final int $taskId;
    public final String $reference;
    public final MutableLiveData<Resource<OrderTask>> $result;

    public final TaskStatus $status;
    public final OrdersViewModel this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateTaskStatusAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // The file comes first here, unlike the field order; create passes arguments in this same
    // order.
    public UpdateTaskStatusAction(File file, OrdersViewModel ordersViewModel, int taskId, TaskStatus taskStatus, String reference, String comment, MutableLiveData<Resource<OrderTask>> mutableLiveData, Continuation<? super UpdateTaskStatusAction> continuation) {
        super(continuation);
        this.$invoiceFile = file;
        this.this$0 = ordersViewModel;
        this.$taskId = taskId;
        this.$status = taskStatus;
        this.$reference = reference;
        this.$comment = comment;
        this.$result = mutableLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateTaskStatusAction(this.$invoiceFile, this.this$0, this.$taskId, this.$status, this.$reference, this.$comment, this.$result, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Call updateTaskStatus;
        RequestBody commentBody;
        ResultKt.throwOnFailure(result);
        File file = this.$invoiceFile;
        if (file != null) {
            // The invoice part is labelled with the wildcard image type whatever the file really
            // holds.
            MediaType mediaType = MediaType.Companion.parse("image/*");
            RequestBody invoiceBody = RequestBody.Companion.create(file, mediaType);
            int taskId = this.$taskId;
            OrdersService ordersService = this.this$0.ordersService;
            String status = this.$status.name();
            String comment = this.$comment;
            // A null comment gives a null part, which the service call receives as is.
            if (comment != null) {
                commentBody = RequestBody.Companion.create(comment, null);
            } else {
                commentBody = null;
            }
            // String.valueOf turns a null $reference into the text null, so a reference part is
            // always present.
            RequestBody referenceBody = RequestBody.Companion.create(String.valueOf(this.$reference), null);
            String fileName = file.getName();
            // The file goes out as form field invoice under its own file name; the status travels
            // as the TaskStatus constant name.
            updateTaskStatus = ordersService.updateTaskStatus(taskId, status, commentBody, referenceBody, MultipartBody.Part.Companion.createFormData("invoice", fileName, invoiceBody));
        } else {
            updateTaskStatus = null;
        }
        // Without an invoice upload, only the status and reference are sent.
        if (updateTaskStatus == null) {
            OrdersService ordersService = this.this$0.ordersService;
            updateTaskStatus = ordersService.updateTaskStatus(this.$taskId, this.$status.name(), RequestBody.Companion.create(String.valueOf(this.$reference), null));
        }
        final OrdersViewModel ordersViewModel = this.this$0;
        final MutableLiveData<Resource<OrderTask>> mutableLiveData = this.$result;
        // Enqueue is asynchronous, so Unit is returned before the server answers.
        updateTaskStatus.enqueue(new ResultObserver<>(new LiveDataPoster(mutableLiveData, 7), new ErrorConsumer(mutableLiveData, ordersViewModel, 6)));
        return Unit.INSTANCE;
    }
}
