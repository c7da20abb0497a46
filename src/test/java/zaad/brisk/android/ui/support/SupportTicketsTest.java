/*
 * Exercises support tickets under Robolectric: each test starts a Backend and signs in, keeping
 * the returned UserInfo for its Zendesk settings. The tests walk from home to the topics screen,
 * pick a group and a type through pickType, and write a message with a photo in the chat screen.
 * They then check the ticket in the home list, the comments held in SupportStore, an upload
 * failure, a notify action recorded by the server, and deep-link notifications. Activities started
 * for a result are built by hand from the intents the shadow recorded, and their results are fed
 * back with receiveResult.
 */
package zaad.brisk.android.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import delivery.brisk.android.R;
import support.ui.TicketTypeDetailFragment;
import testing.Backend;
import zaad.brisk.android.models.PayLoad;
import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.models.ZendeskConfig;
import zaad.brisk.android.ui.HomeActivity;
import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;
import zendesk.support.Request;
import zendesk.support.Support;
import zendesk.support.SupportStore;

/** J14: support tickets through the Zendesk stand-in and the backend's topics. */
@RunWith(RobolectricTestRunner.class)
public class SupportTicketsTest {
    private Backend backend;
    private UserInfo userInfo;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The signed-in user carries the Zendesk settings that initZendesk reads.
        userInfo = backend.signIn(false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aNewTicketWithTextAppearsInTheList() throws IOException {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        NavHostFragment navHost = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigates straight to the support destination rather than through the drawer.
        navHost.getNavController().navigate(R.id.nav_support);
        // The create button exists once the support screen is laid out, and waitFor hands that
        // view back to be clicked.
        backend.waitFor(() -> home.<View>findViewById(R.id.btnCreateNewTicket)).performClick();

        // Robolectric records the started intent without launching it, so the topics screen is
        // built from the intent home started.
        AddSupportTicketActivity topics = Robolectric.buildActivity(AddSupportTicketActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TicketTypeDetailFragment detail = pickType(topics, "Wallet", "A payout is missing");
        detail.requireView().findViewById(R.id.btnComment).performClick();
        // The comment button opens the chat for a result, and its intent is kept so the result can
        // later be delivered back to topics.
        ShadowActivity.IntentForResult write = shadowOf(topics).getNextStartedActivityForResult();
        ZenDeskChatActivity chat = Robolectric.buildActivity(ZenDeskChatActivity.class, write.intent).setup().get();
        ((EditText) chat.findViewById(R.id.etMessage)).setText("My payout of last week never came");
        attachPhoto(chat);
        chat.findViewById(R.id.btnSend).performClick();
        // Sending finishes the chat screen once the ticket is created.
        backend.waitFor(chat::isFinishing);
        // The ticket's first comment carries the photo uploaded to Zendesk.
        assertEquals(1, SupportStore.comments(chat.channelId).get(0).getAttachments().size());
        // Delivering RESULT_OK back to topics makes it finish, because the ticket is done.
        shadowOf(topics).receiveResult(write.intent, Activity.RESULT_OK, null);
        assertTrue(topics.isFinishing());

        // Home is paused and resumed so its ticket list shows the new ticket when it comes back.
        homeController.pause().resume();
        RecyclerView tickets = home.findViewById(R.id.recyclerView);
        // The row is found by its description, and its title must be the name of the chosen type.
        View row = backend.waitFor(() -> rowWithText(tickets, R.id.description, "My payout of last week never came"));
        assertEquals("A payout is missing", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aReplyWithAnImageShowsInTheConversation() throws IOException {
        // The chat talks to Zendesk directly here, so Zendesk is set up as it would be for this
        // user.
        initZendesk();
        // The request is created with one first comment, so the chat opens with exactly one item.
        Request request = SupportStore.createRequest("Damaged bag", "The bag tore on the way", null);
        Intent open = new Intent(backend.app, ZenDeskChatActivity.class).putExtra("id", request.getId());
        ZenDeskChatActivity chat = Robolectric.buildActivity(ZenDeskChatActivity.class, open).setup().get();
        // Waiting for the existing comment to load first makes the reply a separate, later row.
        backend.waitFor(() -> chat.chatAdapter.getItemCount() == 1);

        attachPhoto(chat);
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Here is a photo");
        chat.findViewById(R.id.btnSend).performClick();
        RecyclerView comments = chat.findViewById(R.id.chatRecyclerView);
        // The reply row needs the sent text and exactly one image in its attachment list; rows may
        // bind late, so the whole list is rescanned on each poll.
        View reply = backend.waitFor(() -> {
            for (int i = 0; i < comments.getChildCount(); i++) {
                View row = comments.getChildAt(i);
                RecyclerView images = row.findViewById(R.id.attachmentsView);
                if ("Here is a photo".contentEquals(((TextView) row.findViewById(R.id.tvMsgText)).getText())
                        && images.getAdapter() != null && images.getAdapter().getItemCount() == 1) {
                    return row;
                }
            }
            return null;
        });
        assertNotNull(reply);
        // A successful send clears the pending attachments.
        assertEquals(0, chat.attachmentAdapter.getItemCount());
        // The store's comment at index 0 carries the one uploaded image.
        assertEquals(1, SupportStore.comments(request.getId()).get(0).getAttachments().size());
    }

    @Test
    public void aFailedUploadSaysWhyAndFreesTheConversation() throws IOException {
        initZendesk();
        Request request = SupportStore.createRequest("Damaged bag", "The bag tore on the way", null);
        Intent open = new Intent(backend.app, ZenDeskChatActivity.class).putExtra("id", request.getId());
        ZenDeskChatActivity chat = Robolectric.buildActivity(ZenDeskChatActivity.class, open).setup().get();
        attachPhoto(chat);
        // Deleting the cropped file after it is attached leaves the upload with nothing to read.
        assertTrue(new File(chat.attachments.getValue().get(0)).delete());
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Here is a photo");

        chat.findViewById(R.id.btnSend).performClick();

        // String.valueOf keeps this check from throwing while no toast exists, since a null text
        // becomes the string null.
        backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("No file to upload"));
        // The fragment tagged loading must be gone after the failure, so the conversation can be
        // used again.
        backend.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("loading") == null);
        // Only the request's first comment remains, because the failed reply was not posted.
        assertEquals(1, SupportStore.comments(request.getId()).size());
    }

    @Test
    public void aTopicsNotifyCreatesATicketWithThatAction() {
        // Built with no intent, the topics screen still loads its groups.
        AddSupportTicketActivity topics = Robolectric.buildActivity(AddSupportTicketActivity.class).setup().get();
        TicketTypeDetailFragment detail = pickType(topics, "My account", "Call me back");
        // The expected id is that of the chosen type's first NOTIFY action; get() throws if the
        // type has none.
        int actionId = detail.type.getActions().stream().filter(a -> a.getType().equals("NOTIFY")).findFirst().get().getId();

        detail.requireView().findViewById(R.id.btnNotify).performClick();

        // The server's ticket list fills in asynchronously, so null is returned while it is still
        // empty.
        JsonObject ticket = backend.waitFor(() -> backend.server.tickets().isEmpty() ? null : backend.server.tickets().get(0));
        assertEquals(actionId, ticket.get("actionId").getAsInt());
        // After notifying, the detail fragment is popped, which leaves an empty back stack.
        backend.waitFor(() -> topics.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // The latest toast must be the app's notified_message string.
        assertEquals(topics.getString(R.string.notified_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTicketMessageWhileTheAppIsOpenNotifiesAndOpensThatTicket() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Handles two ticket deep links, ids 11 and then 12, one right after the other.
        for (String id : new String[] {"11", "12"}) {
            PayLoad payLoad = new PayLoad();
            payLoad.setDeeplink("briskcaptain://app?screen=tickets&id=" + id);
            home.handleDeepLink(payLoad, true);
        }

        // Two messages within ten seconds share one notification, which the later one replaces.
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        // Looks for the notification whose content intent carries id 12, the later ticket;
        // orElse(null) lets assertNotNull report one that is missing.
        Notification latest = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "12".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("id"))).findFirst().orElse(null);
        assertNotNull(latest);
        // That notification's content intent opens the chat screen.
        assertEquals(ZenDeskChatActivity.class.getName(), shadowOf(latest.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Adds a photo as the cropper hands it back. */
    private void attachPhoto(ZenDeskChatActivity chat) throws IOException {
        // The attach button starts the cropper for a result, and the rest of this method plays the
        // cropper's part.
        chat.findViewById(R.id.btnAddAttachment).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // A real 40 by 30 PNG is written into the cache so the upload has a file to read.
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri cropped = Uri.fromFile(photo);
        // The result takes the cropper's own ActivityResult shape, with the file as both the
        // original and the cropped URI and the other fields left empty.
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(cropped, cropped, null, new float[8], new Rect(), 0, new Rect(), 1));
        shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, result);
        // Returns only after the chat lists the one attachment.
        backend.waitFor(() -> chat.attachmentAdapter.getItemCount() == 1);
    }

    /** Opens the topic group, then taps the ticket type: its detail screen shows. */
    private TicketTypeDetailFragment pickType(AddSupportTicketActivity topics, String group, String type) {
        // Groups are rows of the topics list, matched by their root name.
        RecyclerView roots = topics.findViewById(R.id.recyclerView);
        View root = backend.waitFor(() -> rowWithText(roots, R.id.rootName, group));
        root.findViewById(R.id.rootName).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the group's expansion
        // Type rows live in the group's own nested list, so the search is scoped to the expanded
        // row.
        backend.waitFor(() -> rowWithText(root.findViewById(R.id.actionsRecyclerView), R.id.btnType, type)).performClick();
        // The detail fragment is whatever the tap placed in the container.
        return backend.waitFor(() -> (TicketTypeDetailFragment) topics.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * Returns the first attached child whose view with textId has exactly this text, or null;
     * RecyclerView children are only the laid-out rows, so a row off screen is not found.
     */
    private static View rowWithText(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** As HomeActivity does for a user with Zendesk settings. */
    private void initZendesk() {
        ZendeskConfig zendesk = userInfo.getZendesk();
        // Zendesk is initialised before the identity is set and before Support is initialised on
        // top of it.
        Zendesk.INSTANCE.init(backend.app, zendesk.getUrl(), zendesk.getAppId(), zendesk.getClientId());
        Zendesk.INSTANCE.setIdentity(new JwtIdentity(zendesk.getJwtToken()));
        Support.INSTANCE.init(Zendesk.INSTANCE);
    }
}
