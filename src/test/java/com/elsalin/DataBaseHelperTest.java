/*
 * Checks DataBaseHelper against the bundled word database: before every test a fresh helper runs
 * createDataBase, then the tests read the full sorted list, probe an unsupported search type and
 * check the placeholder string builder.
 */
package com.elsalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
	private DataBaseHelper helper;

	@Before
	public void kopyala() throws Exception {
		helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		helper.createDataBase();
	}

	@Test
	public void getListeReturnsAllWordsSorted() {
		Cursor cs = helper.getListe();
		List<String> kelimeler = new ArrayList<String>();
		while (cs.moveToNext())
			kelimeler.add(cs.getString(cs.getColumnIndex("Kelime")));
		cs.close();
		assertEquals(Arrays.asList("Araba", "Bal", "Balık", "Deniz", "Ev", "Kar", "Para", "Yağmur"), kelimeler);
	}

	@Test
	public void getListeWithUnknownTipReturnsNull() {
		// Type 2 lies beyond the two spinner choices, 0 and 1, so the helper is expected to return
		// null rather than a cursor.
		assertNull(helper.getListe("a", 2));
	}

	@Test
	public void makePlaceholdersSeparatesMarksWithCommas() {
		assertEquals("?, ?, ?", helper.MakePlaceholders(3));
		assertEquals("?", helper.MakePlaceholders(1));
		// Zero marks give an empty string, not a lone separator.
		assertEquals("", helper.MakePlaceholders(0));
	}
}
