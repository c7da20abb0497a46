/*
 * Shows a dialog that cannot be cancelled while device location is off, and dismisses it once
 * location is on again. The check runs in every onResume, so a return from the settings screen
 * closes the dialog without any callback. The single button hands its click to
 * NavigationClickListener with this fragment.
 */
package app.dialogfragments

import android.app.Dialog
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.base.NavigationClickListener
import delivery.brisk.android.R

class LocationOffDialog() : DialogFragment() {

    override fun onResume() {
        super.onResume()

        val locationEnabled = Build.VERSION.SDK_INT.let {
            // LocationManager.isLocationEnabled exists only from API 28. Older devices check only
            // the GPS provider, so location from the network alone still counts as off there.
            if(it >= Build.VERSION_CODES.P) {
                (context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
            } else {
                (context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                        .isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
        }

        if(locationEnabled) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is also made non-cancelable in onCreateDialog, so back presses and outside
        // taps never dismiss it. Only a positive location check closes it.
        isCancelable = false

        view.findViewById<Button>(R.id.gotoLocationSettings).setOnClickListener(NavigationClickListener(7, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_location_turned_off, container, false)
        return view
    }

}
