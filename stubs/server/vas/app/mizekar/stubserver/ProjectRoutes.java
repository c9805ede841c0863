/*
 * Each handler registered in the constructor reads its request parameters, checks them against the
 * shared Store's users, posts, proposals, rates and invitations, changes those records in memory,
 * adds notifications through the Store, and answers with ok or fail.
 */
package vas.app.mizekar.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static vas.app.mizekar.stubserver.Store.str;
import static vas.app.mizekar.stubserver.StubServer.fail;
import static vas.app.mizekar.stubserver.StubServer.obj;
import static vas.app.mizekar.stubserver.StubServer.ok;
import static vas.app.mizekar.stubserver.StubServer.page;

/**
 * Project endpoints of the stand-in for the app's backend (which can't be had): saving posts
 * (moderated "Pending", then approved at once), searching them with filters, sort and pages,
 * details, favourites, proposals and their status steps (project 307 → 582 → 308 → 598/599 →
 * 309, proposal 1 → 4 → 2 → 5/6 → 3) with rates, invitations, a user's projects and the dashboard.
 */
class ProjectRoutes {
    static final Map<String, String> STATUS = new HashMap<>();
    static final Map<String, String> MODERATION = new HashMap<>();

    static {
        STATUS.put("307", "ثبت شده");
        STATUS.put("582", "در انتظار تایید فریلنسر");
        STATUS.put("308", "در حال انجام");
        STATUS.put("598", "در انتظار تایید پایان کار توسط فریلنسر");
        STATUS.put("599", "در انتظار تایید پایان کار توسط کارفرما");
        STATUS.put("309", "انجام شده");
        MODERATION.put("Pending", "در انتظار تایید");
        MODERATION.put("Approved", "تایید شده");
        MODERATION.put("Rejected", "رد شده");
        MODERATION.put("Draft", "پیش نویس");
        MODERATION.put("Edit", "نیاز به ویرایش");
    }

    final StubServer srv;

    ProjectRoutes(StubServer srv) {
        this.srv = srv;
        srv.on("posts/SavePost", this::save);
        srv.on("posts/GetPosts", this::search);
        srv.on("posts/GetPost", this::details);
        srv.on("posts/PostFavorite", this::favorite);
        srv.on("posts/UserHasPostAttVals", this::hasSkills);
        srv.on("custom/AddProjectOffer", this::propose);
        srv.on("custom/GetProposal", this::proposal);
        srv.on("custom/AcceptProposal", this::accept);
        srv.on("custom/ConfirmProposal", this::confirm);
        srv.on("custom/FinishProject", this::finish);
        srv.on("custom/ConfirmFinishProject", this::confirmFinish);
        srv.on("custom/Karishe_GetUserProjects", this::userProjects);
        srv.on("custom/Karishe_Dashboard", this::dashboard);
        srv.on("custom/Karishe_InviteFreelancerNew", this::invite);
        srv.on("custom/Karishe_InviteFreelancer", r -> {
            Store.Post p = st().posts.get(r.s("postId"));
            r.p.put("userId", p == null ? "" : p.owner);
            return invite(r);
        });
        srv.on("custom/Karishe_GetInvitedProjects", this::invitedProjects);
    }

