// Part of the stand-in for the app's missing backend (see StubServer): its state and methods.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The state of the stand-in backend and its methods. Each call takes the method name and the one
 * form value the app sends, and answers from the state kept here while the server runs.
 */
final class Backend {
    private static final String SEED_BASE = "http://127.0.0.1:8765/";
    private static final String[] PROFILE_FIELDS = {"lastname", "firstname", "username", "dob", "occupation",
            "address", "twitter", "facebook", "linkedin", "instagram", "email", "bio", "phoneno",
            "membershipStatus", "orgname", "nationality"};
    private static final String[] BANK_FIELDS = {"bank_name", "acct_name", "acct_no", "tpin"};

    /** A registered user: the UserEntity fields (password kept plain) plus what only the server holds. */
    private static final class User {
        final JsonObject data;
        double balance;
        final Set<String> paidTopics = new HashSet<>();
        final Set<String> courses = new HashSet<>();

        User(JsonObject data) {
            this.data = data;
        }
    }

    final String base;
    final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonObject db;
    private final List<User> users = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private int counter = 1000;
    private long lastStamp;

    Backend(String base) {
        this.base = base;
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(SEED_BASE, base);
            db = new JsonParser().parse(seed).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
        for (JsonElement e : arr("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User(o);
            u.balance = o.remove("balance").getAsDouble();
            users.add(u);
        }
    }

    String call(String m, String body, String fileName, byte[] file) {
        JsonObject in = parse(body);
        String raw = body == null ? "" : body.trim();
        User u;
        JsonObject o;
        switch (m) {
            case "registerUser": {
                String username = str(in, "username"), email = str(in, "email");
                if (blank(username) || blank(email) || blank(str(in, "password")))
                    return fail("Username, email and password are required");
                if (find(username) != null) return fail("The username " + username + " is already taken");
                if (find(email) != null) return fail("The email " + email + " is already registered");
                users.add(new User(in));
                return ok("Registration successful, you can now log in");
            }
            case "verifyUser":
                u = find(str(in, "username"));
                if (u == null) return "No account found for " + str(in, "username");
                if (str(in, "password") == null || !str(in, "password").equals(str(u.data, "password")))
                    return "Incorrect password";
                return view(u).toString();
            case "socialLogin": {
                String socialId = str(in, "socialId");
                if (blank(socialId)) return "{\"responseCode\":\"01\"}";
                u = first(users, x -> socialId.equals(str(x.data, "socialId")));
                if (u == null) u = find(str(in, "email"));
                if (u == null) {
                    if (find(str(in, "username")) != null) in.addProperty("username", socialId + "-" + next());
                    u = new User(in);
                    users.add(u);
                }
                u.data.addProperty("socialId", socialId);
                o = reply("00", null);
                o.add("responseDescription", view(u));
                return o.toString();
            }
            case "forgotPassword":
                if (find(raw) == null) return fail("No account is registered with " + raw);
                return ok("A password reset link has been sent to " + raw);
            case "updateToken":
                if ((u = user(in)) == null) return fail("Unknown user");
                u.data.addProperty("token", str(in, "token"));
                return ok("Token updated");
            case "getUserDetail":
            case "getStudentPortalDetail":
            case "getAffiliateProfile":
                u = m.equals("getUserDetail") ? user(in) : find(raw);
                return u == null ? fail("Unknown user") : view(u).toString();
            case "updateProfile": {
                User byEmail = find(str(in, "email")), byName = find(str(in, "username"));
                if (byEmail != null && byName != null && byEmail != byName)
                    return fail("The username or email is already taken");
                if ((u = byEmail != null ? byEmail : byName) == null) return fail("Unknown user");
                copy(in, u.data, PROFILE_FIELDS);
                if (file != null) {
                    String name = "upload" + next() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png");
                    uploads.put(name, file);
                    u.data.addProperty("photoUrl", base + "images/uploads/" + name);
                }
                o = reply("00", "Profile updated");
                o.add("userDetail", view(u));
                return o.toString();
            }
            case "updatePassword":
                if ((u = user(in)) == null) return fail("Unknown user");
                if (blank(str(in, "password"))) return fail("The new password is empty");
                u.data.addProperty("password", str(in, "password"));
                return ok("Password changed");
            case "updateBankDetail":
                if ((u = user(in)) == null) return fail("Unknown user");
                copy(in, u.data, BANK_FIELDS);
                return ok("Bank details updated");
            case "getBankList":
                return list("bankList", arr("banks"));
            case "getAccountBalance":
                if ((u = find(raw)) == null) return fail("Unknown user " + raw);
                o = reply("00", "Balance");
                JsonObject bal = new JsonObject();
                bal.addProperty("email", raw);
                bal.addProperty("creditBalance", u.balance);
                bal.addProperty("dermishoUIC", u.balance);
                o.add("acctBalance", bal);
                return o.toString();

            case "transferUserVerify":
                if ((u = find(raw)) == null) return fail("No user found with the username " + raw);
                o = reply("00", "User found");
                JsonObject detail = view(u);
                detail.remove("password");
                detail.remove("tpin");
                detail.remove("token");
                o.add("userDetail", detail);
                return o.toString();
            case "fundTransfer": {
                User dr = find(str(in, "dr_acc")), cr = find(str(in, "cr_acc"));
                double amount = num(in, "amount");
                if (cr == null) return fail("Unknown receiver " + str(in, "cr_acc"));
                if (cr == dr) return fail("Cannot transfer to self");
                String refusal = refuse(dr, in, amount);
                if (refusal != null) return fail(refusal);
                move(dr, cr, amount, "Transfer to " + str(cr.data, "username"), null);
                return ok("You sent " + money(amount) + " UIC to " + str(cr.data, "username"));
            }
            case "walletWithdrawal": {
                u = find(str(in, "dr_acc"));
                double amount = num(in, "amount");
                String refusal = refuse(u, in, amount);
                if (refusal != null) return fail(refusal);
                String account = str(u.data, "bank_name") + " " + str(u.data, "acct_no");
                move(u, null, amount, "Withdrawal to " + account, null);
                return ok("Your withdrawal of " + money(amount) + " UIC to " + account + " is on its way");
            }
            case "getTransactions": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("vouchers")) {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    if (raw.equalsIgnoreCase(str(v, "dr_acc"))) v.addProperty("amount", -num(v, "amount"));
                    if (raw.equalsIgnoreCase(str(v, "dr_acc")) || raw.equalsIgnoreCase(str(v, "cr_acc"))) out.add(v);
                }
                return list("voucherList", out);
            }
            case "fundWallet": {
                if ((u = find(str(in, "cr_acc"))) == null) return fail("Unknown account " + str(in, "cr_acc"));
                double amount = num(in, "amount");
                if (amount <= 0) return fail("Invalid amount");
                JsonArray out = new JsonArray();
                out.add(move(null, u, amount, "Wallet funded with " + money(amount) + " UIC", str(in, "reference")));
                o = reply("00", "Wallet funded with " + money(amount) + " UIC");
                o.add("voucherList", out);
                return o.toString();
            }

            case "getNews":
                return list("newsList", arr("news"));
            case "loadNotice":
                return list("noticeList", arr("notices"));
            case "getSiteContent":
                return list("siteContentList", where("siteContent", "cat_id", raw));
            case "getChatGroups":
                return list("chatGroupList", where("chatGroups", "category_id", str(in, "category_id")));
            case "getChatTopics":
                return list("chatTopicList", where("chatTopics", "group_id", str(in, "group_id")));
            case "deductUIC": {
                if ((u = find(str(in, "email"))) == null) return fail("Unknown user");
                String id = str(in, "chat_topic_id");
                JsonObject topic = one("chatTopics", "chat_topic_id", id);
                if (topic == null) return fail("Unknown chat topic " + id);
                if (u.paidTopics.contains(id)) return ok("You have already paid for this topic");
                String refusal = debit(u, num(topic, "amount"), "Chat topic: " + str(topic, "chat_topic"), id);
                if (refusal != null) return fail(refusal);
                u.paidTopics.add(id);
                return ok(money(num(topic, "amount")) + " UIC paid for " + str(topic, "chat_topic"));
            }
            case "sendChat": {
                in.remove("sendStatus");
                in.remove("readReadStatus");
                in.addProperty("active", 1);
                if (blank(str(in, "chat_id"))) in.addProperty("chat_id", stamp().replaceAll("\\D", ""));
                JsonObject old = one("chats", "chat_id", str(in, "chat_id"));
                if (old != null) arr("chats").remove(old);
                arr("chats").add(in);
                return ok("Message sent");
            }
            case "getChats":
                return list("chatList", where("chats", "chat_topic_id", raw));

            case "getForum": {
                JsonArray out = new JsonArray();
                for (JsonElement e : where("forum", "group_id", raw)) out.add(topic(e.getAsJsonObject()));
                return list("forumList", out);
            }
            case "getComments":
                return list("commentList", where("comments", "topic_id", str(in, "topic_id")));
            case "addComment": {
                if (one("forum", "topic_id", str(in, "topic_id")) == null) return fail("Unknown topic");
                if (blank(str(in, "comment"))) return fail("The comment is empty");
                if (blank(str(in, "comment_id"))) in.addProperty("comment_id", stamp().replaceAll("\\D", ""));
                u = find(str(in, "email"));
                if (u != null && blank(str(in, "photoUrl"))) in.addProperty("photoUrl", str(u.data, "photoUrl"));
                in.addProperty("active", 1);
                arr("comments").add(in);
                return ok("Comment added");
            }
            case "editComment":
            case "deleteComment":
                if ((o = one("comments", "comment_id", str(in, "comment_id"))) == null) return fail("Unknown comment");
                if (m.equals("deleteComment")) {
                    arr("comments").remove(o);
                    return ok("Comment deleted");
                }
                if (blank(str(in, "comment"))) return fail("The comment is empty");
                o.addProperty("comment", str(in, "comment"));
                return ok("Comment updated");
            case "editPost":
            case "deletePost":
                if ((o = one("forum", "topic_id", str(in, "topic_id"))) == null) return fail("Unknown topic");
                if (m.equals("deletePost")) {
                    arr("forum").remove(o);
                    return ok("Topic deleted");
                }
                copy(in, o, new String[]{"title", "detail"});
                return ok("Topic updated");
            case "updateLike":
            case "updateShare":
            case "updateView": {
                if ((o = one("forum", "topic_id", str(in, "topic_id"))) == null) return fail("Unknown topic");
                String field = m.equals("updateLike") ? "topic_like" : m.equals("updateShare") ? "share" : "view";
                if (!field.equals("topic_like") || likes.add(str(o, "topic_id") + " " + str(in, "email")))
                    o.addProperty(field, String.valueOf(Integer.parseInt(str(o, field)) + 1));
                JsonArray out = new JsonArray();
                for (JsonElement e : where("forum", "group_id", str(o, "group_id"))) out.add(topic(e.getAsJsonObject()));
                return list("forumList", out);
            }

            case "getCourses": {
                u = find(raw);
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("courses")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("isPaid", u != null && u.courses.contains(str(c, "course_id")) ? 1 : 0);
                    out.add(c);
                }
                return list("courseList", out);
            }
            case "getCourseTopics":
                return list("courseTopicList", where("courseTopics", "course_id", raw));
            case "getCourseContent":
                return list("courseContentEntity", where("courseContent", "course_topic_id", raw));
            case "enrollCourse": {
                if ((u = find(str(in, "dr_acc"))) == null) return fail("Unknown user");
                String id = str(in, "reference");
                JsonObject course = one("courses", "course_id", id);
                if (course == null) return fail("Unknown course " + id);
                if (u.courses.contains(id)) return ok("You are already enrolled");
                String refusal = debit(u, num(course, "amount"), "Course: " + str(course, "course_name"), id);
                if (refusal != null) return fail(refusal);
                u.courses.add(id);
                return ok("You are enrolled in " + str(course, "course_name"));
            }
            case "getFarmList":
                return list("farmList", arr("farms"));
            case "fetchFarmProfile": {
                JsonObject p = first(arr("farmProfiles"), x -> raw.equalsIgnoreCase(str(x, "owner")));
                if (p == null) return fail("No farm profile for " + raw);
                p = p.deepCopy();
                p.addProperty("owner", raw);
                o = reply("00", "Farm profile");
                o.add("farmProfileEntity", p);
                return o.toString();
            }
            case "downloadAffiliates":
                return list("affiliates", arr("affiliates"));

