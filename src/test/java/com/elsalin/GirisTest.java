/*
 * Drives the app end to end under Robolectric: baslat starts whichever activity the launcher
 * intent names, ara sets the search type and text, clicks the button and reads back the list rows,
 * and sonuc reads the count line. The tests cover the database copy on first start, keeping an
 * existing copy on later starts, a retry after a failed copy, both search types, the empty-query
 * toast, and opening and closing the detail screen.
 */
package com.elsalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GirisTest {

	/** Starts the app as Android does: the package's launcher intent names the screen. */
	static Activity baslat() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Taking the screen from the launcher intent rather than naming Giris lets a test assert
		// that the manifest's launcher entry really is Giris.
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage("com.elsalin");
		Class<? extends Activity> ekran = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs the full create, start and resume cycle, so anything Giris does on creation
		// has finished before the activity is returned.
		return Robolectric.buildActivity(ekran, intent).setup().get();
	}

	/**
	 * Position 0 is the contains search and position 1 the starts-with search, matching the
	 * spinner items the launcher test checks.
	 */
	static List<String> ara(Activity giris, String kelime, int tip) {
		((Spinner) giris.findViewById(R.id.spTip)).setSelection(tip);
		((TextView) giris.findViewById(R.id.txtAra)).setText(kelime);
		giris.findViewById(R.id.btnAra).performClick();
		ListView liste = (ListView) giris.findViewById(R.id.liste);
		List<String> sonuc = new ArrayList<String>();
		// Each row is read by asking the adapter to build its view, and the null check makes a
		// list that never got an adapter yield an empty result.
		for (int i = 0; liste.getAdapter() != null && i < liste.getAdapter().getCount(); i++)
			sonuc.add(((TextView) liste.getAdapter().getView(i, null, liste)).getText().toString());
		return sonuc;
	}

	static String sonuc(Activity giris) {
		return ((TextView) giris.findViewById(R.id.txtSonuc)).getText().toString();
	}

	@Test
	public void launcherStartsGirisWithCopiedDatabase() throws Exception {
		Activity giris = baslat();
		assertTrue(giris instanceof Giris);
		Spinner tip = (Spinner) giris.findViewById(R.id.spTip);
		assertEquals(2, tip.getCount());
		assertEquals("İçeren", tip.getItemAtPosition(0));
		assertEquals("İle Başlayan", tip.getItemAtPosition(1));
		assertEquals("Ara", ((TextView) giris.findViewById(R.id.btnAra)).getText().toString());
		// Eight rows means the whole bundled word list is present.
		assertEquals(8, new DataBaseHelper(giris).getListe().getCount());
	}

	@Test
	public void laterStartKeepsTheCopy() throws Exception {
		Activity ilk = baslat();
		// Deleting Kar directly in the on-disk file marks this copy; if the second start replaced
		// the file, "ar" would again find Kar alongside Araba and Para.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(ilk.getDatabasePath("RuyaDB").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DELETE FROM Ruyalar WHERE Kelime = ?", new Object[] { "Kar" });
		db.close();
		assertEquals(Arrays.asList("Araba", "Para"), ara(baslat(), "ar", 0));
	}

	@Test
	public void failedCopyThrowsAndNextStartCopiesAgain() throws Exception {
		Context assetsiz = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				// System resources hold only framework assets, so the helper cannot find the app's
				// bundled database and createDataBase is expected to throw an Error; the later
				// start must still list all three "ar" matches.
				return Resources.getSystem().getAssets();
			}
		};
		assertThrows(Error.class, () -> new DataBaseHelper(assetsiz).createDataBase());
		assertEquals(Arrays.asList("Araba", "Kar", "Para"), ara(baslat(), "ar", 0));
	}

	@Test
	public void containsSearchListsSortedMatchesAndCount() throws Exception {
		Activity giris = baslat();
		assertEquals(Arrays.asList("Araba", "Kar", "Para"), ara(giris, "ar", 0));
		assertEquals("3 adet kayıt bulundu.", sonuc(giris));
		// A query with no matches still shows a count line, with zero.
		assertEquals(Arrays.asList(), ara(giris, "xyz", 0));
		assertEquals("0 adet kayıt bulundu.", sonuc(giris));
	}

	@Test
	public void startsWithSearchListsOnlyPrefixMatches() throws Exception {
		Activity giris = baslat();
		// Of the three contains matches only Araba begins with "ar", which also shows that
		// matching ignores letter case.
		assertEquals(Arrays.asList("Araba"), ara(giris, "ar", 1));
		assertEquals("1 adet kayıt bulundu.", sonuc(giris));
	}

	@Test
	public void emptyQueryShowsToastAndDoesNotSearch() throws Exception {
		Activity giris = baslat();
		assertEquals(Arrays.asList(), ara(giris, "", 0));
		assertEquals("Lütfen en az 1 karakter giriniz!", ShadowToast.getTextOfLatestToast());
		// No adapter and an empty count line show that the search never ran.
		assertNull(((ListView) giris.findViewById(R.id.liste)).getAdapter());
		assertEquals("", sonuc(giris));
	}

	@Test
	public void tappingResultOpensDetayAndGeriClosesIt() throws Exception {
		Activity giris = baslat();
		ara(giris, "Bal", 1);
		ListView liste = (ListView) giris.findViewById(R.id.liste);
		// A starts-with search for "Bal" lists Bal then Balık, so position 1 is Balık, whose title
		// and text the detail screen must show.
		liste.performItemClick(liste.getAdapter().getView(1, null, liste), 1, liste.getItemIdAtPosition(1));
		Intent intent = shadowOf(giris).getNextStartedActivity();
		assertEquals(Detay.class.getName(), intent.getComponent().getClassName());
		Detay detay = Robolectric.buildActivity(Detay.class, intent).setup().get();
		assertEquals("Rüyada balık görmek", ((TextView) detay.findViewById(R.id.txtBaslik)).getText().toString());
		assertEquals("Bolluğa, rızka ve beklenmedik bir müjdeye işarettir.",
				((TextView) detay.findViewById(R.id.txtIcerik)).getText().toString());
		detay.findViewById(R.id.btnGeri).performClick();
		// Geri only has to finish Detay; the test checks isFinishing rather than a return to
		// Giris.
		assertTrue(detay.isFinishing());
	}

	@Test
	public void detayWithUnknownIdShowsEmptyText() throws Exception {
		// Starting the app first makes the database exist before Detay opens directly with an id
		// that matches no row, leaving both text views empty.
		baslat();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detay.class).putExtra("Id", "999");
		Detay detay = Robolectric.buildActivity(Detay.class, intent).setup().get();
		assertEquals("", ((TextView) detay.findViewById(R.id.txtBaslik)).getText().toString());
		assertEquals("", ((TextView) detay.findViewById(R.id.txtIcerik)).getText().toString());
	}
}