    Store st() {
        return srv.store;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int budget(Store.Post p, int i) {
        String[] b = p.budget.split("-");
        return num(b.length > i ? b[i] : "0");
    }

    static int days(Store.Post p) {
        return num(p.time) * (p.unit.equals("4") ? 30 : p.unit.equals("3") ? 7 : 1);
    }

    List<Object> idName(String id, String name) {
        return id == null || id.isEmpty() || name == null ? new ArrayList<>() : Collections.singletonList(obj("Id", id, "Name", name));
    }

    /** Stores a new post (postId "") or the owner's edit of an open one; Data is the post id. */
    Object save(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        if (u == null)
            return fail("کاربر یافت نشد");
        Store.Post p = st().posts.get(r.s("postId"));
        if (p == null && !r.s("postId").isEmpty() || p != null && !p.owner.equals(u.id))
            return fail("پروژه یافت نشد");
        if (p != null && !p.status.equals("307"))
            return fail("پروژه پس از انتخاب فریلنسر قابل ویرایش نیست");
        if (p == null && st().remain(u, "Projects") <= 0)
            return fail("اعتبار شما برای انجام اینکار کافی نیست! لطفا نسبت به خرید بسته اشتراک اقدام نمایید");
        JsonObject cat = st().category(r.s("catId"));
        if (cat == null || r.s("catId").equals("2167"))
            return fail("دسته بندی یافت نشد");
        if (r.s("mainTitle").isEmpty())
            return fail("عنوان پروژه را وارد کنید");
        if (p == null) {
            p = new Store.Post();
            p.id = st().next("post");
            p.owner = u.id;
            p.date = System.currentTimeMillis();
            st().posts.put(p.id, p);
        }
        p.catId = r.s("catId");
        p.title = r.s("mainTitle");
        p.summary = r.s("summaryText");
        p.budget = r.s("att_95");
        p.time = r.s("att_96");
        p.unit = r.s("att_unit_96");
        p.skills = new ArrayList<>();
        for (String s : r.s("att_94").split(","))
            if (st().skillName(s.trim()) != null && !p.skills.contains(s.trim()))
                p.skills.add(s.trim());
        p.onSite = String.valueOf(Boolean.parseBoolean(r.s("att_97")));
        p.state = r.s("att_98");
        p.city = r.s("att_99");
        p.lat = r.s("att_100");
        p.lng = r.s("att_101");
        p.moderation = r.has("ConfirmStatus") ? r.s("ConfirmStatus") : "Pending";
        if (p.moderation.equals("Pending")) { // moderation approves every post at once
            p.moderation = "Approved";
            st().notify(u.id, "1", "Post_Approved", p.id, p.id, "پروژه «" + p.title + "» تایید شد");
        }
        return ok(p.id);
    }

    /** A SearchProjects entry as the viewer sees it. */
    Map<String, Object> item(Store.Post p, String viewer) {
        Store.User owner = st().users.get(p.owner), v = st().user(viewer);
        JsonObject cat = st().category(p.catId), root = st().rootOf(p.catId);
        int count = 0;
        for (Store.Proposal x : st().proposals.values())
            if (x.post.equals(p.id))
                count++;
        boolean onSite = p.onSite.equals("true");
        return obj("Id", p.id, "Title", p.title, "CatId", p.catId, "CatName", str(cat, "Name"), "Date", Store.date(p.date),
                "isFav", String.valueOf(v != null && v.favPosts.contains(p.id)), "Description", p.summary,
                "ParentCatId", str(root, "Id"), "ParentCatName", str(root, "Name"), "Budje", p.budget, "WorkTime", p.time,
                "WorkTime_unit", p.unit, "Hozoori", p.onSite, "MapLat", p.lat, "MapLong", p.lng,
                "OwnerFullName", Store.name(owner), "OwnerUserId", p.owner, "ProposalsCount", String.valueOf(count),
                "Skills", st().skillList(p.skills),
                "City", onSite ? idName(p.city, st().placeName(p.city, true)) : new ArrayList<>(),
                "State", onSite ? idName(p.state, st().placeName(p.state, false)) : new ArrayList<>(),
                "ProjectStatus", Collections.singletonList(obj("Id", p.status, "Name", STATUS.get(p.status))));
    }

    /**
     * Approved posts filtered by category (a root takes its sub-categories), keyword, budget,
     * time (1 < a week, 2 up to a month, 3 up to three months, 4 more), remote/on-site with
     * state and city, project status, skills, "suggested" (other users' posts sharing one of
     * the user's skills) or "fav" (the user's favourites); sorted and paged.
     */
    Object search(StubServer.Req r) {
        String viewer = r.s("currentUserId"), cat = r.s("catId"), key = r.s("keyword").toLowerCase();
        Store.User u = st().user(viewer);
        boolean fav = r.s("fav").equals("true"), suggested = r.s("suggested").equals("true");
        boolean locin = !r.s("locin").equals("false"), locout = !r.s("locout").equals("false");
        List<String> statuses = r.s("pstatus").isEmpty() ? null : Arrays.asList(r.s("pstatus").replace(" ", "").split(","));
        List<String> skills = r.s("skills").isEmpty() ? null : Arrays.asList(r.s("skills").replace(" ", "").split(","));
        if ((fav || suggested) && u == null)
            return ok(new ArrayList<>());
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post p : st().posts.values()) {
            if (!p.moderation.equals("Approved") || fav && !u.favPosts.contains(p.id))
                continue;
            if (!fav) {
                int days = days(p);
                String t = r.s("time");
                boolean place = p.onSite.equals("true") ? locin && (r.s("state").isEmpty() || r.s("state").equals(p.state))
                        && (r.s("City").isEmpty() || r.s("City").equals(p.city)) : locout;
                if (!cat.isEmpty() && !cat.equals("2167") && !p.catId.equals(cat) && !str(st().rootOf(p.catId), "Id").equals(cat)
                        || !key.isEmpty() && !(p.title + " " + p.summary).toLowerCase().contains(key)
                        || !r.s("priceFrom").isEmpty() && budget(p, 1) < num(r.s("priceFrom"))
                        || !r.s("priceTo").isEmpty() && budget(p, 0) > num(r.s("priceTo"))
                        || t.equals("1") && days >= 7 || t.equals("2") && (days < 7 || days > 30)
                        || t.equals("3") && (days <= 30 || days > 90) || t.equals("4") && days <= 90 || !place)
                    continue;
                if (statuses != null && !statuses.contains(p.status) || skills != null && Collections.disjoint(skills, p.skills)
                        || suggested && (p.owner.equals(u.id) || Collections.disjoint(u.skills, p.skills)))
                    continue;
            }
            found.add(p);
        }
        String sort = r.s("sort");
        Comparator<Store.Post> c = Comparator.comparingLong(p -> -p.date);
        if (sort.equals("pricemax")) c = Comparator.comparingInt(p -> -budget(p, 1));
        if (sort.equals("pricemin")) c = Comparator.comparingInt(p -> budget(p, 0));
        if (sort.equals("timemax")) c = Comparator.comparingInt(p -> -days(p));
        if (sort.equals("timemin")) c = Comparator.comparingInt(ProjectRoutes::days);
        found.sort(c.thenComparing(p -> -num(p.id)));
        List<Object> l = new ArrayList<>();
        for (Store.Post p : page(found, r.i("pageSize", 10), r.i("pageIndex", 0)))
            l.add(item(p, viewer));
        return ok(l);
    }