            case "deracadApplicationForm": {
                if ((u = find(str(in, "email"))) == null) return fail("Unknown user");
                if (!blank(str(u.data, "applicationId")))
                    return fail("You have already applied, application number " + str(u.data, "applicationId"));
                if (blank(str(in, "applicationId"))) return fail("The application number is missing");
                arr("applications").add(in.deepCopy());
                in.remove("username");
                in.remove("email");
                in.remove("password");
                copy(in, u.data, in.keySet().toArray(new String[0]));
                return ok("Application received. Your application number is " + str(in, "applicationId"));
            }
            case "hireRequest":
            case "proposalRequest":
            case "feedBackForm":
            case "submitConsultation":
            case "investment":
                in.addProperty("kind", m);
                arr("requests").add(in);
                return ok("Your request has been received, reference " + next());
            case "joinAffiliate":
            case "updateAffiliate": {
                if ((u = find(str(in, "email"))) == null) return fail("Unknown user");
                String type = str(in, "affiliation_type");
                if (one("affiliates", "affiliation_type", type) == null) return fail("Unknown programme " + type);
                String current = str(u.data, "affiliation_type");
                if (m.equals("joinAffiliate")) {
                    if (!blank(current)) return fail("You are already on the " + current + " programme");
                    String id = "AM" + next();
                    u.data.addProperty("affiliation_id", id);
                    u.data.addProperty("affiliation_type", type);
                    return ok(id);
                }
                if (type.equals(current)) return fail("You are already on the " + type + " programme");
                String refusal = debit(u, 500, "Affiliate programme change to " + type, type);
                if (refusal != null) return fail(refusal);
                u.data.addProperty("affiliation_type", type);
                return ok("Your programme is now " + type);
            }
            default:
                return fail("Unknown method " + m);
        }
    }

    /** The refusal, if any, of a debit of amount from u asked by a form that may carry a tpin. */
    private String refuse(User u, JsonObject in, double amount) {
        if (u == null) return "Unknown account " + str(in, "dr_acc");
        if (str(in, "tpin") != null && !str(in, "tpin").equals(str(u.data, "tpin"))) return "Invalid transaction PIN";
        if (amount <= 0) return "Invalid amount";
        if (u.balance < amount) return "Insufficient funds: your balance is " + money(u.balance) + " UIC";
        return null;
    }

    private String debit(User u, double amount, String narration, String reference) {
        if (u.balance < amount) return "Insufficient funds: your balance is " + money(u.balance) + " UIC";
        if (amount > 0) move(u, null, amount, narration, reference);
        return null;
    }

    /** Moves amount from dr to cr (either may be outside, null) and records the voucher. */
    private JsonObject move(User dr, User cr, double amount, String narration, String reference) {
        if (dr != null) dr.balance -= amount;
        if (cr != null) cr.balance += amount;
        JsonObject v = new JsonObject();
        v.addProperty("voucher_id", next());
        v.addProperty("trans_date", stamp());
        v.addProperty("dr_acc", dr == null ? null : str(dr.data, "email"));
        v.addProperty("cr_acc", cr == null ? null : str(cr.data, "email"));
        v.addProperty("amount", amount);
        v.addProperty("narration", narration);
        v.addProperty("reference", reference != null ? reference : "REF" + v.get("voucher_id"));
        arr("vouchers").add(v);
        return v;
    }

    /** The user as the app's UserEntity: password as Base64 without line breaks (the form BankAccountActivity
     *  compares), counts from the state. */
    private JsonObject view(User u) {
        JsonObject v = u.data.deepCopy();
        String password = str(v, "password");
        if (password != null)
            v.addProperty("password", Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)));
        String email = str(v, "email"), amId = str(v, "affiliation_id");
        v.addProperty("investmentno", count("investment", x -> eq(email, str(x, "email"))));
        v.addProperty("consultantno", count("submitConsultation", x -> eq(email, str(x, "email")) && str(x, "problem") != null));
        v.addProperty("managedfarmno", count("submitConsultation", x -> eq(email, str(x, "email")) && str(x, "desiredService") != null));
        v.addProperty("referral_no", count("investment", x -> amId != null && amId.equals(str(x, "referralNo"))));
        return v;
    }

    private String count(String kind, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonElement e : arr("requests"))
            if (kind.equals(str(e.getAsJsonObject(), "kind")) && p.test(e.getAsJsonObject())) n++;
        return String.valueOf(n);
    }

    /** A forum topic with its comment count taken from the stored comments. */
    private JsonObject topic(JsonObject t) {
        JsonObject c = t.deepCopy();
        c.addProperty("comment", String.valueOf(where("comments", "topic_id", str(t, "topic_id")).size()));
        return c;
    }

    private User find(String key) {
        if (blank(key)) return null;
        return first(users, u -> key.equalsIgnoreCase(str(u.data, "username")) || key.equalsIgnoreCase(str(u.data, "email")));
    }

    private User user(JsonObject in) {
        User u = find(str(in, "email"));
        return u != null ? u : find(str(in, "username"));
    }

    private JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonArray where(String name, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(name)) if (value != null && value.equals(str(e.getAsJsonObject(), field))) out.add(e);
        return out;
    }

    private JsonObject one(String name, String field, String value) {
        JsonArray found = where(name, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private static User first(List<User> a, Predicate<User> p) {
        for (User u : a) if (p.test(u)) return u;
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String[] fields) {
        for (String f : fields) if (from.has(f) && !from.get(f).isJsonNull()) to.add(f, from.get(f));
    }

    private int next() {
        return ++counter;
    }

    /** A transaction time, unique per voucher (the app keys vouchers by it). */
    private String stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(lastStamp));
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = new JsonParser().parse(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static JsonObject reply(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseDescription", description);
        return o;
    }

    static String ok(String description) {
        return reply("00", description).toString();
    }

    static String fail(String description) {
        return reply("01", description).toString();
    }

    private static String list(String field, JsonArray items) {
        JsonObject o = reply("00", items.size() + " found");
        o.add(field, items);
        return o.toString();
    }
}
