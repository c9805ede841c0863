package vas.app.mizekar.activities.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.favorites.fragments.FavoritesPostsFragment;
import vas.app.mizekar.activities.favorites.fragments.FavoritesUsersFragment;

/**
 * Favourites from the splash with a signed-in user: the starred projects (paged) and freelancers,
 * each in its tab; un-starring one removes its row and the star.
 */
public class FavoritesTest extends AppTest {

    static final String SARA = "09123334444", PASSWORD = "secret1";

    /** The list of the tab's fragment of this class. */
    private static RecyclerView list(FavoritesHomeActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f))
                return f.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The ids the server lists as this user's favourites at path. */
    private List<String> favourites(String path, String idKey, String... keyValues) {
        List<String> l = new ArrayList<>();
        for (Object o : (List<?>) server.data(path, keyValues))
            l.add(String.valueOf(((Map<?, ?>) o).get(idKey)));
        return l;
    }

    @Test
    public void starredProjectsAndFreelancers() {
        String sara = server.registerUser(SARA, PASSWORD, "Sara", "Ahmadi");
        String boss = server.registerUser("09121110000", "secret2", "Ali", "Karimi");
        server.buyPackage(boss, "3390");
        for (int i = 1; i <= 11; i++) {
            String post = server.postProject(boss, "2212", "Project " + i, "An app", 100000, 200000, 10, "1", "5003", "", "");
            server.data("posts/PostFavorite", "postId", post, "userId", sara);
        }
        for (String[] f : new String[][]{{"09125556666", "Reza", "Nouri"}, {"09127778888", "Mina", "Rahimi"}}) {
            String id = server.registerUser(f[0], "secret3", f[1], f[2]);
            server.data("account/UserFavorite", "currentUserId", sara, "userId", id);
        }

        MainActivity home = signIn(SARA, PASSWORD);
        RecyclerView menu = home.findViewById(R.id.left_drawer);
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
        click(row(menu, 0), R.id.FavoritesLinear);
        // The screen asks for both lists before its pager has made the tabs that take them. On a
        // device the tabs are laid out long before the answers come; the stub answers at once, so
        // it is held (its requests run under its lock) until the screen is up.
        FavoritesHomeActivity favourites;
        synchronized (server) {
            favourites = next(FavoritesHomeActivity.class);
        }

        // the projects' tab opens first, ten to a page; the next comes at the end of the list
        RecyclerView posts = list(favourites, FavoritesPostsFragment.class);
        waitFor("the first page", () -> posts.getAdapter().getItemCount() == 10);
        posts.scrollBy(0, 100000);
        waitFor("the second page", () -> posts.getAdapter().getItemCount() == 11);
        String first = text(row(posts, 0), R.id.ProjectNameView);
        click(row(posts, 0), R.id.favView);
        waitFor("the row removed", () -> posts.getAdapter().getItemCount() == 10);
        assertFalse(first.equals(text(row(posts, 0), R.id.ProjectNameView)));
        assertEquals(10, favourites("posts/GetPosts", "Title", "currentUserId", sara, "fav", "true", "pageSize", "20", "pageIndex", "0").size());
        assertFalse(favourites("posts/GetPosts", "Title", "currentUserId", sara, "fav", "true", "pageSize", "20", "pageIndex", "0").contains(first));

        RecyclerView users = list(favourites, FavoritesUsersFragment.class);
        waitFor("the freelancers", () -> users.getAdapter().getItemCount() == 2);
        String name = text(row(users, 0), R.id.NameView);
        click(row(users, 0), R.id.favView);
        waitFor("the row removed", () -> users.getAdapter().getItemCount() == 1);
        List<String> left = favourites("custom/GetFreelancers", "FirstName", "currentUserId", sara, "fav", "true", "pageSize", "10", "pageIndex", "0");
        assertEquals(1, left.size());
        assertFalse(name.startsWith(left.get(0)));
    }
}
