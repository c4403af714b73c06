/*
 * Shows one list screen of the club directory, choosing what to list from the "op" string in the
 * launching intent's extras and rebuilding the list on every resume. The modes chain by starting
 * new instances of this same activity: "prov" lists provinces, a province click opens "pobl" with
 * that province as "match", and a town click opens "pobl_c" with the town. "pobl" can also be
 * narrowed through the filter field into "pobl_filter". The "search", "pobl_c" and "fav" modes
 * list ClubRegister rows whose clicks open ClubView with the club's _id. OpenHelper supplies every
 * list, and an AdView is loaded at creation and destroyed at teardown.
 */
package Ara.Tecnologia.GeoSport;

import android.app.ListActivity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class resultview extends ListActivity {
	
	/**
	 * Adapter for the modes that list clubs (search, pobl_c, fav); replaced on every resume.
	 */
	private ClubRegAdapter c_adapter;
	/**
	 * Adapter for the modes that list plain names (prov, pobl, pobl_filter).
	 */
	private ArrayAdapter<String>s_adapter;
	/**
	 * Kept as a field so onDestroy can release the same view whose ad was loaded in onCreate.
	 */
	private AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fresults);
		
		// Google ads
		adView = (AdView) this.findViewById(R.id.adView);
		// Loading here rather than in onResume requests an ad once per instance instead of on
		// every return to the screen.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	public void onResume(){
		
		super.onResume();
		
		// All list work sits in onResume, so each return to this screen, for example back from
		// ClubView, runs the query again and rebuilds adapters and listeners.
		final OpenHelper oh = new OpenHelper(this);

		// The extras must be present: every mode reads "op", and the filter paths forward this
		// bundle's "match" (the province in "pobl" mode) to the next instance.
		final Bundle bundle = getIntent().getExtras();
		final String op = bundle.getString("op");
		final ImageButton b = (ImageButton) findViewById(R.id.filterbut);
		final EditText filter_t = (EditText) findViewById(R.id.filtertext);
		final TextView nres = (TextView) findViewById(R.id.android_nresults);
		// Both filter controls start hidden; only "pobl" shows the button, and no mode shows the
		// text field until the button is pressed.
		b.setVisibility(View.GONE);
		filter_t.setVisibility(View.GONE);
		
		// The button works as a two-press toggle. The first press swaps the result header for the
		// filter field. The second hides the keyboard and, if the field is not empty, opens a
		// "pobl_filter" instance for the current province and typed text. With an empty field the
		// second press only hides the keyboard, and the field stays shown.
		b.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View v) {
	        	  
	        	  if(filter_t.getVisibility() != View.VISIBLE){
	        		  filter_t.setVisibility(View.VISIBLE);
	        		  nres.setVisibility(View.GONE);
	        	  
	        	  } else {
	        		  
	    	          InputMethodManager mgr = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
	    	          mgr.hideSoftInputFromWindow(filter_t.getWindowToken(), 0);
	        	        	        	  
	        	        	
	        	  if(!filter_t.getText().toString().equals("")){
		        	  
	        		  Intent i = new Intent(resultview.this, resultview.class);
		        	  Bundle b = new Bundle();
		        	  b.putString("match", bundle.getString("match"));
		        	  b.putString("filter_t", filter_t.getText().toString());
		        	  b.putString("op", "pobl_filter");
		        	  i.putExtras(b);

		        	  startActivity(i);	        		  
	        	  	}
	        	  }
	        	  
	          }
	        });
		
		filter_t.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View v) {
	        	  
	        	  // Tapping the field clears any previous text, so each filter starts from empty.
	        	  filter_t.setText("");
	        	  
			}});
		
		// Enter pressed actions
		OnEditorActionListener oeal = new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView f_text, int actionId, KeyEvent event) {
	    	      
	    	      InputMethodManager mgr = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
    	          mgr.hideSoftInputFromWindow(filter_t.getWindowToken(), 0);
    	          
	    	      Intent i = new Intent(resultview.this, resultview.class);
	        	  Bundle b = new Bundle();
	        	  b.putString("match", bundle.getString("match"));
        	  	  b.putString("filter_t", filter_t.getText().toString());
	        	  b.putString("op", "pobl_filter");
	        	  i.putExtras(b);
	        	  startActivity(i);	        	        	  
				return false;
			}	      
	      	};

	      	filter_t.setOnEditorActionListener(oeal);
		
		// Each branch below fills the list and sets its own click listener; an op matching none of
		// them leaves the list without an adapter.
		if(op.equals("search")){
			b.setVisibility(View.GONE);
			filter_t.setVisibility(View.GONE);
			
			String match  = bundle.getString("match");
			
			// The click listener below indexes this same list by position, which lines up because
			// the adapter is built from it.
			final ArrayList<ClubRegister> cl = oh.clubs_by_poblacio_or_nom_query(match);
			
	        c_adapter = new ClubRegAdapter(resultview.this, R.layout.regrow, cl);
	        setListAdapter(c_adapter);
	        
	        // For match "Girona" with 3 rows, the header reads Buscant 'Girona' (3 resultats) : .
	        nres.setText("Buscant '" + match + "' (" + cl.size() + " resultats) : ");

			
			final ListView lv = getListView();

        	lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
        	            int position, long id) {

	        		Intent i = new Intent(resultview.this, ClubView.class);
	        		Bundle b = new Bundle();
	        		b.putString("match", cl.get(position)._id);
	        		i.putExtras(b);

	        		startActivity(i);

				}
        	});
        	
		} else if(op.equals("prov")){
			
			b.setVisibility(View.GONE);
			filter_t.setVisibility(View.GONE);

			// Each clicked province is passed as "match" with op "pobl" to a new instance of this
			// activity.
			final ArrayList<String> p = oh.provincies_query();
			
            s_adapter = new ArrayAdapter<String>(resultview.this, R.layout.s_list_item, p);
            setListAdapter(s_adapter);
            
            nres.setText(getString(R.string.prov_header_cat));
        	
        	getListView().setOnItemClickListener(new OnItemClickListener() {
     	        @Override
     	        public void onItemClick(AdapterView<?> parent, final View view,
     	            int position, long id) {
     	        	
     	        	Intent i = new Intent(resultview.this, resultview.class);
	        		Bundle b = new Bundle();
	        		b.putString("match", p.get(position));
	        		b.putString("op", "pobl");
	        		i.putExtras(b);
	        		
	        		startActivity(i);
     	        }
        	});
        	
		} else if(op.equals("pobl")){
			
			String match  = bundle.getString("match");
			
			final ArrayList<String> p = oh.poblacions_by_provincia_query(match);
			
            s_adapter = new ArrayAdapter<String>(resultview.this, R.layout.s_list_item, p);
    		
    		filter_t.setVisibility(View.GONE);
    		nres.setVisibility(View.VISIBLE);
    		b.setVisibility(View.VISIBLE);
    		
    		String f_word =  "";
            
	        // Filtering by the empty string keeps every item, so the list starts complete while
	        // text filtering on the ListView is switched on.
	        getListView().setTextFilterEnabled(true);
	        s_adapter.getFilter().filter(f_word);
	            	        
	        setListAdapter(s_adapter);
	        
	        // The header template from resources receives the province name as its argument.
	        nres.setText(String.format(getString(R.string.pobl_header_cat), match));

        	getListView().setOnItemClickListener(new OnItemClickListener() {
     	        @Override
     	        public void onItemClick(AdapterView<?> parent, final View view,
     	        	int position, long id) {
     	        	Intent i = new Intent(resultview.this, resultview.class);
	        		Bundle b = new Bundle();
	        		b.putString("match", p.get(position));
	        		b.putString("op", "pobl_c");
	        		i.putExtras(b);

	        		startActivity(i);     	        		
	        		
     	        }
        	});
        	
		} else if(op.equals("pobl_filter")){
		
		String match  = bundle.getString("match");
		String filter_tip = bundle.getString("filter_t");
		
		// Every apostrophe in the province and filter text becomes a backtick before filter_pobl
		// runs. This is the same replacement searchActivity applies to its search text.
		final ArrayList<String> p = oh.filter_pobl(match.replace("'", "`"), filter_tip.replace("'", "`"));

		 s_adapter = new ArrayAdapter<String>(resultview.this, R.layout.s_list_item, p);

		 // INVISIBLE rather than GONE hides the button but keeps its space in the layout. The
		 // toast tells the user to press back for the complete list, which is the previous "pobl"
		 // instance still on the back stack.
		 b.setVisibility(View.INVISIBLE);
		 Toast toast = Toast.makeText(getApplicationContext(), "Prem enrere per tornar a la llista complerta" , Toast.LENGTH_SHORT);
     	 toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 30);
     	 toast.show();
		 
		 String f_word =  ""; 
         
	     getListView().setTextFilterEnabled(true);
	     s_adapter.getFilter().filter(f_word);
	         	        
	     setListAdapter(s_adapter);
		
		 // The header receives the province and filter text as they arrived, not the
		 // backtick-replaced values.
		 nres.setText(String.format(getString(R.string.pobl_filter_cat), match, filter_tip));
    
		// Town clicks continue to "pobl_c" exactly as in "pobl" mode.
		getListView().setOnItemClickListener(new OnItemClickListener() {
			
     	        @Override
     	        public void onItemClick(AdapterView<?> parent, final View view,
     	        	int position, long id) {
     	        	Intent i = new Intent(resultview.this, resultview.class);
	        		Bundle b = new Bundle();
	        		b.putString("match", p.get(position));
	        		b.putString("op", "pobl_c");
	        		i.putExtras(b);

	        		startActivity(i);     	        		
	        		
     	        }
        	});
        	
		} else if(op.equals("pobl_c")){
			
			String match  = bundle.getString("match");
			// The town name passed by "pobl" or "pobl_filter" selects the clubs to list; a click
			// opens ClubView with that club's _id.
			final ArrayList<ClubRegister> cl = oh.clubs_by_poblacio_query(match);
			
	        c_adapter = new ClubRegAdapter(resultview.this, R.layout.regrow, cl);
	        setListAdapter(c_adapter);

	        
	        nres.setText(String.format(getString(R.string.clubs_header_cat), match));

        	getListView().setOnItemClickListener(new OnItemClickListener() {
     	        @Override
     	        public void onItemClick(AdapterView<?> parent, final View view,
     	            int position, long id) {

     	        	Intent i = new Intent(resultview.this, ClubView.class);
	        		Bundle b = new Bundle();
	        		b.putString("match", cl.get(position)._id);
	        		i.putExtras(b);

	        		startActivity(i);
     	        }
        	});
        	
		} else if(op.equals("fav")){
			
			// Favourites need no "match" extra, so the menus can open this mode with only "op"
			// set.
			final ArrayList<ClubRegister> cl = oh.show_favorits();

	        c_adapter = new ClubRegAdapter(resultview.this, R.layout.regrow, cl);
	        setListAdapter(c_adapter);

	        nres.setText(R.string.faves_header_cat);

        	getListView().setOnItemClickListener(new OnItemClickListener() {
     	        @Override
     	        public void onItemClick(AdapterView<?> parent, final View view,
     	            int position, long id) {

     	        	Intent i = new Intent(resultview.this, ClubView.class);
	        		Bundle b = new Bundle();
	        		b.putString("match", cl.get(position)._id);
	        		i.putExtras(b);

	        		startActivity(i);
     	        }
        	});
		}


	}
	
	/**
	 * Inflates the same main menu the search screen uses.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.action_search:
	            Intent i = new Intent(resultview.this, searchActivity.class);
	    		startActivity(i);	            
	            return true;
	            
	        case R.id.action_clubs:
	        	// Reads the op of the intent that started this instance; when it is already
	        	// "prov", a toast is shown instead of stacking an identical screen.
	        	if(!this.getIntent().getExtras().getString("op").equals("prov")){
		            Intent i2 = new Intent(resultview.this, resultview.class);
		            Bundle b = new Bundle();
		            b.putString("op", "prov");
		            i2.putExtras(b);
		    		startActivity(i2);
	        	} else {
	        		Toast toast = Toast.makeText(getBaseContext(), "Ja ets a Clubs" , Toast.LENGTH_SHORT);
	        		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
	        		toast.show();
	        	}
	            return true;
	            
	        case R.id.action_favs:
	        	// Same guard for favourites: only a screen not in "fav" mode opens a new one.
	        	if(!this.getIntent().getExtras().getString("op").equals("fav")){
		            Intent i3 = new Intent(resultview.this, resultview.class);
		            Bundle b2 = new Bundle();
		            b2.putString("op", "fav");
		            i3.putExtras(b2);
		    		startActivity(i3);
	        	} else {
	        		Toast toast = Toast.makeText(getBaseContext(), "Ja ets a Favorits" , Toast.LENGTH_SHORT);
	        		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
	        		toast.show();
	        	}
	            return true;	            
	            
	        case R.id.action_about:
	            Intent i4 = new Intent(resultview.this, AboutView.class);
	    		startActivity(i4);
	    		
	            return true;
	            
	        default:
	            // Unhandled items return false so the platform continues its normal menu
	            // processing.
	            return false;
	    }
	    
	}
	
	// Destroy AdView for ads
    @Override
    protected void onDestroy() {
      // The ad view is released before super.onDestroy; the null check covers an instance whose
      // onCreate never assigned it.
      if (adView != null) {
    	  adView.destroy();
      }
      super.onDestroy();
    }
	
}
