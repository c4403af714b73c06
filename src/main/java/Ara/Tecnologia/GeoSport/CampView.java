/*
 * Detail screen for one Camp. It loads a banner ad, takes the "match" extra, passes it to
 * OpenHelper.ficha_camp_by_id_query and shows the first result in the ficha_camp layout, hiding
 * empty fields. The map button opens a maps URL built from the coordinates, and the call button
 * asks for confirmation before dialing the number shown. onCreate registers a call-state listener
 * with TelephonyManager and onDestroy removes it, so both fields must stay set between those two
 * calls. The options menu goes to search, to resultview with "op" set to "prov" or "fav", or to
 * AboutView.
 */
package Ara.Tecnologia.GeoSport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class CampView extends Activity {

	private AdView adView;
	/**
	 * Kept as fields so that onDestroy can pass the very same listener instance to the very same
	 * TelephonyManager.
	 */
	private EndCallListener callListener;
	private TelephonyManager mTM;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ficha_camp);
		// ficha_camp is also the row layout CampAdapter inflates. Here it fills the whole screen,
		// and it must contain R.id.adView for loadAd to work.
		this.adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		OpenHelper oh = new OpenHelper(this);
		oh.close();
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras, because getExtras returns null otherwise. The "match"
		// string is the key passed to ficha_camp_by_id_query.
		String match = bundle.getString("match");
		ArrayList<Camp> c = oh.ficha_camp_by_id_query(match);
		
		// Only the first record is displayed. An empty result makes get(0) throw
		// IndexOutOfBoundsException.
		Camp cr = c.get(0);
		if (cr != null) {
            TextView c1 = (TextView) findViewById(R.id.nomcamp);
            TextView c2 = (TextView) findViewById(R.id.textView2);
            TextView c3 = (TextView) findViewById(R.id.textView1);
            TextView c4 = (TextView) findViewById(R.id.poblcamp);
            TextView c5 = (TextView) findViewById(R.id.provcamp);
            TextView c6 = (TextView) findViewById(R.id.telcamp);
            Button b_call2 = (Button) findViewById(R.id.telbut);
            Button map_b = (Button) findViewById(R.id.mapbut);
            // Unlike CampAdapter, no branch sets VISIBLE, because this layout is filled once per
            // screen and never recycled.
            if(c1!=null && !"".equals(cr.NOM_FED)) {
            	if(cr.NOM_FED.length()>25)c1.setMaxLines(2);
            	c1.setText(cr.NOM_FED);
            }
            else {
            	c1.setVisibility(View.GONE);
            }
            if(c2!=null && !"".equals(cr.ADRECA)) {
            	c2.setText(cr.ADRECA);
            }
            else {
            	c2.setVisibility(View.GONE);
            }
            if(c3!=null && !"".equals(cr.CP)) {
            	c3.setText(cr.CP);
            }
            else {
            	c3.setVisibility(View.GONE);
            }
            if(c4!=null && !"".equals(cr.POBLACIO_TERME)) {
            	c4.setText(cr.POBLACIO_TERME);
            }
            else {
            	c4.setVisibility(View.GONE);
            }
            if(c5!=null && !"".equals(cr.PROVINCIA)) {
            	c5.setText(cr.PROVINCIA);
            }
            else {
            	c5.setVisibility(View.GONE);
            }
            // As in the adapter, only a null TELEFON hides the call button; an empty phone string
            // keeps it visible.
            if(c6!=null && cr.TELEFON!=null) { 	
            	c6.setText(cr.TELEFON);
            }
            else {
            	c6.setText("Tel. no disponible");
            	b_call2.setVisibility(View.GONE);
            }
			float lati = cr.LATITUD;
        	
			float longi = cr.LONGITUD;
			String url ="http://maps.google.com/maps?q="+lati+","+longi;
			// The listener below reads the URL back from this tag; coordinates 41.38 and 2.17
			// would give "q=41.38,2.17".
			map_b.setTag(url);
			map_b.setOnClickListener(new Button.OnClickListener(){		
				@Override
				public void onClick(View arg0) {
					String url = (String) map_b.getTag();
					if (url != null) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					} else
						Log.d("DEBUG", "map = null");
				}
			});
			
            // Inside the anonymous listener, this refers to the listener object, so the activity
            // is captured here as the Context for the dialog.
            final Context view = this;
            
            b_call2.setOnClickListener(new  View.OnClickListener(){
            	
            	@Override
            	public void onClick(View arg0) {
            		
            	     new AlertDialog.Builder(view)
            	        .setIcon(android.R.drawable.ic_dialog_alert)
            	        .setTitle("Trucada")
            	        .setMessage("Trucar?")
            	       
            	        .setPositiveButton("SI", new DialogInterface.OnClickListener() {
            	            public void onClick(DialogInterface dialog, int which) {
            	            	
            	            	// Reads the shown number when the user confirms, trims it and
            	            	// prefixes "tel:" for the ACTION_CALL URI.
            	            	String number = "tel:" + c6.getText().toString().trim();
            	            	Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
             	            	startActivity(callIntent);
            	            }

            	        })
            	        .setNegativeButton("NO", null)
            	        .show();	
            	 }
            });
		}
       
		
		// Each activity instance creates and registers its own listener, stored in the field so
		// the matching unregister call can reach it.
		callListener = new EndCallListener();
		mTM = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		mTM.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
		
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener that onCreate registered.
		mTM.listen(callListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	

	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	      
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.main_menu, menu);
	        return super.onCreateOptionsMenu(menu);
	        
	    }
	   
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean retValue;

	        // Same menu as AboutView, except that the about item here starts AboutView.
	        switch (item.getItemId()) {
	        case R.id.action_search:
	        	Intent i = new Intent(this, searchActivity.class);
				startActivity(i);
	            retValue = true;
	            break;
	        case R.id.action_clubs:
	        	Intent k = new Intent(this, resultview.class);
				Bundle b = new Bundle();
				// The only difference from the favourites item is the "op" value, "prov" here and
				// "fav" there.
				b.putString("op","prov");
				k.putExtras(b);
				startActivity(k);
	            retValue = true;
	            break;
	        case R.id.action_favs:
	        	Intent m = new Intent(this, resultview.class);
	        	Bundle b2 = new Bundle();
				b2.putString("op","fav");
				m.putExtras(b2);
				startActivity(m);
	            retValue = true;
	            break;
	        case R.id.action_about:
	        	Intent j = new Intent(this, AboutView.class);
				startActivity(j);
	    		retValue = true;
	    		break;
	        default:
	            // Returning false lets the framework treat the item as not handled here.
	            retValue = false;
	            break;
	        }
	        return retValue;
	    }
	
}