    Map<String, Object> offer(Store.Proposal x) {
        Store.User f = st().users.get(x.user);
        return obj("Id", x.id, "Approved", String.valueOf(!x.status.equals("1")), "OfferDate", Store.date(x.date),
                "Description", x.description, "Price", x.price, "Time", x.time, "TimeUnit", x.unit, "UserId", f.id,
                "UserFullName", Store.name(f), "ProfilePhoto", f.photo, "Status", x.status);
    }

    /** GetProjectDetails: the post, all its proposals, the accepted freelancer with contacts, and its rates. */
    Object details(StubServer.Req r) {
        Store.Post p = st().posts.get(r.s("postId"));
        String viewer = r.s("currentUserId");
        if (p == null || !p.moderation.equals("Approved") && !p.owner.equals(viewer))
            return fail("پروژه یافت نشد");
        Map<String, Object> m = item(p, viewer);
        Store.User e = st().users.get(p.owner);
        JsonObject cat = st().category(p.catId), root = st().rootOf(p.catId);
        List<Object> proposals = new ArrayList<>(), freelancers = new ArrayList<>(), rates = new ArrayList<>();
        for (Store.Proposal x : st().proposals.values())
            if (x.post.equals(p.id)) {
                proposals.add(offer(x));
                if (!x.status.equals("1")) {
                    Store.User f = st().users.get(x.user);
                    Map<String, Object> o = offer(x);
                    o.putAll(obj("ApproveDate", Store.date(x.approveDate), "FreelancerPhoneNumber", f.mobile,
                            "FreelancerEmailAddress", f.email, "ShowMobile", f.showMobile, "SecondPhoneNumber", f.phone2));
                    freelancers.add(o);
                }
            }
        for (Store.Rate x : st().rates)
            if (x.post.equals(p.id)) {
                Store.User by = st().users.get(x.rater);
                rates.add(obj("UserId", x.rated, "RaterUserId", by.id, "RaterFirstName", by.first, "RaterLastName", by.last,
                        "RateValue", x.value, "RateText", x.text, "RateDate", Store.date(x.date), "ProfilePhoto", by.photo));
            }
        m.putAll(obj("Status", p.moderation, "StatusLabel", MODERATION.get(p.moderation), "CatPhoto", st().img(str(cat, "Image")),
                "ParentCatPhoto", st().img(str(root, "Image")), "EmployerFirstName", e.first, "EmployerLastName", e.last,
                "EmployerPhotoUrl", e.photo, "EmployerDoneProjects", String.valueOf(st().doneAsEmployer(e.id)),
                "EmployerIsConfirmedUser", "true", "EmployerEmail", e.email, "EmployerMobile", e.mobile,
                "EmployerShowMobile", e.showMobile, "EmployerSecondPhoneNumber", e.phone2,
                "Proposals", proposals, "Freelancers", freelancers, "UserRates", rates));
        return ok(m);
    }

