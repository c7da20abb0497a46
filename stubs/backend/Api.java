// Part of the backend stand-in (see BackendServer): the HTTP side. Under /api/v1/ it serves the
// paths of the app's Retrofit interfaces, each answer computed from the server's state; an error is
// {"code": status, "message": text} (what app.base.HttpErrorParser reads). Also /socket (STOMP),
// /invoices/<name> (an uploaded invoice photo), /chat/<order id> (the order's chat page, an order's
// chatUrl) and /_admin/dispatch, /_admin/chat, /_admin/frames.
package backend;

import backend.BackendServer.CaptainRecord;
import backend.BackendServer.Frame;
import backend.BackendServer.Offer;
import backend.BackendServer.OrderRecord;
import backend.BackendServer.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Api extends Dispatcher {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");
    private static final String[] WITHDRAW_STATUS_NAMES = {"PENDING", "Pending", "#F5A623", "APPROVED", "Approved", "#2E7D32",
            "REJECTED", "Rejected", "#C62828", "CANCELLED", "Cancelled", "#757575"};

    private final BackendServer s;

    Api(BackendServer server) {
        s = server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Call c = new Call(request);
        try {
            if (c.path.equals("socket")) {
                return new MockResponse().withWebSocketUpgrade(new StompSocket(s));
            } else if (c.path.startsWith("_admin/")) {
                return admin(c);
            }
            synchronized (s) {
                if (c.path.startsWith("api/v1/")) {
                    c.path = c.path.substring("api/v1/".length());
                    return json(200, route(c));
                } else if (c.is("GET invoices/*") && s.invoices.containsKey(c.arg(1))) {
                    return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(s.invoices.get(c.arg(1))));
                } else if (c.is("GET chat/*") || c.is("POST chat/*")) {
                    return chat(c);
                }
            }
            throw new ApiError(404, "No such path: " + c.path);
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, "Server error: " + e);
        }
    }

    private MockResponse admin(Call c) {
        if (c.is("POST _admin/dispatch")) {
            JsonObject body = c.json();
            JsonElement order = body.get("order");
            String email = string(body, "email");
            if (email == null || s.captain(email) == null) {
                throw new ApiError(404, "No captain " + email);
            }
            return json(200, s.order(s.dispatch(email, order != null ? order.getAsJsonObject() : null)));
        } else if (c.is("POST _admin/chat")) {
            JsonObject body = c.json();
            String orderId = string(body, "orderId");
            String text = string(body, "text");
            if (orderId == null || !orderId.matches("[0-9]+") || text == null) {
                throw new ApiError(404, "Give the orderId of an order and a text");
            }
            try {
                s.customerMessage(Integer.parseInt(orderId), text);
            } catch (IllegalArgumentException unknown) {
                throw new ApiError(404, "Give the orderId of an order and a text");
            }
            return json(200, message("Sent"));
        } else if (c.is("GET _admin/frames")) {
            JsonArray list = new JsonArray();
            for (Frame frame : s.stompFrames()) {
                JsonObject json = new JsonObject();
                json.addProperty("command", frame.command);
                JsonObject headers = new JsonObject();
                frame.headers.forEach(headers::addProperty);
                json.add("headers", headers);
                json.addProperty("body", frame.body);
                list.add(json);
            }
            return json(200, list);
        }
        throw new ApiError(404, "No such admin path: " + c.path);
    }

    /** The order's chat page (GET), or a message the captain sends from its form (POST text=...), kept with the order. */
    private MockResponse chat(Call c) {
        OrderRecord order = s.orders.get(c.intArg(1));
        if (order == null) {
            throw new ApiError(404, "No such order");
        }
        if (c.method.equals("POST")) {
            String text = HttpUrl.get("http://form/?" + c.request.getBody().readUtf8()).queryParameter("text");
            if (text != null && !text.trim().isEmpty()) {
                order.chat.add(new String[] {"Captain", text.trim()});
            }
            return new MockResponse().setResponseCode(303).setHeader("Location", "/" + c.path);
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Order #")
                .append(order.json.get("backendNo").getAsString()).append("</title></head><body><ul>");
        for (String[] message : order.chat) {
            page.append("<li><b>").append(html(message[0])).append(":</b> ").append(html(message[1])).append("</li>");
        }
        page.append("</ul><form method=\"post\"><input name=\"text\"><button>Send</button></form></body></html>");
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page.toString());
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonElement route(Call c) {
        // devices, session, sign-up (AuthRepository)
        if (c.is("POST devices")) {
            JsonObject device = c.json();
            String uid = UUID.randomUUID().toString();
            device.addProperty("installationUid", uid);
            s.devices.put(uid, device);
            return device;
        } else if (c.is("PUT devices")) {
            JsonObject sent = c.json();
            String uid = c.header("installation-uid") != null ? c.header("installation-uid") : string(sent, "installationUid");
            JsonObject device = uid != null ? s.devices.get(uid) : null;
            if (device == null) {
                throw new ApiError(404, "This device is not registered");
            }
            for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                device.add(field.getKey(), field.getValue());
            }
            device.addProperty("installationUid", uid);
            return device;
        } else if (c.is("GET me")) {
            return c.header("Authorization") == null ? userInfo(c, null) : userInfo(c, session(c));
        } else if (c.is("DELETE me")) {
            CaptainRecord captain = captain(c);
            s.captains.remove(captain.id);
            s.sessions.values().removeIf(session -> session.captainId == captain.id);
            s.offers.values().removeIf(offer -> offer.captainId == captain.id);
            return message("Your account is deleted");
        } else if (c.is("POST auth/sign-in")) {
            JsonObject body = c.json();
            String email = string(body, "email");
            CaptainRecord captain = email != null ? s.captainByEmail(email) : null;
            if (captain == null || captain.password == null || !captain.password.equals(string(body, "password"))) {
                throw new ApiError(401, "The e-mail or the password is wrong");
            }
            Session session = new Session(captain.id);
            s.sessions.put(session.jwt, session);
            return userInfo(c, session);
        } else if (c.is("POST auth/logout")) {
            Session session = session(c);
            s.sessions.remove(session.jwt);
            if (s.sessions.values().stream().noneMatch(other -> other.captainId == session.captainId)) {
                s.captains.get(session.captainId).ready = false;
            }
            return message("Signed out");
        } else if (c.is("POST auth/reset-password")) {
            JsonObject body = c.json();
            CaptainRecord captain = null;
            try {
                captain = s.captains.get(Integer.valueOf(String.valueOf(string(body, "userId"))));
            } catch (NumberFormatException unknown) {
                // no such captain
            }
            if (captain == null || captain.resetToken == null || !captain.resetToken.equals(string(body, "token"))) {
                throw new ApiError(400, "This reset link is not valid any more");
            }
            String password = string(body, "password");
            if (password == null || password.isEmpty()) {
                throw new ApiError(422, "Choose a password");
            }
            captain.password = password;
            captain.resetToken = null;
            return message("Your password is changed");
        } else if (c.is("GET countries")) {
            return page(s.countries, 0);
        } else if (c.is("GET countries/*/cities")) {
            JsonArray list = s.cities.get(c.intArg(1));
            if (list == null) {
                throw new ApiError(404, "No such country");
            }
            return page(list, 0);
        } else if (c.is("GET banks")) {
            return page(s.banks, 0);
        } else if (c.is("POST sign-up-requests")) {
            return signUp(c);
        } else if (c.is("GET sign-up-requests/*")) {
            JsonObject request = s.signUpRequests.get(c.arg(1));
            if (request == null) {
                throw new ApiError(404, "No such sign-up request");
            }
            return request;
        }
        // the signed-in captain (CaptainService)
        if (c.is("PUT me/status")) {
            CaptainRecord captain = captain(c);
            String status = c.query("status");
            if (captain.suspended) {
                throw new ApiError(403, "Your account is suspended");
            } else if (!"READY".equals(status) && !"NOT_READY".equals(status)) {
                throw new ApiError(400, "Unknown status " + status);
            }
            captain.ready = status.equals("READY");
            return captainJson(captain);
        } else if (c.is("GET me/referral")) {
            CaptainRecord captain = captain(c);
            JsonObject referral = new JsonObject();
            referral.addProperty("code", captain.referralCode);
            referral.addProperty("message", "Invite a friend to drive with us: they sign up with your code " + captain.referralCode + ".");
            referral.addProperty("shareMessage", "Drive with us! Sign up with my code " + captain.referralCode + ": "
                    + s.url("join?screen=sign_up&referral=" + captain.referralCode));
            return referral;
        } else if (c.is("GET wallet")) {
            return wallet(captain(c));
        } else if (c.is("GET wallet/withdraw-configs")) {
            CaptainRecord captain = captain(c);
            JsonObject configs = new JsonObject();
            float available = captain.balance - s.withdrawConfigs.get("minBalanceToKeep").getAsFloat();
            configs.addProperty("canWithdraw", !captain.suspended && available >= s.withdrawConfigs.get("minAmount").getAsFloat());
            configs.add("configs", s.withdrawConfigs.deepCopy());
            configs.add("allowedTransactionTypes", s.transactionTypes.deepCopy());
            return configs;
        } else if (c.is("GET wallet/transactions")) {
            return page(captain(c).transactions, c.intQuery("page"));
        } else if (c.is("GET withdrawals")) {
            return page(captain(c).withdrawals, c.intQuery("page"));
        } else if (c.is("POST withdrawals")) {
            return withdraw(captain(c), c.json());
        } else if (c.is("GET withdrawals/*")) {
            return withdrawal(captain(c), c.intArg(1));
        } else if (c.is("POST withdrawals/*/cancel")) {
            CaptainRecord captain = captain(c);
            JsonObject withdrawal = withdrawal(captain, c.intArg(1));
            if (!"PENDING".equals(withdrawal.get("status").getAsString())) {
                throw new ApiError(409, "Only a pending request can be cancelled");
            }
            withdrawalStatus(withdrawal, "CANCELLED", null);
            s.transaction(captain, withdrawal.get("amount").getAsFloat(), "Withdraw cancelled", "Request #" + withdrawal.get("id").getAsInt());
            return withdrawal;
        } else if (c.is("GET envelops")) {
            return page(captain(c).envelops, 0);
        } else if (c.is("GET envelops/*")) {
            CaptainRecord captain = captain(c);
            for (JsonObject envelop : captain.envelops) {
                if (envelop.get("id").getAsString().equals(c.arg(1))) {
                    captain.readEnvelops.add(envelop.get("id").getAsInt());
                    return envelop;
                }
            }
            throw new ApiError(404, "No such envelope");
        }
        // offers, orders and tasks (OrdersService)
        if (c.is("GET allocations")) {
            CaptainRecord captain = captain(c);
            JsonArray list = new JsonArray();
            for (Offer offer : s.offers.values()) {
                if (offer.captainId == captain.id) {
                    list.add(allocation(offer));
                }
            }
            return page(list, 0);
        } else if (c.is("GET allocation-windows/*")) {
            CaptainRecord captain = captain(c);
            for (Offer offer : s.offers.values()) {
                if (offer.captainId == captain.id && offer.windowId.equals(c.arg(1))) {
                    return allocation(offer);
                }
            }
            throw new ApiError(404, "This offer is not available any more");
        } else if (c.is("PUT allocations/*")) {
            CaptainRecord captain = captain(c);
            Offer offer = s.offers.get(c.intArg(1));
            if (offer == null || offer.captainId != captain.id) {
                throw new ApiError(404, "This offer is not available any more");
            }
            JsonObject answer = allocation(offer);
            if ("ACCEPT".equals(c.query("status"))) {
                s.orders.get(offer.orderId).accepted = true;
                answer = allocation(offer);
            } else if ("REJECT".equals(c.query("status"))) {
                s.orders.remove(offer.orderId);
            } else {
                throw new ApiError(400, "Unknown answer " + c.query("status"));
            }
            s.offers.remove(offer.id);
            return answer;
        } else if (c.is("GET orders")) {
            CaptainRecord captain = captain(c);
            JsonArray list = new JsonArray();
            for (OrderRecord order : s.orders.values()) {
                if (order.isActiveFor(captain.id)) {
                    list.add(order.json);
                }
            }
            return page(list, 0);
        } else if (c.is("GET orders/history")) {
            return history(captain(c), c);
        } else if (c.is("GET orders/*")) {
            CaptainRecord captain = captain(c);
            OrderRecord order = s.orders.get(c.intArg(1));
            if (order == null || order.captainId != captain.id) {
                throw new ApiError(404, "No such order");
            }
            return order.json;
        } else if (c.is("PUT tasks/*")) {
            return updateTask(captain(c), c);
        }
        // support (SupportService)
        if (c.is("GET support/roots")) {
            CaptainRecord captain = captain(c);
            if ("CAPTAINS".equals(c.query("type"))) {
                return s.roots[0];
            } else if ("CAPTAINS_ORDER".equals(c.query("type"))) {
                captainOrder(captain, c.query("orderId"));
                return s.roots[1];
            }
            throw new ApiError(400, "Unknown type " + c.query("type"));
        } else if (c.is("POST support/tickets")) {
            return ticket(captain(c), c);
        }
        throw new ApiError(404, "No such path: " + c.method + " " + c.path);
    }

    // ---- AuthRepository ----

    private JsonObject userInfo(Call c, Session session) {
        CaptainRecord captain = session != null ? s.captains.get(session.captainId) : null;
        JsonObject info = new JsonObject();
        JsonObject envelop = new JsonObject();
        envelop.addProperty("privacyPolicyUrl", s.url("privacy-policy"));
        envelop.addProperty("referralProgramEnabled", true);
        envelop.addProperty("envelopsCount", captain != null ? captain.envelops.size() - captain.readEnvelops.size() : 0);
        info.add("envelop", envelop);
        JsonObject support = new JsonObject();
        support.addProperty("phoneNumber", "+971 4 555 0100");
        info.add("tempSupport", support);
        JsonObject device = c.header("installation-uid") != null ? s.devices.get(c.header("installation-uid")) : null;
        int version = device != null && device.has("appVersion") ? device.get("appVersion").getAsInt() : Integer.MAX_VALUE;
        JsonObject appUpdate = new JsonObject();
        appUpdate.addProperty("updateAction", version < s.minimumAppVersion ? "FORCE_UPDATE"
                : version < s.latestAppVersion ? "OPTIONAL_UPDATE" : "NO_UPDATE");
        appUpdate.addProperty("storeUrl", "https://play.google.com/store/apps/details?id=delivery.brisk.android");
        info.add("appUpdate", appUpdate);
        if (captain != null) {
            info.add("captain", captainJson(captain));
            JsonObject jwt = new JsonObject();
            jwt.addProperty("jwtToken", session.jwt);
            jwt.addProperty("refreshToken", session.refreshToken);
            info.add("jwt", jwt);
            JsonObject stomp = new JsonObject();
            stomp.addProperty("connectionUrl", "ws://127.0.0.1:" + s.web.getPort() + "/socket");
            stomp.addProperty("locationsTopic", "/topic/captains/" + captain.id + "/locations");
            JsonObject sockets = new JsonObject();
            sockets.add("stomp", stomp);
            info.add("socketClients", sockets);
            JsonObject zendesk = new JsonObject();
            zendesk.addProperty("url", s.url("zendesk/"));
            zendesk.addProperty("appId", "captain-app");
            zendesk.addProperty("clientId", "mobile_sdk_client_captain");
            zendesk.addProperty("jwtToken", session.jwt);
            info.add("zendesk", zendesk);
        }
        return info;
    }

    private JsonObject captainJson(CaptainRecord captain) {
        JsonObject user = new JsonObject();
        user.addProperty("email", captain.email);
        user.addProperty("name", captain.name);
        JsonObject mobile = new JsonObject();
        mobile.addProperty("mobileNumber", captain.phone);
        user.add("userMobile", mobile);
        JsonObject json = new JsonObject();
        json.addProperty("workingStatus", s.workingStatus(captain));
        json.addProperty("readyToWork", captain.ready);
        json.add("user", user);
        return json;
    }

    /** Stores the request and accepts it at once: the captain exists and gets a reset link for a password. */
    private JsonObject signUp(Call c) {
        JsonObject request = new JsonObject();
        JsonArray documents = new JsonArray();
        for (Part part : c.parts()) {
            if (part.fileName != null) {
                documents.add(part.name);
            } else {
                request.addProperty(part.name, part.text());
            }
        }
        String email = string(request, "email");
        if (email == null || !email.contains("@")) {
            throw new ApiError(422, "Enter a valid e-mail");
        } else if (s.captainByEmail(email) != null) {
            throw new ApiError(409, "A captain with this e-mail exists");
        }
        int countryId;
        try {
            countryId = Integer.parseInt(string(request, "countryId"));
        } catch (NumberFormatException unknown) {
            countryId = 0;
        }
        if (!s.cities.containsKey(countryId)) {
            throw new ApiError(422, "Choose a country");
        }
        if (c.query("username") != null) {
            request.addProperty("username", c.query("username"));
        }
        String id = String.valueOf(s.nextId());
        request.addProperty("id", id);
        request.addProperty("status", "ACCEPTED");
        request.add("documents", documents);
        CaptainRecord captain = new CaptainRecord(s.nextId(), s.nextId(), email,
                null, (string(request, "firstName") + " " + string(request, "lastName")).trim());
        captain.phone = string(request, "phone");
        captain.countryId = countryId;
        s.captains.put(captain.id, captain);
        s.resetLink(email);
        s.signUpRequests.put(id, request);
        return request;
    }

    // ---- CaptainService ----

    private JsonObject wallet(CaptainRecord captain) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("id", captain.walletId);
        wallet.addProperty("balance", captain.balance);
        wallet.add("currency", currency(captain));
        return wallet;
    }

    private JsonObject currency(CaptainRecord captain) {
        return s.countries.get(captain.countryId - 1).getAsJsonObject().get("currency").deepCopy().getAsJsonObject();
    }

    private JsonObject withdraw(CaptainRecord captain, JsonObject request) {
        float amount = request.has("amount") ? request.get("amount").getAsFloat() : 0;
        String type = string(request, "transactionType");
        JsonObject configs = s.withdrawConfigs;
        if (!request.has("walletId") || request.get("walletId").getAsInt() != captain.walletId) {
            throw new ApiError(404, "No such wallet");
        } else if (type == null || !s.transactionTypes.has(type)) {
            throw new ApiError(422, "Choose how to receive the money");
        } else if (amount < configs.get("minAmount").getAsFloat() || amount > configs.get("maxAmount").getAsFloat()) {
            throw new ApiError(422, "The amount must be between " + configs.get("minAmount") + " and " + configs.get("maxAmount"));
        } else if (captain.balance - amount < configs.get("minBalanceToKeep").getAsFloat()) {
            throw new ApiError(422, "Your balance is too low for this amount");
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", s.nextId());
        withdrawal.addProperty("amount", amount);
        withdrawal.add("currency", currency(captain));
        withdrawal.addProperty("transactionTypeDisplayName", s.transactionTypes.get(type).getAsString());
        withdrawal.addProperty("createdAt", BackendServer.date(System.currentTimeMillis()));
        withdrawal.add("history", new JsonArray());
        withdrawalStatus(withdrawal, "PENDING", null);
        captain.withdrawals.add(0, withdrawal);
        s.transaction(captain, -amount, "Withdraw", "Request #" + withdrawal.get("id").getAsInt());
        return withdrawal;
    }

    private JsonObject withdrawal(CaptainRecord captain, int id) {
        for (JsonObject withdrawal : captain.withdrawals) {
            if (withdrawal.get("id").getAsInt() == id) {
                return withdrawal;
            }
        }
        throw new ApiError(404, "No such withdraw request");
    }

    /** Sets the request's status and adds it to the request's history. */
    private void withdrawalStatus(JsonObject withdrawal, String status, String refusalReason) {
        int i = 0;
        while (!WITHDRAW_STATUS_NAMES[i].equals(status)) {
            i += 3;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", s.nextId());
        entry.addProperty("status", status);
        entry.addProperty("statusDisplayName", WITHDRAW_STATUS_NAMES[i + 1]);
        entry.addProperty("statusColor", WITHDRAW_STATUS_NAMES[i + 2]);
        entry.addProperty("refusalReason", refusalReason);
        entry.addProperty("createdAt", BackendServer.date(System.currentTimeMillis()));
        withdrawal.getAsJsonArray("history").add(entry);
        withdrawal.addProperty("status", status);
        withdrawal.addProperty("statusDisplayName", WITHDRAW_STATUS_NAMES[i + 1]);
        withdrawal.addProperty("statusColor", WITHDRAW_STATUS_NAMES[i + 2]);
        withdrawal.addProperty("canCancel", status.equals("PENDING"));
    }

    // ---- OrdersService ----

    private JsonObject allocation(Offer offer) {
        JsonObject allocation = new JsonObject();
        allocation.addProperty("id", offer.id);
        allocation.add("order", s.orders.get(offer.orderId).json);
        return allocation;
    }

    /** The captain's finished orders made in [fromDate, toDate] (days, "yyyy-MM-dd"), the newest first. */
    private JsonObject history(CaptainRecord captain, Call c) {
        long from = c.query("fromDate") != null ? day(c.query("fromDate")) : Long.MIN_VALUE;
        long to = c.query("toDate") != null ? day(c.query("toDate")) + 24 * 3600_000L - 1 : Long.MAX_VALUE;
        List<OrderRecord> finished = new ArrayList<>();
        for (OrderRecord order : s.orders.values()) {
            if (order.captainId == captain.id && order.finishedAt != 0 && order.createdAt >= from && order.createdAt <= to) {
                finished.add(order);
            }
        }
        finished.sort(Comparator.comparingLong((OrderRecord order) -> order.createdAt).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (OrderRecord order : finished) {
            list.add(order.json);
        }
        return page(list, c.intQuery("page"));
    }

    private static long day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text).getTime();
        } catch (ParseException e) {
            throw new ApiError(400, "A date is written yyyy-MM-dd: " + text);
        }
    }

    /**
     * Applies a task status: STARTED once the tasks before it (by rank) are completed, COMPLETED once
     * started and with the right confirmation code (part "reference") when the task needs one. The
     * order's status follows; when its last task is completed it is finished and its earnings paid.
     */
    private JsonObject updateTask(CaptainRecord captain, Call c) {
        int taskId = c.intArg(1);
        OrderRecord order = null;
        JsonObject task = null;
        for (OrderRecord candidate : s.orders.values()) {
            for (JsonElement element : candidate.json.getAsJsonArray("tasks")) {
                if (element.getAsJsonObject().get("id").getAsInt() == taskId && candidate.isActiveFor(captain.id)) {
                    order = candidate;
                    task = element.getAsJsonObject();
                }
            }
        }
        if (task == null) {
            throw new ApiError(404, "No such task in your active orders");
        }
        String status = c.query("status");
        String current = task.get("taskStatus").getAsString();
        String type = task.get("taskType").getAsString();
        boolean returnable = order.json.has("returnable") && order.json.get("returnable").getAsBoolean();
        Map<String, String> parts = new java.util.LinkedHashMap<>();
        s.taskParts.put(taskId, parts);
        for (Part part : c.parts()) {
            if (part.fileName != null) {
                parts.put(part.name, part.fileName);
                String name = taskId + "-" + part.fileName;
                s.invoices.put(name, part.data);
                JsonObject receipt = new JsonObject();
                receipt.addProperty("url", s.url("invoices/" + name));
                task.add("receipt", receipt);
            } else {
                parts.put(part.name, part.text());
            }
        }
        if ("STARTED".equals(status)) {
            if (!current.equals("PENDING")) {
                throw new ApiError(409, "This task is already " + current.toLowerCase(Locale.ROOT));
            }
            int rank = task.get("rank").getAsInt();
            for (JsonElement element : order.json.getAsJsonArray("tasks")) {
                JsonObject other = element.getAsJsonObject();
                if (other.get("rank").getAsInt() < rank && counts(other, returnable) && !other.get("taskStatus").getAsString().equals("COMPLETED")) {
                    throw new ApiError(409, "Complete the task before this one first");
                }
            }
        } else if ("COMPLETED".equals(status)) {
            if (!current.equals("STARTED")) {
                throw new ApiError(409, current.equals("COMPLETED") ? "This task is already completed" : "Start this task first");
            }
            String code = order.codes.get(taskId);
            if (code != null && !code.equals(parts.get("reference"))) {
                throw new ApiError(422, "The confirmation code is wrong");
            }
        } else {
            throw new ApiError(400, "A task cannot be set to " + status);
        }
        task.addProperty("taskStatus", status);
        boolean started = status.equals("STARTED");
        String orderStatus = type.equals("RETURNING") ? (started ? "RETURNING" : "RETURNED")
                : type.equals("DELIVERY") ? (started ? "ON_THE_WAY" : "DELIVERED")
                : started ? "COLLECTING_ORDER" : "ON_THE_WAY";
        boolean done = true;
        for (JsonElement element : order.json.getAsJsonArray("tasks")) {
            JsonObject other = element.getAsJsonObject();
            done &= !counts(other, returnable) || other.get("taskStatus").getAsString().equals("COMPLETED");
        }
        if (!done && (orderStatus.equals("DELIVERED") || orderStatus.equals("RETURNED"))) {
            orderStatus = "ON_THE_WAY";
        }
        order.json.addProperty("status", orderStatus);
        if (done) {
            order.finishedAt = System.currentTimeMillis();
            if (order.json.has("earnings") && !order.json.get("earnings").isJsonNull()) {
                s.transaction(captain, order.json.get("earnings").getAsFloat(), "Order earnings", "Order #" + string(order.json, "backendNo"));
            }
        }
        return task;
    }

    /** Whether the task is one of those the order needs done (a returnable order skips its delivery). */
    private static boolean counts(JsonObject task, boolean returnable) {
        return !(returnable && "DELIVERY".equals(string(task, "taskType")));
    }

    private OrderRecord captainOrder(CaptainRecord captain, String orderId) {
        OrderRecord order = null;
        try {
            order = orderId != null ? s.orders.get(Integer.valueOf(orderId)) : null;
        } catch (NumberFormatException unknown) {
            // no such order
        }
        if (order == null || order.captainId != captain.id) {
            throw new ApiError(404, "No such order");
        }
        return order;
    }

    // ---- SupportService ----

    /** A ticket for the chosen action (or a plain one), also made a request of the Zendesk stand-in. */
    private JsonObject ticket(CaptainRecord captain, Call c) {
        JsonObject ticket = new JsonObject();
        List<String> tokens = new ArrayList<>();
        JsonArray attachments = new JsonArray();
        for (Part part : c.parts()) {
            if (part.fileName != null) {
                attachments.add(part.fileName);
            } else if (part.name.equals("attachments")) {
                tokens.add(part.text());
                attachments.add(part.text());
            } else {
                ticket.addProperty(part.name, part.text());
            }
        }
        String message = string(ticket, "message");
        JsonObject action = null;
        if (ticket.has("actionId")) {
            ticket.addProperty("actionId", ticket.get("actionId").getAsInt());
            action = s.supportActions.get(ticket.get("actionId").getAsInt());
            if (action == null) {
                throw new ApiError(404, "No such support topic");
            }
            ticket.addProperty("actionType", string(action, "type"));
        }
        if ((action == null || string(action, "type").equals("COMMENT")) && (message == null || message.trim().isEmpty())) {
            throw new ApiError(422, "Write a message");
        }
        String subject = action != null ? string(action, "title") : "Support request";
        if (ticket.has("orderId")) {
            subject += " (order #" + string(captainOrder(captain, string(ticket, "orderId")).json, "backendNo") + ")";
            ticket.addProperty("orderId", ticket.get("orderId").getAsInt());
        } else if (action != null && action.get("orderTopic").getAsBoolean()) {
            throw new ApiError(422, "Choose the order");
        }
        String description = message != null && !message.trim().isEmpty() ? message : string(action, "description");
        String id;
        try {
            id = zendesk.support.SupportStore.createRequest(subject, description, tokens).getId();
        } catch (IllegalArgumentException unknownToken) {
            throw new ApiError(422, unknownToken.getMessage());
        } catch (LinkageError noAndroid) {
            // run alone, without the Android classes the Zendesk stand-in needs: the server's own id
            id = String.valueOf(s.nextId());
        }
        ticket.addProperty("id", Integer.parseInt(id));
        ticket.addProperty("captainId", captain.id);
        ticket.addProperty("subject", subject);
        ticket.add("attachments", attachments);
        s.tickets.add(ticket);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Integer.parseInt(id));
        return answer;
    }

    // ---- shared ----

    private Session session(Call c) {
        String header = c.header("Authorization");
        Session session = header != null && header.startsWith("Bearer ") ? s.sessions.get(header.substring(7)) : null;
        if (session == null || !s.captains.containsKey(session.captainId)) {
            throw new ApiError(401, "Please sign in again");
        }
        return session;
    }

    private CaptainRecord captain(Call c) {
        return s.captains.get(session(c).captainId);
    }

    /** One page of a list: {items, totalPages}; pages count from 0, an empty list is one empty page. */
    private static JsonObject page(Iterable<? extends JsonElement> all, int page) {
        if (page < 0) {
            throw new ApiError(400, "Pages count from 0");
        }
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement element : all) {
            if (total / BackendServer.PAGE_SIZE == page) {
                items.add(element);
            }
            total++;
        }
        JsonObject json = new JsonObject();
        json.add("items", items);
        json.addProperty("totalPages", Math.max(1, (total + BackendServer.PAGE_SIZE - 1) / BackendServer.PAGE_SIZE));
        return json;
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json != null ? json.get(key) : null;
        return value != null && !value.isJsonNull() ? value.getAsString() : null;
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse error(int code, String text) {
        JsonObject body = message(text);
        body.addProperty("code", code);
        return json(code, body);
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A part of a multipart body. */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }

        String text() {
            return new String(data, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** One request: its method, its path (no leading "/"), and readers of its query, headers and body. */
    static final class Call {
        final RecordedRequest request;
        final String method;
        final HttpUrl url;
        String path;

        Call(RecordedRequest request) {
            this.request = request;
            this.method = request.getMethod();
            this.url = request.getRequestUrl();
            this.path = String.join("/", url.pathSegments()).replaceAll("/+$", "");
        }

        /** Whether this is "METHOD a/b/c", where a "*" segment matches any one. */
        boolean is(String spec) {
            String[] want = spec.substring(spec.indexOf(' ') + 1).split("/");
            String[] have = path.split("/");
            if (!spec.startsWith(method + " ") || want.length != have.length) {
                return false;
            }
            for (int i = 0; i < want.length; i++) {
                if (!want[i].equals("*") && !want[i].equals(have[i])) {
                    return false;
                }
            }
            return true;
        }

        String arg(int i) {
            return path.split("/")[i];
        }

        int intArg(int i) {
            try {
                return Integer.parseInt(arg(i));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "No such id: " + arg(i));
            }
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        int intQuery(String name) {
            try {
                return query(name) != null ? Integer.parseInt(query(name)) : 0;
            } catch (NumberFormatException e) {
                throw new ApiError(400, name + " is a number");
            }
        }

        String header(String name) {
            return request.getHeader(name);
        }

        JsonObject json() {
            String text = request.getBody().readUtf8();
            return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            MediaType type = header("Content-Type") != null ? MediaType.parse(header("Content-Type")) : null;
            if (type == null || type.parameter("boundary") == null) {
                return parts;
            }
            try (MultipartReader reader = new MultipartReader(request.getBody(), type.parameter("boundary"))) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    Matcher name = NAME.matcher(disposition);
                    Matcher fileName = FILE_NAME.matcher(disposition);
                    parts.add(new Part(name.find() ? name.group(1) : "", fileName.find() ? fileName.group(1) : null,
                            part.body().readByteArray()));
                }
            } catch (IOException e) {
                throw new ApiError(400, "Unreadable multipart body: " + e.getMessage());
            }
            return parts;
        }
    }
}
