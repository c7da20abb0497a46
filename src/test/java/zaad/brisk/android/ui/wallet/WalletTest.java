/*
 * Checks the wallet screen and the withdraw dialog against a Backend that each test starts and
 * stops. Each test credits the server first; openWallet then signs in, builds the home screen,
 * picks the wallet from the drawer and waits for it. The paging test credits twelve amounts of 10
 * and expects 120.00 AED, a first page of ten, then a second page of two marked last with no
 * further fetch. The dialog tests check the amount limits, and that a valid request reaches the
 * withdraw history and the server.
 */
package zaad.brisk.android.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.withdraw.WithdrawDialogFragment;
import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.ui.HomeActivity;
import zaad.brisk.android.ui.withdraw.WithDrawHistoryFragment;

/** J12 / J13: the wallet screen, its paging and the withdraw dialog, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Backend backend;
    /**
     * Set by openWallet and read by current, so openWallet must run before current is used.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theWalletShowsTheServersBalanceAndPagesOfTransactionsUntilTheLast() {
        // Twelve credits of 10 give 120 in total: ten rows on the first page and two more after
        // it.
        for (int i = 1; i <= 12; i++) {
            backend.server.credit(backend.email, 10f, "Delivery " + i);
        }
        WalletFragment wallet = openWallet();
        TextView balance = wallet.requireView().findViewById(R.id.tvBalance);
        assertEquals("120.00 AED", balance.getText().toString());
        backend.waitFor(() -> wallet.adapter.getItemCount() == 10);
        // Pages count from zero, so the first load is page 0.
        assertEquals(0, wallet.currentPage);

        RecyclerView list = wallet.requireView().findViewById(R.id.recyclerView);
        // Scrolling to the last of the ten loaded rows loads page 1.
        list.scrollToPosition(9);
        backend.waitFor(() -> wallet.adapter.getItemCount() == 12);
        assertEquals(1, wallet.currentPage);
        // The two rows of page 1 bring the list to all twelve, and the fragment marks that page as
        // last.
        assertTrue(wallet.isLastPage);

        // Scrolling to the end again must not fetch anything: once refreshing stops, the page is
        // still 1 and the count still 12.
        list.scrollToPosition(11);
        backend.waitFor(() -> !((SwipeRefreshLayout) wallet.requireView().findViewById(R.id.swipeRefresh)).isRefreshing());
        assertEquals(1, wallet.currentPage);
        assertEquals(12, wallet.adapter.getItemCount());
    }

    @Test
    public void anAmountUnderTheMinimumKeepsTheButtonOffWithItsMessage() {
        // A balance of 250 leaves room above the minimum, so the button can turn on.
        backend.server.credit(backend.email, 250f, "Deliveries");
        WithdrawDialogFragment dialog = openWithdrawDialog(openWallet());
        TextInputLayout amount = dialog.requireView().findViewById(R.id.ilAmount);
        View submit = dialog.requireView().findViewById(R.id.btnWithdraw);

        // 100 lies between the 50 minimum and the 5000 maximum, so the button is on.
        amount.getEditText().setText("100");
        assertTrue(submit.isEnabled());
        amount.getEditText().setText("10");
        assertFalse(submit.isEnabled());
        assertEquals("Minimum amount should be 50.0 AED", String.valueOf(amount.getError()));
        // A lone dot is not a number and keeps the button off.
        amount.getEditText().setText(".");
        assertFalse(submit.isEnabled());
        // 6000 is over the 5000 maximum, so the error switches to the maximum message.
        amount.getEditText().setText("6000");
        assertEquals("Max amount should be 5000.0 AED", String.valueOf(amount.getError()));
    }

    @Test
    public void aValidWithdrawRequestAppearsInTheHistory() {
        backend.server.credit(backend.email, 250f, "Deliveries");
        WithdrawDialogFragment dialog = openWithdrawDialog(openWallet());
        ((TextInputLayout) dialog.requireView().findViewById(R.id.ilAmount)).getEditText().setText("100");
        ((AutoCompleteTextView) dialog.requireView().findViewById(R.id.autoComplete)).setText("BANK_TRANSFER");
        // The amount of 100 and the BANK_TRANSFER method set above make a valid request.
        dialog.requireView().findViewById(R.id.btnWithdraw).performClick();

        // A successful request navigates to the withdraw history, and the primary fragment is
        // polled until it is that screen.
        WithDrawHistoryFragment history = backend.waitFor(() -> current() instanceof WithDrawHistoryFragment
                ? (WithDrawHistoryFragment) current() : null);
        backend.waitFor(() -> history.adapter.getItemCount() == 1);
        // The new request shows as PENDING with the amount that was entered.
        assertEquals("PENDING", history.adapter.items.get(0).getStatus().name());
        assertEquals(100f, history.adapter.items.get(0).getAmount(), 0f);
        List<JsonObject> sent = backend.server.withdrawals(backend.email);
        assertEquals(1, sent.size());
        // The server records the display name for the chosen BANK_TRANSFER method.
        assertEquals("Bank transfer", sent.get(0).get("transactionTypeDisplayName").getAsString());
        // The dialog is dismissed after the request succeeds.
        assertFalse(dialog.isAdded());
    }

    private WalletFragment openWallet() {
        backend.signIn(false);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        // Drawer navigation completes asynchronously, so the nav host's primary fragment is polled
        // until it is the wallet.
        WalletFragment wallet = backend.waitFor(() -> current() instanceof WalletFragment ? (WalletFragment) current() : null);
        // Waits until the fragment's wallet field is true before tests read the balance or the
        // list.
        backend.waitFor(() -> wallet.wallet);
        return wallet;
    }

    private WithdrawDialogFragment openWithdrawDialog(WalletFragment wallet) {
        View button = wallet.requireView().findViewById(R.id.btnWithdraw);
        // The withdraw button must be visible for this balance before it is tapped.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The dialog is added to the wallet's parent fragment manager under the tag
        // WithdrawDialog.
        WithdrawDialogFragment dialog = backend.waitFor(() -> (WithdrawDialogFragment)
                wallet.getParentFragmentManager().findFragmentByTag("WithdrawDialog"));
        // The dialog's view is created after its transaction runs, so the test waits for that as
        // well.
        assertNotNull(backend.waitFor(dialog::getView));
        return dialog;
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the destination on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
