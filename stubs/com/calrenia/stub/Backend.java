package com.calrenia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for the game's backend server, which is not part of this project. It answers every path
 * the app calls, on 127.0.0.1, from state held in memory: members, wallets and their transactions,
 * and what the other parts (games, wallet, support, promotion) register. Started by main() or
 * in-process by tests through shared().
 */
public class Backend {
    public static final String ROOT_ID = "9000000001";
    public static final String ROOT_PASSWORD = "root1234";
    static final Gson GSON = new Gson();
    private static Backend shared;

    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<Map<String, Object>> transactions = new ArrayList<>();
    /** Settled winning bets, newest first: name and amount (the home screen's winners). */
    final List<Map<String, Object>> winners = new ArrayList<>();
    /** Withdrawal requests, newest first, with the keys of TodaywithdrawalDataModel. */
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    /** Members who have signed in: the home screen's players online. */
    final Set<String> online = new HashSet<>();
    /** The last OTP sent to each mobile number (the member reads it from the message). */
    final Map<String, String> otps = new HashMap<>();
    final Random random = new Random();
    int appVersion = 1;
    String announce = "Welcome! New rounds start every few minutes.";
    private HttpServer server;

    static class Member {
        String trackid, name, email, mobile, password, sponsor, nickname;
        double wallet;
        String joined = now();
        final List<Map<String, Object>> recharges = new ArrayList<>(), banks = new ArrayList<>();
    }

    /** One request: the query, a form body and a JSON body, read as one set of parameters. */
    public static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject json;

