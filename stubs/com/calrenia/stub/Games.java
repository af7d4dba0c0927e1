package com.calrenia.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the colour game and the number ("No") game, each with its own slots
 * and rounds. A round runs for its slot's minutes; once it has ended, CreateNewSlot closes it (draws
 * its digit, settles its bets) and opens the next.
 */
public class Games {
    static final int PAGE = 10;
    /** The two games of the last backend made (tests reach them here). */
    public static Game colour, number;

    static void register(Backend backend) {
        colour = new Game(backend, "");
        number = new Game(backend, "No");
    }

    /** The colours the app's record and chart adapters show for a digit ("Blue" is the violet). */
    static List<String> colours(int digit) {
        List<String> colours = new ArrayList<>();
        colours.add(digit % 2 == 0 ? "Red" : "Green");
        if (digit % 5 == 0) {
            colours.add("Blue");
        }
        return colours;
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class Game {
        /** Seconds in a slot's minute: a start setting, shorter in tests. */
        public int minute = 60;
        /** False when the operator offers no slot times. */
        public boolean open = true;
        final Backend backend;
        final Map<String, Slot> slots = new LinkedHashMap<>();
        long passed;
        int roundIds, betIds;

        class Slot {
            final String smid, name;
            final int minutes;
            int count;
            Round round;
            final List<Map<String, Object>> rounds = new ArrayList<>(), bets = new ArrayList<>();

            Slot(int smid, int minutes) {
                this.smid = String.valueOf(smid);
                this.minutes = minutes;
                name = minutes + (minutes == 1 ? " minute" : " minutes");
            }

            /** The running round, opened when there is none yet. */
            Round round() {
                if (round == null) {
                    round = new Round(this);
                }
                return round;
            }
        }

        class Round {
            final Map<String, Object> row = new LinkedHashMap<>();
            final List<Map<String, Object>> bets = new ArrayList<>();
            final String slotnumber, sno;
            final long end;

            Round(Slot slot) {
                sno = stamp("yyyyMMdd") + String.format("%04d", ++slot.count);
                slotnumber = slot.smid + "_" + sno;
                end = now() + slot.minutes * minute * 1000L;
                row.put("SlotId", ++roundIds);
                row.put("s_no", sno);
                row.put("slotmasterId", slot.smid);
                row.put("SlotStart", stamp("yyyy-MM-dd'T'HH:mm:ss"));
                row.put("winbyNumber", "");
                row.put("winByColor", "");
                row.put("WinBySize", "");
                slot.rounds.add(0, row);
            }

            long countdown() {
                return Math.max(0, (end - now() + 999) / 1000);
            }
        }

        Game(Backend backend, String suffix) {
            this.backend = backend;
            int[] minutes = {1, 3, 5, 10};
            for (int i = 0; i < minutes.length; i++) {
                slots.put(String.valueOf(i + 1), new Slot(i + 1, minutes[i]));
            }
            backend.routes.put("Slotlist" + suffix, r -> Backend.list(Backend.ok("", "slots", slotList())));
            backend.routes.put("CurrentslotDetails" + suffix, this::current);
            backend.routes.put("CreateNewSlot" + suffix, this::createNew);
            backend.routes.put("Betting" + suffix, this::bet);
            backend.routes.put("GameReport" + suffix, this::report);
            backend.routes.put("userBiddingReport" + suffix, this::bids);
        }

        long now() {
            return System.currentTimeMillis() + passed;
        }

        String stamp(String pattern) {
            return new SimpleDateFormat(pattern).format(new Date(now()));
        }

        /** Lets time pass on the stand-in's clock (for tests, whose own clock is the looper's). */
        public void pass(int seconds) {
            synchronized (backend) {
                passed += seconds * 1000L;
            }
        }

        Slot slot(String smid) {
            return open ? slots.get(smid) : null;
        }

        private List<Map<String, Object>> slotList() {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Slot slot : open ? slots.values() : new ArrayList<Slot>()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("slotname", slot.name);
                row.put("SMID", Integer.parseInt(slot.smid));
                list.add(row);
            }
            return list;
        }

        private Object current(Backend.Req r) {
            Backend.Member m = backend.member(r.p("Trackid"));
            Slot slot = slot(r.p("slotMasterID"));
            if (m == null || slot == null) {
                return Backend.list(Backend.fail(m == null ? "Member not found" : "Slot time not available"));
            }
            Round round = slot.round();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("availablefund", String.valueOf(m.wallet));
            data.put("Slotnumber", round.slotnumber);
            data.put("countDownSec", String.valueOf(round.countdown()));
            data.put("SMID", slot.smid);
            data.put("s_no", round.sno);
            return Backend.list(Backend.ok("", "data", data));
        }

        private Object createNew(Backend.Req r) {
            Slot slot = slot(r.p("slotmasterID"));
            if (slot == null) {
                return Backend.list(Backend.fail("Slot time not available"));
            }
            if (slot.round != null && slot.round.slotnumber.equals(r.p("curslotnumber")) && slot.round.countdown() == 0) {
                close(slot.round);
                slot.round = null;
            }
            Round round = slot.round();
            return Backend.list(Backend.ok("", "SMID", slot.smid, "slotNumber", round.slotnumber, "s_no", round.sno,
                    "countdown", String.valueOf(round.countdown())));
        }

        /**
         * Draws the round's digit and settles its bets: a bet on the digit wins nine times its money, one on a
         * colour or the size (SMALL 0-4, BIG 5-9) the digit carries twice; the win goes to the wallet.
         */
        private void close(Round round) {
            int digit = backend.random.nextInt(10);
            List<String> colours = colours(digit);
            String size = digit < 5 ? "SMALL" : "BIG";
            round.row.put("winbyNumber", String.valueOf(digit));
            round.row.put("winByColor", String.join(" ", colours));
            round.row.put("WinBySize", size);
            round.row.put("SlotEnd", stamp("yyyy-MM-dd'T'HH:mm:ss"));
            for (Map<String, Object> bet : round.bets) {
                String bid = (String) bet.get("_select");
                double amount = (Double) bet.get("ContractMoney");
                double payout = bid.equals(String.valueOf(digit)) ? amount * 9
                        : colours.contains(bid) || bid.equals(size) ? amount * 2 : 0;
                bet.put("winbyNumber", round.row.get("winbyNumber"));
                bet.put("winByColor", round.row.get("winByColor"));
                bet.put("WinBySize", size);
                bet.put("Status", payout > 0 ? "Success +" : "Fail -");
                if (payout > 0) {
                    Backend.Member m = backend.member((String) bet.get("Trackid"));
                    bet.put("totalwinning", String.valueOf(payout - amount));
                    backend.change(m, payout, "Winning of period " + round.sno, "Color Winning Transfer");
                    Map<String, Object> winner = new LinkedHashMap<>();
                    winner.put("name", m.name);
                    winner.put("amount", String.valueOf(payout));
                    backend.winners.add(0, winner);
                }
            }
        }

        private Object bet(Backend.Req r) {
            Backend.Member m = backend.member(r.p("Trackid"));
            Slot slot = slot(r.p("slotMasterID"));
            if (m == null || slot == null) {
                return Backend.list(Backend.fail(m == null ? "Member not found" : "Slot time not available"));
            }
            Round round = slot.round;
            if (round == null || !round.slotnumber.equals(r.p("sloteNumber")) || round.countdown() == 0) {
                return Backend.list(Backend.fail("This round is closed"));
            }
            double amount = num(r.p("Amount"));
            int count = (int) num(r.p("contractCount"));
            if (amount <= 0 || count <= 0) {
                return Backend.list(Backend.fail("Enter an amount"));
            }
            String bid = r.p("BidColorname");
            if (!backend.change(m, -amount, "Bet on " + bid + " in period " + round.sno, "Bet")) {
                return Backend.list(Backend.fail("Insufficient balance"));
            }
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("CBID", ++betIds);
            bet.put("Trackid", m.trackid);
            bet.put("BinddingTime", Backend.now());
            bet.put("BidColorname", bid);
            bet.put("_select", bid);
            bet.put("Amount", amount);
            bet.put("ContractMoney", amount);
            bet.put("contractCount", count);
            bet.put("OpenPrice", amount / count);
            bet.put("Fee", 0.0);
            bet.put("SlotId", round.row.get("SlotId"));
            bet.put("s_no", round.sno);
            bet.put("SlotStart", round.row.get("SlotStart"));
            bet.put("slotmasterId", slot.smid);
            bet.put("Status", "Wait -");
            bet.put("winbyNumber", "");
            bet.put("winByColor", "");
            bet.put("WinBySize", "");
            bet.put("totalDeposit", String.valueOf(amount));
            bet.put("totalwinning", "0");
            round.bets.add(bet);
            slot.bets.add(0, bet);
            return Backend.list(Backend.ok("Bet placed on " + bid + " for period " + round.sno));
        }

        private Object report(Backend.Req r) {
            Slot slot = slot(r.p("SlotMasterId"));
            if (slot == null) {
                return Backend.list(Backend.fail("Slot time not available"));
            }
            Map<String, Object> answer = Backend.page(slot.rounds, r.page(), PAGE);
            answer.put("closedslotlist", answer.remove("data"));
            return Backend.list(answer);
        }

        private Object bids(Backend.Req r) {
            Slot slot = slot(r.p("slotmasterID"));
            if (slot == null) {
                return Backend.list(Backend.fail("Slot time not available"));
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> bet : slot.bets) {
                if (bet.get("Trackid").equals(r.p("Trackid"))) {
                    mine.add(bet);
                }
            }
            Map<String, Object> page = Backend.page(mine, r.page(), PAGE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalItems", mine.size());
            data.put("totalPages", page.get("totalPages"));
            data.put("currentPage", page.get("currentPage"));
            data.put("all", page.get("data"));
            return Backend.list(Backend.ok("", "data", data));
        }
    }
}
