package vas.app.mizekar.stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static vas.app.mizekar.stubserver.StubServer.fail;
import static vas.app.mizekar.stubserver.StubServer.obj;
import static vas.app.mizekar.stubserver.StubServer.ok;

/**
 * Account endpoints of the stand-in for the app's backend (which can't be had): registration by
 * mobile number with an SMS activation code, tokens, login, password, profile, photo upload and
 * the user's skills (attribute 94).
 */
class AccountRoutes {
    final StubServer srv;
    final Random random = new Random();

    AccountRoutes(StubServer srv) {
        this.srv = srv;
        srv.on("account/RegisterMobileWithCheck", this::register);
        srv.on("account/RegisterMobile", r -> { r.p.put("type", "1"); return register(r); });
        srv.on("account/RegisterMobileWithPayment", r -> { r.p.put("type", "1"); return register(r); });
        srv.on("account/CheckUserIsActice", this::isActive);
        srv.on("account/CheckResetPassCode", this::checkCode);
        srv.on("account/ResetPassword", this::resetPassword);
        srv.on("account/GetAccessToken", this::token);
        srv.on("account/LoginUser", this::login);
        srv.on("account/getprofile", this::profile);
        srv.on("account/SaveProfile", this::saveProfile);
        srv.on("account/AddAttValue", this::addSkill);
        srv.on("account/RemoveAttValue", this::removeSkill);
    }

    Store st() {
        return srv.store;
    }

    /** "0" (Irancell, bought through Charkhoone) for 090x/093x numbers as the app tells them apart, else "1" (MCI). */
    static String operator(String mobile) {
        String n = mobile.replaceFirst("^0+", "");
        return n.startsWith("90") || n.startsWith("93") ? "0" : "1";
    }

    /**
     * type 1 (register): a new number becomes a pending user and gets a code; an activated one
     * answers with its id negated ("already registered"). type 2 (forgot): a known number gets a
     * new code. UserID is the (pending) user's id either way.
     */
    Object register(StubServer.Req r) {
        String mobile = r.s("mobile"), type = r.s("type");
        if (!mobile.matches("0?9\\d{9}"))
            return fail("شماره موبایل معتبر نیست");
        Store.User u = st().userByMobile(mobile);
        if (u == null && type.equals("2"))
            return fail("این شماره در سیستم ثبت نشده است");
        if (u == null) {
            u = new Store.User();
            u.id = st().next("user");
            u.mobile = mobile;
            u.operator = operator(mobile);
            st().users.put(u.id, u);
        }
        boolean exists = u.active;
        if (!exists || type.equals("2")) {
            u.code = String.valueOf(10000 + random.nextInt(90000));
            // the "SMS": whoever registers by hand reads the code here
            System.out.println("SMS to " + mobile + ": " + u.code);
        }
        return ok(obj("UserID", exists ? "-" + u.id : u.id, "OperatorType", u.operator, "Exist", String.valueOf(exists)));
    }

    Object isActive(StubServer.Req r) {
        Store.User u = st().userByMobile(r.s("mobile"));
        return ok(obj("UserID", u == null ? "0" : u.active ? "-" + u.id : u.id,
                "OperatorType", u == null ? operator(r.s("mobile")) : u.operator, "Exist", String.valueOf(u != null && u.active)));
    }

    /** Data is the OperatorType, also on a wrong code (the app stores it before the check). */
    Object checkCode(StubServer.Req r) {
        Store.User u = st().users.get(r.s("userId"));
        if (u == null)
            return fail("کاربر یافت نشد", "1");
        if (u.code == null || !u.code.equals(r.s("code")))
            return fail("کد وارد شده صحیح نیست", u.operator);
        u.code = null;
        u.verified = true;
        return ok(u.operator);
    }

