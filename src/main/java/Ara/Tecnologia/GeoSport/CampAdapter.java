/*
 * Binds a list of Camp objects to rows inflated from ficha_camp, reusing convertView when the list
 * supplies one. For each row it shows or hides each text view depending on whether the matching
 * Camp string is empty. The call button appears only when TELEFON is non-null, and the map button
 * is tagged with a maps query URL built from the coordinates. The adapter itself is the map
 * button's listener and reads that URL back from the tag, while the call button asks for
 * confirmation before starting an ACTION_CALL intent with the number shown in the row.
 */
package Ara.Tecnologia.GeoSport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class CampAdapter extends ArrayAdapter<Camp> implements View.OnClickListener{

	/**
	 * Same list handed to the superclass. getView reads from it directly, and only the
	 * three-argument constructor sets it.
	 */
	private ArrayList<Camp> items;
	

	public CampAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);

	}

	public CampAdapter(Context context, int textViewResourceId, ArrayList<Camp> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.ficha_camp, null);
		}

		final Camp cr = items.get(position);

		if (cr != null) {
            TextView c1 = (TextView) v.findViewById(R.id.nomcamp);
            TextView c2 = (TextView) v.findViewById(R.id.textView2);
            TextView c3 = (TextView) v.findViewById(R.id.textView1);
            TextView c4 = (TextView) v.findViewById(R.id.poblcamp);
            TextView c5 = (TextView) v.findViewById(R.id.provcamp);
            TextView c6 = (TextView) v.findViewById(R.id.telcamp);
            Button b_call2 = (Button) v.findViewById(R.id.telbut);
            Button map_b = (Button) v.findViewById(R.id.mapbut);
            // Row views are recycled, so every field is set to VISIBLE or GONE on each bind;
            // otherwise a view hidden for an earlier item would stay hidden.
            if(c1!=null && !"".equals(cr.NOM_FED)) {
            	c1.setVisibility(View.VISIBLE);
            	// A name over 25 characters, for example one of 30, may wrap onto two lines;
            	// shorter names keep the layout's own line limit.
            	if(cr.NOM_FED.length()>25)c1.setMaxLines(2);
            	c1.setText(cr.NOM_FED);
            }
            else {
            	c1.setVisibility(View.GONE);
            }
            if(c2!=null && !"".equals(cr.ADRECA)) {
            	c2.setVisibility(View.VISIBLE);
            	c2.setText(cr.ADRECA);
            }
            else {
            	c2.setVisibility(View.GONE);
            }
            if(c3!=null && !"".equals(cr.CP)) {
            	c3.setVisibility(View.VISIBLE);
            	c3.setText(cr.CP);
            }
            else {
            	c3.setVisibility(View.GONE);
            }
            if(c4!=null && !"".equals(cr.POBLACIO_TERME)) {
            	c4.setVisibility(View.VISIBLE);
            	c4.setText(cr.POBLACIO_TERME);
            }
            else {
            	c4.setVisibility(View.GONE);
            }
            if(c5!=null && !"".equals(cr.PROVINCIA)) {
            	c5.setVisibility(View.VISIBLE);
            	c5.setText(cr.PROVINCIA);
            }
            else {
            	c5.setVisibility(View.GONE);
            }
            // Only a null TELEFON hides the call button. An empty string still shows it, unlike
            // the other fields, which are checked for empty text.
            if(c6!=null && cr.TELEFON!=null) { 	
            	c6.setText(cr.TELEFON);
            	b_call2.setVisibility(View.VISIBLE);
            }
            else {
            	c6.setText("Tel. no disponible");
            	b_call2.setVisibility(View.GONE);
            }
            // Unboxes the Float coordinates. Their string forms go straight into the query, so
            // 41.38 and 2.17 give "...maps?q=41.38,2.17".
            float lati = cr.LATITUD;
        	
			float longi = cr.LONGITUD;
			String url ="http://maps.google.com/maps?q="+lati+","+longi;
			// The URL travels in the tag, so this single listener, the adapter's onClick, serves
			// every row.
			map_b.setOnClickListener(this);
			map_b.setTag(url);
            
            // Ask for confirmation before calling the number shown
            b_call2.setOnClickListener(new  View.OnClickListener(){
            	@Override
            	public void onClick(View arg0) {
            		
            	     new AlertDialog.Builder(getContext())
            	        .setIcon(android.R.drawable.ic_dialog_alert)
            	        .setTitle("Trucada")
            	        .setMessage("Trucar?")
            	       
            	        .setPositiveButton("SI", new DialogInterface.OnClickListener() {
            	            public void onClick(DialogInterface dialog, int which) {
            	            	
            	            	// Takes the number from the row's text view when the dialog is
            	            	// confirmed, trims surrounding spaces and prefixes "tel:" to form
            	            	// the call URI.
            	            	String number = "tel:" + c6.getText().toString().trim();
            	            	Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
            	            	getContext().startActivity(callIntent);
            	            }

            	        })
            	        .setNegativeButton("NO", null)
            	        .show();	
            	 }
            });
        }

		return v;
	}

	@Override
	public void onClick(View v) {
		// Reads the URL that getView stored in the tag. A view with no tag only logs and launches
		// nothing.
		String url = (String) v.getTag();
		if (url != null) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			getContext().startActivity(i);
		} else
			Log.d("DEBUG", "map = null");
	}
	}
