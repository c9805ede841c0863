package vas.app.mizekar.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The state of the stand-in for the app's backend (which can't be had): users, tokens, projects,
 * proposals, rates, invitations, chats, messages, notifications, payments, uploaded files, and
 * lookups into the fixed data file. All areas share it; the server calls them one at a time.
 */
public class Store {

    static class User {
        String id, mobile, operator, code, password = "";
        boolean verified, active;
        String first = "", last = "", email = "", photo = "", showMobile = "false", phone2 = "", description = "";
        final List<String> skills = new ArrayList<>();
        final Set<String> favUsers = new LinkedHashSet<>(), favPosts = new LinkedHashSet<>();
        String pkg;       // current package (article id), null before activation
        int payType;      // payment type the package was bought with, 0 for the free one
        long subStart;
    }

    static class Post {
        String id, owner, catId, title, summary, budget, time, unit, onSite, state, city, lat, lng;
        List<String> skills = new ArrayList<>();
        String moderation = "Pending", status = "307";
        long date;
    }

    static class Proposal {
        String id, post, user, price, time, unit, description, status = "1";
        long date, approveDate;
    }

    static class Rate {
        String rated, rater, post, value, text;
        long date;
    }

    static class Invite {
        String post, freelancer;
        long date;
    }

    static class Chat {
        String id, post, employer, freelancer;
        boolean unlocked;
    }

    static class Message {
        String id, chat, user, text;
        boolean seen;
        long date;
    }

    static class Notify {
        String id, user, source, type, objectId, post, text;
        boolean seen, notified;
        long date;
    }

    static class Payment {
        String id, user, pkg;
        int type;
        boolean paid, register;
    }

    final StubServer srv;
    final Map<String, Integer> seq = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Proposal> proposals = new LinkedHashMap<>();
    final List<Rate> rates = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notify> notifies = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    Map<String, Object> popup;
    Map<String, Object> lastVersion;

    Store(StubServer srv) {
        this.srv = srv;
        JsonObject v = StubServer.DATA.getAsJsonObject("lastVersion");
        lastVersion = StubServer.obj("Version", str(v, "Version"), "Description", str(v, "Description"),
                "Link", str(v, "Link"), "ForceDownload", str(v, "ForceDownload"));
    }

