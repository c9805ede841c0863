/*
 * Robolectric tests of the signed-in user's own profile, each checked both on screen and in the
 * server's stored profile. Before each test Sara is registered on the server, and profile() signs
 * her in, opens the profile from the drawer header and waits in loaded() until it is filled in.
 * Each editor is driven by typing and pressing done: refused() collects the snack for bad input,
 * and a good save returns to the profile. The photo test carries results by hand between the
 * profile, the cropper and the gallery. The skills test opens its screen through nextParceled()
 * and chooses suggestions with pick().
 */
package vas.app.mizekar.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.dialogs.SelectCategoryDialog;
import vas.app.mizekar.dialogs.SelectSubCategoryDialog;
import vas.app.mizekar.dialogs.SubscribeDialog;

/**
 * Editing one's own profile from the splash with a signed-in user: the four editors with their
 * input checks, the photo through the cropper, and the skills.
 */
public class ProfileTest extends AppTest {

    static final String SARA = "09123334444", PASSWORD = "secret1";
    /**
     * Server id of the user registered in user(); serverProfile() and skillsOf() query by it.
     */
    String sara;

    @Before
    public void user() {
        // Runs before every test, so each test starts from a newly registered user with this
        // mobile and password.
        sara = server.registerUser(SARA, PASSWORD, "Sara", "Ahmadi");
    }

    /** Signs in and opens the profile from the drawer's header; waits for it to load. */
    private EditProfileHomeActivity profile() {
        // Position 0 of the drawer is used only to reach its header, whose click opens the
        // profile.
        click(drawer(signIn(SARA, PASSWORD), 0), R.id.header);
        return loaded(next(EditProfileHomeActivity.class));
    }

    private static EditProfileHomeActivity loaded(EditProfileHomeActivity screen) {
        // Both conditions are needed: the name line must be filled and the most recent dialog, if
        // any, must no longer be showing.
        waitFor("the profile", () -> !text(screen, R.id.UserNamePrimaryView).isEmpty() && dialogsGone());
        return screen;
    }

    private static boolean dialogsGone() {
        // No dialog shown yet gives null, and a dismissed dialog counts as gone.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing();
    }

    private Map<?, ?> serverProfile() {
        return (Map<?, ?>) server.data("account/getprofile", "userId", sara);
    }

    /** Clicks done with these inputs typed and returns the snack the editor shows. */
    private static String refused(Activity editor, int[] ids, String... values) {
        // Ids and values are paired by index, so values needs at least ids.length entries; each
        // call retypes every field, so an earlier refused value never carries over.
        for (int i = 0; i < ids.length; i++)
            type(editor, ids[i], values[i]);
        click(editor, R.id.doneBTN);
        // The editor stays open after a refusal, so the same editor can be tried again.
        return snack(editor);
    }

