package vas.app.mizekar.stubserver;

import java.util.ArrayList;
import java.util.List;

import static vas.app.mizekar.stubserver.StubServer.fail;
import static vas.app.mizekar.stubserver.StubServer.obj;
import static vas.app.mizekar.stubserver.StubServer.ok;

/**
 * Chat endpoints of the stand-in for the app's backend (which can't be had): one conversation
 * per project between its employer and a freelancer who proposed to it. A conversation is locked
 * (its id is sent negated) until the employer accepts that freelancer's proposal or unlocks it.
 * Chat/getMessages and Chat/addMessage (NetworkHandler's GetMessages and AddMessage) carry the
 * messages of a conversation for the chat screen.
 */
class ChatRoutes {
    final StubServer srv;

    ChatRoutes(StubServer srv) {
        this.srv = srv;
        srv.on("Chat/getConversationList", this::list);
        srv.on("Chat/getConversation", r -> room(r, r.s("eUserId"), r.s("userId"), false));
        srv.on("Chat/addConversation", r -> room(r, r.s("userId"), r.s("eUserId"), true));
        srv.on("Chat/unlockConversation", this::unlock);
        srv.on("Chat/getMessages", this::messages);
        srv.on("Chat/addMessage", this::send);
    }

    Store st() {
        return srv.store;
    }

    Store.Chat chat(String id) {
        return st().chats.get(id.replace("-", ""));
    }

    /**
     * The conversation of a project between employer and freelancer. From the employer (add):
     * made if missing, Data its id, negated while locked. From the freelancer: its id, or "0"
     * while the employer has opened none or it is locked.
     */
    Object room(StubServer.Req r, String employer, String freelancer, boolean add) {
        Store.Post p = st().posts.get(r.s("articleId"));
        if (p == null || !p.owner.equals(employer) || st().user(freelancer) == null)
            return fail("گفتگو یافت نشد");
        Store.Proposal offer = st().proposal(p.id, freelancer);
        if (offer == null)
            return add ? fail("این فریلنسر برای پروژه پیشنهادی ارسال نکرده است") : ok("0");
        Store.Chat c = null;
        for (Store.Chat x : st().chats.values())
            if (x.post.equals(p.id) && x.freelancer.equals(freelancer))
                c = x;
        boolean accepted = !offer.status.equals("1");
        if (c == null && add) {
            c = new Store.Chat();
            c.id = st().next("chat");
            c.post = p.id;
            c.employer = employer;
            c.freelancer = freelancer;
            st().chats.put(c.id, c);
        }
        if (c != null)
            c.unlocked |= accepted;
        if (!add)
            return ok(c != null && c.unlocked ? c.id : "0");
        return ok(c.unlocked ? c.id : "-" + c.id);
    }

    /** The user's conversations, latest message first. */
    Object list(StubServer.Req r) {
        String id = r.s("userId");
        List<Object[]> rows = new ArrayList<>();
        for (Store.Chat c : st().chats.values()) {
            if (!c.employer.equals(id) && !c.freelancer.equals(id))
                continue;
            Store.User other = st().users.get(c.employer.equals(id) ? c.freelancer : c.employer);
            Store.Message last = null;
            int unread = 0;
            for (Store.Message m : st().messages)
                if (m.chat.equals(c.id)) {
                    last = m;
                    unread += !m.seen && !m.user.equals(id) ? 1 : 0;
                }
            rows.add(new Object[]{last == null ? 0L : last.date, obj("Id", c.id, "UserId", other.id, "Name", Store.name(other),
                    "RoomNumber", c.post, "Description", st().posts.get(c.post).title, "ImageUrl", other.photo,
                    "LastMessage", last == null ? "" : last.text, "UnreadCount", String.valueOf(unread),
                    "LastMessageDate", last == null ? "" : Store.time(last.date), "Unlocked", String.valueOf(c.unlocked))});
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> l = new ArrayList<>();
        for (Object[] row : rows)
            l.add(row[1]);
        return ok(l);
    }

    /** The employer unlocks a conversation; Data its id. */
    Object unlock(StubServer.Req r) {
        Store.Chat c = chat(r.s("chatId"));
        if (c == null || !c.employer.equals(r.s("userId")))
            return fail("گفتگو یافت نشد");
        c.unlocked = true;
        return ok(c.id);
    }

    Store.Chat open(StubServer.Req r) {
        Store.Chat c = chat(r.s("chatId"));
        String id = r.s("userId");
        return c != null && c.unlocked && (c.employer.equals(id) || c.freelancer.equals(id)) ? c : null;
    }

    /** [{Id, UserId, Text, Date}] of an unlocked conversation, oldest first; the other side's become seen. */
    Object messages(StubServer.Req r) {
        Store.Chat c = open(r);
        if (c == null)
            return fail("در حال حاضر اجازه ی گفتگو را ندارید");
        List<Object> l = new ArrayList<>();
        for (Store.Message m : st().messages)
            if (m.chat.equals(c.id)) {
                m.seen |= !m.user.equals(r.s("userId"));
                l.add(obj("Id", m.id, "UserId", m.user, "Text", m.text, "Date", Store.time(m.date)));
            }
        return ok(l);
    }

    /** Adds a message to an unlocked conversation; Data the conversation's messages, the new one included. */
    Object send(StubServer.Req r) {
        Store.Chat c = open(r);
        if (c == null)
            return fail("در حال حاضر اجازه ی گفتگو را ندارید");
        if (r.s("text").isEmpty())
            return fail("متن پیام را وارد کنید");
        Store.Message m = new Store.Message();
        m.id = st().next("message");
        m.chat = c.id;
        m.user = r.s("userId");
        m.text = r.s("text");
        m.date = System.currentTimeMillis();
        st().messages.add(m);
        return messages(r);
    }
}
