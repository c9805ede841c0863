package vas.app.mizekar.stubserver;

import java.util.ArrayList;
import java.util.List;

import static vas.app.mizekar.stubserver.StubServer.fail;
import static vas.app.mizekar.stubserver.StubServer.obj;
import static vas.app.mizekar.stubserver.StubServer.ok;
import static vas.app.mizekar.stubserver.StubServer.page;

/**
 * Notification endpoints of the stand-in for the app's backend (which can't be had). The other
 * areas add a notification when something happens to a user (a proposal sent, accepted or
 * confirmed, a finish asked or confirmed, a post approved, an invitation); here they are listed,
 * counted while unseen, marked seen (clearUnseens) and marked pushed to the device (Notified).
 */
class NotificationRoutes {
    final StubServer srv;

    NotificationRoutes(StubServer srv) {
        this.srv = srv;
        srv.on("notifies/GetNotifies", this::list);
        srv.on("notifies/GetUnseenNotifies", this::list);
        srv.on("notifies/GetUnseenCountNew", r -> ok(String.valueOf(unseen(r.s("userId")))));
        srv.on("notifies/clearUnseens", r -> mark(r, true));
        srv.on("notifies/Notified", r -> mark(r, false));
    }

    Store st() {
        return srv.store;
    }

    int unseen(String userId) {
        int n = 0;
        for (Store.Notify x : st().notifies)
            n += x.user.equals(userId) && !x.seen ? 1 : 0;
        return n;
    }

    /**
     * GetUserNotifications, newest first: a page (PageSize, PageIndex), those after lastNotifyId,
     * or (GetUnseenNotifies, no paging sent) those not yet pushed to the device.
     */
    Object list(StubServer.Req r) {
        String id = r.s("userId");
        if (st().user(id) == null)
            return fail("کاربر یافت نشد");
        boolean pushed = !r.has("PageSize") && !r.has("lastNotifyId");
        List<Object> found = new ArrayList<>();
        for (Store.Notify x : st().notifies) {
            if (!x.user.equals(id) || pushed && x.notified || r.has("lastNotifyId") && Integer.parseInt(x.id) <= r.i("lastNotifyId", 0))
                continue;
            Store.User from = st().users.get(x.source);
            found.add(0, obj("Id", x.id, "Unclick", String.valueOf(!x.seen), "Text", x.text,
                    "SourceUserCover", from == null ? "" : from.photo, "SourceUserId", x.source, "ObjectType", x.type,
                    "ObjectId", x.objectId, "Date", Store.time(x.date), "PostId", x.post, "ServiceId", "1"));
        }
        int n = unseen(id);
        return ok(obj("UnseenCount", String.valueOf(n), "UnseenCountLabel", n > 99 ? "99+" : String.valueOf(n),
                "Notifies", r.has("PageSize") ? page(found, r.i("PageSize", 10), r.i("PageIndex", 0)) : found));
    }

    Object mark(StubServer.Req r, boolean seen) {
        String id = r.s("userId");
        if (st().user(id) == null)
            return fail("کاربر یافت نشد");
        for (Store.Notify x : st().notifies)
            if (x.user.equals(id)) {
                if (seen)
                    x.seen = true;
                else
                    x.notified = true;
            }
        return ok("true");
    }
}
