/*
 * Checks DatabaseAccessor against the data built from the SQL asset. Each test starts
 * MainActivity, whose onCreate opens the database, and destroys it afterwards, which closes the
 * database.
 */
package com.melvolio.db;

import com.melvolio.sunnah.MainActivity;
import com.tormerix.SunnahItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessorTest {
    ActivityController<MainActivity> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    @Test
    public void searchFindsByTitleAndLeavesTheDetailsUnloaded() {
        // Matches on part of a title: the query is the start of one title, and the result carries
        // the name but null details.
        ArrayList<SunnahItem> found = DatabaseAccessor.getSunnah("ঘুম");
        assertEquals(1, found.size());
        assertEquals("ঘুমানোর সুন্নাহ", found.get(0).getSunnah_name());
        assertNull(found.get(0).getSunnahDetails());
        // A query that matches no title gives an empty list, not null.
        assertTrue(DatabaseAccessor.getSunnah("নেই").isEmpty());
    }

    @Test
    public void aClosedDatabaseOpensAfreshAndReadsAgain() throws Exception {
        DatabaseAccessor.closeDB();
        // With the database closed, reads give null and table checks give false instead of
        // throwing.
        assertNull(DatabaseAccessor.getSunnah());
        assertFalse(DatabaseAccessor.doesExistsTable("sunnahs"));
        // The activity is still alive, so it serves as the context for reopening.
        DatabaseAccessor.initDB(controller.get());
        assertEquals(3, DatabaseAccessor.getSunnah().size());
    }

    @Test
    public void doesExistsTableTellsTheTablesThatAreThere() {
        assertTrue(DatabaseAccessor.doesExistsTable("sunnah_details"));
        assertFalse(DatabaseAccessor.doesExistsTable("duas"));
    }
}
