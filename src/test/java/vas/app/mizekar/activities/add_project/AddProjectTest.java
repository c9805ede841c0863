/*
 * Walks the add-project wizard from the home page's add button. toNameStep() signs in and picks
 * the category and sub-category. toBudgetStep() adds a valid title and description. Each test goes
 * on from there to the budget, time and place step, then the skills step and my projects. Results
 * are checked on the screens (snackbars, toasts, the time picker's font) and in the server's data,
 * read back with server.data(...) and project(). No map engine runs under Robolectric, so the map
 * test builds a GoogleMap over dynamic proxies and calls the map's click listener itself. Rows are
 * found by their text through this class's own row(), clickRow() and layout(), which force a
 * layout of 800 by 2000 first.
 */
package vas.app.mizekar.activities.add_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLooper;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;

/**
 * Add a project in five steps, from the home page's button to my projects: the whole job, the
 * point picked on the map, each step's input checks, and back and cancel.
 */
public class AddProjectTest extends AppTest {

    /**
     * Long enough to pass the name step, where "Math" alone is refused.
     */
    static final String TITLE = "Math lessons for grade 9";

    @Test
    public void fiveStepsPostTheProject() {
        // The id returned here is used at the end to read back this user's own project list.
        String id = server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        AddProjectTimeBudgetLocationActivity budget = toBudgetStep();
        // Budget item 2 is the one later stored as "50000-250000".
        select(budget, R.id.budgetRenge, 2);
        type(budget, R.id.timeCount, "3");
        ((Switch) budget.findViewById(R.id.huzuriSwitch)).setChecked(true);
        // The province comes first; select() then waits until the city spinner holds item 2 before
        // picking it.
        select(budget, R.id.stateSpinner, 1);
        select(budget, R.id.citySpinner, 2);
        click(budget, R.id.fab);

        // the sub-category's three suggested skills are chosen already
        AddProjectSkillsActivity skills = next(AddProjectSkillsActivity.class);
        RecyclerView chosen = skills.findViewById(R.id.recyclerView);
        // The suggested skills fill in from the server, so the test waits for the adapter to count
        // 3 before going on.
        waitFor("the suggested skills", () -> chosen.getAdapter().getItemCount() == 3);
        click(skills, R.id.fab);

        ProjectsHomeActivity projects = next(ProjectsHomeActivity.class);
        // texts() is turned into one string so that contains matches the success text inside any
        // of the dialog's texts.
        assertTrue(texts(dialog(projects).getView()).toString().contains("با موفقیت ثبت شد"));
        // The new post is expected under category id 2251, and project() fails unless it is the
        // only post there.
        Map<?, ?> p = project("2251");
        assertEquals(TITLE, p.get("Title"));
        assertEquals("50000-250000", p.get("Budje"));
        assertEquals("3", p.get("WorkTime"));
        // City 102 is the one behind city item 2 of province item 1.
        assertEquals("[{Id=102, Name=شهریار}]", p.get("City").toString());
        // ids() writes the skill Ids in list order, like a List's toString.
        assertEquals("[5041, 5042, 5045]", ids(p.get("Skills")));
        // The user's projects are read by user id, and the new title must appear among
        // EmployeeProjects.
        Map<?, ?> mine = (Map<?, ?>) server.data("custom/Karishe_GetUserProjects", "userId", id);
        assertTrue(mine.get("EmployeeProjects").toString().contains(TITLE));
    }

    @Test
    public void thePointPickedOnTheMapIsStored() throws Exception {
        server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        // the device knows where it is, so the map screen does not wait for a fix
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.6892);
        here.setLongitude(51.389);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        AddProjectTimeBudgetLocationActivity budget = toBudgetStep();
        select(budget, R.id.budgetRenge, 1);
        type(budget, R.id.timeCount, "2");
        ((Switch) budget.findViewById(R.id.huzuriSwitch)).setChecked(true);
        // Turning the switch on is what makes the pick-from-map button show.
        assertTrue(budget.findViewById(R.id.pickFromMapBtn).isShown());
        click(budget, R.id.pickFromMapBtn);
        AddProjectPickFromMapActivity map = next(AddProjectPickFromMapActivity.class);