    /** Next id of a kind; user ids start at 1001 ("0" is the guest, "1" the system sender). */
    String next(String kind) {
        int n = seq.getOrDefault(kind, kind.equals("user") ? 1000 : 0) + 1;
        seq.put(kind, n);
        return String.valueOf(n);
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(t));
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(t));
    }

    // ---- users ----

    /** An activated user, or null (unknown, pending, guest "0"). */
    User user(String id) {
        User u = users.get(id);
        return u != null && u.active ? u : null;
    }

    User userByMobile(String mobile) {
        for (User u : users.values())
            if (u.mobile.equals(mobile))
                return u;
        return null;
    }

    static String name(User u) {
        return (u.first + " " + u.last).trim();
    }

    /** Average of the rates the user received, e.g. "4.5"; "0" with none. */
    String rate(String userId) {
        double sum = 0;
        int n = 0;
        for (Rate r : rates)
            if (r.rated.equals(userId)) {
                sum += Double.parseDouble(r.value);
                n++;
            }
        return n == 0 ? "0" : String.valueOf(Math.round(sum / n * 10) / 10.0);
    }

    int doneAsFreelancer(String userId) {
        int n = 0;
        for (Proposal p : proposals.values())
            if (p.user.equals(userId) && p.status.equals("3"))
                n++;
        return n;
    }

    int doneAsEmployer(String userId) {
        int n = 0;
        for (Post p : posts.values())
            if (p.owner.equals(userId) && p.status.equals("309"))
                n++;
        return n;
    }

    /** The user's proposal on this post, or null. */
    Proposal proposal(String postId, String userId) {
        for (Proposal p : proposals.values())
            if (p.post.equals(postId) && p.user.equals(userId))
                return p;
        return null;
    }

    /** The proposal the employer accepted on this post, or null. */
    Proposal activeProposal(String postId) {
        for (Proposal p : proposals.values())
            if (p.post.equals(postId) && !p.status.equals("1"))
                return p;
        return null;
    }

    void notify(String to, String from, String type, String objectId, String postId, String text) {
        Notify n = new Notify();
        n.id = next("notify");
        n.user = to;
        n.source = from;
        n.type = type;
        n.objectId = objectId;
        n.post = postId;
        n.text = text;
        n.date = System.currentTimeMillis();
        notifies.add(n);
    }

    // ---- subscription ----

    /** Starts a package for the user now. */
    void subscribe(User u, String pkg, int payType) {
        u.pkg = pkg;
        u.payType = payType;
        u.subStart = System.currentTimeMillis();
    }

    /** Quota left: "Projects" and "Proposals" count what was added since the package started. */
    int remain(User u, String what) {
        int total = pkgValue(u.pkg, what.equals("Projects") ? "112" : what.equals("Proposals") ? "115" : "114");
        if (total == 9999)
            return 9999;
        int used = 0;
        if (what.equals("Skills"))
            used = u.skills.size();
        else if (what.equals("Projects")) {
            for (Post p : posts.values())
                if (p.owner.equals(u.id) && p.date >= u.subStart)
                    used++;
        } else
            for (Proposal p : proposals.values())
                if (p.user.equals(u.id) && p.date >= u.subStart)
                    used++;
        return Math.max(0, total - used);
    }

    int remainDays(User u) {
        long days = (System.currentTimeMillis() - u.subStart) / 86400000L;
        return (int) Math.max(0, pkgValue(u.pkg, "113") - days);
    }

    /** The Subscription list entry (GetHomePageSubscription); a guest is shown the free package unused. */
    Map<String, Object> subscription(String userId) {
        User u = user(userId);
        if (u == null) {
            u = new User();
            u.pkg = "3388";
            u.id = "0";
            u.subStart = System.currentTimeMillis();
        }
        return StubServer.obj("Id", u.pkg, "Title", pkgName(u.pkg), "RemainDays", String.valueOf(remainDays(u)),
                "ProjectsTotal", String.valueOf(pkgValue(u.pkg, "112")), "ProjectsRemain", String.valueOf(remain(u, "Projects")),
                "ProposalsTotal", String.valueOf(pkgValue(u.pkg, "115")), "ProposalsRemain", String.valueOf(remain(u, "Proposals")),
                "SkillsTotal", String.valueOf(pkgValue(u.pkg, "114")), "SkillsRemain", String.valueOf(remain(u, "Skills")),
                "SubscribeStartDate", date(u.subStart));
    }

    // ---- fixed data ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key))
            for (JsonElement e : o.getAsJsonArray(key))
                l.add(e.getAsJsonObject());
        return l;
    }

    List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key))
            l.add(e.getAsString());
        return l;
    }

    List<JsonObject> roots() {
        return list(StubServer.DATA, "categories");
    }

    /** A root category or sub-category by id, or null. */
    JsonObject category(String id) {
        JsonObject c = rootOf(id);
        if (c != null && !str(c, "Id").equals(id))
            for (JsonObject s : list(c, "Childs"))
                if (str(s, "Id").equals(id))
                    return s;
        return c;
    }

    /** The root category holding this sub-category (or the root itself), or null. */
    JsonObject rootOf(String id) {
        for (JsonObject c : roots()) {
            if (str(c, "Id").equals(id))
                return c;
            for (JsonObject s : list(c, "Childs"))
                if (str(s, "Id").equals(id))
                    return c;
        }
        return null;
    }

    String skillName(String id) {
        for (JsonObject c : roots())
            for (JsonObject s : list(c, "Skills"))
                if (str(s, "Id").equals(id))
                    return str(s, "Name");
        return null;
    }

    /** [{Id, Name}] of skill ids. */
    List<Map<String, Object>> skillList(List<String> ids) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : ids)
            l.add(StubServer.obj("Id", id, "Name", skillName(id)));
        return l;
    }

    /** The state (cityOf false) or city name, or null. */
    String placeName(String id, boolean city) {
        for (JsonObject s : list(StubServer.DATA, "states")) {
            if (!city && str(s, "Id").equals(id))
                return str(s, "Name");
            for (JsonObject c : list(s, "Cities"))
                if (city && str(c, "Id").equals(id))
                    return str(c, "Name");
        }
        return null;
    }

    JsonObject pkg(String articleId) {
        for (JsonObject p : list(StubServer.DATA, "packages"))
            if (str(p, "ArticleId").equals(articleId))
                return p;
        return null;
    }

    String pkgName(String articleId) {
        return str(pkg(articleId), "Name");
    }

    int pkgValue(String articleId, String attId) {
        for (JsonObject a : list(pkg(articleId), "Attributes"))
            if (str(a, "AttId").equals(attId))
                return Integer.parseInt(str(a, "Value"));
        return 0;
    }

    // ---- files ----

    /** URL of a fixed image named in the data file; the server draws it on request. */
    String img(String name) {
        return url("img-" + name + ".png");
    }

    String saveFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return url(name);
    }

    String url(String file) {
        return (srv.http == null ? "http://127.0.0.1" + StubServer.PREFIX : srv.getBaseUrl()) + "files/" + file;
    }

    /** An uploaded file, or a plain one-colour PNG for a fixed image "img-NAME.png". */
    byte[] file(String name) {
        if (files.containsKey(name) || !name.startsWith("img-"))
            return files.get(name);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
