/*
 * Shows the title and interpretation of one record, chosen by the "Id" extra sent from the list
 * screen. The record is read, then the cursor and helper are closed before the views are filled.
 * The back button ends the activity.
 */
package com.elsalin;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Detay extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detay);
		
		// Empty defaults stay on screen when there is no extra or no matching row.
		String Id = "";
		String Baslik = "";
		String Icerik = "";
		 Bundle extras = getIntent().getExtras();
		 
		 if (extras != null) {
			 // Gelen veriyi atama
			 Id = extras.getString("Id");
		 }
		 
		// Ruya objesi alınıyor
		DataBaseHelper myDbHelper = new DataBaseHelper(Detay.this);
		// The "Id" value is compared with the _id column.
		Cursor cs = myDbHelper.getRuya(Id);
		if (cs.moveToFirst()) {
			Baslik  = cs.getString(cs.getColumnIndex("Baslik"));
			Icerik  = cs.getString(cs.getColumnIndex("Tabir"));
		}
		
		cs.close();
		myDbHelper.close();
		
		TextView tBaslik = (TextView) findViewById(R.id.txtBaslik);
		TextView tIcerik = (TextView) findViewById(R.id.txtIcerik);
		
		tBaslik.setText(Baslik);
		tIcerik.setText(Icerik);

		
		Button btnGeri = (Button) findViewById(R.id.btnGeri);
		
		btnGeri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Detay.this.finish();
			}
		});
	}
}
