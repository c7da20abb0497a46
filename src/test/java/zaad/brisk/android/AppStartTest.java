/*
 * Two start-up checks under Robolectric. The first is that the manifest's application class is
 * created and stored as its singleton instance. The second is that a bank picker row binds through
 * the app's generated data binding.
 */
package zaad.brisk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bank.BankAdapter;
import delivery.brisk.android.R;
import app.binding.BankBindingImpl;
import zaad.brisk.android.models.Bank;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationIsCreated() {
        AndroidApp app = ApplicationProvider.getApplicationContext();
        // The shared instance must be the very object the framework created.
        assertSame(app, AndroidApp.instance);
    }

    /** The bank picker's rows: DataBindingUtil finds the app's binding for row_bank and it writes the bank's name. */
    @Test
    public void aRowIsBoundThroughTheAppsDataBindingMapper() {
        BankAdapter adapter = new BankAdapter(7);
        // Gson fills the fields from JSON without the model's constructor.
        adapter.addItems(Collections.singletonList(new Gson().fromJson("{\"id\":7,\"localizedName\":\"Gulf Bank\"}", Bank.class)));
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        BankAdapter.BankViewHolder holder = (BankAdapter.BankViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder((RecyclerView.ViewHolder) holder, 0);
        // Forces the binding to write its values now instead of on the next frame.
        holder.binding.executePendingBindings();

        assertTrue(holder.binding instanceof BankBindingImpl);
        assertEquals("Gulf Bank", ((BankBindingImpl) holder.binding).nameText.getText().toString());
    }
}