    Object favorite(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        if (u == null || !st().posts.containsKey(r.s("postId")))
            return fail(u == null ? "برای این کار وارد حساب خود شوید" : "پروژه یافت نشد");
        if (!u.favPosts.remove(r.s("postId")))
            u.favPosts.add(r.s("postId"));
        return ok(String.valueOf(u.favPosts.contains(r.s("postId"))));
    }

    /** "true" when the user has one of the post's skills (or the post asks for none). */
    Object hasSkills(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        Store.Post p = st().posts.get(r.s("postId"));
        if (u == null || p == null)
            return fail("پروژه یافت نشد");
        return ok(String.valueOf(p.skills.isEmpty() || !Collections.disjoint(p.skills, u.skills)));
    }

    /** A freelancer's proposal (status 1) on an open post of another user, within the proposal quota. */
    Object propose(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        Store.Post p = st().posts.get(r.s("postId"));
        if (u == null)
            return fail("برای ارسال پیشنهاد وارد حساب خود شوید");
        if (p == null || !p.moderation.equals("Approved"))
            return fail("پروژه یافت نشد");
        if (p.owner.equals(u.id))
            return fail("برای پروژه خود نمی توانید پیشنهاد ارسال کنید");
        if (!p.status.equals("307"))
            return fail("مهلت ارسال پیشنهاد برای این پروژه به پایان رسیده است");
        if (st().proposal(p.id, u.id) != null)
            return fail("شما قبلا برای این پروژه پیشنهاد ارسال کرده اید");
        if (num(r.s("price")) <= 0 || num(r.s("time")) <= 0)
            return fail("مبلغ و زمان پیشنهاد را وارد کنید");
        if (st().remain(u, "Proposals") <= 0)
            return fail("اعتبار شما برای انجام اینکار کافی نیست! لطفا نسبت به خرید بسته اشتراک اقدام نمایید");
        Store.Proposal x = new Store.Proposal();
        x.id = st().next("proposal");
        x.post = p.id;
        x.user = u.id;
        x.price = String.valueOf(num(r.s("price")));
        x.time = String.valueOf(num(r.s("time")));
        x.unit = r.s("timeUnit");
        x.description = r.s("description");
        x.date = System.currentTimeMillis();
        st().proposals.put(x.id, x);
        st().notify(p.owner, u.id, "Proposals_Add", x.id, p.id, Store.name(u) + " برای پروژه «" + p.title + "» پیشنهاد ارسال کرد");
        return ok(x.id);
    }

    /** GetProposalDetails; *DoneProjects count finished projects (status 309). */
    Object proposal(StubServer.Req r) {
        Store.Proposal x = st().proposals.get(r.s("proposalId"));
        if (x == null)
            return fail("پیشنهاد یافت نشد");
        Store.User e = st().users.get(st().posts.get(x.post).owner), f = st().users.get(x.user);
        return ok(obj("EmployerPhotoUrl", e.photo, "Approved", String.valueOf(!x.status.equals("1")), "ProposalDate", Store.date(x.date),
                "ProposalDescription", x.description, "Price", x.price, "Time", x.time, "TimeUnit", x.unit,
                "EmployerUserId", e.id, "EmployerFirstName", e.first, "EmployerLastName", e.last, "EmployerEmail", e.email,
                "EmployerMobile", e.mobile, "EmployerDoneProjects", String.valueOf(st().doneAsEmployer(e.id)),
                "EmployerShowMobile", e.showMobile, "EmployerSecondPhoneNumber", e.phone2, "EmployerUserDescription", e.description,
                "EmployerIsConfirmedUser", "true", "FreelancerUserId", f.id, "FreelancerFistName", f.first, "FreelancerLastName", f.last,
                "FreelancerEmail", f.email, "FreelancerMobile", f.mobile, "FreelancerPhotoUrl", f.photo,
                "FreelancerShowMobile", f.showMobile, "FreelancerSecondPhoneNumber", f.phone2,
                "FreelancerUserDescription", f.description, "FreelancerIsConfirmedUser", "true",
                "FreelancerDoneProjects", String.valueOf(st().doneAsFreelancer(f.id))));
    }

