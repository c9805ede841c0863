/*
 * Checks the favourites screen end to end. The test stars eleven projects and two users on the
 * server, signs in and opens favourites from the drawer. It then pages through the projects tab
 * and un-stars one row in each tab. The favourites helper reads the server's lists back as
 * strings, so each removal is confirmed on the server as well as on screen.
 */
package vas.app.mizekar.activities.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.activities.favorites.fragments.FavoritesPostsFragment;
import vas.app.mizekar.activities.favorites.fragments.FavoritesUsersFragment;

/**
 * Favourites from the splash with a signed-in user: the starred projects (paged) and freelancers,
 * each in its tab; un-starring one removes its row and the star.
 */
public class FavoritesTest extends AppTest {

    static final String SARA = "09123334444", PASSWORD = "secret1";

    /** The ids the server lists as this user's favourites at path. */
    private List<String> favourites(String path, String idKey, String... keyValues) {
        // Each list element is a map; its value at idKey becomes a string, so a missing key gives
        // "null" instead of failing.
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
        // Eleven starred projects is one more than a page of ten, so a second page with one row
        // must load.
        for (int i = 1; i <= 11; i++) {
            String post = server.postProject(boss, "2212", "Project " + i, "An app", 100000, 200000, 10, "1", "5003", "", "");
            server.data("posts/PostFavorite", "postId", post, "userId", sara);
        }
        // Two more users, each starred by the signed-in user, so the users tab should show two
        // rows.
        for (String[] f : new String[][]{{"09125556666", "Reza", "Nouri"}, {"09127778888", "Mina", "Rahimi"}}) {
            String id = server.registerUser(f[0], "secret3", f[1], f[2]);
            server.data("account/UserFavorite", "currentUserId", sara, "userId", id);
        }

        // Drawer position 0 holds the favourites entry, which is clicked through FavoritesLinear.
        click(drawer(signIn(SARA, PASSWORD), 0), R.id.FavoritesLinear);
        FavoritesHomeActivity favourites = next(FavoritesHomeActivity.class);

        // the projects' tab opens first, ten to a page; the next comes at the end of the list
        RecyclerView posts = tab(favourites, FavoritesPostsFragment.class).findViewById(R.id.recyclerView);
        waitFor("the first page", () -> posts.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the last row, which loads the next page and takes the
        // count from 10 to 11.
        posts.scrollBy(0, 100000);
        waitFor("the second page", () -> posts.getAdapter().getItemCount() == 11);
        // The first title is saved before un-starring, so its absence can be checked both in the
        // list and on the server.
        String first = text(row(posts, 0), R.id.ProjectNameView);
        click(row(posts, 0), R.id.favView);
        waitFor("the row removed", () -> posts.getAdapter().getItemCount() == 10);
        assertFalse(first.equals(text(row(posts, 0), R.id.ProjectNameView)));
        // A pageSize of 20 returns every remaining favourite in one page, so the size is exact: 11
        // starred minus 1 removed leaves 10.
        List<String> starred = favourites("posts/GetPosts", "Title", "currentUserId", sara, "fav", "true", "pageSize", "20", "pageIndex", "0");
        assertEquals(10, starred.size());
        assertFalse(starred.contains(first));

        RecyclerView users = tab(favourites, FavoritesUsersFragment.class).findViewById(R.id.recyclerView);
        waitFor("the freelancers", () -> users.getAdapter().getItemCount() == 2);
        String name = text(row(users, 0), R.id.NameView);
        click(row(users, 0), R.id.favView);
        waitFor("the row removed", () -> users.getAdapter().getItemCount() == 1);
        // One of the two users was removed, so one must remain.
        List<String> left = favourites("custom/GetFreelancers", "FirstName", "currentUserId", sara, "fav", "true", "pageSize", "10", "pageIndex", "0");
        assertEquals(1, left.size());
        // The server value is only a first name while the row shows the full name, so the check is
        // that the removed row does not start with the remaining first name.
        assertFalse(name.startsWith(left.get(0)));
    }
}
