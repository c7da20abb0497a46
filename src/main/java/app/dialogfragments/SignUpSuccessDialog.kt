/*
 * Shows the sign-up confirmation in a dialog that cannot be cancelled; its OK button closes both
 * the dialog and the activity hosting it.
 */
package app.dialogfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import delivery.brisk.android.R

/** Tells the applicant the sign-up request was sent; OK closes the sign-up screen. */
class SignUpSuccessDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sign_up_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so OK is the only way out.
        isCancelable = false
        view.findViewById<Button>(R.id.btnOk).setOnClickListener {
            dismiss()
            // Runs after dismiss(), so the dialog is already going when the host activity
            // finishes.
            requireActivity().finish()
        }
    }
}
