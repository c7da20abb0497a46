// Stand-in for the app's backend (a dispatch server): it serves every path of the four Retrofit
// interfaces (services/AuthRepository, CaptainService, OrdersService, SupportService; see Api), the
// STOMP socket the location service publishes to (StompSocket) and an admin path, over okhttp's
// MockWebServer, keeping its state in memory from what it is sent. Tests use it in-process
// (start(), apiUrl(), the seeding helpers, dispatch(), stompFrames(), stop()); main() runs it alone.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import okhttp3.mockwebserver.MockWebServer;

public final class BackendServer {
    /** The captain main() seeds. */
    public static final String DEMO_EMAIL = "captain@brisk.test";
    public static final String DEMO_PASSWORD = "brisk1234";
    /** Items in one page of a paged list (pages count from 0). */
    static final int PAGE_SIZE = 10;
    private static final String[] PLATFORMS = {"Burger Hub", "Green Grocer", "City Pharmacy"};
    private static final String[] PLACES = {"Marina Walk 12", "Al Wasl Road 48", "Jumeirah Street 7", "Sheikh Zayed Road 201"};
    private static final double[][] PLACE_POINTS = {{25.0771, 55.1396}, {25.1931, 55.2473}, {25.2084, 55.2560}, {25.1180, 55.2000}};

    final MockWebServer web = new MockWebServer();
    // The state; every access holds the lock of this object (the frames excepted).
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<Integer, CaptainRecord> captains = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, OrderRecord> orders = new LinkedHashMap<>();
    final Map<Integer, Offer> offers = new LinkedHashMap<>();
    final Map<String, JsonObject> signUpRequests = new LinkedHashMap<>();
    final Map<String, byte[]> invoices = new HashMap<>();
    final Map<Integer, Map<String, String>> taskParts = new HashMap<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final JsonArray countries = new JsonArray();
    final Map<Integer, JsonArray> cities = new HashMap<>();
    final JsonArray banks = new JsonArray();
    /** Support topics: [0] for the captain (type CAPTAINS), [1] about one order (CAPTAINS_ORDER). */
    final JsonArray[] roots = {new JsonArray(), new JsonArray()};
    /** Support action id -> {type, title, description} of its topic. */
    final Map<Integer, JsonObject> supportActions = new HashMap<>();
    final JsonObject withdrawConfigs = new JsonObject();
    final JsonObject transactionTypes = new JsonObject();
    final List<Frame> frames = new CopyOnWriteArrayList<>();
    int latestAppVersion;
    int minimumAppVersion;
    private int nextId = 1;
    private volatile BiConsumer<String, Map<String, String>> pushListener;

    private BackendServer() {
        String[][] countryRows = {
                {"United Arab Emirates", "Emirati", "+971", "AED", "Dubai", "Abu Dhabi", "Sharjah"},
                {"Saudi Arabia", "Saudi", "+966", "SAR", "Riyadh", "Jeddah"},
                {"Egypt", "Egyptian", "+20", "EGP", "Cairo", "Alexandria"}};
        for (int i = 0; i < countryRows.length; i++) {
            String[] row = countryRows[i];
            JsonObject country = language(i + 1, row[0]);
            country.addProperty("name", row[0]);
            country.addProperty("demonym", row[1]);
            country.addProperty("mobileCountryCode", row[2]);
            country.add("altSpellings", new JsonArray());
            country.add("currency", language(i + 1, row[3]));
            countries.add(country);
            JsonArray list = new JsonArray();
            for (int c = 4; c < row.length; c++) {
                list.add(language((i + 1) * 100 + c - 3, row[c]));
            }
            cities.put(i + 1, list);
        }
        String[] bankNames = {"Emirates NBD", "First Abu Dhabi Bank", "Al Rajhi Bank", "National Bank of Egypt"};
        for (int i = 0; i < bankNames.length; i++) {
            banks.add(language(i + 1, bankNames[i]));
        }
        topic(0, "My account", "Update my documents", "Send new copies of your licence or ID.", "COMMENT");
        topic(0, "My account", "Call me back", "Our team calls you within the hour.", "NOTIFY", "CALL");
        topic(0, "Wallet", "A payout is missing", "Tell us which payout and when you asked for it.", "COMMENT");
        topic(1, "This order", "The customer does not answer", "We try to reach the customer for you.", "NOTIFY", "CALL");
        topic(1, "This order", "The pick-up is delayed", "We tell the store and the customer.", "NOTIFY");
        topic(1, "This order", "Something else", "Tell us what happened with this order.", "COMMENT");
        withdrawConfigs.addProperty("minAmount", 50f);
        withdrawConfigs.addProperty("maxAmount", 5000f);
        withdrawConfigs.addProperty("minBalanceToKeep", 0f);
        transactionTypes.addProperty("BANK_TRANSFER", "Bank transfer");
        transactionTypes.addProperty("CASH_PICKUP", "Cash at the office");
        web.setDispatcher(new Api(this));
    }

