package vas.app.mizekar.activities.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.android.vending.billing.MarketBuyActivity;
import com.android.vending.billing.StandInMarket;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.dialogs.InsertNameDialog;
import vas.app.mizekar.dialogs.SubscribeDialog;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Buying and cancelling a subscription in each market's offers screen, reached from the drawer
 * of the home page, against the stub server and the billing stand-ins (which answer "not paid"
 * unless a test arms one purchase).
 */
public class OffersTest extends AppTest {

    static final String MOBILE = "09121234567";
    final Application app = RuntimeEnvironment.getApplication();
    String id;

    /** Makes this a build of the market with this versionName suffix ("-mz", "-b", "-m", "-i"). */
    void build(String suffix) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.99" + suffix;
    }

    /**
     * A user signed in on the home page, who paid for the special package in the market of this
     * MakePayment type (if not null), with this OperatorType stored (if not null).
     */
    MainActivity home(String suffix, String first, String payType, String operator) {
        build(suffix);
        id = server.registerUser(MOBILE, "secret1", first, "Ahmadi");
        if (payType != null)
            paid(id, payType);
        MainActivity home = signIn(MOBILE, "secret1");
        if (operator != null)
            UsableFunctions.setSettingVariable(home, "OperatorType", operator);
        return home;
    }

    /** Opens the drawer's offers entry (position 12) and returns the screen it starts. */
    <T extends Activity> T offers(MainActivity home, Class<T> screen) {
        click(drawer(home, 12), R.id.MainLayer);
        T offers = next(screen);
        waitFor("the packages", () -> texts(offers.getWindow().getDecorView()).contains("نامحدود"));
        return offers;
    }

    /** A payment of this market type for the special package, made and confirmed on the server. */
    void paid(String userId, String type) {
        String payId = String.valueOf(server.data("Finance/MakePayment", "type", type, "userId", userId, "objectId", "3390", "amount", "9000"));
        server.data("Finance/ConfirmPayment", "payId", payId, "refId", "ref-" + payId, "userId", userId);
    }

    /** The user's package on the server and the proposals it has left, e.g. "3388/5". */
    String subscription() {
        Map<?, ?> data = (Map<?, ?>) server.data("custom/GetSubscriptionInfo", "userId", id);
        Map<?, ?> s = (Map<?, ?>) ((List<?>) data.get("Subscription")).get(0);
        return s.get("Id") + "/" + s.get("ProposalsRemain");
    }

    /** Waits for the screen's dialog showing this text, and returns it. */
    static DialogFragment dialogWith(Activity screen, String text) {
        FragmentActivity s = (FragmentActivity) screen;
        waitFor("a dialog saying " + text, () -> dialog(s) != null && texts(dialog(s).getView()).contains(text));
        return dialog(s);
    }

    /** Runs the market's buy screen the app started and hands its answer back to the app. */
    void market(Activity screen) {
        MarketBuyActivity buy = next(MarketBuyActivity.class);
        shadowOf(screen).receiveResult(buy.getIntent(), shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        idle();
    }

    static TextView button(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Buys the special package: unpaid first (the app's own error, after the market's buy screen
     * if the app starts it unarmed), then with a purchase the test armed.
     */
    void buy(Activity screen, Runnable arm, boolean marketShown) {
        String error = screen.getString(R.string.payment_error);
        click(screen, R.id.RegisterOfferVije);
        if (marketShown)
            market(screen);
        click(dialogWith(screen, error).getView(), R.id.OK_BTN);
        assertEquals("3388/5", subscription());

        arm.run();
        click(screen, R.id.RegisterOfferVije);
        market(screen);
        dialogWith(screen, screen.getString(R.string.payment_confirm));
        assertEquals("3390/50", subscription());
    }

    // 1: each market's screen shows GetPackageInfo's packages, the user's one marked

    @Test
    public void charkhooneShowsPackages() {
        MainActivity home = home("-mz", "Sara", "9", "0");
        List<String> shown = texts(offers(home, OffersHomeActivityCharkhoone.class).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("(9000 تومان)", "30 روز", "50", "20", "لغو اشتراک")));
    }

    @Test
    public void mciShowsPackages() {
        MainActivity home = home("-mz", "Sara", null, null);
        List<String> shown = texts(offers(home, OffersHomeActivityMCI.class).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("بسته ویژه (9000 تومان)", "50", "خرید اشتراک")));
    }

    @Test
    public void bazaarShowsPackages() {
        OffersHomeActivity screen = offers(home("-b", "Sara", "4", null), OffersHomeActivity.class);
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("رایگان", "پایه", "ویژه", "بسته رایگان (بدون هزینه)", "بسته پایه (5000 تومان)", "بسته ویژه (9000 تومان)", "بسته فعال است")));
        assertFalse(button(screen, R.id.RegisterOfferVije).isEnabled());
    }

    @Test
    public void myketShowsPackages() {
        MainActivity home = home("-m", "Sara", null, null);
        List<String> shown = texts(offers(home, OffersHomeActivityMyKet.class).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("بسته رایگان (بدون هزینه)", "بسته پایه (5000 تومان)", "بسته ویژه (9000 تومان)", "خرید بسته")));
    }

    @Test
    public void iranAppsShowsPackages() {
        MainActivity home = home("-i", "Sara", null, null);
        List<String> shown = texts(offers(home, OffersHomeActivityIranApps.class).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("بسته رایگان (بدون هزینه)", "بسته پایه (5000 تومان)", "بسته ویژه (9000 تومان)", "خرید بسته")));
    }

    // 2: buy: unpaid ends in the app's error and changes nothing; an armed purchase is confirmed by the server

    @Test
    public void charkhooneBuys() {
        OffersHomeActivityCharkhoone screen = offers(home("-mz", "Sara", null, "0"), OffersHomeActivityCharkhoone.class);
        buy(screen, () -> com.android.billingclient.util.IabHelper.completeNextPurchaseForTest(app, "token-c"), false);
        assertEquals("لغو اشتراک", button(screen, R.id.RegisterOfferVije).getText().toString());
    }

    @Test
    public void bazaarBuys() {
        OffersHomeActivity screen = offers(home("-b", "Sara", null, null), OffersHomeActivity.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND").setPackage("com.farsitel.bazaar"),
                new ComponentName("com.farsitel.bazaar", "BillingService"), new StandInMarket(app));
        buy(screen, () -> util.IabHelper.completeNextPurchaseForTest(app, "token-b"), true);
        assertFalse(button(screen, R.id.RegisterOfferVije).isEnabled());
    }

    @Test
    public void myketBuys() {
        OffersHomeActivityMyKet screen = offers(home("-m", "Sara", null, null), OffersHomeActivityMyKet.class);
        buy(screen, () -> util.IabHelper.completeNextPurchaseForTest(app, "token-m"), false);
        assertEquals("بسته فعال است", button(screen, R.id.RegisterOfferVije).getText().toString());
    }

    @Test
    public void iranAppsBuys() {
        OffersHomeActivityIranApps screen = offers(home("-i", "Sara", null, null), OffersHomeActivityIranApps.class);
        buy(screen, () -> util.IabHelper.completeNextPurchaseForTest(app, "token-i"), false);
        assertEquals("بسته فعال است", button(screen, R.id.RegisterOfferVije).getText().toString());
    }

    @Test
    public void buyNeedsAName() {
        OffersHomeActivityMyKet screen = offers(home("-m", "", null, null), OffersHomeActivityMyKet.class);
        click(screen, R.id.RegisterOfferVije);
        assertTrue(dialog(screen) instanceof InsertNameDialog);
        assertEquals("3388/5", subscription());
    }

    @Test
    public void guestCannotBuy() {
        build("-m");
        click(loginScreen(), R.id.Guest);
        OffersHomeActivityMyKet guest = offers(next(MainActivity.class), OffersHomeActivityMyKet.class);
        click(guest, R.id.RegisterOfferVije);
        assertTrue(dialog(guest) instanceof GuestDialog);
    }

    // 3: cancel (Charkhoone, MCI): "-1" when bought in another market; else the package ends and the user is logged out

    void cancel(Activity screen, String bySameMarket, String done) {
        click(screen, R.id.RegisterOfferVije);
        confirm();
        click(dialogWith(screen, "بسته شما از طریق مارکت دیگری فعال است و امکان لغو با این نسخه وجود ندارد").getView(), R.id.OK_BTN);
        assertEquals("3390/50", subscription());

        paid(id, bySameMarket);
        click(screen, R.id.RegisterOfferVije);
        confirm();
        click(dialogWith(screen, done).getView(), R.id.OK_BTN);
        next(FirstTimeHelpActivity.class);
        assertEquals("0", setting("UserID"));
        assertEquals("3388/5", subscription());
    }

    @Test
    public void charkhooneCancels() {
        cancel(offers(home("-mz", "Sara", "11", "0"), OffersHomeActivityCharkhoone.class), "9", "اشتراک با موفقیت لغو شد");
    }

    @Test
    public void mciCancels() {
        cancel(offers(home("-mz", "Sara", "9", null), OffersHomeActivityMCI.class), "4", "بسته با موفقیت لغو شد");
    }

    @Test
    public void mciCancelOnAnHttpErrorKeepsThePackage() {
        OffersHomeActivityMCI screen = offers(home("-mz", "Sara", "4", null), OffersHomeActivityMCI.class);
        serverAnswersNotFound();
        click(screen, R.id.RegisterOfferVije);
        confirm();
        waitFor("the connection error", () -> "ارتباط با مشکل روبرو شد".equals(snack(screen)));
        assertEquals("3390/50", subscription());
    }

    // 4: SubscribeDialog, shown when the quota runs out

    /** The home page of a user who used up the free package's projects, showing SubscribeDialog after a tap on "add project". */
    MainActivity subscribeDialog(String suffix) {
        build(suffix);
        id = server.registerUser(MOBILE, "secret1", "Sara", "Ahmadi");
        for (int i = 0; i < 2; i++)
            server.postProject(id, "2211", "Project " + i, "A project", 100, 200, 5, "روز", "5001", "", "");
        MainActivity home = signIn(MOBILE, "secret1");
        click(home, R.id.fab);
        waitFor("the subscribe dialog", () -> dialog(home) instanceof SubscribeDialog);
        return home;
    }

    @Test
    public void subscribeDialogOnMz() {
        MainActivity home = subscribeDialog("-mz");
        click(dialog(home).getView(), R.id.NotYetBTN);
        assertNull(dialog(home));

        click(home, R.id.fab);
        waitFor("the subscribe dialog", () -> dialog(home) instanceof SubscribeDialog);
        click(dialog(home).getView(), R.id.GetNewVersionBTN);
        assertEquals("در حال حاضر این امکان فعال نیست", toast());
        assertNull(dialog(home));
    }

    @Test
    public void subscribeDialogOpensBazaar() {
        MainActivity home = subscribeDialog("-b");
        click(dialog(home).getView(), R.id.GetNewVersionBTN);
        next(OffersHomeActivity.class);
    }
}
