package app.orders.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.base.BaseDialogFragment;
import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.Receipt;
import zaad.brisk.android.models.TaskStatus;

/**
 * A task's invoice: shows the photo taken for it, or else the receipt the server holds. While the
 * task is not completed, the take-photo button opens the cropper; the order screen stores the
 * cropped photo under the task's image id and it is sent with the task's next status change.
 */
public final class InvoiceDialog extends BaseDialogFragment {
    public final OrderTask task;

    public InvoiceDialog(OrderTask task) {
        this.task = task;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_invoice, container, false);
    }

    @Override
    public void setupViews() {
        View takePhoto = requireView().findViewById(R.id.btnTakePhoto);
        takePhoto.setVisibility(task.getTaskStatus() == TaskStatus.COMPLETED ? View.GONE : View.VISIBLE);
        takePhoto.setOnClickListener(new ImagePickerClickListener(this, 0));
        requireView().findViewById(R.id.btnClose).setOnClickListener(new ImagePickerClickListener(this, 1));
        bindImage();
    }

    /**
     * Shows the stored photo of the task when there is one, else the receipt's url.
     */
    public void bindImage() {
        String imageId = task.generateImageId();
        String path = imageId != null ? AppExtensionsKt.getStoredFilePath(requireContext(), imageId) : null;
        Receipt receipt = task.getReceipt();
        String url = path != null ? path : receipt != null ? receipt.getUrl() : null;
        AppExtensionsKt.loadImage((ImageView) requireView().findViewById(R.id.invoiceImage), url);
    }

    @Override
    public void clearViewCache() {
    }
}
