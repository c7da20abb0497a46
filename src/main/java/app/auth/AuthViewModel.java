/*
 * Holds the state shared by the auth screens. This includes the repository the coroutines in this
 * package call and the Application that AuthCallback uses for preferences. It also holds a
 * validation LiveData that starts at RESET and the list of nationalities. loadNationalities reads
 * and parses the bundled nationalities JSON; GetNationalitiesCoroutine calls it inside a try, so
 * its IOException becomes an ERROR Resource.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import delivery.brisk.android.R;

import app.base.BaseViewModel;

import services.AuthRepository;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;

import com.google.gson.Gson;

import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.Country;

public final class AuthViewModel extends BaseViewModel {
    public final AuthRepository authService;
    /**
     * Shared with AuthCallback and the coroutines, which use it as the Context for
     * SharedPreferences and saved user info.
     */
    public final AndroidApp app;
    /**
     * Starts at RESET, so observers first receive the no-error value.
     */
    public final MutableLiveData<ValidationField> validationState;
    /**
     * Starts as Kotlin's read-only empty list, so it has to be replaced rather than added to.
     */
    public List<Country> nationalities;

    public AuthViewModel(AndroidApp app, AuthRepository authService) {
        super(app);
        this.app = app;
        this.authService = authService;
        this.validationState = new MutableLiveData<>(ValidationField.RESET);
        this.nationalities = EmptyList.INSTANCE;
    }

    // Form validation errors, each with the string resource of its message; RESET has none.
    public enum ValidationField {
        RESET(0),
        FIRST_NAME(R.string.validation_first_name),
        LAST_NAME(R.string.validation_last_name),
        ID_NUMBER(R.string.validation_id_number),
        DOB(R.string.validation_dob),
        NATIONALITY(R.string.validation_nationality),
        COUNTRY(R.string.VALIDATION_COUNTRY),
        CITY(R.string.VALIDATION_CITY),
        MOBILE_NO(R.string.VALIDATION_MOBILE_NO),
        FIN_TECH_ID(R.string.VALIDATION_FINTECH_ID),
        IBAN_NAME(R.string.VALIDATION_IBAN_NAME),
        IBAN_NUMBER(R.string.VALIDATION_IBAN_NUMBER),
        BANK_NAME(R.string.VALIDATION_BANK_NAME),
        ID_CARD(R.string.VALIDATION_ID_CARD),
        DRIVING_LICENSE(R.string.VALIDATION_DRIVING_LICENSE),
        REGISTRATION(R.string.VALIDATION_REGISTRATION),
        PROFILE_PICTURE(R.string.VALIDATION_PROFILE_PICTURE);
        
        /**
         * Holds 0 for RESET, which is not a valid string resource id, so resolve it only for the
         * other constants.
         */
        public final int stringResId;

        ValidationField(int stringResId) {
            this.stringResId = stringResId;
        }
    }

    // Reads the bundled nationalities JSON from the raw resources.
    public static List<Country> loadNationalities() throws IOException {
        Gson gson = new Gson();
        // Uses the application singleton rather than a view model's app, which lets this method be
        // static.
        InputStream stream = AndroidApp.Companion.getInstance().getApplicationContext().getResources().openRawResource(R.raw.nationalities);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        // Lines are joined without separators; JSON allows no raw line breaks inside strings, so
        // joining the lines does not change the parsed result.
        StringBuilder builder = new StringBuilder();
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            builder.append(line);
        }
        reader.close();
        String json = builder.toString();
        // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson builds
        // Country objects rather than maps.
        Type type = new TypeToken<List<? extends Country>>() {
        }.getType();
        Object value;
        if (json == null) {
            value = null;
        } else {
            value = gson.fromJson(new StringReader(json), type);
        }
        return (List) value;
    }
}
