/*
 * Launches the intro screen directly and compares it with the server's slides: one pager page and
 * one counter dot per slide, each page showing its slide text. The rules link must open a dialog
 * that offers only a closing button.
 */
package vas.app.mizekar.activities.first_time_help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import vas.app.mizekar.AppTest;
import vas.app.mizekar.R;
import vas.app.mizekar.dialogs.RulesDialog;

/** The intro: the server's slides in the pager with one dot each, and the rules dialog. */
public class FirstTimeHelpActivityTest extends AppTest {

    @Test
    public void showsTheServersSlides() {
        FirstTimeHelpActivity intro = (FirstTimeHelpActivity) launch();
        ViewPager pager = intro.findViewById(R.id.pager);
        // A non-null adapter is taken as the sign that the slides have loaded.
        waitFor("the slides", () -> pager.getAdapter() != null);

        List<?> slides = (List<?>) server.data("custom/GetIntroes");
        assertEquals(slides.size(), pager.getAdapter().getCount());
        assertEquals(slides.size(), ((RadioGroup) intro.findViewById(R.id.counter)).getChildCount());
        for (int i = 0; i < slides.size(); i++) {
            // Switching without animation and then idling lets the pager lay out that page before
            // its texts are searched for the slide's SlideText.
            pager.setCurrentItem(i, false);
            idle();
            assertTrue(texts(pager).contains(((Map<?, ?>) slides.get(i)).get("SlideText")));
        }
    }

    @Test
    public void rulesLinkShowsTheRulesWithOneConfirmButton() {
        FirstTimeHelpActivity intro = (FirstTimeHelpActivity) launch();
        click(intro, R.id.loginLinkText2);

        DialogFragment rules = dialog(intro);
        assertTrue(rules instanceof RulesDialog);
        // Accept is hidden here, so Reject is the only button, and clicking it must leave no
        // dialog showing.
        assertEquals(View.GONE, rules.getView().findViewById(R.id.Accept).getVisibility());
        click(rules.getView(), R.id.Reject);
        assertNull(dialog(intro));
    }
}
