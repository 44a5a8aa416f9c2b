/*
 * Search screen: the spinner picks "contains" or "starts with", and the button runs the query and
 * lists matching words. onCreate must copy and open the database before any search. The helper
 * lives as long as the activity and is closed in onDestroy. Tapping a row opens Detay with that
 * row's _id.
 */
package com.elsalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class Giris extends Activity {
	private DataBaseHelper myDbHelper;
	private Spinner Tip;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.giris);
		
		Tip = (Spinner) findViewById(R.id.spTip);
		// The order of these labels matches Tip 0 and 1 in DataBaseHelper.getListe.
		String[] TipDizi = {"İçeren", "İle Başlayan"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner, TipDizi);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Tip.setAdapter(adapter);
		
		

		// Database gerekli bağlantılar
		myDbHelper = new DataBaseHelper(this);
		try {
			// A copy failure becomes an Error, which stops the app rather than leaving a screen
			// with no data.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		Button btnAra = (Button) findViewById(R.id.btnAra);
		
		btnAra.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Arama tipini al
				Tip = (Spinner) findViewById(R.id.spTip);
				String Secim = String.valueOf(Tip.getSelectedItem());
				// Starts at 0, so "contains" is the default mode.
				int Kriter = 0;
				
				if(Secim == "İçeren")
					Kriter = 0;
				else if(Secim == "İle Başlayan")
					Kriter = 1;
				
				// EditText tan string al
				TextView txt = (TextView)findViewById(R.id.txtAra);
				String Kelime = txt.getText().toString();
				
				// Without this check an empty word in "contains" mode would bind "%%" and list
				// every row.
				if(Kelime.length() < 1){
					Toast.makeText(Giris.this, "Lütfen en az 1 karakter giriniz!", Toast.LENGTH_SHORT).show();
				}
				else
					RuyaAra(myDbHelper, Kelime, Kriter);
				 
				 // The keyboard is hidden after every click, including a rejected empty input.
				 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				 imm.hideSoftInputFromWindow(txt.getWindowToken(), 0);
			}
			
		});

	}

	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}

	public void RuyaAra(DataBaseHelper myDbHelper, String Kelime, int Kriter) {
		final ListView mylist = (ListView) findViewById(R.id.liste);
		final Cursor liste = myDbHelper.getListe(Kelime, Kriter);
		String[] kolon = new String[] { "Kelime" };
		int[] idler = new int[] { R.id.kelime };
		// SimpleCursorAdapter needs an _id column, which getListe selects along with Kelime.
		final SimpleCursorAdapter da = new SimpleCursorAdapter(this,
				R.layout.item_list, liste, kolon, idler);
		// Önceki aramanın cursor ı kapatılır
		if (mylist.getAdapter() != null)
			((SimpleCursorAdapter) mylist.getAdapter()).changeCursor(null);
		mylist.setAdapter(da);
		
		// Listede belli bir itemin tıklama oalyını karşılar
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long arg) {
				// The item is the adapter's cursor moved to the tapped row, so _id is read from
				// that row.
				Cursor cs = (Cursor) mylist.getItemAtPosition(position);
				String id = cs.getString(cs.getColumnIndex("_id"));
				
				Intent myIntent = new Intent(view.getContext(), Detay.class);
				myIntent.putExtra("Id", id);
				startActivityForResult(myIntent, 0);
			}
			});
		
		TextView Sonuc = (TextView) findViewById(R.id.txtSonuc);
		// A null cursor from a failed query counts as 0, e.g. "0 adet kayıt bulundu."
		Sonuc.setText(da.getCount() + " adet kayıt bulundu.");
	}
}
