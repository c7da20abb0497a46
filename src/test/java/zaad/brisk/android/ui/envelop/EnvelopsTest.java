/*
 * Tests the envelope inbox and its detail screen. The first test seeds two envelopes, opens the
 * inbox from home's notification button, checks count and order, taps the first row and waits for
 * its message in the detail. The second opens the inbox with a redirectId extra and expects it to
 * start that envelope's detail. After a new envelope it reloads the list and checks that nothing
 * more is started. started skips past other intents an activity has started to reach the one for a
 * given screen.
 */
package zaad.brisk.android.ui.envelop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.EnvelopDetailBindingImpl;
import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.ui.HomeActivity;

/** J15: the envelopes inbox, opened from the home app bar, and one envelope's detail. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopsTest {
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
    public void theInboxListsTheServersEnvelopesAndOpeningOneShowsItsMessage() {
        backend.server.addEnvelop(backend.email, "Welcome", "Welcome aboard, captain.");
        backend.server.addEnvelop(backend.email, "New zone", "Deliveries now reach the marina.");
        backend.signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.notification).performClick();

        // Home may have started other activities before the inbox, so the helper picks the inbox's
        // intent out of the queue.
        EnvelopsListingActivity inbox = Robolectric.buildActivity(EnvelopsListingActivity.class,
                started(home, EnvelopsListingActivity.class)).setup().get();
        backend.waitFor(() -> inbox.adapter.getItemCount() == 2);
        // The envelope added second is listed first, so the row tapped below is that one, and its
        // message is what the detail must show.
        assertEquals("New zone", inbox.adapter.items.get(0).getTitle());
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        // Polls until the list has laid out its first row.
        backend.waitFor(() -> list.getChildAt(0)).performClick();

        EnvelopDetailActivity detail = Robolectric.buildActivity(EnvelopDetailActivity.class,
                started(inbox, EnvelopDetailActivity.class)).setup().get();
        // Cast to the generated binding class to reach its message field.
        EnvelopDetailBindingImpl binding = (EnvelopDetailBindingImpl) detail.binding;
        backend.waitFor(() -> "Deliveries now reach the marina.".contentEquals(binding.messageText.getText()));
        assertEquals(View.VISIBLE, binding.messageText.getVisibility());
    }

    @Test
    public void theEnvelopeAPushNamesOpensOnceAndNotOnEachRefresh() {
        int id = backend.server.addEnvelop(backend.email, "Weekend bonus", "Ten orders on Friday earn a bonus.");
        backend.signIn(false);
        EnvelopsListingActivity inbox = Robolectric.buildActivity(EnvelopsListingActivity.class,
                new Intent(backend.app, EnvelopsListingActivity.class).putExtra("redirectId", String.valueOf(id))).setup().get();
        Intent detail = backend.waitFor(shadowOf(inbox)::getNextStartedActivity);
        assertEquals(EnvelopDetailActivity.class.getName(), detail.getComponent().getClassName());

        backend.server.addEnvelop(backend.email, "New zone", "Deliveries now reach the marina.");
        // Reloading must not fire the redirect again for the envelope already opened.
        inbox.observeViewModel(); // what a pull to refresh runs
        backend.waitFor(() -> inbox.adapter.getItemCount() == 2);
        // Null shows no second detail screen was started by the reload.
        assertNull(shadowOf(inbox).getNextStartedActivity());
    }

    /**
     * Intents without a component are skipped; the screen must have been started, otherwise the
     * queue runs out, the loop reaches a null intent and the test fails.
     */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!screen.getName().equals(intent.getComponent() != null ? intent.getComponent().getClassName() : null));
        return intent;
    }
}
