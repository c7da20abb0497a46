/*
 * Creates a cash pickup withdraw request of 100 through a Retrofit service built from the app's
 * module. It then opens the withdraw history from the drawer, taps the first row's arrow and
 * builds the detail activity from the intent home started. After the cancel dialog is confirmed,
 * the detail list must hold two items, and the status must be CANCELLED both on the server and in
 * the activity. The balance text must end with the cancelled label, and the action button must be
 * gone.
 */
package zaad.brisk.android.ui.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.di.AppModule;
import app.network.ServiceProvider;
import delivery.brisk.android.R;
import retrofit2.Retrofit;
import services.CaptainService;
import testing.Backend;
import zaad.brisk.android.models.WithdrawRequest;
import zaad.brisk.android.ui.HomeActivity;

/** J13: a withdraw request opened from the history and cancelled on its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDetailTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void cancellingFromTheDetailScreenMarksTheRequestCancelled() {
        // A credit of 250 covers the 100 requested below.
        backend.server.credit(backend.email, 250f, "Deliveries");
        backend.signIn(false);
        CaptainService service = ((Retrofit) new ServiceProvider(2, new AppModule(backend.app)).get()).create(CaptainService.class);
        // The request needs the wallet's id, fetched first; blockingGet makes both calls finish
        // before the home screen opens.
        service.withdraw(new WithdrawRequest(100f, service.getWallet().blockingGet().getId(), "CASH_PICKUP")).blockingGet();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_withdraw_history, 0);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The list exists only once the host's view has been created.
        RecyclerView list = backend.waitFor(() -> host.getView() != null ? host.requireView().findViewById(R.id.recyclerView) : null);
        View row = backend.waitFor(() -> list.getChildAt(0));
        row.findViewById(R.id.arrow).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // Started intents are drained until one targets the detail activity, and intents without a
        // component are skipped.
        while (!WithdrawDetailActivity.class.getName().equals(open.getComponent() != null ? open.getComponent().getClassName() : null)) {
            open = shadowOf(home).getNextStartedActivity();
        }

        WithdrawDetailActivity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, open).setup().get();
        // The detail list starts with one item for the pending request.
        backend.waitFor(() -> detail.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, detail.getBinding().itemBinding.actionButton.getVisibility());
        detail.getBinding().itemBinding.actionButton.performClick();
        // Confirms the cancellation with the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Cancelling adds a second item to the detail list.
        backend.waitFor(() -> detail.getAdapter().getItemCount() == 2);
        assertEquals("CANCELLED", backend.server.withdrawals(backend.email).get(0).get("status").getAsString());
        assertEquals("CANCELLED", detail.getWithdraw().getStatus().name());
        assertEquals(" (Cancelled)", detail.getBinding().itemBinding.balanceText.getText().toString());
        assertEquals(View.GONE, detail.getBinding().itemBinding.actionButton.getVisibility());
    }
}