        // no map engine runs here: the test hands the screen a map and taps it where the map would
        Object[] tap = new Object[2];
        // CameraUpdateFactory gets a proxy delegate that answers every call with its first
        // argument wrapped in ObjectWrapper, so the screen can build camera updates with no map
        // engine.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (o, m, args) -> ObjectWrapper.wrap(args[0])));
        // Every call on the proxy map delegate returns null, except that setOnMapClickListener
        // also keeps the listener and its onMapClick method.
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (o, m, args) -> {
                    if (m.getName().equals("setOnMapClickListener")) {
                        // The listener's type is read from the method's parameter, so the test
                        // never names that interface itself.
                        tap[0] = m.getParameterTypes()[0].getMethod("onMapClick", LatLng.class);
                        tap[1] = args[0];
                    }
                    return null;
                })));
        ((Method) tap[0]).invoke(tap[1], new LatLng(35.7219, 51.3347));
        // The tap sent 35.7219, 51.3347 to the screen's listener; ConfirmIt stores that point,
        // shows the toast and finishes the map screen.
        click(map, R.id.ConfirmIt);
        assertEquals("موقعیت با موفقیت ثبت شد", toast());
        assertTrue(map.isFinishing());
        // With a point picked, the province and city row is hidden, so neither is asked for.
        assertEquals(View.GONE, budget.findViewById(R.id.CityStateLinear).getVisibility());

        click(budget, R.id.fab);
        AddProjectSkillsActivity skills = next(AddProjectSkillsActivity.class);
        RecyclerView chosen = skills.findViewById(R.id.recyclerView);
        waitFor("the suggested skills", () -> chosen.getAdapter().getItemCount() == 3);
        click(skills, R.id.fab);
        next(ProjectsHomeActivity.class);
        Map<?, ?> p = project("2251");
        // The tapped point reaches the server as text, under MapLat and MapLong.
        assertEquals("35.7219", p.get("MapLat"));
        assertEquals("51.3347", p.get("MapLong"));
    }

    @Test
    public void theMapOpensWhileTheDeviceHasNoFixYet() {
        server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        // the listener reports zero coordinates, as it does before the first fix
        Location none = new Location(LocationManager.GPS_PROVIDER);
        // Latitude and longitude are left at their default of 0.
        none.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(none);

        AddProjectTimeBudgetLocationActivity budget = toBudgetStep();
        ((Switch) budget.findViewById(R.id.huzuriSwitch)).setChecked(true);
        click(budget, R.id.pickFromMapBtn);
        AddProjectPickFromMapActivity map = next(AddProjectPickFromMapActivity.class);
        // Even with only a zero fix, the confirm button must get its click listener.
        assertTrue(map.findViewById(R.id.ConfirmIt).hasOnClickListeners());
    }

    @Test
    public void eachStepChecksItsInput() {
        server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        AddProjectNameAndDescActivity name = toNameStep();
        type(name, R.id.ProjectName, "Math");
        // assertSnack() presses the button and reads the snackbar that press brought.
        assertSnack(name, R.id.fab, "لطفا حداقل 10 کاراکتر برای عنوان پروژه وارد کنید");
        type(name, R.id.ProjectName, TITLE);
        type(name, R.id.ProjectDescription, "At home");
        assertSnack(name, R.id.fab, "لطفا حداقل 10 کاراکتر برای توضیحات پروژه وارد کنید");
        type(name, R.id.ProjectDescription, "Two sessions a week at home");
        click(name, R.id.fab);

        AddProjectTimeBudgetLocationActivity budget = next(AddProjectTimeBudgetLocationActivity.class);
        // the time picker's digits are in the app's font, at 20sp
        TextView digits = (TextView) ((ViewGroup) budget.findViewById(R.id.timePicker)).getChildAt(0);
        // The text size is compared with a tolerance of 0, so it must be exactly 20.
        assertEquals(20, digits.getTextSize(), 0);
        // ShadowLegacyTypeface records the family name the typeface was made from, here the app's
        // font asset path.
        assertEquals("fonts/main_font.ttc", ((ShadowLegacyTypeface) Shadow.extract(digits.getTypeface())).getFontDescription().getFamilyName());
        // A press with nothing entered yet complains about the budget first.
        assertSnack(budget, R.id.fab, "لطفا بودجه را وارد کنید");
        select(budget, R.id.budgetRenge, 8); // "other": the user types the range
        type(budget, R.id.budgetFrom, "90000");
        // The from amount is larger than the to amount, which triggers the order check.
        type(budget, R.id.budgetTo, "20000");
        assertSnack(budget, R.id.fab, "مبلغ اول نمیتواند از دومی بزرگتر باشد");
        type(budget, R.id.budgetTo, "120000");
        assertSnack(budget, R.id.fab, "لطفا زمان را وارد کنید");
        type(budget, R.id.timeCount, "5");
        ((Switch) budget.findViewById(R.id.huzuriSwitch)).setChecked(true);
        assertSnack(budget, R.id.fab, "لطفا استان را انتخاب کنید");
        select(budget, R.id.stateSpinner, 2);
        assertSnack(budget, R.id.fab, "لطفا شهر را انتخاب کنید");
        select(budget, R.id.citySpinner, 1);
        click(budget, R.id.fab);

        AddProjectSkillsActivity skills = next(AddProjectSkillsActivity.class);
        RecyclerView chosen = skills.findViewById(R.id.recyclerView);
        waitFor("the suggested skills", () -> chosen.getAdapter().getItemCount() == 3);
        AutoCompleteTextView search = skills.findViewById(R.id.searchSkillsAutoComplete);
        // Position 0 of the drop-down is a skill that is already chosen.
        complete(search, 0); // a suggested one, chosen already
        assertEquals("قبلا افزوده شده است", latestSnack(skills));
        // Positions 3 to 5 add three more skills to the three suggested, making six.
        for (int i = 3; i < 6; i++)
            complete(search, i);
        assertEquals(6, chosen.getAdapter().getItemCount());
        // A seventh skill is refused, whichever one it is.
        complete(search, 0);
        assertEquals("شما میتوانید حداکثر 6 مهارت را انتخاب کنید.", latestSnack(skills));
        while (chosen.getAdapter().getItemCount() > 0) {
            // layout() makes the list bind its rows, so getChildAt(0) finds a row to delete each
            // round until the adapter is empty.
            layout(chosen);
            click(chosen.getChildAt(0), R.id.delete);
        }
        assertSnack(skills, R.id.fab, "حداقل یک مهارت اضافه کنید.");
        // None of the failed steps posted anything to the server.
        assertEquals(0, ((List<?>) server.data("posts/GetPosts", "catId", "2251")).size());
    }

    @Test
    public void eachBudgetFieldKeepsItsOwnAmountAndALastOneThatFits() {
        server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        AddProjectTimeBudgetLocationActivity budget = toBudgetStep();
        select(budget, R.id.budgetRenge, 8);
        // budgetTo is emptied first, so only the amounts typed below are in play.
        type(budget, R.id.budgetTo, "");
        type(budget, R.id.budgetFrom, "90000");
        type(budget, R.id.budgetTo, "20000");
        assertSnack(budget, R.id.fab, "مبلغ اول نمیتواند از دومی بزرگتر باشد");
        // an amount too long for a number leaves the last one that fitted
        type(budget, R.id.budgetFrom, "90000000000000000000");
        // The 20-digit text does not fit, so the field keeps 90000, shown with its thousands
        // separator.
        assertEquals("90,000", text(budget, R.id.budgetFrom));
    }

    @Test
    public void cancelAndBackLeadHome() {
        server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        // cancel, confirmed, closes every step and opens the home page
        AddProjectNameAndDescActivity name = toNameStep();
        // Cancel asks first, and confirm() answers yes.
        click(name, R.id.cancelBTN);
        confirm();
        // getActivity() returns the earlier steps' screens, so each of them must be finishing too.
        assertTrue(name.isFinishing() && AddProjectSelectSubCategoryActivity.getActivity().isFinishing()
                && AddProjectSelectCategoryActivity.getActivity().isFinishing());
        MainActivity home = next(MainActivity.class);

        // back from the sub-categories reopens the categories for the same source, back from there goes home
        click(home, R.id.fab);
        AddProjectSelectCategoryActivity cats = next(AddProjectSelectCategoryActivity.class);
        // The category screen opens with a dialog, and its addproject_BTN is pressed before the
        // list is used.
        click(dialog(cats).getView(), R.id.addproject_BTN);
        clickRow(cats.findViewById(R.id.recyclerView), "آموزش");
        click(next(AddProjectSelectSubCategoryActivity.class), R.id.BackBTN);
        cats = next(AddProjectSelectCategoryActivity.class);
        // SourcePage records which screen began the add flow, and it is kept when the categories
        // reopen.
        assertEquals("MainActivity", cats.SourcePage);
        click(cats, R.id.BackBTN);
        next(MainActivity.class);
    }

    /** Signs in, presses the home page's add button and picks the category and sub-category. */
    private AddProjectNameAndDescActivity toNameStep() {
        // no point picked yet: the static outlives the screens of an earlier test, never destroyed here
        AddProjectTimeBudgetLocationActivity.setLatitude("0.0");
        MainActivity home = signIn("09121111111", "secret1");
        click(home, R.id.fab);
        AddProjectSelectCategoryActivity cats = next(AddProjectSelectCategoryActivity.class);
        click(dialog(cats).getView(), R.id.addproject_BTN);
        // clickRow() waits until a laid-out row shows this text, then clicks it.
        clickRow(cats.findViewById(R.id.recyclerView), "آموزش");
        AddProjectSelectSubCategoryActivity subs = next(AddProjectSelectSubCategoryActivity.class);
        clickRow(subs.findViewById(R.id.recyclerView), "تدریس خصوصی");
        return next(AddProjectNameAndDescActivity.class);
    }

    /** Goes on to the budget, time and place step with a valid name and description. */
    private AddProjectTimeBudgetLocationActivity toBudgetStep() {
        AddProjectNameAndDescActivity name = toNameStep();
        type(name, R.id.ProjectName, TITLE);
        type(name, R.id.ProjectDescription, "Two sessions a week at home");
        click(name, R.id.fab);
        return next(AddProjectTimeBudgetLocationActivity.class);
    }

    /** The only project the server lists in this category. */
    private Map<?, ?> project(String catId) {
        // posts/GetPosts lists the posts of one category, read by catId.
        List<?> l = (List<?>) server.data("posts/GetPosts", "catId", catId);
        assertEquals(1, l.size());
        return (Map<?, ?>) l.get(0);
    }

    /**
     * For Ids 5041, 5042 and 5045 this gives "[5041, 5042, 5045]"; an empty list gives "[]".
     */
    private static String ids(Object skills) {
        StringBuilder b = new StringBuilder();
        for (Object s : (List<?>) skills)
            b.append(b.length() == 0 ? "" : ", ").append(((Map<?, ?>) s).get("Id"));
        return "[" + b + "]";
    }

    /** Clicks the view and checks the snackbar it brings. */
    private static void assertSnack(Activity screen, int id, String text) {
        click(screen, id);
        assertEquals(text, latestSnack(screen));
    }

    /** The text of the newest snackbar, once the one before it has made way. */
    private static String latestSnack(Activity screen) {
        // Moving the clock one second lets the earlier snackbar leave and the new one show, so
        // snack() reads the newest text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return snack(screen);
    }

    private static void clickRow(RecyclerView list, String text) {
        // row() returns null until the server's rows are bound, and waitFor() idles between tries.
        waitFor("a row " + text, () -> row(list, text) != null);
        row(list, text).performClick();
        idle();
    }

    private static View row(RecyclerView list, String text) {
        // Rows are laid out first so the list's children exist before they are searched.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i).findViewById(R.id.main);
        // Null when no laid-out row shows this text.
        return null;
    }

    private static void layout(View v) {
        // EXACTLY fixes the size at 800 by 2000 whatever the view's layout parameters say.
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 2000);
    }
}
