package vas.app.mizekar.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static vas.app.mizekar.stubserver.StubServer.fail;
import static vas.app.mizekar.stubserver.StubServer.obj;
import static vas.app.mizekar.stubserver.StubServer.ok;
import static vas.app.mizekar.stubserver.StubServer.page;

/**
 * Freelancer endpoints of the stand-in for the app's backend (which can't be had): the
 * registered users who have skills, searched by name or skill and paged, favourite freelancers,
 * and the freelancers a user invited to a project.
 */
class FreelancerRoutes {
    final StubServer srv;

    FreelancerRoutes(StubServer srv) {
        this.srv = srv;
        srv.on("custom/GetFreelancers", this::freelancers);
        srv.on("custom/Karishe_GetInvitedFreelancers", this::invited);
        srv.on("account/UserFavorite", this::favorite);
    }

    Store st() {
        return srv.store;
    }

    /** A GetFreelancers entry as the viewer sees it. */
    Map<String, Object> item(Store.User u, String viewer) {
        Store.User v = st().user(viewer);
        return obj("UserId", u.id, "FirstName", u.first, "LastName", u.last, "DoneProjects", String.valueOf(st().doneAsFreelancer(u.id)),
                "ProfilePhoto", u.photo, "isFav", String.valueOf(v != null && v.favUsers.contains(u.id)), "Rate", st().rate(u.id),
                "PostTitle", "", "PostId", "", "InviteDate", "", "Skills", st().skillList(u.skills));
    }

    /** Users with skills other than the viewer, newest first, filtered by name (keyword) or skill name/id (skills); fav: the viewer's favourites. */
    Object freelancers(StubServer.Req r) {
        String viewer = r.s("currentUserId"), name = r.s("keyword").toLowerCase(), skill = r.s("skills").toLowerCase();
        boolean fav = r.s("fav").equals("true");
        Store.User v = st().user(viewer);
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : st().users.values()) {
            if (!u.active || u.id.equals(viewer) || (fav ? v == null || !v.favUsers.contains(u.id) : u.skills.isEmpty()))
                continue;
            boolean hasSkill = skill.isEmpty();
            for (String s : u.skills)
                hasSkill |= s.equals(skill) || st().skillName(s).toLowerCase().contains(skill);
            if (fav || hasSkill && Store.name(u).toLowerCase().contains(name))
                found.add(0, u);
        }
        List<Object> l = new ArrayList<>();
        for (Store.User u : page(found, r.i("pageSize", 10), r.i("pageIndex", 0)))
            l.add(item(u, viewer));
        return ok(l);
    }

    /** The invitations the user sent, newest first, each with its post. */
    Object invited(StubServer.Req r) {
        String id = r.s("userId");
        List<Store.Invite> found = new ArrayList<>();
        for (Store.Invite i : st().invites)
            if (st().posts.get(i.post).owner.equals(id))
                found.add(0, i);
        List<Object> l = new ArrayList<>();
        for (Store.Invite i : page(found, r.i("pageSize", 10), r.i("pageIndex", 0))) {
            Map<String, Object> m = item(st().users.get(i.freelancer), id);
            m.putAll(obj("PostTitle", st().posts.get(i.post).title, "PostId", i.post, "InviteDate", Store.date(i.date)));
            l.add(m);
        }
        return ok(l);
    }

    /** Toggles a favourite freelancer; Data is the new state. */
    Object favorite(StubServer.Req r) {
        Store.User u = st().user(r.s("currentUserId")), f = st().user(r.s("userId"));
        if (u == null)
            return fail("برای این کار وارد حساب خود شوید");
        if (f == null || f == u)
            return fail("فریلنسر یافت نشد");
        if (!u.favUsers.remove(f.id))
            u.favUsers.add(f.id);
        return ok(String.valueOf(u.favUsers.contains(f.id)));
    }
}