    @Test
    public void editNameEmailDescriptionAndContact() {
        EditProfileHomeActivity profile = profile();
        assertEquals("Sara Ahmadi", text(profile, R.id.UserNamePrimaryView));

        click(profile, R.id.NameLinear);
        EditProfileEditNameActivity name = next(EditProfileEditNameActivity.class);
        int[] names = {R.id.FirstNameEditText, R.id.LastNameEditText};
        assertEquals("لطفا نام را وارد کنید.", refused(name, names, "", "Ahmadi"));
        assertEquals("لطفا نام خانوادگی را وارد کنید.", refused(name, names, "Sara", ""));
        // Shows the three-character rule: "Sa" (2) is refused, while "Sara" (4) passed the call
        // before.
        assertEquals("نام حداقل باید سه کاراکتر باشد", refused(name, names, "Sa", "Ahmadi"));
        assertEquals("نام خانوادگی حداقل باید سه کاراکتر باشد", refused(name, names, "Sara", "Ah"));
        type(name, R.id.FirstNameEditText, "Sarah");
        type(name, R.id.LastNameEditText, "Ahmadian");
        // A valid name starts a new profile screen rather than returning to the old one, so the
        // profile variable is replaced with the one next() finds.
        click(name, R.id.doneBTN);
        profile = loaded(next(EditProfileHomeActivity.class));
        assertEquals("Sarah Ahmadian", text(profile, R.id.UserNamePrimaryView));

        click(profile, R.id.EmailLinear);
        EditProfileEditEmailActivity email = next(EditProfileEditEmailActivity.class);
        int[] emails = {R.id.EmailEditText};
        assertEquals("لطفا پست الکترونیکی را وارد کنید.", refused(email, emails, ""));
        assertEquals("ایمیل به درستی وارد نشده است", refused(email, emails, "sara@"));
        type(email, R.id.EmailEditText, "sara@example.com");
        click(email, R.id.doneBTN);
        // Unlike the name editor, this editor just finishes, so the same profile screen must show
        // the new address.
        waitFor("the email saved", email::isFinishing);
        assertEquals("sara@example.com", text(profile, R.id.EmailView));

        click(profile, R.id.DescriptionLinear);
        EditProfileEditDescriptionActivity description = next(EditProfileEditDescriptionActivity.class);
        assertEquals("لطفا توضیحات را وارد کنید", refused(description, new int[]{R.id.DescriptionEditText}, ""));
        type(description, R.id.DescriptionEditText, "Android developer");
        click(description, R.id.doneBTN);
        waitFor("the description saved", description::isFinishing);
        assertEquals("Android developer", text(profile, R.id.DescriptionView));

        // the mobile is hidden (the server's default): another number is needed
        click(profile, R.id.ContactLinear);
        EditProfileEditContactActivity contact = next(EditProfileEditContactActivity.class);
        assertEquals("لطفا شماره تماس را وارد کنید", refused(contact, new int[]{R.id.SecondPhoneNumberEditText}, ""));
        type(contact, R.id.SecondPhoneNumberEditText, "02188776655");
        click(contact, R.id.doneBTN);
        waitFor("the contact saved", contact::isFinishing);

        // Values are compared as strings as the server returns them, including ShowMobile as
        // "false".
        Map<?, ?> saved = serverProfile();
        assertEquals("Sarah", saved.get("FistName"));
        assertEquals("Ahmadian", saved.get("LastName"));
        assertEquals("sara@example.com", saved.get("Email"));
        assertEquals("Android developer", saved.get("UserDescription"));
        assertEquals("false", saved.get("ShowMobile"));
        assertEquals("02188776655", saved.get("SecondPhoneNumber"));
        // The name and email are also kept in the app's local settings.
        assertEquals("Sarah", setting("FirstName"));
        assertEquals("Ahmadian", setting("LastName"));
        assertEquals("sara@example.com", setting("EmailAddress"));
    }