    /** Sets the password of a user whose code (or registration payment) was confirmed; activates a new user. */
    Object resetPassword(StubServer.Req r) {
        Store.User u = st().users.get(r.s("userId"));
        if (u == null || !u.verified)
            return fail("ابتدا کد تایید را وارد کنید");
        if (r.s("password").isEmpty())
            return fail("رمز عبور را وارد کنید");
        u.password = r.s("password");
        u.verified = false;
        if (!u.active) {
            u.active = true;
            if (u.pkg == null)
                st().subscribe(u, "3388", 0);
        }
        return ok("true");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** isTemp: a token for a known (maybe pending) user; else the md5 of the password must match. */
    Object token(StubServer.Req r) {
        Store.User u = st().users.get(r.s("userid"));
        boolean temp = Boolean.parseBoolean(r.s("isTemp"));
        if (u == null || (!temp && (!u.active || !md5(u.password).equalsIgnoreCase(r.s("password")))))
            return fail("اطلاعات ورود صحیح نیست", "0");
        String token = md5(u.id + ":" + random.nextLong());
        st().tokens.put(token, u.id);
        return ok(token);
    }

    Object login(StubServer.Req r) {
        Store.User u = st().userByMobile(r.s("username"));
        if (u == null || !u.active || r.s("password").isEmpty() || !u.password.equals(r.s("password")))
            return fail("نام کاربری یا رمز عبور اشتباه است");
        List<Object> l = new ArrayList<>();
        l.add(obj("UserId", u.id, "PhoneNumber", u.mobile, "FirstName", u.first, "LastName", u.last,
                "Username", u.mobile, "EmailAddress", u.email, "ProfilePhoto", u.photo));
        return ok(l);
    }

    /** GetUserProfile; UserRates are the rates this user received, with the rater's name and photo. */
    Object profile(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        if (u == null)
            return fail("کاربر یافت نشد");
        List<Object> rates = new ArrayList<>();
        for (Store.Rate x : st().rates)
            if (x.rated.equals(u.id)) {
                Store.User by = st().users.get(x.rater);
                rates.add(obj("UserId", by.id, "FirstName", by.first, "LastName", by.last, "RateValue", x.value,
                        "RateText", x.text, "RateDate", Store.date(x.date), "ProfilePhoto", by.photo));
            }
        return ok(obj("UserId", u.id, "Username", u.mobile, "FistName", u.first, "LastName", u.last, "Email", u.email,
                "PhotoUrl", u.photo, "ShowMobile", u.showMobile, "SecondPhoneNumber", u.phone2,
                "UserDescription", u.description, "IsConfirmedUser", "true", "Rate", st().rate(u.id),
                "Skills", st().skillList(u.skills), "UserDocs", new ArrayList<>(), "UserRates", rates));
    }

    /** GET: the fields sent (names, email, att_102 ShowMobile, att_103 phone, att_104 description); multipart POST: the photo. */
    Object saveProfile(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        if (u == null)
            return fail("کاربر یافت نشد");
        if (!r.files.isEmpty()) {
            Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
            u.photo = st().saveFile("u" + u.id + "-" + st().next("file") + ".jpg", f.getValue());
            return ok(u.photo);
        }
        if (r.has("email") && !r.s("email").isEmpty() && !r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return fail("ایمیل معتبر نیست");
        if (r.has("firstname")) u.first = r.s("firstname");
        if (r.has("lastname")) u.last = r.s("lastname");
        if (r.has("email")) u.email = r.s("email");
        if (r.has("att_102")) u.showMobile = r.s("att_102");
        if (r.has("att_103")) u.phone2 = r.s("att_103");
        if (r.has("att_104")) u.description = r.s("att_104");
        return ok("true");
    }

    /** Adds a skill within the package's skill quota; Data is the stored value (the skill id). */
    Object addSkill(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        String skill = r.s("val");
        if (u == null)
            return fail("کاربر یافت نشد");
        if (!r.s("attId").equals("94") || st().skillName(skill) == null)
            return fail("مهارت یافت نشد");
        if (u.skills.contains(skill))
            return fail("این مهارت قبلا اضافه شده است");
        if (st().remain(u, "Skills") <= 0)
            return fail("اعتبار شما برای افزودن مهارت کافی نیست");
        u.skills.add(skill);
        return ok(skill);
    }

    Object removeSkill(StubServer.Req r) {
        Store.User u = st().user(r.s("userId"));
        if (u == null || !u.skills.remove(r.s("val")))
            return fail("مهارت یافت نشد");
        return ok("true");
    }
}
