/*
 * Builds and submits a captain's sign-up form. onCreate wires each field to a picker: a date
 * dialog, two country dialogs, a city list loaded for the chosen country, and a bank dialog, whose
 * handler classes each receive this activity. Photos go through the crop screen and land in
 * documents, a map that is copied and reset on every change. submit validates the form, then hands
 * the trimmed texts, the selections and the photo paths to SignUpCoroutine on the IO dispatcher,
 * and ResultStateObserver watches the outcome.
 */
package zaad.brisk.android.ui.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthViewModel
import app.auth.GetNationalitiesCoroutine
import app.auth.SignUpCoroutine
import app.auth.loadCities
import app.auth.loadSignUpRequest
import app.bank.BankSelectionDialogFragment
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.ItemClickListener
import app.binding.SignUpBinding
import app.cityselection.CityAdapter
import app.countryselection.CountrySelectionDialog
import app.dispatch.TaskDispatcher
import app.network.ApiResponse
import app.network.ViewModelFactory
import app.signup.BankSelectedHandler
import app.signup.CitySelectedHandler
import app.signup.CountryPrefixHandler
import app.signup.NationalitySelectedHandler
import app.signup.DocumentVisibilityObserver
import app.signup.NationalityObserver
import app.signup.ReasonDialogClickListener
import app.signup.ResultStateObserver
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.google.android.material.textfield.TextInputLayout
import data.Resource
import delivery.brisk.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.cachapa.expandablelayout.ExpandableLayout
import signup.SignUpValidator
import zaad.brisk.android.models.Bank
import zaad.brisk.android.models.City
import zaad.brisk.android.models.Country
import zaad.brisk.android.models.SignUpRequest
import java.util.Calendar
import java.util.Locale

/**
 * The sign-up form of a new captain: personal details with the nationality, country and city
 * pickers, bank details with the bank picker, and the four document photos (keys 1001 ID card,
 * 1002 driving licence, 1003 registration, 1004 profile picture, also their request codes). The
 * extra "referral" is a referral code, or the id of an earlier request, which is then loaded and
 * sent again under that id.
 */
class SignUpActivity : BaseActivity() {

    /**
     * Read in onCreate after super.onCreate, so the injection in initViews has to have run by
     * then; an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: AuthViewModel
    lateinit var binding: SignUpBinding

    @JvmField
    var selectedNationality: Country? = null
    @JvmField
    var selectedCountry: Country? = null
    @JvmField
    var selectedCity: City? = null
    @JvmField
    var selectedBank: Bank? = null

    /** The earlier request being sent again, if the extra named one. */
    private var requestId: String? = null

    /** The chosen photos' file paths by document key. */
    val documents = MutableLiveData(HashMap<Int, String>())

    /**
     * Backs findCachedViewById. Views are kept for the activity's lifetime, and nothing ever
     * removes them.
     */
    private val viewCache = HashMap<Int, View>()

    override val baseViewModel: BaseViewModel?
        get() = viewModel

    override fun initViews() {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up)
        viewModel = ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
        // pickCity and submit write into validationState, and this observer receives each value
        // they set, including RESET after a passing submit.
        viewModel.validationState.observe(this, TaskDispatcher(8, this))
        documents.observe(this, DocumentVisibilityObserver<Any>(this))

        expandable(R.id.expandableLayoutPersonalInfo, R.id.btnPersonalInfoArrow)
        expandable(R.id.expandableLayoutBankDetail, R.id.btnBankDetailsArrow)
        expandable(R.id.expandableLayoutLicencesInfo, R.id.btnLicenseInfoArrow)

