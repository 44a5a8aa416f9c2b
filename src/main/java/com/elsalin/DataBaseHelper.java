/*
 * Copies a prebuilt SQLite file from the app assets into the app's database folder and serves
 * read-only queries on it. A screen calls createDataBase, then openDataBase, then the query
 * methods. createDataBase copies the file only when it cannot be opened yet. Each query method
 * calls openDataBase first, so all queries share one read-only connection until close releases it.
 */
package com.elsalin;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * The literal is replaced in the constructor by the device's real database folder, so the
	 * literal is used only before the first instance exists.
	 */
	private static String DB_PATH = "/data/data/com.elsalin/databases/";
	private static final String DB_NAME = "RuyaDB";
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	public DataBaseHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade: the schema comes entirely from the copied
		// file.
		super(context, DB_NAME, null, 1);
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

		this.myContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Boş olacak
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Boş olacak
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// Cihazda boş bir database oluşturacak.
			this.getReadableDatabase();
			try {
				// Asset içindeki database i kopyalar
				copyDataBase();
			} catch (IOException e) {
				// Yarım kalan kopya silinir, bir sonraki açılışta yeniden kopyalanır
				myContext.deleteDatabase(DB_NAME);
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * A missing or unopenable file surfaces as SQLiteException, which is read as "not copied yet";
	 * a found file is closed at once.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			// veritabanı henüz mevcut değil
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	private void copyDataBase() throws IOException {
		// Oluşturulan boş database yolu
		String outFileName = DB_PATH + DB_NAME;

		// Asset içindeki database i aç
		try (InputStream myInput = myContext.getAssets().open(DB_NAME);
				// Açılan database i kopyalamaya hazır olacak hale dönüştür
				OutputStream myOutput = new FileOutputStream(outFileName)) {

			// read returns -1 at end of stream, which ends the loop; only the bytes actually read
			// in each pass are written.
			byte[] buffer = new byte[16 * 1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Kopyalama işlemini bitir
			myOutput.flush();
		}
	}

	public void openDataBase() throws SQLException {
		// Database e bağlantı
		String myPath = DB_PATH + DB_NAME;
		// Reopens only when there is no connection or it was closed, so repeated queries reuse one
		// connection.
		if (myDataBase == null || !myDataBase.isOpen())
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null && myDataBase.isOpen())
			myDataBase.close();
		// Also closes the connection that getReadableDatabase opened inside createDataBase.
		super.close();
	}

	public Cursor getListe() {
		openDataBase();
		String Sorgu = "SELECT _id,Kelime FROM Ruyalar ORDER BY Kelime";
		Cursor Sonuc = myDataBase.rawQuery(Sorgu, null);
		return Sonuc;
	}
	
	
	/**
	 * Builds a comma-separated list of bind markers, e.g. len 3 gives "?, ?, ?"; len 0 gives "".
	 */
	public String MakePlaceholders(int len) {
	    StringBuilder sb = new StringBuilder();
	    for (int i=0; i<len; i++) {
	    	sb.append("?");
	    	if(i != len-1){
	    	sb.append(", ");
	    	}
	    }
	    return sb.toString();
	}


	/**
	 * Tip 0 matches anywhere ("ara" binds "%ara%"), Tip 1 matches prefixes ("ara%"); any other Tip
	 * leaves the result null. The word is bound as a parameter, but % and _ inside it still act as
	 * LIKE wildcards.
	 */
	public Cursor getListe(String Kelime, int Tip) {
		Cursor Sonuc = null;
		try {
			openDataBase();
			String Sorgu = "SELECT _id,Kelime FROM Ruyalar";
			// İçeren
			if (Tip == 0) {
				Sorgu = Sorgu + " WHERE Kelime LIKE ? ORDER BY Kelime";
				Sonuc = myDataBase.rawQuery(Sorgu, new String[] { "%" + Kelime + "%" });
			}
			// İle Başlayan
			else if (Tip == 1) {
				Sorgu = Sorgu + " WHERE Kelime LIKE ? ORDER BY Kelime";
				Sonuc = myDataBase.rawQuery(Sorgu, new String[] { Kelime + "%" });
			}

		} catch (Exception e) {
			// On failure the message is shown as a short toast and null is returned.
			String hata = e.getMessage();
			Toast.makeText(this.myContext, String.valueOf(hata), Toast.LENGTH_SHORT).show();
		}
		return Sonuc;
	}

	public Cursor getRuya(String ID) {
		Cursor Sonuc = null;
		try {
			openDataBase();
			String Sorgu = "SELECT * FROM Ruyalar WHERE _id = ?";
			Sonuc = myDataBase.rawQuery(Sorgu, new String[] { String.valueOf(ID) });
		} catch (Exception e) {
			// Failures are dropped here and null is returned.
			e.getMessage();
		}
		return Sonuc;
	}
}
