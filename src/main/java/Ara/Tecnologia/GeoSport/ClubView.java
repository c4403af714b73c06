/*
 * Shows the detail screen for one club, chosen by the "match" extra. It loads the club through
 * OpenHelper and fills the name, town, province and phone views. Two swapping buttons add the club
 * to or remove it from the favourites table, and a confirmed tap on the call button dials the
 * shown number. The club's camp entries are listed, and tapping one opens CampView. onCreate
 * registers an EndCallListener with TelephonyManager and onDestroy unregisters it, so the two
 * fields holding them must stay set between those calls.
 */
package Ara.Tecnologia.GeoSport;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ClubView extends ListActivity{
	private AdView adView;
	private ArrayAdapter<String> c_adapter;
	/**
	 * Kept as a field so onDestroy can unregister the very instance that onCreate registered.
	 */
	private EndCallListener callListener;
	/**
	 * Stays null when the club lookup yields null, and onDestroy then skips unregistering.
	 */
	private TelephonyManager mTM;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final OpenHelper oh = new OpenHelper(this);
		Bundle extras = getIntent().getExtras();
		
		// The same key drives the club query here, the camp list below and the id lookup in
		// onListItemClick, so the extras must carry it.
		String match = extras.getString("match") ;
		final ArrayList<Club> c = oh.ficha_club_by_id_query(match);
		setContentView(R.layout.ficha_club);
		// The false variant gives the display strings for the list. onListItemClick repeats the
		// query with true and indexes that result by row position, so both queries must return
		// rows in the same order and number.
		ArrayList<String> p = oh.camps_by_club_query(match,false);
		
				// Look up the AdView as a resource and load a request.
	    adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // Only the first matching club is shown.
	    final Club cr = c.get(0);
		
		if (cr!=null){
		final TextView nom = (TextView)findViewById(R.id.nomc);
		final Button fb = (Button)findViewById(R.id.favbut);	
		// The club is stored as the tag of both buttons so their listeners can read it back
		// without capturing cr.
		fb.setTag(cr);
		final Button fb2 = (Button)findViewById(R.id.unfavbut);
		fb2.setTag(cr);
			
		// fb is the visible button while the club is a favourite. Clicking it deletes the
		// favourite by id and shows fb2 in its place.
		fb.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				Log.d("DEBUG", "Borrat de faves");
				Club cf;
				fb.setVisibility(View.GONE);
				fb2.setVisibility(View.VISIBLE);
				cf=(Club) fb.getTag(); 
				oh.delete_favorit(cf._id);
				Toast toast =Toast.makeText(getBaseContext(), "Tret de favorits", 2);
				toast.show();
			}			
		});
		final ClubView view = this;
		// fb2 is the visible button while the club is not a favourite. Clicking it stores a
		// ClubRegister built from the club's id, name and town, then shows fb.
		fb2.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				Log.d("DEBUG", "Afegit a faves");
				fb.setVisibility(View.VISIBLE);
				fb2.setVisibility(View.GONE);
				Club cf=(Club) fb2.getTag();
				ClubRegister cff=new ClubRegister(cf._id,cf.CLUB,cf.POBLACIO); 
				oh.add_favorit(cff);
				Toast toast =Toast.makeText(view, "Afegit a favorits", 2);
				toast.show();
			}			
		});
		
		// Initial state comes from the database, so exactly one of the two buttons is visible when
		// the screen opens.
		if (oh.exists_favorit(cr._id)){
				fb.setVisibility(View.VISIBLE);
				fb2.setVisibility(View.GONE);
			} else{
				fb.setVisibility(View.GONE);
				fb2.setVisibility(View.VISIBLE);
			}
			
			final Button b_call = (Button)findViewById(R.id.telbutcl);
			final TextView pbl = (TextView)findViewById(R.id.poblc);
			final TextView prv = (TextView)findViewById(R.id.provc);
			final TextView tlf = (TextView)findViewById(R.id.telc);
			
			if(nom!=null && !"".equals(cr.CLUB)){
				// Names over 25 characters get a two-line limit. For example, a 30-character name
				// can wrap onto a second line.
				if(cr.CLUB.length()>25)
					nom.setMaxLines(2);
				nom.setText(cr.CLUB+"\n");
			}else{
				nom.setVisibility(View.GONE);	
			}
			if(pbl!=null&& !"".equals(cr.POBLACIO)){
				pbl.setText(cr.POBLACIO);
			}else{
				pbl.setVisibility(View.GONE);	
			}
			if(prv!=null&& !"".equals(cr.PROVINCIA)){
				prv.setText(cr.PROVINCIA);
			}else{
				prv.setVisibility(View.GONE);	
			}
			
			//set button for calling
			if(tlf!=null && cr.TELEFON!=null){
				tlf.setText(cr.TELEFON);
			}else{
				tlf.setText("Tel. no disponible");
				b_call.setVisibility(View.GONE);
			}
		
			b_call.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View arg0) {
					new AlertDialog.Builder(view)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Trucada")
					.setMessage("Trucar?")
					.setPositiveButton("SI", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					// do the acknowledged action, beware, this is run on UI thread
						//The number should be in a string as above, but with the word "tel" in front of it and a colon.
							String number = "tel:" + tlf.getText().toString().trim();
							// ACTION_CALL places the call directly instead of opening the dialer,
							// which needs the CALL_PHONE permission.
							Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
							view.startActivity(callIntent);
					}
					})
					.setNegativeButton("NO", null)
					.show();
				}
				});

		
			/*
			 * ListView
			 */
			c_adapter = new ArrayAdapter<String>(this, R.layout.auto_list_item, p);
			setListAdapter(c_adapter);
			// Fixes the list's height to fit all rows, so every camp entry shows at once instead
			// of the list scrolling on its own.
			ClubView.setListViewHeightBasedOnChildren(this.getListView());
						
			Toast toast =Toast.makeText(getApplicationContext(), "Pulsa en un camp per a informaci\u00f3 i geolocalitzaci\u00f3.", Toast.LENGTH_LONG); 
			toast.setGravity(Gravity.TOP, 0, -100);
			toast.show();
		
			//Listen for call state changes
			callListener = new EndCallListener();
			mTM = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			mTM.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
		 }	
	    }
	
	@Override
	protected void onDestroy() {
		// Unregisters the listener that onCreate registered, if it got that far.
		if (mTM != null)
			mTM.listen(callListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    
		final OpenHelper oh = new OpenHelper(this);
		Bundle extras = getIntent().getExtras();		
		String match = extras.getString("match") ;
		// The true variant returns the identifiers, and position picks the one matching the tapped
		// row of the list built in onCreate.
		ArrayList<String> pid = oh.camps_by_club_query(match,true);
	    Intent i = new Intent(this, CampView.class);
        Bundle b = new Bundle();
        // CampView receives the identifier under its own "match" key.
        b.putString("match", pid.get(position));
       	i.putExtras(b);
       	this.startActivity(i);
	}
	
	/**
	 * Sums each row's measured height plus a fixed 12-pixel margin, then adds one divider per gap
	 * between rows. For example, 3 rows of 40 px with 1 px dividers give 3*(40+12) + 2*1 = 158 px.
	 * Returns without change when no adapter is set.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		   ListAdapter listAdapter = listView.getAdapter(); 
		   if (listAdapter == null) {
		       // pre-condition
		       return;
		   }
		   
		   int totalHeight = 0;
		   for (int i = 0; i < listAdapter.getCount(); i++) {
			   View listItem = listAdapter.getView(i, null, listView);
			   listItem.setBackgroundColor(Color.WHITE);
			   // A 0,0 measure spec means unspecified size, so each row reports its natural
			   // height.
			   listItem.measure(0, 0);
			   listItem.setClickable(true);
			   final int marg=12;
			   totalHeight += listItem.getMeasuredHeight()+marg;
		   }
		   ViewGroup.LayoutParams params = listView.getLayoutParams();
		   params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		   listView.setLayoutParams(params);
		   listView.requestLayout();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean rc = true;
	    
	    // Favourites and province lists both open resultview and differ only by the "op" extra.
	    // Search and about open their own activities. Unknown ids return false so the framework
	    // can handle them.
	    switch (item.getItemId()) {
	    case R.id.action_favs:
	    	Intent i3 = new Intent(this, resultview.class);
			Bundle b2 = new Bundle();
			b2.putString("op", "fav");
			i3.putExtras(b2);
			startActivity(i3);
			break;
	    case R.id.action_search:
	    	Intent i = new Intent(this, searchActivity.class);
	    	startActivity(i);
	    	break;
	    case R.id.action_clubs:
	    	Intent i2 = new Intent(this, resultview.class);
			Bundle b = new Bundle();
			b.putString("op", "prov");
			i2.putExtras(b);
			startActivity(i2);
			break;
		case R.id.action_about:
			Intent i4 = new Intent(this, AboutView.class);
	    	startActivity(i4);
	    	break;
	    
	    default:
	        rc = false;
	        break;
	    }
	    
	    return rc;
	}
	
}