    /** The employer picks a proposal: project 582, proposal 4. */
    Object accept(StubServer.Req r) {
        Store.Proposal x = st().proposals.get(r.s("proposalId"));
        Store.Post p = x == null ? null : st().posts.get(x.post);
        if (p == null || !p.owner.equals(r.s("userId")))
            return fail("پیشنهاد یافت نشد");
        if (!p.status.equals("307"))
            return fail("برای این پروژه قبلا پیشنهادی پذیرفته شده است");
        x.status = "4";
        x.approveDate = System.currentTimeMillis();
        p.status = "582";
        st().notify(x.user, p.owner, "Proposals_Accept", x.id, p.id, "پیشنهاد شما برای پروژه «" + p.title + "» پذیرفته شد");
        return ok("true");
    }

    /** The chosen freelancer confirms: project 308, proposal 2. */
    Object confirm(StubServer.Req r) {
        Store.Proposal x = st().proposals.get(r.s("proposalId"));
        if (x == null || !x.user.equals(r.s("userId")))
            return fail("پیشنهاد یافت نشد");
        if (!x.status.equals("4"))
            return fail("این پیشنهاد در انتظار تایید شما نیست");
        Store.Post p = st().posts.get(x.post);
        x.status = "2";
        p.status = "308";
        st().notify(p.owner, x.user, "Proposals_Confirm", x.id, p.id, "فریلنسر انجام پروژه «" + p.title + "» را تایید کرد");
        return ok("true");
    }

    void rate(Store.Post p, String rater, String rated, StubServer.Req r) {
        Store.Rate x = new Store.Rate();
        x.post = p.id;
        x.rater = rater;
        x.rated = rated;
        x.value = String.valueOf(num(r.s("rate")));
        x.text = r.s("rateText");
        x.date = System.currentTimeMillis();
        st().rates.add(x);
    }

    /** Asks to finish a project in progress and rates the other side: by the employer 598/5, by the freelancer 599/6. */
    Object finish(StubServer.Req r) {
        Store.Post p = st().posts.get(r.s("postId"));
        Store.Proposal x = p == null ? null : st().activeProposal(p.id);
        String by = r.s("userId");
        if (x == null || !by.equals(p.owner) && !by.equals(x.user))
            return fail("پروژه یافت نشد");
        if (!p.status.equals("308"))
            return fail("این پروژه در حال انجام نیست");
        if (num(r.s("rate")) < 1 || num(r.s("rate")) > 5)
            return fail("امتیاز را انتخاب کنید");
        boolean employer = by.equals(p.owner);
        p.status = employer ? "598" : "599";
        x.status = employer ? "5" : "6";
        rate(p, by, employer ? x.user : p.owner, r);
        st().notify(employer ? x.user : p.owner, by, employer ? "Proposals_FinishReqByEmp" : "Proposals_FinishReqByFrl", x.id, p.id,
                "درخواست پایان پروژه «" + p.title + "» ثبت شد");
        return ok("true");
    }

    /** The other side confirms the finish and rates: project 309, proposal 3. */
    Object confirmFinish(StubServer.Req r) {
        Store.Post p = st().posts.get(r.s("postId"));
        Store.Proposal x = p == null ? null : st().activeProposal(p.id);
        String by = r.s("userId");
        if (x == null || !by.equals(p.owner) && !by.equals(x.user))
            return fail("پروژه یافت نشد");
        boolean employer = by.equals(p.owner);
        if (!p.status.equals(employer ? "599" : "598"))
            return fail("پایان این پروژه در انتظار تایید شما نیست");
        if (num(r.s("rate")) < 1 || num(r.s("rate")) > 5)
            return fail("امتیاز را انتخاب کنید");
        p.status = "309";
        x.status = "3";
        rate(p, by, employer ? x.user : p.owner, r);
        st().notify(employer ? x.user : p.owner, by, employer ? "Proposals_FinishConfirmByEmp" : "Proposals_FinishConfirmByFrl", x.id, p.id,
                "پروژه «" + p.title + "» به پایان رسید");
        return ok("true");
    }

