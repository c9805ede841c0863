package vas.app.mizekar.activities.search_projects;

import static org.junit.Assert.assertEquals;
import static vas.app.mizekar.activities.search_projects.ProjectListTest.titles;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;

/** The project list's filter, sort, skills filter, paging and refresh, each changing what the server sends and the list shows. */
public class ProjectListFilterTest extends AppTest {

    @Test
    public void filterSortSkillsPagingAndRefresh() {
        // P0..P11, newest last: budget (i+1)*50000 to twice that, (i*5)%12+1 days, even ones need
        // PHP and odd ones Photoshop; P0, P2 and P8 are in person in Tehran, the rest remote
        String owner = server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        server.buyPackage(owner, "3390");
        for (int i = 0; i < 12; i++) {
            boolean tehran = i == 0 || i == 2 || i == 8;
            server.postProject(owner, "2212", "P" + i, "Project number " + i, (i + 1) * 50000, (i + 1) * 100000,
                    (i * 5) % 12 + 1, "1", i % 2 == 0 ? "5001" : "5011", tehran ? "1" : "", tehran ? "101" : "");
        }
        openFirstCategory();
        ListOfProjectsWithCategoryActivity list = next(ListOfProjectsWithCategoryActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);

        // newest first, ten a page; scrolling to the end brings the next page, refreshing starts over
        assertEquals(names(11, 10, 9, 8, 7, 6, 5, 4, 3, 2), titles(list));
        rows.scrollBy(0, 100000);
        assertEquals(names(11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0), titles(list));
        refresh(list);
        assertEquals(names(11, 10, 9, 8, 7, 6, 5, 4, 3, 2), titles(list));

        // sort: smallest budget first
        click(list, R.id.sortBtn);
        View sort = dialog(list).getView();
        select(sort, R.id.SortSpinner, 2);
        click(sort, R.id.YesView);
        assertEquals(names(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), titles(list));

        // skills: PHP, picked twice, is kept once (PHP heads the unfiltered list too: Robolectric
        // filters at once, so the dialog's clearing of the box refilters before the pick is read)
        click(list, R.id.skillsBtn);
        DialogFragment skills = dialog(list);
        AutoCompleteTextView skill = skills.getView().findViewById(R.id.searchSkillsAutoComplete);
        waitFor("the skills", () -> skill.getAdapter() != null);
        for (int twice = 0; twice < 2; twice++) {
            skill.setText("PHP");
            waitFor("PHP alone", () -> skill.getAdapter().getCount() == 1);
            complete(skill, 0);
        }
        assertEquals("قبلا افزوده شده است", toast());
        click(skills.getView(), R.id.YesView);
        assertEquals(names(0, 2, 4, 6, 8, 10), titles(list));

        // sort: longest time first
        click(list, R.id.sortBtn);
        sort = dialog(list).getView();
        select(sort, R.id.SortSpinner, 3);
        click(sort, R.id.YesView);
        assertEquals(names(2, 4, 6, 8, 10, 0), titles(list));

        // filter: budget up to 300000, under a week, in person in Tehran (city Tehran), not remote
        click(list, R.id.filtersBtn);
        DialogFragment filter = dialog(list);
        View f = filter.getView();
        Spinner state = f.findViewById(R.id.stateSpinner);
        waitFor("the states", () -> state.getCount() > 1);
        View bar = f.findViewById(R.id.BudgetSeekBar);
        float r = 12 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth();
        drag(bar, w - r, r + 0.03f * (w - 2 * r));
        select(f, R.id.TimeSpinner, 1);
        ((CheckBox) f.findViewById(R.id.GheireHuzuriCheckBox)).setChecked(false);
        select(f, R.id.stateSpinner, 1);
        select(f, R.id.citySpinner, 1);
        click(f, R.id.YesView);
        assertEquals(names(0), titles(list));
    }

    @Test
    public void pagingGoesOnAfterAProjectWasOpened() {
        String owner = server.registerUser("09121111111", "secret1", "Reza", "Karimi");
        server.buyPackage(owner, "3390");
        for (int i = 0; i < 12; i++)
            server.postProject(owner, "2212", "P" + i, "Project number " + i, 50000, 100000, 2, "1", "5001", "", "");
        openFirstCategory();
        ActivityController<ListOfProjectsWithCategoryActivity> list = Robolectric.buildActivity(
                ListOfProjectsWithCategoryActivity.class, started(ListOfProjectsWithCategoryActivity.class)).setup();
        assertEquals(names(11, 10, 9, 8, 7, 6, 5, 4, 3, 2), titles(list.get()));

        // a project opened and closed again hides the list and shows it again
        list.pause().stop().restart().start().resume();
        ((RecyclerView) list.get().findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        assertEquals(names(11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0), titles(list.get()));
    }

    @Test
    public void cityLoadFailingAfterAStateChangeLeavesNoEarlierCityToConfirm() {
        openFirstCategory();
        ListOfProjectsWithCategoryActivity list = next(ListOfProjectsWithCategoryActivity.class);
        click(list, R.id.filtersBtn);
        View f = dialog(list).getView();
        select(f, R.id.stateSpinner, 1);
        select(f, R.id.citySpinner, 1);
        // the server goes away, so the next state's cities never come
        server.stop();
        select(f, R.id.stateSpinner, 2);
        click(f, R.id.YesView);
        assertEquals("", ListOfProjectsWithCategoryActivity.getCity());
        // the filter is static: drop the state picked here, as leaving the list does
        ListOfProjectsWithCategoryActivity.setState("");
    }

    static List<String> names(Integer... i) {
        String[] n = new String[i.length];
        for (int k = 0; k < i.length; k++)
            n[k] = "P" + i[k];
        return Arrays.asList(n);
    }

    /** Drags a finger across a view from x0 to x1, halfway down it. */
    static void drag(View v, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, a, a == MotionEvent.ACTION_DOWN ? x0 : x1, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