    // ---- start and stop ----

    /** Starts a server on 127.0.0.1 at that port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.web.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    /** The base URL of the API, for the app's setting brisk.api.url (ends with "/", as Retrofit needs). */
    public String apiUrl() {
        return url("api/v1/");
    }

    public void stop() {
        try {
            web.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String url(String path) {
        return "http://127.0.0.1:" + web.getPort() + "/" + path;
    }

    /**
     * Runs the server alone: args [port] (default 8080). Seeds one captain, prints the credentials
     * and how to point the app at it, then serves until the process ends.
     */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.addCaptain(DEMO_EMAIL, DEMO_PASSWORD, "Sami Haddad");
        server.credit(DEMO_EMAIL, 250f, "Opening balance");
        server.addEnvelop(DEMO_EMAIL, "Welcome aboard", "Go online to receive your first orders.");
        System.out.println("Backend stand-in at " + server.apiUrl() + " (app setting: -Dbrisk.api.url=" + server.apiUrl() + ")");
        System.out.println("Captain: " + DEMO_EMAIL + " / " + DEMO_PASSWORD);
        System.out.println("Give it an order offer: curl -X POST -d '{\"email\":\"" + DEMO_EMAIL + "\"}' " + server.url("_admin/dispatch"));
        System.out.println("STOMP frames received: curl " + server.url("_admin/frames"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---- seeding, dispatch and reading the state ----

    /** A captain who can sign in with these credentials, with an empty wallet; returns its id. */
    public synchronized int addCaptain(String email, String password, String name) {
        if (captainByEmail(email) != null) {
            throw new IllegalArgumentException("A captain with this e-mail exists: " + email);
        }
        CaptainRecord captain = new CaptainRecord(nextId(), nextId(), email, password, name);
        captains.put(captain.id, captain);
        return captain.id;
    }

    /** Adds a wallet transaction (a negative amount is a debit) and changes the balance by it. */
    public synchronized void credit(String email, float amount, String note) {
        CaptainRecord captain = require(email);
        transaction(captain, amount, amount >= 0 ? "Credit" : "Debit", note);
    }

    /** Puts an envelope (notification) in the captain's inbox and pushes it; returns its id. */
    public int addEnvelop(String email, String title, String message) {
        int id;
        synchronized (this) {
            CaptainRecord captain = require(email);
            id = nextId();
            JsonObject envelop = new JsonObject();
            envelop.addProperty("id", id);
            envelop.addProperty("title", title);
            envelop.addProperty("message", message);
            envelop.addProperty("createdAt", date(System.currentTimeMillis()));
            captain.envelops.add(0, envelop);
        }
        push(email, "briskcaptain://app?screen=envelop&id=" + id, "envelop", title, message);
        return id;
    }

    /** Adds a delivered order made at that time to the captain's history; returns its id. */
    public synchronized int addFinishedOrder(String email, Date createdAt) {
        CaptainRecord captain = require(email);
        OrderRecord order = newOrder(captain, null, createdAt.getTime());
        for (JsonElement task : order.json.getAsJsonArray("tasks")) {
            task.getAsJsonObject().addProperty("taskStatus", "COMPLETED");
        }
        order.json.addProperty("status", "DELIVERED");
        order.accepted = true;
        order.finishedAt = createdAt.getTime() + 40 * 60_000L;
        return order.id;
    }

    /** Dispatches a new order (a pick-up and a delivery) to the captain as an allocation offer; returns the order id. */
    public int dispatch(String email) {
        return dispatch(email, (JsonObject) null);
    }

    /** As dispatch(email), with a delivery that needs this confirmation code to be completed. */
    public int dispatch(String email, String deliveryCode) {
        JsonObject delivery = new JsonObject();
        delivery.addProperty("confirmationCode", deliveryCode);
        return dispatch(email, delivery);
    }

    /**
     * Dispatches a new order to the captain as an allocation offer and pushes it (see setPushListener);
     * returns the order id. The given fields (may be null) replace the generated order's; each of its
     * tasks gets an id, a rank and PENDING when it has none, and a task's "confirmationCode" is kept
     * by the server (the code the captain must send, part "reference", to complete it) and not sent to
     * the app. A "confirmationCode" among the given fields is the generated delivery task's.
     */
    public int dispatch(String email, JsonObject order) {
        Offer offer;
        synchronized (this) {
            CaptainRecord captain = require(email);
            OrderRecord record = newOrder(captain, order, System.currentTimeMillis());
            offer = new Offer(nextId(), record.id, captain.id, String.valueOf(nextId()));
            record.json.addProperty("allocationWindowId", offer.windowId);
            offers.put(offer.id, offer);
        }
        push(email, "briskcaptain://app?screen=allocationWindow&id=" + offer.windowId, "allocation",
                "New order offer", "Open the app to accept it");
        return offer.orderId;
    }

    /**
     * The customer writes in the order's chat (its chatUrl page): the message is kept with the order
     * and pushed to the order's captain as a chat message (channelExternalId "order_<id>").
     */
    public void customerMessage(int orderId, String text) {
        CaptainRecord captain;
        synchronized (this) {
            OrderRecord order = orders.get(orderId);
            if (order == null) {
                throw new IllegalArgumentException("No order " + orderId);
            }
            order.chat.add(new String[] {"Customer", text});
            captain = captains.get(order.captainId);
        }
        if (captain != null) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("channelExternalId", "order_" + orderId);
            data.put("title", "Customer " + orderId);
            data.put("body", text);
            push(captain.email, data);
        }
    }

    /** A suspended captain cannot go online; the app shows the suspension. */
    public synchronized void setSuspended(String email, boolean suspended) {
        require(email).suspended = suspended;
    }

    /** The app versions the server wants: below minimum forces an update, below latest offers one. */
    public synchronized void setAppVersions(int latest, int minimum) {
        latestAppVersion = latest;
        minimumAppVersion = minimum;
    }

    /** The reset-password link the server would e-mail the captain (a new token each time). */
    public synchronized String resetLink(String email) {
        CaptainRecord captain = require(email);
        captain.resetToken = UUID.randomUUID().toString();
        return url("reset-password?reset_password_token=" + captain.resetToken + "&userId=" + captain.id);
    }

    /** Called with (captain e-mail, push data: deeplink, notificationType, title, body) for each push. */
    public void setPushListener(BiConsumer<String, Map<String, String>> listener) {
        pushListener = listener;
    }

    /** The captain as the server holds it, or null: id, email, name, phone, readyToWork, workingStatus, signedIn, balance, referralCode. */
    public synchronized JsonObject captain(String email) {
        CaptainRecord captain = captainByEmail(email);
        if (captain == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", captain.id);
        json.addProperty("email", captain.email);
        json.addProperty("name", captain.name);
        json.addProperty("phone", captain.phone);
        json.addProperty("readyToWork", captain.ready);
        json.addProperty("workingStatus", workingStatus(captain));
        json.addProperty("signedIn", sessions.values().stream().anyMatch(s -> s.captainId == captain.id));
        json.addProperty("balance", captain.balance);
        json.addProperty("referralCode", captain.referralCode);
        return json;
    }

    /** A copy of the order as the server holds it (tasks and their status included), or null. */
    public synchronized JsonObject order(int id) {
        OrderRecord order = orders.get(id);
        return order != null ? order.json.deepCopy() : null;
    }

    /** Copies of the registered devices (DeviceInfo, installationUid set). */
    public synchronized List<JsonObject> devices() {
        return copies(devices.values());
    }

    /** The parts the last update of that task carried: text parts by name, a file part's file name; or null. */
    public synchronized Map<String, String> taskParts(int taskId) {
        Map<String, String> parts = taskParts.get(taskId);
        return parts != null ? new LinkedHashMap<>(parts) : null;
    }

    /** Copies of the captain's withdraw requests, newest first. */
    public synchronized List<JsonObject> withdrawals(String email) {
        return copies(require(email).withdrawals);
    }

    /** Copies of the support tickets made: id, captainId, actionId, actionType, subject, message, orderId, attachments. */
    public synchronized List<JsonObject> tickets() {
        return copies(tickets);
    }

    /** The STOMP frames received so far (heart-beats aside), oldest first. */
    public List<Frame> stompFrames() {
        return new ArrayList<>(frames);
    }

    // ---- shared with Api and StompSocket ----

    synchronized int nextId() {
        return nextId++;
    }

    CaptainRecord captainByEmail(String email) {
        for (CaptainRecord captain : captains.values()) {
            if (captain.email.equalsIgnoreCase(email.trim())) {
                return captain;
            }
        }
        return null;
    }

    private CaptainRecord require(String email) {
        CaptainRecord captain = captainByEmail(email);
        if (captain == null) {
            throw new IllegalArgumentException("No captain " + email);
        }
        return captain;
    }

    String workingStatus(CaptainRecord captain) {
        if (captain.suspended) {
            return "SUSPENDED";
        }
        for (OrderRecord order : orders.values()) {
            if (order.isActiveFor(captain.id)) {
                return "BUSY";
            }
        }
        return "FREE";
    }

    /** The captain signed in with that STOMP bearer value ("Bearer <refreshToken>"), or null. */
    synchronized CaptainRecord socketCaptain(String authorization) {
        for (Session session : sessions.values()) {
            if (("Bearer " + session.refreshToken).equals(authorization)) {
                return captains.get(session.captainId);
            }
        }
        return null;
    }

    void transaction(CaptainRecord captain, float amount, String type, String note) {
        captain.balance = Math.round((captain.balance + amount) * 100) / 100f;
        JsonObject transaction = new JsonObject();
        transaction.addProperty("amount", amount);
        transaction.addProperty("createdAt", date(System.currentTimeMillis()));
        transaction.addProperty("note", note);
        transaction.addProperty("transactionTypeTitle", type);
        captain.transactions.add(0, transaction);
    }

    /** A new order of the captain (not yet accepted) from the generated fields and the given ones. */
    OrderRecord newOrder(CaptainRecord captain, JsonObject given, long createdAt) {
        int id = nextId();
        int n = id % PLATFORMS.length;
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("backendNo", String.valueOf(10000 + id));
        json.addProperty("backendId", "BR-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
        json.addProperty("status", "ASSIGNED");
        json.addProperty("paymentType", id % 2 == 0 ? "PREPAID" : "CASH_ON_DELIVERY");
        JsonObject platform = new JsonObject();
        platform.addProperty("name", PLATFORMS[n]);
        platform.addProperty("localizedName", PLATFORMS[n]);
        platform.add("country", countries.get(captain.countryId - 1).deepCopy());
        json.add("platform", platform);
        float amount = 20 + id % 7 * 12.5f;
        JsonArray tasks = new JsonArray();
        tasks.add(task("PICK_UP", "Pick up at " + PLATFORMS[n], n, "payAtPickup", amount));
        tasks.add(task("DELIVERY", "Deliver to the customer", n + 1, "collectAtDelivery", amount + 7));
        json.add("tasks", tasks);
        json.addProperty("chatUrl", url("chat/" + id));
        json.addProperty("notes", "Call the customer on arrival.");
        json.addProperty("giftOrder", false);
        json.addProperty("returnable", false);
        json.addProperty("earnings", 8 + id % 5);
        json.addProperty("createdAt", date(createdAt));
        json.addProperty("orderToName", "Customer " + id);
        JsonObject items = new JsonObject();
        items.addProperty("label", "Items");
        items.addProperty("data", String.valueOf(1 + id % 4));
        JsonObject metaData = new JsonObject();
        metaData.addProperty("language", "en");
        metaData.add("metaData", single(items));
        json.add("metaData", single(metaData));
        OrderRecord order = new OrderRecord(id, captain.id, createdAt, json);
        if (given != null && given.has("confirmationCode")) {
            given = given.deepCopy();
            tasks.get(1).getAsJsonObject().add("confirmationCode", given.remove("confirmationCode"));
        }
        if (given != null) {
            for (Map.Entry<String, JsonElement> field : given.deepCopy().entrySet()) {
                json.add(field.getKey(), field.getValue());
            }
            json.addProperty("id", id);
        }
        int rank = 1;
        for (JsonElement element : json.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (!task.has("id")) {
                task.addProperty("id", nextId());
            }
            if (!task.has("rank")) {
                task.addProperty("rank", rank);
            }
            if (!task.has("taskStatus")) {
                task.addProperty("taskStatus", "PENDING");
            }
            JsonElement code = task.remove("confirmationCode");
            if (code != null) {
                order.codes.put(task.get("id").getAsInt(), code.getAsString());
                task.addProperty("deliveryConfirmationCodeRequired", true);
                task.addProperty("deliveryConfirmationCodeLength", code.getAsString().length());
            }
            rank++;
        }
        orders.put(id, order);
        return order;
    }

    private static JsonObject task(String type, String description, int place, String amountKey, float amount) {
        JsonObject task = new JsonObject();
        task.addProperty("taskType", type);
        task.addProperty("description", description);
        JsonObject address = new JsonObject();
        address.addProperty("description", PLACES[place]);
        address.addProperty("latitude", PLACE_POINTS[place][0]);
        address.addProperty("longitude", PLACE_POINTS[place][1]);
        address.addProperty("phoneNumber", "+971 50 555 01" + (10 + place));
        task.add("address", address);
        task.addProperty(amountKey, amount);
        task.addProperty("deliveryConfirmationCodeRequired", false);
        return task;
    }

    private void push(String email, String deeplink, String type, String title, String body) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("deeplink", deeplink);
        data.put("notificationType", type);
        data.put("title", title);
        data.put("body", body);
        push(email, data);
    }

    private void push(String email, Map<String, String> data) {
        BiConsumer<String, Map<String, String>> listener = pushListener;
        if (listener != null) {
            listener.accept(email, data);
        }
    }

    private void topic(int kind, String root, String title, String description, String... actionTypes) {
        JsonObject rootJson = null;
        for (JsonElement element : roots[kind]) {
            if (element.getAsJsonObject().get("name").getAsString().equals(root)) {
                rootJson = element.getAsJsonObject();
            }
        }
        if (rootJson == null) {
            rootJson = new JsonObject();
            rootJson.addProperty("name", root);
            rootJson.add("types", new JsonArray());
            roots[kind].add(rootJson);
        }
        JsonObject type = new JsonObject();
        type.addProperty("title", title);
        type.addProperty("description", description);
        JsonArray actions = new JsonArray();
        for (String actionType : actionTypes) {
            JsonObject action = new JsonObject();
            action.addProperty("id", nextId);
            action.addProperty("type", actionType);
            action.addProperty("enabled", true);
            actions.add(action);
            JsonObject known = new JsonObject();
            known.addProperty("type", actionType);
            known.addProperty("title", title);
            known.addProperty("description", description);
            known.addProperty("orderTopic", kind == 1);
            supportActions.put(nextId++, known);
        }
        type.add("actions", actions);
        rootJson.getAsJsonArray("types").add(type);
    }

    static JsonObject language(int id, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("localizedName", name);
        return json;
    }

    static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static List<JsonObject> copies(Iterable<JsonObject> list) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject json : list) {
            copies.add(json.deepCopy());
        }
        return copies;
    }

    /** A date as the app's Gson reads it (ISO 8601, UTC). */
    static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ---- the records ----

    static final class CaptainRecord {
        final int id;
        final int walletId;
        String email;
        String password;
        String name;
        String phone = "";
        int countryId = 1;
        boolean ready;
        boolean suspended;
        String resetToken;
        final String referralCode;
        float balance;
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final List<JsonObject> envelops = new ArrayList<>();
        final Set<Integer> readEnvelops = new HashSet<>();

        CaptainRecord(int id, int walletId, String email, String password, String name) {
            this.id = id;
            this.walletId = walletId;
            this.email = email.trim();
            this.password = password;
            this.name = name;
            String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
            this.referralCode = letters.substring(0, Math.min(5, letters.length())) + id;
        }
    }

    /** A signed-in session: the bearer token of the API and the refresh token the STOMP socket takes. */
    static final class Session {
        final String jwt = UUID.randomUUID().toString();
        final String refreshToken = UUID.randomUUID().toString();
        final int captainId;

        Session(int captainId) {
            this.captainId = captainId;
        }
    }

    static final class OrderRecord {
        final int id;
        final int captainId;
        final long createdAt;
        final JsonObject json;
        /** Task id -> the confirmation code completing it needs. */
        final Map<Integer, String> codes = new HashMap<>();
        /** The chat's messages, oldest first: {who, text}. */
        final List<String[]> chat = new ArrayList<>();
        boolean accepted;
        long finishedAt;

        OrderRecord(int id, int captainId, long createdAt, JsonObject json) {
            this.id = id;
            this.captainId = captainId;
            this.createdAt = createdAt;
            this.json = json;
        }

        boolean isActiveFor(int captain) {
            return captainId == captain && accepted && finishedAt == 0;
        }
    }

    /** An allocation offer: the order offered to the captain in an allocation window. */
    static final class Offer {
        final int id;
        final int orderId;
        final int captainId;
        final String windowId;

        Offer(int id, int orderId, int captainId, String windowId) {
            this.id = id;
            this.orderId = orderId;
            this.captainId = captainId;
            this.windowId = windowId;
        }
    }

    /** A STOMP frame the socket received. */
    public static final class Frame {
        public final String command;
        public final Map<String, String> headers;
        public final String body;

        Frame(String command, Map<String, String> headers, String body) {
            this.command = command;
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }

        public String destination() {
            return headers.get("destination");
        }

        /** The frame in a socket message, or null for a heart-beat (an empty line). */
        static Frame parse(String text) {
            String frame = text.replace("\r\n", "\n").replaceFirst("^\n+", "");
            int end = frame.indexOf('\0');
            if (end >= 0) {
                frame = frame.substring(0, end);
            }
            if (frame.trim().isEmpty()) {
                return null;
            }
            int blank = frame.indexOf("\n\n");
            String[] lines = (blank >= 0 ? frame.substring(0, blank) : frame).split("\n");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.putIfAbsent(lines[i].substring(0, colon), lines[i].substring(colon + 1));
                }
            }
            return new Frame(lines[0], headers, blank >= 0 ? frame.substring(blank + 2).trim() : "");
        }

        @Override
        public String toString() {
            return command + " " + headers + " " + body;
        }
    }
}
