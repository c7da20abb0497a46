package signup

import android.widget.TextView
import app.auth.AuthViewModel.ValidationField
import delivery.brisk.android.R
import zaad.brisk.android.ui.onboarding.SignUpActivity

/**
 * The sign-up form's check: the first required field, in the form's order, that is empty or not
 * chosen yet, or RESET when all are filled. The four photos are the documents map's keys 1001-1004.
 */
object SignUpValidator {

    @JvmStatic
    fun validate(activity: SignUpActivity, documents: Map<Int, String>): ValidationField {
        fun empty(id: Int) = activity.findViewById<TextView>(id).text.isNullOrBlank()
        return when {
            empty(R.id.etFName) -> ValidationField.FIRST_NAME
            empty(R.id.etLName) -> ValidationField.LAST_NAME
            empty(R.id.etIDNumber) -> ValidationField.ID_NUMBER
            empty(R.id.etDob) -> ValidationField.DOB
            activity.selectedNationality == null -> ValidationField.NATIONALITY
            activity.selectedCountry == null -> ValidationField.COUNTRY
            activity.selectedCity == null -> ValidationField.CITY
            empty(R.id.etMobileNo) -> ValidationField.MOBILE_NO
            empty(R.id.etFintechId) -> ValidationField.FIN_TECH_ID
            empty(R.id.etibanName) -> ValidationField.IBAN_NAME
            empty(R.id.etIbanNumber) -> ValidationField.IBAN_NUMBER
            activity.selectedBank == null -> ValidationField.BANK_NAME
            1001 !in documents -> ValidationField.ID_CARD
            1002 !in documents -> ValidationField.DRIVING_LICENSE
            1003 !in documents -> ValidationField.REGISTRATION
            1004 !in documents -> ValidationField.PROFILE_PICTURE
            else -> ValidationField.RESET
        }
    }
}
