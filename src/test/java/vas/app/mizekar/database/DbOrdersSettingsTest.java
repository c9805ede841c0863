/*
 * Checks the settings table of DbOrders under Robolectric: the values a new database starts with,
 * that an insert leaves an existing key alone while an update never adds a row, and that a value
 * written survives closing and reopening.
 */
package vas.app.mizekar.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbOrdersSettingsTest {

    @Test
    public void settingsAreSeededInsertedOnlyWhenAbsentAndUpdated() {
        DbOrders db = new DbOrders(RuntimeEnvironment.getApplication()).createDatabase();
        db.open();
        // a fresh install is a guest; updates_ver_1_0_0 added ProfilePhoto
        assertEquals("0", db.getSettingVariable("UserID"));
        assertEquals("", db.getSettingVariable("ProfilePhoto"));

        db.setSettingVariable("UserID", "42");
        // Inserting a key that already exists is ignored, so UserID stays 42 and is not replaced
        // by 7.
        db.insertNewSettingVariable("UserID", "7");
        assertEquals("42", db.getSettingVariable("UserID"));

        // update alone does not add a row; insert does
        db.setSettingVariable("Unknown", "x");
        assertNull(db.getSettingVariable("Unknown"));
        db.insertNewSettingVariable("Unknown", "y");
        assertEquals("y", db.getSettingVariable("Unknown"));

        db.setSettingVariable("ProfilePhoto", "p.jpg");
        db.close();
        // Calling createDatabase again over the existing file keeps its rows, so the updated photo
        // is read back.
        db.createDatabase().open();
        assertEquals("p.jpg", db.getSettingVariable("ProfilePhoto"));
        db.close();
    }
}
