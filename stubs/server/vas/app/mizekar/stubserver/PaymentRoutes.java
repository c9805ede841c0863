package vas.app.mizekar.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static vas.app.mizekar.stubserver.Store.str;
import static vas.app.mizekar.stubserver.StubServer.fail;
import static vas.app.mizekar.stubserver.StubServer.obj;
import static vas.app.mizekar.stubserver.StubServer.ok;

/**
 * Payment endpoints of the stand-in for the app's backend (which can't be had): the offer
 * packages 3388 (free), 3389 and 3390 from the data file, payments made pending, confirmed with
 * the market's reference (which starts the package and its quotas) or cancelled (back to the
 * free package). Payment types: 4 Bazaar/MCI, 9 Charkhoone, 11 Myket; cancel type 8 is MCI's,
 * whose purchases are type 4.
 */
class PaymentRoutes {
    final StubServer srv;

    PaymentRoutes(StubServer srv) {
        this.srv = srv;
        srv.on("custom/GetPackageInfo", this::packages);
        srv.on("Finance/MakePayment", r -> make(r, false));
        srv.on("Finance/MakePaymentRegister", r -> make(r, true));
        srv.on("Finance/ConfirmPayment", this::confirm);
        srv.on("Finance/CancelPayment", this::cancel);
    }

    Store st() {
        return srv.store;
    }

    /** One row per package attribute: 112 projects, 113 days, 114 skills, 115 proposals, 119 price. */
    Object packages(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject p : st().list(StubServer.DATA, "packages"))
            for (JsonObject a : st().list(p, "Attributes"))
                l.add(obj("Name", str(a, "Name"), "ParamName", str(a, "ParamName"), "AttId", str(a, "AttId"),
                        "SortNumber", str(a, "SortNumber"), "ArticleId", str(p, "ArticleId"), "Value", str(a, "Value"),
                        "ValueAsInt", str(a, "Value")));
        return ok(obj("PackageInfo", l));
    }

    /** A pending payment for a package (register: for a user still registering); Data its numeric id. */
    Object make(StubServer.Req r, boolean register) {
        Store.User u = register ? st().users.get(r.s("userId")) : st().user(r.s("userId"));
        if (u == null)
            return fail("کاربر یافت نشد");
        if (st().pkg(r.s("objectId")) == null)
            return fail("بسته یافت نشد");
        Store.Payment p = new Store.Payment();
        p.id = st().next("payment");
        p.user = u.id;
        p.pkg = r.s("objectId");
        p.type = r.i("type", 0);
        p.register = register;
        st().payments.put(p.id, p);
        return ok(p.id);
    }

    /** Marks the payment paid with the market's reference and starts its package; a registration payment also lets the user set a password. */
    Object confirm(StubServer.Req r) {
        Store.Payment p = st().payments.get(r.s("payId"));
        if (p == null)
            return fail("پرداخت یافت نشد");
        if (r.s("refId").isEmpty())
            return fail("کد پیگیری پرداخت معتبر نیست");
        if (!p.paid) {
            Store.User u = st().users.get(p.user);
            p.paid = true;
            st().subscribe(u, p.pkg, p.type);
            u.verified |= p.register;
        }
        return ok("true");
    }

    static int market(int type) {
        return type == 8 ? 4 : type;
    }

    /** Ends the user's paid package OfferType (back to the free one); "-1" when it was bought in another market. */
    Object cancel(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        if (u == null || !r.s("OfferType").equals(u.pkg) || u.pkg.equals("3388"))
            return fail("بسته فعالی برای لغو وجود ندارد", "0");
        if (market(u.payType) != market(r.i("type", 0)))
            return ok("-1");
        st().subscribe(u, "3388", 0);
        return ok("1");
    }
}
