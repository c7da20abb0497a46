/*
 * Click handler for the invoice dialog whose behaviour depends on action: 0 opens the image crop
 * screen, and any other value dismisses the dialog.
 */
package app.orders.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

import com.canhub.cropper.CropImageOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final int action;
    public final InvoiceDialog fragment;

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
            {
                InvoiceDialog dialog = fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                // getActivity() is null when the dialog is not attached, and the check then throws
                // before any intent is built.
                Activity activity = dialog.getActivity();
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                // The extras go in a bundle under CROP_IMAGE_EXTRA_BUNDLE, with no source image
                // and with options that turn guidelines on.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

                // Started from the host activity, so the result with request code 203 is delivered
                // to that activity's onActivityResult, not to this dialog.
                activity.startActivityForResult(intent, 203);
                return;
            }
            default:{
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            }
        }
    }

    public ImagePickerClickListener(InvoiceDialog fragment,int action){
        this.fragment = fragment;
        this.action=action;
    }
}
