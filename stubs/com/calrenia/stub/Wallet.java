package com.calrenia.stub;

import static com.calrenia.stub.Backend.fail;
import static com.calrenia.stub.Backend.list;
import static com.calrenia.stub.Backend.now;
import static com.calrenia.stub.Backend.ok;
import static com.calrenia.stub.Backend.page;
import static com.calrenia.stub.Backend.row;
import static com.calrenia.stub.Backend.with;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: recharge, transactions, income, bank accounts and withdrawals.
 */
public class Wallet {
    /** The another_type of the transaction rows the income report lists: wins and referral income. */
    static final Set<String> INCOME = Set.of("Color Winning Transfer", "Referral Income");
    private static final String[] BANK_KEYS = {"HolderName", "Bankname", "BankAccountNumber", "city", "BranchAddress", "IFSCCode", "EmailId", "PhoneNumber"};

    static void register(Backend backend) {
        int[] ids = {0, 0}; // last recharge and last bank account numbered
        // the company's payment accounts: type, UPI id or wallet address, QR image, BankId
        String[][] accounts = {{"upi", "calrenia@upi", "", "1"}, {"upi", "calrenia.pay@upi", "", "3"}, {"USDT", "TQ7wCalreniaUsdtTrc20Wallet", "usdt_qr.png", "2"}};
        backend.routes.put("UpiIdShow", r -> {
            List<Object> shown = new ArrayList<>();
            for (String[] a : accounts) {
                if (a[0].equals("USDT".equals(r.p("type")) ? "USDT" : "upi")) {
                    shown.add(ok("", "data", a[1], "image", a[2], "BankId", a[3]));
                }
            }
            return shown;
        });
        backend.routes.put("SendVerificationMessage", r -> backend.member(r.p("mobile")) == null
                ? list(fail("Mobile number not registered"))
                : list(ok("OTP sent", "mobile", backend.sendOtp(r.p("mobile")))));
        backend.routes.put("RechargeWallet", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            double amount = amount(r.p("Amount"));
            if (m == null || amount <= 0 || r.p("TransactionNumber").isEmpty()) {
                return list(fail(m == null ? "Member not found" : "Please enter the amount and the transaction number"));
            }
            if (!backend.otpMatches(r.p("trackid"), r.p("otp"))) {
                return list(fail("Otp does not match"));
            }
            String recipient = r.p("UpiId"); // the account the BankId sent names
            for (String[] a : accounts) {
                recipient = a[3].equals(r.p("paymentMode")) ? a[1] : recipient;
            }
            m.recharges.add(0, row("trackid", m.trackid, "Date", now(), "amountUSD", amount, "recipient", recipient,
                    "txID", r.p("TransactionNumber"), "orderId", "RC" + (1000 + ++ids[0]),
                    "amtt_desc", "Recharge to " + recipient, "userRemark", r.p("remark"), "PaymentTypes", r.p("paymentMode"),
                    "UpiID", r.p("UpiId"), "AccountName", m.name, "status", "request"));
            return list(ok("Your recharge request of ₹ " + r.p("Amount") + " is sent; the wallet is credited once the payment is approved"));
        });
        backend.routes.put("RechargeWalletReport", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            return list(m == null ? fail("Member not found") : page(m.recharges, r.page(), 10));
        });
        backend.routes.put("TransactionReport", r -> list(page(transactions(backend, r.p("trackid"), null), r.page(), 10)));
        backend.routes.put("IncomeReport", r -> {
            List<Map<String, Object>> rows = transactions(backend, r.p("trackid"), "all".equals(r.p("type")) ? INCOME : Set.of(r.p("type")));
            double total = 0, today = 0;
            for (Map<String, Object> t : rows) {
                if ("Cr".equals(t.get("amount_type"))) {
                    total += (Double) t.get("amount");
                    today += String.valueOf(t.get("transaction_date")).startsWith(now().substring(0, 10)) ? (Double) t.get("amount") : 0;
                }
            }
            return list(with(page(rows, r.page(), 10), "totalamount", total, "todayamount", today));
        });

        backend.routes.put("BankDetails", r -> {
            List<Object> names = new ArrayList<>();
            String[] banks = {"State Bank of India", "HDFC Bank", "ICICI Bank", "Axis Bank", "Punjab National Bank", "Bank of Baroda"};
            for (int i = 0; i < banks.length; i++) {
                names.add(row("bankId", i + 1, "bankname", banks[i]));
            }
            return ok("", "data", names);
        });
        backend.routes.put("BankList", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            return list(m == null ? fail("Member not found") : ok("", "bankdata", m.banks));
        });
        backend.routes.put("AddBank", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            if (m == null) {
                return list(fail("Member not found"));
            }
            if (!backend.otpMatches(r.p("trackid"), r.p("otp"))) {
                return list(fail("Otp does not match"));
            }
            Map<String, Object> bank = row("UBID", ++ids[1], "trackid", m.trackid);
            m.banks.add(fill(bank, r));
            return list(ok("Bank account added"));
        });
        backend.routes.put("updateBank", r -> {
            Map<String, Object> bank = bank(backend.member(r.p("trackid")), r.p("UBID"));
            if (bank == null) {
                return list(fail("Bank account not found"));
            }
            if (!backend.otpMatches(r.p("trackid"), r.p("otp"))) {
                return list(fail("Otp does not match"));
            }
            fill(bank, r);
            return list(ok("Bank account updated"));
        });
        backend.routes.put("Withdrawal", r -> {
            Backend.Member m = backend.member(r.p("trackid"));
            Map<String, Object> bank = bank(m, r.p("bankaccID"));
            double amount = amount(r.p("Amount"));
            if (bank == null || amount <= 0) {
                return list(fail(bank == null ? "Please select a bank account" : "Please enter a valid amount"));
            }
            if (!m.password.equals(r.p("password"))) {
                return list(fail("Invalid password, please enter the correct one"));
            }
            if (!backend.change(m, -amount, "Withdrawal to bank account " + bank.get("BankAccountNumber"), "Withdrawal")) {
                return list(fail("Insufficient wallet balance"));
            }
            int id = backend.withdrawals.size() + 1;
            backend.withdrawals.add(0, row("id", id, "amount", amount, "rqst_date", now(), "type_payment", "Bank", "trackid", m.trackid,
                    "paid_status", false, "remarks", "pending", "comment", r.p("comment"), "amountusd", amount, "type", "Withdrawal",
                    "paidtype", 0, "OrderId", "WD" + (1000 + id), "BankAcc", bank.get("BankAccountNumber"),
                    "IFSCCode", bank.get("IFSCCode"), "name", m.nickname == null ? m.name : m.nickname));
            return list(ok("Your withdrawal request of ₹ " + r.p("Amount") + " is sent"));
        });
        backend.routes.put("withdrawalReport", r -> {
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> w : backend.withdrawals) {
                if (w.get("trackid").equals(r.p("trackid"))) {
                    own.add(w);
                }
            }
            return list(page(own, r.page(), 10));
        });
    }

    /** Stands for the admin who checks the payment: approves the member's pending recharge of that transaction number and credits the wallet. */
    public static boolean approveRecharge(Backend backend, String trackid, String transactionNumber) {
        synchronized (backend) {
            Backend.Member m = backend.member(trackid);
            for (Map<String, Object> rc : m.recharges) {
                if (rc.get("txID").equals(transactionNumber) && rc.get("status").equals("request")) {
                    rc.put("status", "Approved");
                    return backend.change(m, (Double) rc.get("amountUSD"), "Recharge " + rc.get("orderId") + " approved", "Recharge");
                }
            }
            return false;
        }
    }

    /** Stands for the company's referral payout, which no path of the app starts: credits referral income. */
    public static void payReferralIncome(Backend backend, String trackid, double amount) {
        synchronized (backend) {
            backend.change(backend.member(trackid), amount, "Referral income", "Referral Income");
        }
    }

    private static List<Map<String, Object>> transactions(Backend backend, String trackid, Set<String> types) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : backend.transactions) {
            if (t.get("trackid").equals(trackid) && (types == null || types.contains(t.get("another_type")))) {
                rows.add(t);
            }
        }
        return rows;
    }

    private static Map<String, Object> bank(Backend.Member m, String ubid) {
        for (Map<String, Object> bank : m == null ? List.<Map<String, Object>>of() : m.banks) {
            if (String.valueOf(bank.get("UBID")).equals(ubid)) {
                return bank;
            }
        }
        return null;
    }

    private static Map<String, Object> fill(Map<String, Object> bank, Backend.Req r) {
        for (String key : BANK_KEYS) {
            bank.put(key, r.p(key));
        }
        return bank;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