        binding.etDob.setOnClickListener { pickDate() }
        binding.etNationality.setOnClickListener {
            // Passes the current selection's id, or null before anything has been picked.
            CountrySelectionDialog(selectedNationality?.id, selectedNationality?.validDemonym, 1, NationalitySelectedHandler(this))
                .show(supportFragmentManager, "CountrySelectionDialog")
        }
        binding.etCountry.setOnClickListener {
            CountrySelectionDialog(selectedCountry?.id, null, 2, CountryPrefixHandler(this))
                .show(supportFragmentManager, "CountrySelectionDialog")
        }
        binding.etCity.setOnClickListener { pickCity() }
        binding.etBankName.setOnClickListener {
            BankSelectionDialogFragment(selectedBank?.id, BankSelectedHandler(this))
                .show(supportFragmentManager, "BankSelectionDialog")
        }
        binding.idSnapSection.setOnClickListener { pickPhoto(1001) }
        binding.drivingSnapSection.setOnClickListener { pickPhoto(1002) }
        binding.registrationSnapSection.setOnClickListener { pickPhoto(1003) }
        binding.profileSnapSection.setOnClickListener { pickPhoto(1004) }
        findViewById<View>(R.id.btnClearIdCardSnap).setOnClickListener { removePhoto(1001) }
        findViewById<View>(R.id.btnClearDrivingLicenseSnap).setOnClickListener { removePhoto(1002) }
        findViewById<View>(R.id.btnClearRegistrationSnap).setOnClickListener { removePhoto(1003) }
        findViewById<View>(R.id.btnClearProfileSnap).setOnClickListener { removePhoto(1004) }
        findViewById<View>(R.id.btnSubmitSignUp).setOnClickListener { submit() }

