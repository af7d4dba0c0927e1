/*
 * Robolectric tests drive the support screens against the backend inherited from AppTest: the
 * ticket list, the pre-inquiry form, the new-ticket form and the ticket chat. One further test
 * binds TicketChatAdapter rows directly. Each test gets a fresh member from the @Before method.
 * The helpers build on each other: submit fills and sends the form; newTicket also waits for the
 * success dialog and returns the intent its OK button starts; chat opens such an intent and waits
 * until its message list shows a given text.
 */
package com.calrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.SupGenerateTicketActivity;
import com.calrenia.Activity.SupportActivity;
import com.calrenia.Activity.SupportChatActivity;
import com.calrenia.Activity.SupportPreInqFormActivity;
import com.calrenia.Adapter.TicketChatAdapter;
import com.calrenia.Model.ChatReportDataModel;
import com.calrenia.stub.Backend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class SupportTest extends AppTest {
    /**
     * The member made for the current test; newMember gives it a mobile equal to its trackid, so
     * the same value is typed as account id and as registered mobile.
     */
    private String id;

    @Before
    public void member() {
        // GetAllTickets keeps only rows whose trackid matches, so this new member starts with no
        // tickets even if earlier tests made some.
        id = backend.newMember(Backend.ROOT_ID);
    }

    /** Fills the new-ticket form opened with the given intent and submits it. */
    private SupGenerateTicketActivity submit(Intent form, String accountId, String mobile, String problem) {
        // setup() takes the activity through create, start and resume before the fields are typed
        // and submit is clicked.
        SupGenerateTicketActivity screen = Robolectric.buildActivity(SupGenerateTicketActivity.class, form).setup().get();
        type(screen, R.id.ngtaccid, accountId);
        type(screen, R.id.registerdemobile, mobile);
        type(screen, R.id.problem, problem);
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    /** A ticket made through the form; returns the chat its success dialog opens. */
    private Intent newTicket(String problem) {
        // The ticket list test expects its row to end with "|PASSWORD", the problem type given
        // here.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), SupGenerateTicketActivity.class).putExtra("problemtype", "PASSWORD");
        SupGenerateTicketActivity screen = submit(form, id, id, problem);
        // The ticket number comes from 1001 plus the count of tickets already made, so the first
        // ticket's dialog reads "Ticket 1001 created".
        waitFor(() -> dialogText().contains("created"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_customDailogBox_ok).performClick();
        // The OK click only records the chat intent; the caller must build the chat activity from
        // it.
        return shadowOf(screen).getNextStartedActivity();
    }

    private SupportChatActivity chat(Intent intent, String shown) {
        SupportChatActivity chat = Robolectric.buildActivity(SupportChatActivity.class, intent).setup().get();
        // GerenateTicket posts the problem text as the ticket's first message, so it is the text
        // callers pass as shown.
        waitFor(() -> texts(chat.findViewById(R.id.recyclerView_mainActivity)).contains(shown));
        return chat;
    }

    @Test
    public void preInquiryFormOpensNewTicketWhichOpensItsChat() {
        signIn(id, "pass1234");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.nextChat).performClick();
        SupportPreInqFormActivity inquiry = Robolectric.buildActivity(SupportPreInqFormActivity.class,
                shadowOf(support).getNextStartedActivity()).setup().get();
        inquiry.findViewById(R.id.withdrawalprobem).performClick();
        Intent form = shadowOf(inquiry).getNextStartedActivity();
        // The withdrawal button passes its own problem type to the form.
        assertEquals("WITHDRAWAL PROBLEM", form.getStringExtra("problemtype"));

        SupGenerateTicketActivity screen = submit(form, id, id, "My withdrawal has not arrived");
        waitFor(() -> dialogText().contains("created"));
        // A successful submit clears the problem field before the dialog is confirmed.
        assertEquals("", ((TextView) screen.findViewById(R.id.problem)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_customDailogBox_ok).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The chat intent carries the member's id as TrackId.
        assertEquals(id, chat.getStringExtra("TrackId"));
        chat(chat, "My withdrawal has not arrived");
    }

    @Test
    public void ticketListShowsTheMembersTicketsAndOpensOne() {
        Intent chat = newTicket("Recharge missing");
        signIn(id, "pass1234");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView list = support.findViewById(R.id.recyclerView_ticketReportFragment);
        String ticket = chat.getStringExtra("TicketId");
        // The list is filled by a reply that arrives later, so the test waits for the row's text
        // to begin with the ticket number and end with its problem type.
        waitFor(() -> texts(list).startsWith(ticket + "|") && texts(list).endsWith("|PASSWORD"));
        // Exactly one row, because the member is new and only newTicket made a ticket for it.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.activity_main).performClick();
        assertEquals(ticket, shadowOf(support).getNextStartedActivity().getStringExtra("TicketId"));
    }

    @Test
    public void chatSendsAMessageAndShowsIt() {
        SupportChatActivity chat = chat(newTicket("Bonus not credited"), "Bonus not credited");
        type(chat, R.id.emojicon_edit_text, "Any news?");
        chat.findViewById(R.id.submit_button).performClick();
        waitFor(() -> texts(chat.findViewById(R.id.recyclerView_mainActivity)).contains("Any news?"));
        assertEquals("", ((TextView) chat.findViewById(R.id.emojicon_edit_text)).getText().toString());
    }

    /**
     * The form, list and chat are closed while their requests are still unanswered, and none of
     * them may be changed by the late answers.
     */
    @Test
    public void supportScreensLeftWhileLoadingAreNotFilledLater() {
        Intent chatIntent = newTicket("Where is my bonus");
        signIn(id, "pass1234");
        Intent form = new Intent(RuntimeEnvironment.getApplication(), SupGenerateTicketActivity.class).putExtra("problemtype", "PASSWORD");
        ActivityController<SupGenerateTicketActivity> ticket = Robolectric.buildActivity(SupGenerateTicketActivity.class, form).setup();
        SupportActivity list;
        SupportChatActivity chat;
        // Backend.handle answers each request inside synchronized(this), so holding this lock
        // keeps every request from this block waiting until all three screens are destroyed.
        synchronized (backend) {
            list = Robolectric.buildActivity(SupportActivity.class).setup().pause().stop().destroy().get();
            chat = Robolectric.buildActivity(SupportChatActivity.class, chatIntent).setup().pause().stop().destroy().get();
            type(ticket.get(), R.id.ngtaccid, id);
            type(ticket.get(), R.id.registerdemobile, id);
            type(ticket.get(), R.id.problem, "Cannot sign in");
            ticket.get().findViewById(R.id.submit).performClick();
            // The form is destroyed after submitting and before the backend can answer, with the
            // lock still held.
            ticket.pause().stop().destroy();
        }
        // A fresh chat that loads its message shows the backend is answering again, so the
        // destroyed screens' answers have had their chance to arrive.
        chat(chatIntent, "Where is my bonus");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView_ticketReportFragment)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recyclerView_mainActivity)).getAdapter().getItemCount());
        // The problem text is still there, so the late success did not clear the destroyed form.
        assertEquals("Cannot sign in", ((TextView) ticket.get().findViewById(R.id.problem)).getText().toString());
    }

    @Test
    public void readMessageInARecycledUnreadRowLosesTheGrey() {
        // Both messages are of type receive; the first has no markRead and so reads as unread, the
        // second is marked read.
        ArrayList<ChatReportDataModel> messages = new Gson().fromJson("[{\"message\":\"New\",\"type\":\"receive\"},"
                + "{\"message\":\"Seen\",\"type\":\"receive\",\"markRead\":true}]", new TypeToken<ArrayList<ChatReportDataModel>>() { }.getType());
        TicketChatAdapter adapter = new TicketChatAdapter(RuntimeEnvironment.getApplication(), messages);
        // One holder is bound to both positions in turn, as a RecyclerView does when it reuses a
        // row.
        TicketChatAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        ImageView tick = row.itemView.findViewById(R.id.check);
        adapter.bindViewHolder(row, 0);
        // The unread message greys the tick with a colour filter.
        assertNotNull(tick.getColorFilter());
        adapter.bindViewHolder(row, 1);
        // Rebinding the same row for a read message must remove the filter set by the earlier
        // bind.
        assertNull(tick.getColorFilter());
    }

    @Test
    public void emptyChatMessageIsRefused() {
        SupportChatActivity chat = chat(newTicket("Password reset"), "Password reset");
        // The message box is empty when send is clicked.
        chat.findViewById(R.id.submit_button).performClick();
        assertEquals("Please enter the message", ShadowToast.getTextOfLatestToast());
        // Gives any pending work one chance to run, so a message sent by mistake would show up in
        // the count below.
        waitFor(() -> true);
        // Only the ticket's own first message is listed.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recyclerView_mainActivity)).getAdapter().getItemCount());
    }

    @Test
    public void emptyFieldIsRefusedAndNoTicketMade() {
        Intent form = new Intent(RuntimeEnvironment.getApplication(), SupGenerateTicketActivity.class).putExtra("problemtype", "PASSWORD");
        // The registered mobile is left blank.
        SupGenerateTicketActivity screen = submit(form, id, "", "Cannot sign in");
        assertEquals("Please enter Registered mobile", String.valueOf(((EditText) screen.findViewById(R.id.registerdemobile)).getError()));
        waitFor(() -> true);
        // No dialog was shown, so no request was answered with a ticket.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ticketForAnUnknownAccountIsRefused() {
        Intent form = new Intent(RuntimeEnvironment.getApplication(), SupGenerateTicketActivity.class).putExtra("problemtype", "PASSWORD");
        // "123" is not a member's trackid, so GerenateTicket refuses with "Invalid account id".
        SupGenerateTicketActivity screen = submit(form, "123", id, "Cannot sign in");
        waitFor(() -> dialogText().contains("Invalid account id"));
        // The refused form keeps what the member typed.
        assertEquals("Cannot sign in", ((TextView) screen.findViewById(R.id.problem)).getText().toString());
    }
}