    @Test
    public void changePhoto() throws IOException {
        EditProfileHomeActivity profile = profile();
        click(profile, R.id.fab);

        // the cropper: the user picks a 300x200 image, it keeps its centred square
        ShadowActivity.IntentForResult toCropper = shadowOf(profile).getNextStartedActivityForResult();
        // Built from the intent the profile started for a result; setup() runs it far enough to
        // ask the gallery for an image.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper.intent).setup().get();
        ShadowActivity.IntentForResult toGallery = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        shadowOf(cropper).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(picture(300, 200)));
        assertTrue(cropper.isFinishing());
        // Passes the cropper's answer back to the profile, which uploads the photo and stores its
        // address.
        shadowOf(profile).receiveResult(toCropper.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Polls the setting until it holds more than three characters, meaning the address has
        // been saved.
        waitFor("the new photo's address", () -> setting("ProfilePhoto").length() > 3);
        String photo = setting("ProfilePhoto");
        assertEquals(photo, serverProfile().get("PhotoUrl"));
        BufferedImage uploaded = ImageIO.read(new URL(photo));
        // The centred square of a 300x200 picture is 200 on each side, the shorter side.
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
        ImageView shown = profile.findViewById(R.id.ProfilePic);
        // Picasso hands its results over in batches 200 ms apart on the (Robolectric) clock
        waitFor("the new photo", () -> {
            // Each check advances the clock 250 ms, more than the 200 ms between batches, so every
            // loop releases at least one batch.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return shown.getDrawable() instanceof BitmapDrawable;
        });
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void editSkills() {
        // The four skills are added before signing in so the profile loads them, giving the count
        // of 4 below.
        for (String skill : new String[]{"5002", "5011", "5012", "5013"})
            server.addSkill(sara, skill);
        EditProfileHomeActivity profile = profile();
        click(profile, R.id.SkillsLinear);
        EditProfileSkillsActivity skills = nextParceled(EditProfileSkillsActivity.class);
        RecyclerView mine = skills.findViewById(R.id.recyclerView);
        assertEquals(4, mine.getAdapter().getItemCount());

        // the programming category, then its mobile sub-category: the box suggests Java and Android
        AutoCompleteTextView box = skills.findViewById(R.id.searchSkillsAutoComplete);
        click(skills, R.id.selectCategoryButton);
        click(row(((SelectCategoryDialog) dialog(skills)).getView().findViewById(R.id.recyclerView), 1), R.id.main);
        // Five suggestions in the category narrow to two in the sub-category, Java and Android.
        waitFor("the category's skills", () -> box.getAdapter().getCount() == 5);
        click(skills, R.id.selectSubCategoryButton);
        click(row(((SelectSubCategoryDialog) dialog(skills)).getView().findViewById(R.id.recyclerView), 2), R.id.main);
        waitFor("the sub-category's skills", () -> box.getAdapter().getCount() == 2);

        pick(box, "Java");
        // Java is among Sara's four skills, so picking it only shows this snack.
        assertEquals("قبلا افزوده شده است", snack(skills));
        pick(box, "Android");
        waitFor("Android added", () -> mine.getAdapter().getItemCount() == 5);
        assertTrue(skillsOf().contains("Android"));

        // the free package's five skills are used up (the check made while adding Android may
        // already offer a package, as it answers after or before the add)
        waitForLoads("the answers");
        if (dialog(skills) != null)
            dialog(skills).dismiss();
        click(skills, R.id.selectSubCategoryButton);
        // Row 0 is another sub-category of the same category; after the five skills it offers,
        // Python is refused with SubscribeDialog and the counts stay at 5.
        click(row(((SelectSubCategoryDialog) dialog(skills)).getView().findViewById(R.id.recyclerView), 0), R.id.main);
        waitFor("the category's skills", () -> box.getAdapter().getCount() == 5);
        pick(box, "Python");
        waitFor("the subscription offer", () -> dialog(skills) instanceof SubscribeDialog);
        assertEquals(5, mine.getAdapter().getItemCount());
        assertEquals(5, skillsOf().size());
        dialog(skills).dismiss();

        // The test expects row 0 to be Java, which its check below confirms.
        click(row(mine, 0), R.id.delete);
        waitFor("Java deleted", () -> mine.getAdapter().getItemCount() == 4);
        assertFalse(skillsOf().contains("Java"));
        RecyclerView shown = profile.findViewById(R.id.skillsRecyclerView);
        // The profile's own list also drops to 4, so the change reaches the screen behind the
        // skills editor.
        assertEquals(4, shown.getAdapter().getItemCount());
    }

    /**
     * next(), with the intent passed through a Parcel as Android does between screens (Robolectric
     * hands the same objects over), so the skill lists it carries are the new screen's own.
     */
    private static <T extends Activity> T nextParceled(Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Waits first, since the skills screen may be started only after the click's work has run.
        waitFor("a screen to start", () -> app.peekNextStartedActivity() != null);
        Parcel parcel = Parcel.obtain();
        // getNextStartedActivity removes the intent from the queue, so a later next() does not see
        // this screen again.
        app.getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds to the start so the intent is read back from the first byte written.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The rebuilt intent carries copies, so the screen cannot change the lists its caller
        // holds.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return opened;
    }

    /**
     * Touches the box, which opens its whole list (a category is chosen), and picks this skill.
     * (Robolectric filters synchronously, so a typed filter would be undone under the app's
     * listener when it clears the box; the whole list keeps the positions.)
     */
    private static void pick(AutoCompleteTextView box, String name) {
        // A touch down at (1,1) at time 0 is enough for the box to open its list.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        int at = 0;
        // Linear search from position 0 on each row's "txt" value; it has no bound of its own.
        while (!name.equals(((Map<?, ?>) list.getAdapter().getItem(at)).get("txt")))
            at++;
        // Goes through the list's item click, as a real tap would, so the app's listener receives
        // the choice.
        list.performItemClick(list.getChildAt(at), at, list.getItemIdAtPosition(at));
        idle();
    }

    /** The names of Sara's skills on the server. */
    private List<String> skillsOf() {
        List<String> l = new ArrayList<>();
        // Keeps only each skill's Name, as a string.
        for (Object s : (List<?>) serverProfile().get("Skills"))
            l.add(String.valueOf(((Map<?, ?>) s).get("Name")));
        return l;
    }

    /** A picked image: a plain PNG of this size in the app's files, as a file Uri. */
    private static Uri picture(int width, int height) throws IOException {
        // A solid blue ARGB_8888 bitmap, so only its size matters to the test.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // The same file name is used on every call, so a new picture overwrites the old one.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the pixels.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
