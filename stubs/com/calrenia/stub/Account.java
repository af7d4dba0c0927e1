/*
 * Adds to the backend's route table the handlers for profile, nickname, password change, support
 * tickets and their chats, and winning and referral reports. Tickets and chats live in lists that
 * the handlers share through their closures, not in Backend's own fields. Ticket answers are
 * single objects, while the profile, password and report answers are wrapped in one-item lists.
 */
package com.calrenia.stub;

import static com.calrenia.stub.Backend.fail;
import static com.calrenia.stub.Backend.list;
import static com.calrenia.stub.Backend.now;
import static com.calrenia.stub.Backend.ok;
import static com.calrenia.stub.Backend.row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: profile, nickname, password, support tickets and chat, promotion (winnings, referrals).
 */
public class Account {

    static void register(Backend backend) {
        List<Map<String, Object>> tickets = new ArrayList<>();
        Map<String, List<Map<String, Object>>> chats = new HashMap<>();

        backend.routes.put("userProfile", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            if (m == null) {
                return list(fail("Member not found"));
            }
            return list(ok("", "data", row("name", m.nickname == null ? m.name : m.nickname, "trackid", m.trackid, "mobile", m.mobile)));
        });
        backend.routes.put("UpdateNickName", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            if (m == null || r.p("nikname").trim().isEmpty()) {
                return list(fail(m == null ? "Member not found" : "Please enter the nickname"));
            }
            m.nickname = r.p("nikname");
            return list(ok("Nickname updated"));
        });
        backend.routes.put("changePassword", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            if (m == null || !m.password.equals(r.p("OldPass"))) {
                return list(fail("Old password is incorrect"));
            }
            if (!backend.otpMatches(r.p("trackid"), r.p("otp"))) {
                return list(fail("Otp does not match"));
            }
            m.password = r.p("newpass");
            return list(ok("Password changed successfully"));
        });

        backend.routes.put("GerenateTicket", r -> {
            if (backend.member(r.p("trackid")) == null) {
                return fail("Invalid account id");
            }
            Map<String, Object> ticket = row("tiketID", String.valueOf(1001 + tickets.size()), "title", r.p("title"),
                    "date", now(), "trackid", r.p("trackid"));
            tickets.add(0, ticket);
            chats.put((String) ticket.get("tiketID"), new ArrayList<>());
            message(chats, ticket.get("tiketID"), r.p("Subject"));
            return ok("Ticket " + ticket.get("tiketID") + " created", "data", list(ticket));
        });
        backend.routes.put("GetAllTickets", r -> {
            List<Object> own = new ArrayList<>();
            for (Map<String, Object> t : tickets) {
                if (t.get("trackid").equals(r.p("trackid"))) {
                    own.add(t);
                }
            }
            return ok("", "data", own);
        });
        // The app's ChatReport(...) reads a ticket's messages from this path.
        backend.routes.put("GetticketNochat", r -> ticket(tickets, r) == null ? fail("Ticket not found")
                : ok("", "data", chats.get(r.p("ticketNo"))));
        // The app's sendChatMessage(...) sends a message to this path.
        backend.routes.put("ChatReport", r -> {
            if (ticket(tickets, r) == null) {
                return fail("Ticket not found");
            }
            message(chats, r.p("ticketNo"), r.p("txtMessage"));
            return ok("Message sent");
        });

        backend.routes.put("WinningReport", r -> {
            if (backend.member(r.p("trackid")) == null) {
                return list(fail("Member not found"));
            }
            double won = 0;
            for (Map<String, Object> t : backend.transactions) {
                if (t.get("trackid").equals(r.p("trackid")) && "Color Winning Transfer".equals(t.get("another_type")) && "Cr".equals(t.get("amount_type"))) {
                    won += (Double) t.get("amount");
                }
            }
            return list(ok("", "data", row("WinningIncomeAmount", String.valueOf(won))));
        });
        backend.routes.put("ReferralReport", r -> {
            if (backend.member(r.p("trackid")) == null) {
                return list(fail("Member not found"));
            }
            List<Object> levels = new ArrayList<>();
            List<String> sponsors = List.of(r.p("trackid"));
            while (true) {
                List<String> next = new ArrayList<>();
                List<Object> rows = new ArrayList<>();
                for (Backend.Member m : backend.members.values()) {
                    if (sponsors.contains(m.sponsor)) {
                        next.add(m.trackid);
                        rows.add(row("trackid", m.trackid, "name", m.name, "mobile", m.mobile, "sponserID", m.sponsor,
                                "sponserName", backend.member(m.sponsor).name, "insertdate", m.joined, "activationdate", m.joined,
                                "designation", "Member", "lvl", String.valueOf(levels.size() + 1)));
                    }
                }
                if (next.isEmpty()) {
                    return list(ok("", "data", levels));
                }
                levels.add(row("level", String.valueOf(levels.size() + 1), "totalmember", next.size(), "members", rows));
                sponsors = next;
            }
        });
    }

    /** For tests: a settled win, recorded as the games part records one. */
    public static void win(Backend backend, String trackid, double amount) {
        synchronized (backend) {
            backend.change(backend.member(trackid), amount, "Winning of a test period", "Color Winning Transfer");
        }
    }

    private static Map<String, Object> ticket(List<Map<String, Object>> tickets, Backend.Req r) {
        for (Map<String, Object> t : tickets) {
            if (t.get("tiketID").equals(r.p("ticketNo")) && t.get("trackid").equals(r.p("trackid"))) {
                return t;
            }
        }
        return null;
    }

    /** The member's own messages have type "receive" (the server received them), which the chat shows as self. */
    private static void message(Map<String, List<Map<String, Object>>> chats, Object ticketNo, String text) {
        chats.get(ticketNo).add(row("message", text, "createddate", now(), "markRead", false, "type", "receive"));
    }
}
