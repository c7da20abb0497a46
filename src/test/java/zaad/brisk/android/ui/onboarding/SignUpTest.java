/*
 * Runs the sign-up activity under Robolectric against a Backend test server that each test starts
 * fresh and stops afterwards, so stored captains never carry over between tests. Setup reaches the
 * form the way a user does: it clicks the sign-in screen's button and builds the activity from the
 * intent that click started. Helpers fill text fields, pick rows from the dialog-fragment pickers
 * or the city AlertDialog, and answer each photo section's crop request with a small JPEG. The
 * tests then read the captain the server stored, or the form's own views, to check the outcome.
 */
package zaad.brisk.android.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.cityselection.CityAdapter;
import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.ui.SignInActivity;

/** J3: the sign-up form from the sign-in screen's button: pickers, photos, the field check, the request. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private Backend backend;
    private SignUpActivity signUp;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Building SignUpActivity from the intent the button really started means any extras the
        // sign-in screen adds reach the form as they would in the app.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.btnSignUp).performClick();
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((TextView) signUp.findViewById(id)).setText(text);
    }

    /** Clicks the field that opens a picker, then the picker's row at position. */
    private void pick(int fieldId, String dialogTag, int position) {
        // The picker and its rows appear asynchronously, so each step waits on the one before:
        // first the fragment under its tag, then its view, then the view holder at the position,
        // and only then is the row clicked. Nationality and country share the
        // "CountrySelectionDialog" tag.
        signUp.findViewById(fieldId).performClick();
        DialogFragment dialog = backend.waitFor(() -> (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag(dialogTag));
        RecyclerView list = backend.waitFor(() -> dialog.getView()).findViewById(R.id.recyclerView);
        backend.waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
    }

    private RecyclerView openCities() {
        signUp.findViewById(R.id.etCity).performClick();
        // The city picker is an AlertDialog rather than a tagged fragment, so it is found through
        // Robolectric's latest-dialog shadow, and its rows may still be loading when this returns.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recyclerView);
    }

    private void photo(int sectionId) throws IOException {
        signUp.findViewById(sectionId).performClick();
        // The section's click starts the cropper, and its intent is kept so the result can be
        // delivered as the reply to that exact request.
        Intent crop = shadowOf(signUp).getNextStartedActivity();
        File file = File.createTempFile("snap", ".jpg", signUp.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Both the original and the cropped URI point at the same freshly written 4x4 JPEG in the
        // app's cache directory, and the result comes back with RESULT_OK under the cropper's
        // result extra.
        CropImage.ActivityResult result = new CropImage.ActivityResult(Uri.fromFile(file), Uri.fromFile(file), null, new float[8], new Rect(), 0, new Rect(), 1);
        shadowOf(signUp).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
    }

    @Test
    public void theFilledFormCreatesTheCaptain() throws IOException {
        type(R.id.etFName, "Amal");
        type(R.id.etLName, "Nasser");
        type(R.id.etIDNumber, "784-1990-1234567-1");
        type(R.id.etDob, "1990-05-01");
        pick(R.id.etNationality, "CountrySelectionDialog", 0);
        pick(R.id.etCountry, "CountrySelectionDialog", 0);
        RecyclerView cities = openCities();
        // City rows load after the dialog opens, so the test waits for the holder at row 0 before
        // clicking it.
        backend.waitFor(() -> cities.findViewHolderForAdapterPosition(0)).itemView.performClick();
        type(R.id.etMobileNo, "501234567");
        type(R.id.etEmail, "amal@brisk.test");
        type(R.id.etFintechId, "FT-77");
        type(R.id.etibanName, "Amal Nasser");
        type(R.id.etIbanNumber, "AE070331234567890123456");
        pick(R.id.etBankName, "BankSelectionDialog", 0);
        photo(R.id.fabAddIdCardSnap);
        photo(R.id.fabAddDrivingLicenseSnap);
        photo(R.id.fabAddIdRegistrationSnap);
        photo(R.id.fabAddProfileSnap);

        signUp.findViewById(R.id.btnSubmitSignUp).performClick();

        backend.waitFor(() -> signUp.getSupportFragmentManager().findFragmentByTag(""));
        // The server's captain is looked up by the typed email, and the stored name is the first
        // and last name joined by a space.
        assertEquals("Amal Nasser", backend.server.captain("amal@brisk.test").get("name").getAsString());
        // The stored phone is the typed digits with the +971 prefix put in front.
        assertEquals("+971501234567", backend.server.captain("amal@brisk.test").get("phone").getAsString());
    }

    @Test
    public void aSearchTypedBeforeTheNationalitiesLoadIsHarmless() {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown on any thread are collected in this list instead of ending the run, so the
        // final assertion can report them. The finally block puts the previous handler back, so
        // later tests keep the usual behaviour.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        // The captain types as soon as the picker shows, while its list is still loading.
        signUp.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment picker, View view, Bundle state) {
                SearchView search = view.findViewById(R.id.searchView);
                if (search != null) {
                    search.setQuery("fr", false);
                }
            }
        }, false);
        try {
            signUp.findViewById(R.id.etNationality).performClick();
            DialogFragment dialog = backend.waitFor(() -> (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag("CountrySelectionDialog"));
            RecyclerView list = backend.waitFor(() -> dialog.getView()).findViewById(R.id.recyclerView);
            // Waiting until the adapter holds at least one row lets the list finish loading after
            // the query was typed, which is the order this test is about.
            backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing against an empty list makes a failure print every error that was collected.
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void anEmptyRequiredFieldShowsItsErrorAndSendsNothing() {
        type(R.id.etFName, "Amal");
        type(R.id.etEmail, "amal@brisk.test");

        signUp.findViewById(R.id.btnSubmitSignUp).performClick();

        TextInputLayout lastName = signUp.findViewById(R.id.ilLName);
        // With only the first name and the email filled, the last name is the field that fails,
        // and its TextInputLayout carries the validation_last_name text.
        assertEquals(signUp.getString(R.string.validation_last_name), String.valueOf(lastName.getError()));
        backend.waitFor(() -> true);
        // No request reached the server, since it holds no captain for the email.
        assertNull(backend.server.captain("amal@brisk.test"));
    }

    @Test
    public void choosingACountryLoadsItsCities() {
        // Row 1 of the country picker is Saudi Arabia on this server, and its cities are Riyadh
        // and Jeddah, in that order.
        pick(R.id.etCountry, "CountrySelectionDialog", 1);
        assertEquals("Saudi Arabia", ((TextView) signUp.findViewById(R.id.etCountry)).getText().toString());

        RecyclerView list = openCities();
        CityAdapter cities = (CityAdapter) list.getAdapter();
        // The city adapter fills after the dialog opens, so the test waits for exactly two items
        // before it reads their localized names.
        backend.waitFor(() -> cities.getItemCount() == 2);
        assertEquals("Riyadh", cities.items.get(0).getLocalizedName());
        assertEquals("Jeddah", cities.items.get(1).getLocalizedName());

        // the city stays while the same country is picked again, and goes with another one
        backend.waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        pick(R.id.etCountry, "CountrySelectionDialog", 1);
        assertEquals("Riyadh", ((TextView) signUp.findViewById(R.id.etCity)).getText().toString());
        pick(R.id.etCountry, "CountrySelectionDialog", 2);
        assertEquals("", ((TextView) signUp.findViewById(R.id.etCity)).getText().toString());
    }
}