    /** GetUserProjects: posts the user owns and posts the user proposed to, newest first. */
    Object userProjects(StubServer.Req r) {
        String id = r.s("userId");
        if (st().user(id) == null)
            return fail("کاربر یافت نشد");
        List<Object> mine = new ArrayList<>(), offered = new ArrayList<>();
        for (Store.Post p : st().posts.values())
            if (p.owner.equals(id)) {
                Store.Proposal x = st().activeProposal(p.id);
                mine.add(0, obj("Status", p.moderation, "StatusLabel", MODERATION.get(p.moderation), "Id", p.id, "Title", p.title,
                        "Date", Store.date(p.date), "FreelancerName", x == null ? "" : Store.name(st().users.get(x.user)),
                        "Budje", p.budget, "WorkTime", p.time, "WorkTime_unit", p.unit, "Hozoori", p.onSite,
                        "ProjectStatus", p.status, "Skills", st().skillList(p.skills)));
            }
        for (Store.Proposal x : st().proposals.values())
            if (x.user.equals(id)) {
                Store.Post p = st().posts.get(x.post);
                Store.User e = st().users.get(p.owner);
                offered.add(0, obj("Id", p.id, "Title", p.title, "Date", Store.date(p.date), "EmployeeName", Store.name(e),
                        "EmployeeId", e.id, "OfferTime", x.time, "OfferTimeUnit", x.unit, "OfferApproved", String.valueOf(!x.status.equals("1")),
                        "OfferPrice", x.price, "OfferApproveDate", x.approveDate == 0 ? "" : Store.date(x.approveDate),
                        "OfferStatus", x.status, "ProjectStatus", p.status, "Skills", st().skillList(p.skills)));
            }
        return ok(obj("EmployeeProjects", mine, "FreelancerProjects", offered));
    }

    /** Counts one item in {new, new in progress, in progress, new done, done}: in progress is neither open nor done. */
    static void count(int[] c, boolean now, String status, String open, String done) {
        boolean isDone = status.equals(done), prog = !isDone && !status.equals(open);
        c[0] += now ? 1 : 0;
        c[1] += now && prog ? 1 : 0;
        c[2] += prog ? 1 : 0;
        c[3] += now && isDone ? 1 : 0;
        c[4] += isDone ? 1 : 0;
    }

    /** Counters: *New since the package started (of *Allow), *InProg and *Done since then, and their totals. */
    Object dashboard(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        if (u == null)
            return fail("کاربر یافت نشد");
        int[] c = new int[5];
        for (Store.Proposal x : st().proposals.values())
            if (x.user.equals(u.id))
                count(c, x.date >= u.subStart, x.status, "1", "3");
        int[] p = new int[5];
        for (Store.Post x : st().posts.values())
            if (x.owner.equals(u.id))
                count(p, x.date >= u.subStart, x.status, "307", "309");
        return ok(obj("ReportsInfo", Collections.singletonList(obj(
                "ProposalsNew", "" + c[0], "ProposalsAllow", "" + st().pkgValue(u.pkg, "115"), "ProposalsInProg", "" + c[1],
                "ProposalsInProgTotal", "" + c[2], "ProposalsDone", "" + c[3], "ProposalsDoneTotal", "" + c[4],
                "ProjectsNew", "" + p[0], "ProjectsAllow", "" + st().pkgValue(u.pkg, "112"), "ProjectsInProg", "" + p[1],
                "ProjectsInProgTotal", "" + p[2], "ProjectsDone", "" + p[3], "ProjectsDoneTotal", "" + p[4]))));
    }

    /** The owner invites a freelancer to a post (also a pending one); the freelancer is notified. */
    Object invite(StubServer.Req r) {
        Store.Post p = st().posts.get(r.s("postId"));
        Store.User f = st().user(r.s("freelancerId"));
        if (p == null || !p.owner.equals(r.s("userId")))
            return fail("پروژه یافت نشد");
        if (f == null || f.id.equals(p.owner))
            return fail("فریلنسر یافت نشد");
        for (Store.Invite i : st().invites)
            if (i.post.equals(p.id) && i.freelancer.equals(f.id))
                return fail("این فریلنسر قبلا به این پروژه دعوت شده است");
        Store.Invite i = new Store.Invite();
        i.post = p.id;
        i.freelancer = f.id;
        i.date = System.currentTimeMillis();
        st().invites.add(i);
        st().notify(f.id, p.owner, "Proposals_InviteFreelancer", p.id, p.id, "شما به پروژه «" + p.title + "» دعوت شدید");
        return ok("true");
    }

    /** Posts the user was invited to, newest invitation first. */
    Object invitedProjects(StubServer.Req r) {
        String id = r.s("userId");
        List<Store.Post> found = new ArrayList<>();
        for (Store.Invite i : st().invites)
            if (i.freelancer.equals(id))
                found.add(0, st().posts.get(i.post));
        List<Object> l = new ArrayList<>();
        for (Store.Post p : page(found, r.i("pageSize", 10), r.i("pageIndex", 0)))
            l.add(item(p, id));
        return ok(l);
    }
}