        // A referral extra fills the referral field and is also tried as an earlier request id. If
        // that lookup finds a request, loadEarlierRequest clears the field again.
        intent.getStringExtra("referral")?.let {
            findViewById<TextView>(R.id.etReferralNo).text = it
            loadEarlierRequest(it)
        }
    }

    /**
     * Checks the cache first and stores only non-null results, so a missing id is searched again
     * on every call.
     */
    fun findCachedViewById(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun showProgress() = showLoading()

    fun hideProgress() = dismissLoading()

    private fun expandable(layoutId: Int, arrowId: Int) {
        val layout = findViewById<ExpandableLayout>(layoutId)
        // The second argument turns animation off, so each section starts fully expanded, and its
        // arrow then toggles it.
        layout.setExpanded(true, false)
        findViewById<View>(arrowId).setOnClickListener { layout.setExpanded(!layout.isExpanded) }
    }

    private fun pickDate() {
        val today = Calendar.getInstance()
        // Opens on today's date minus twenty years. The pick is written as yyyy-MM-dd with month +
        // 1, because the picker's months run 0 to 11; e.g. 14 March 2004 becomes 2004-03-14.
        // Locale.US keeps the digits ASCII whatever the device language.
        DatePickerDialog(this, { _, year, month, day ->
            binding.etDob.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR) - 20, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** The cities of the chosen country, in a list to pick from. */
    private fun pickCity() {
        // Without a country there are no cities to load, so the COUNTRY validation state is set
        // and no dialog opens.
        val country = selectedCountry ?: run {
            viewModel.validationState.value = AuthViewModel.ValidationField.COUNTRY
            return
        }
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_city_selectioin, null)
        // The adapter gets the current city's id, or null on the first pick.
        val adapter = CityAdapter(selectedCity?.id)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        val dialog = AlertDialog.Builder(this).setView(view).show()
        val cityHandler = CitySelectedHandler(this)
        // A pick hands the city to CitySelectedHandler and closes the dialog. The listener
        // captures the dialog, so it can only be set after show() has returned it.
        adapter.listener = ItemClickListener { _, city ->
            cityHandler.invoke(city)
            dialog.dismiss()
        }
        // The observer fills the list only on SUCCESS, so the loading value and any error leave
        // the dialog empty.
        val cities = MutableLiveData<Resource<ApiResponse<City>>>(Resource(2, "loading"))
        cities.observe(this) { if (it.status == Resource.Status.SUCCESS) adapter.replaceItems(it.data?.items) }
        // country.id!! is evaluated inside the coroutine, so a country without an id throws there.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadCities(country.id!!, cities) }
    }

    /**
     * The key doubles as the request code, which lets onActivityResult tell which document the
     * cropped photo belongs to.
     */
    private fun pickPhoto(key: Int) {
        val bundle = Bundle()
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, null)
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, CropImageOptions())
        startActivityForResult(Intent(this, CropImageActivity::class.java).putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle), key)
    }

    private fun removePhoto(key: Int) {
        // Works on a copy and sets it as the new value, so any map an observer kept from an
        // earlier value stays unchanged.
        documents.value = HashMap(documents.value!!).apply { remove(key) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
        // Ignores other request codes, cancelled crops and a missing result; only the four
        // document keys 1001 to 1004 pass.
        if (resultCode != Activity.RESULT_OK || requestCode !in 1001..1004 || result == null) return
        // A null path also ends the handling, leaving that document unset.
        val path = result.getUriFilePath(this, false) ?: return
        // After the range check, else covers only 1004, the profile picture.
        val imageId = when (requestCode) {
            1001 -> R.id.ivIdCardSnap
            1002 -> R.id.ivDrivingLicenseSnap
            1003 -> R.id.ivRegistrationSnap
            else -> R.id.ivProfilePicture
        }
        findViewById<ImageView>(imageId).setImageBitmap(BitmapFactory.decodeFile(path))
        // Stores the path under the request code, replacing any earlier photo for the same
        // document, e.g. key 1002 for the driving licence.
        documents.value = HashMap(documents.value!!).apply { put(requestCode, path) }
    }

    /** An earlier request under this id: its nationality comes back, and the reason it was turned down. */
    private fun loadEarlierRequest(id: String) {
        val request = MutableLiveData<Resource<SignUpRequest>>()
        request.observe(this) {
            // A value without data, such as an error, changes nothing; only a request that was
            // found is adopted.
            val earlier = it.data ?: return@observe
            // From here submit sends under this id, and the referral field is emptied because the
            // extra was a request id, not a code.
            requestId = id
            findViewById<TextView>(R.id.etReferralNo).text = null
            // Shows the button that opens the earlier request's reason.
            findViewById<View>(R.id.btnWhatWentWrong).apply {
                visibility = View.VISIBLE
                setOnClickListener(ReasonDialogClickListener(this@SignUpActivity, earlier))
            }
            val nationalities = MutableLiveData<Resource<List<Country>>>()
            // Nationalities are fetched only once a request is found, and the observer gets that
            // request alongside the list. The unchecked cast bridges the observer's generic type
            // to this LiveData.
            nationalities.observe(this, NationalityObserver<Any>(this, earlier) as Observer<Resource<List<Country>>>)
            BaseViewModel.launchIo(viewModel, GetNationalitiesCoroutine(nationalities, null, viewModel))
        }
        // The lookup runs on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadSignUpRequest(id, request) }
    }

    private fun submit() {
        // documents is never null here: it starts as an empty map, and every update sets a
        // non-null copy.
        val docs = documents.value!!
        // SignUpValidator sees this activity and the photos. Any result other than RESET names a
        // failed field and stops the submit.
        val failure = SignUpValidator.validate(this, docs)
        viewModel.validationState.value = failure
        if (failure != AuthViewModel.ValidationField.RESET) return
        fun text(id: Int) = findViewById<TextView>(id).text.toString().trim()
        // The phone number is the layout's prefix plus the typed digits, e.g. prefix +20 and
        // 1001234567 give +201001234567. With no prefix set, it is the digits alone.
        val phone = (findViewById<TextInputLayout>(R.id.ilMobileNo).prefixText ?: "").toString() + text(R.id.etMobileNo)
        val result = MutableLiveData<Resource<Any?>>(Resource(2, "loading"))
        // The unchecked cast matches the observer's generic type to this LiveData, which starts in
        // its loading value.
        result.observe(this, ResultStateObserver<Any>(this) as Observer<Resource<Any?>>)
        // selectedCountry!! and selectedCity!! throw if nothing was chosen, so this relies on
        // validation having ensured both are set. requestId is null for a fresh sign-up, and the
        // referral is null when its field is empty, as after an earlier request was loaded.
        val signUp = SignUpCoroutine(
            docs[1001], docs[1002], docs[1003], docs[1004], requestId, viewModel,
            text(R.id.etFName), text(R.id.etLName), text(R.id.etEmail), phone,
            selectedCountry!!.id!!, 0, "", selectedCity!!.localizedName ?: "", "", "", 0,
            text(R.id.etReferralNo).ifEmpty { null }, result
        )
        // run() executes on the IO dispatcher inside the view model's scope, so it is cancelled
        // when the view model is cleared, not when this activity is recreated.
        viewModel.viewModelScope.launch(Dispatchers.IO) { signUp.run() }
    }
}