        public String p(String name) {
            String value = params.get(name);
            if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                value = json.get(name).getAsString();
            }
            return value == null ? "" : value;
        }

        public int page() {
            try {
                return Math.max(1, Integer.parseInt(p("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    public Backend() {
        Member root = new Member();
        root.trackid = root.mobile = ROOT_ID;
        root.name = "Root";
        root.email = "root@calrenia.test";
        root.password = ROOT_PASSWORD;
        root.sponsor = "";
        members.put(ROOT_ID, root);
        routes.put("Login", this::login);
        routes.put("Sendsms", r -> list(ok("OTP sent", "mobile", sendOtp(r.p("mobile")))));
        routes.put("ValidateSponsor", this::validateSponsor);
        routes.put("Registration", this::register);
        routes.put("getAppVersion", r -> list(ok("", "versiondata", appVersion)));
        routes.put("dashboard", this::dashboard);
        routes.put("dashboardHome", this::dashboardHome);
        Games.register(this);
        Wallet.register(this);
        Account.register(this);
    }

    /** The backend every test and the start share, with the app's base addresses pointed at it. */
    public static synchronized Backend shared() {
        if (shared == null) {
            shared = new Backend();
            shared.start(0);
            System.setProperty("calrenia.baseUrl", shared.baseUrl() + "api/");
            System.setProperty("calrenia.baseUrlNew", shared.baseUrl());
        }
        return shared;
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<Req, Object> route = routes.get(path.substring(path.lastIndexOf('/') + 1));
        byte[] answer;
        int code = 200;
        if (route == null) {
            code = 404;
            answer = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            Req req = new Req();
            parse(exchange.getRequestURI().getRawQuery(), req.params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) {
                JsonElement element = new JsonParser().parse(body);
                req.json = element.getAsJsonObject();
            } else {
                parse(body, req.params);
            }
            synchronized (this) {
                answer = GSON.toJson(route.apply(req)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- shared helpers for the parts that register routes here ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    /** Puts the key-value pairs into the answer and returns it. */
    static Map<String, Object> with(Map<String, Object> answer, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            answer.put((String) keyValues[i], keyValues[i + 1]);
        }
        return answer;
    }

    static Map<String, Object> row(Object... keyValues) {
        return with(new LinkedHashMap<>(), keyValues);
    }

    static Map<String, Object> ok(String message, Object... keyValues) {
        return with(row("status", "true", "message", message), keyValues);
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "false");
        answer.put("message", message);
        return answer;
    }

    static List<Object> list(Object answer) {
        List<Object> list = new ArrayList<>();
        list.add(answer);
        return list;
    }

    /** A page of rows (newest first) with the paging keys the report screens read. */
    static Map<String, Object> page(List<?> rows, int page, int size) {
        int totalPages = Math.max(1, (rows.size() + size - 1) / size);
        int from = Math.min(rows.size(), (page - 1) * size);
        return ok("", "totalPages", totalPages, "currentPage", page,
                "data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    /** Sends a new OTP to the mobile (the member reads it there, not in the answer); returns the mobile. */
    String sendOtp(String mobile) {
        otps.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return mobile;
    }

    /** True when the code is the last OTP sent to that mobile; it is then used up. */
    boolean otpMatches(String mobile, String otp) {
        return !otp.isEmpty() && otp.equals(otps.get(mobile)) && otps.remove(mobile) != null;
    }

    Member member(String trackid) {
        return members.get(trackid);
    }

    /** Changes a wallet and records the change as a transaction row; false when it is short. */
    boolean change(Member m, double amount, String description, String anotherType) {
        if (m.wallet + amount < 0) {
            return false;
        }
        m.wallet += amount;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("transaction_id", String.valueOf(transactions.size() + 1));
        row.put("amount", Math.abs(amount));
        row.put("amount_type", amount >= 0 ? "Cr" : "Dr");
        row.put("amount_description", description);
        row.put("trackid", m.trackid);
        row.put("transaction_date", now());
        row.put("another_type", anotherType);
        transactions.add(0, row);
        return true;
    }

    // ---- members ----

    private Object login(Req r) {
        Member m = member(r.p("username"));
        if (m == null || !m.password.equals(r.p("password"))) {
            return fail("Invalid user id or password");
        }
        online.add(m.trackid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trackid", m.trackid);
        data.put("email", m.email);
        data.put("fullnaem", m.name);
        data.put("password", m.password);
        data.put("referralcode", m.trackid);
        return ok("Login successful", "data", list(data));
    }

    private Object validateSponsor(Req r) {
        Member sponsor = member(r.p("sponser"));
        if (sponsor == null) {
            return list(fail("Invalid sponsor id"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", sponsor.name);
        return list(ok("", "sponser", data));
    }

    private Object register(Req r) {
        if (member(r.p("sponsorid")) == null) {
            return list(fail("Invalid sponsor id"));
        }
        if (member(r.p("mobile")) != null) {
            return list(fail("Mobile number already registered"));
        }
        if (!otpMatches(r.p("mobile"), r.p("otp"))) {
            return list(fail("Otp does not match"));
        }
        Member m = new Member();
        m.trackid = m.mobile = r.p("mobile");
        m.name = r.p("name");
        m.email = r.p("email");
        m.password = r.p("Password");
        m.sponsor = r.p("sponsorid");
        members.put(m.trackid, m);
        return list(ok("Registration successful, your id is " + m.trackid));
    }

    private Object dashboard(Req r) {
        Member m = member(r.p("trackid"));
        if (m == null) {
            return fail("Member not found");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", m.name);
        data.put("trackid", m.trackid);
        data.put("mobile", m.mobile);
        data.put("designation", m.sponsor.isEmpty() ? "Leader" : "Member");
        data.put("walletbalance", m.wallet);
        return ok("", "data", data);
    }

    // ---- calls for tests alone (no path of the app) ----

    /** A new member under the given sponsor, with password "pass1234"; returns its id. */
    public synchronized String newMember(String sponsor) {
        Member m = new Member();
        m.trackid = m.mobile = String.valueOf(7000000000L + members.size());
        m.name = "Member " + m.trackid;
        m.email = m.trackid + "@calrenia.test";
        m.password = "pass1234";
        m.sponsor = sponsor;
        members.put(m.trackid, m);
        return m.trackid;
    }

    /** Stands for the payment service: approves a payment and credits the member's wallet. */
    public synchronized void approvePayment(String trackid, double amount) {
        change(member(trackid), amount, "Payment approved", "Recharge");
    }

    /** What the member reads in the message the OTP was sent in. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** The app version the server reports (a start setting). */
    public synchronized void setAppVersion(int version) {
        appVersion = version;
    }

    public synchronized double wallet(String trackid) {
        return member(trackid).wallet;
    }

    private Object dashboardHome(Req r) {
        double betting = 0;
        for (Map<String, Object> row : transactions) {
            if ("Bet".equals(row.get("another_type"))) {
                betting += (Double) row.get("amount");
            }
        }
        List<Map<String, Object>> today = new ArrayList<>();
        for (Map<String, Object> row : withdrawals) {
            if (String.valueOf(row.get("rqst_date")).startsWith(now().substring(0, 10))) {
                today.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("announce", announce);
        data.put("totalplayers", String.valueOf(members.size()));
        data.put("totalbetting", String.valueOf(betting));
        data.put("onlineplayers", String.valueOf(online.size()));
        data.put("winnerdata", winners.subList(0, Math.min(10, winners.size())));
        data.put("todaywithdrawal", today);
        return list(ok("", "data", data));
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.baseUrl() + " — root member " + ROOT_ID + " / " + ROOT_PASSWORD);
    }
}
