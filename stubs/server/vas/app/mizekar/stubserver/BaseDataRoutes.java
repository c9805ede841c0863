package vas.app.mizekar.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static vas.app.mizekar.stubserver.Store.str;
import static vas.app.mizekar.stubserver.StubServer.fail;
import static vas.app.mizekar.stubserver.StubServer.obj;
import static vas.app.mizekar.stubserver.StubServer.ok;

/**
 * Home page and base data endpoints of the stand-in for the app's backend (which can't be had):
 * intro slides, categories under root 2167, skills (attribute 94), states and cities from the
 * data file, the home page built from the current projects, and the subscription info.
 */
class BaseDataRoutes {
    final StubServer srv;

    BaseDataRoutes(StubServer srv) {
        this.srv = srv;
        srv.on("custom/GetIntroes", this::intro);
        srv.on("basedata/GetAllCats", this::categories);
        srv.on("basedata/GetAttVals", this::attVals);
        srv.on("basedata/GetStates", r -> ok(places(st().list(StubServer.DATA, "states"))));
        srv.on("basedata/GetCities", this::cities);
        srv.on("custom/Karishe_Home", this::home);
        srv.on("custom/GetSubscriptionInfo", r -> ok(obj("Subscription", Collections.singletonList(st().subscription(r.s("userId"))))));
    }

    Store st() {
        return srv.store;
    }

    Object intro(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject s : st().list(StubServer.DATA, "intro"))
            l.add(obj("ID", str(s, "ID"), "SlideText", str(s, "SlideText"), "SlideImage", st().img(str(s, "SlideImage"))));
        return ok(l);
    }

    Map<String, Object> category(JsonObject c) {
        return obj("Id", str(c, "Id"), "Name", str(c, "Name"), "Description", str(c, "Description"), "ImageUrl", st().img(str(c, "Image")));
    }

    /** The children of parentId: from the root 2167 each root category with its Childs, else the sub-categories. */
    Object categories(StubServer.Req r) {
        String parent = r.s("parentId");
        List<Object> l = new ArrayList<>();
        if (!r.s("serviceId").equals("1"))
            return ok(l);
        if (parent.equals("2167")) {
            for (JsonObject c : st().roots()) {
                List<Object> childs = new ArrayList<>();
                for (JsonObject s : st().list(c, "Childs"))
                    childs.add(category(s));
                Map<String, Object> m = category(c);
                m.put("Childs", childs);
                l.add(m);
            }
            return ok(l);
        }
        JsonObject c = st().category(parent);
        if (c == null)
            return fail("دسته بندی یافت نشد");
        for (JsonObject s : st().list(c, "Childs")) {
            Map<String, Object> m = category(s);
            m.put("Childs", new ArrayList<>());
            l.add(m);
        }
        return ok(l);
    }

    /**
     * Skills (attId 94) of a category: the root 2167 gives all, a root category its own, a
     * sub-category its root's with IsSuggest/IsPrimary "true" on those the sub-category lists.
     */
    Object attVals(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        if (!r.s("attId").equals("94"))
            return ok(l);
        String cat = r.s("catId");
        List<JsonObject> roots = cat.equals("2167") || cat.isEmpty() ? st().roots() : new ArrayList<>();
        JsonObject sub = null;
        if (roots.isEmpty()) {
            JsonObject root = st().rootOf(cat);
            if (root == null)
                return fail("دسته بندی یافت نشد");
            roots.add(root);
            if (!str(root, "Id").equals(cat))
                sub = st().category(cat);
        }
        List<String> subSkills = sub == null ? null : st().strings(sub, "Skills");
        for (JsonObject root : roots)
            for (JsonObject s : st().list(root, "Skills")) {
                String suggest = String.valueOf(subSkills == null || subSkills.contains(str(s, "Id")));
                l.add(obj("Id", str(s, "Id"), "Name", str(s, "Name"), "IsPrimary", suggest, "IsSuggest", suggest));
            }
        return ok(l);
    }

    static List<Object> places(List<JsonObject> l) {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : l)
            out.add(obj("Id", str(p, "Id"), "Name", str(p, "Name")));
        return out;
    }

    /** Cities of one state, or of each state in a comma-separated list. */
    Object cities(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (String id : r.s("stateId").split(","))
            for (JsonObject s : st().list(StubServer.DATA, "states"))
                if (str(s, "Id").equals(id.trim()))
                    l.addAll(places(st().list(s, "Cities")));
        return ok(l);
    }

    Map<String, Object> homeProject(Store.Post p) {
        String[] b = p.budget.split("-");
        return obj("Id", p.id, "Title", p.title, "EmployerName", Store.name(st().users.get(p.owner)), "Time", p.time,
                "TimeUnit", p.unit, "PriceFrom", b[0], "PriceTo", b.length > 1 ? b[1] : "0", "Hozoori", p.onSite,
                "Skills", st().skillList(p.skills));
    }

    /**
     * The home page: version, popup, posters, featured categories (the root categories), the
     * five newest open projects, up to five open projects matching the user's skills (the newest
     * ones for a user without skills), each carrying the user's skills, and the user's
     * subscription.
     */
    Object home(StubServer.Req r) {
        String userId = r.s("userId");
        Store.User u = st().user(userId);
        List<Object> sliders = new ArrayList<>(), cats = new ArrayList<>(), featured = new ArrayList<>(), suggested = new ArrayList<>();
        for (JsonObject s : st().list(StubServer.DATA, "sliders"))
            sliders.add(obj("Id", str(s, "Id"), "ImageUrl", st().img(str(s, "Image")), "Text", str(s, "Text"),
                    "Type", str(s, "Type"), "PostId", str(s, "PostId"), "CatId", str(s, "CatId"), "Link", str(s, "Link")));
        for (JsonObject c : st().roots())
            cats.add(obj("Id", str(c, "Id"), "Title", str(c, "Name"), "Description", str(c, "Description"), "ImageUrl", st().img(str(c, "Image"))));
        List<Store.Post> open = new ArrayList<>();
        for (Store.Post p : st().posts.values())
            if (p.moderation.equals("Approved") && p.status.equals("307"))
                open.add(0, p);
        for (Store.Post p : open) {
            if (featured.size() < 5)
                featured.add(homeProject(p));
            if (u != null && suggested.size() < 5 && !p.owner.equals(u.id) && (u.skills.isEmpty() || !Collections.disjoint(p.skills, u.skills))) {
                Map<String, Object> s = homeProject(p);
                s.put("Skills", st().skillList(u.skills)); // the app keeps these as the user's skills
                suggested.add(s);
            }
        }
        return ok(obj("LastVersion", Collections.singletonList(st().lastVersion),
                "Popup", st().popup == null ? new ArrayList<>() : Collections.singletonList(st().popup),
                "Subscription", Collections.singletonList(st().subscription(userId)), "Sliders", sliders,
                "Invited", new ArrayList<>(), "FeatureProjects", featured, "FeatureCats", cats, "SuggestedProjects", suggested));
    }
}
