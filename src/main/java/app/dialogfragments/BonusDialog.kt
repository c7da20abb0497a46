/*
 * Shows a dialog with the bonus amount set into the bonus_amount string; OK only dismisses it.
 */
package app.dialogfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import delivery.brisk.android.R

/** Tells the captain about a bonus (the "bonus" deep link) and its amount. */
class BonusDialog(private val amount: String = "") : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_bonus, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The amount is the format argument of R.string.bonus_amount, so its text appears exactly
        // as given, with no number formatting here.
        view.findViewById<TextView>(R.id.tvBonusAmount).text = getString(R.string.bonus_amount, amount)
        view.findViewById<Button>(R.id.btnOk).setOnClickListener { dismiss() }
    }
}
