/*
 * Shows the mock-location layout as a dialog whose OK button only dismisses it.
 */
package app.dialogfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import delivery.brisk.android.R

/** Warns that a mock (fake) location was detected; its fixes are not sent. */
class FusedLocationFoundDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_mock_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only dismisses the dialog; the host screen keeps whatever state it had, and nothing else
        // happens here.
        view.findViewById<Button>(R.id.btnOk).setOnClickListener { dismiss() }
    }
}
