/*
 * Presents the search screen, with a text field that offers autocomplete suggestions from
 * OpenHelper and a button. The button, Enter or the keyboard's Search action all end in search_DB,
 * which takes the typed text, clears the field and starts resultview in "search" mode with the
 * text as "match". Suggestions and listeners are rebuilt in onResume, while the ad is loaded once
 * in onCreate. The options menu routes to the resultview modes "prov" and "fav", or to AboutView.
 */
package Ara.Tecnologia.GeoSport;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class searchActivity extends Activity {
	
	private AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search);
		
		// Google ads
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	public void onResume(){
		
		super.onResume();
		
        // Auto-complete preadapter list
        final AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView1);
        
        // Runs on every resume, so the suggestion list is queried again each time the screen comes
        // back.
        get_autoComplete(textView);
        
        Button b = (Button) findViewById(R.id.searchbut);
        b.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
	          // Hide soft Keyboard if Button is pressed
	          InputMethodManager mgr = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
	          mgr.hideSoftInputFromWindow(textView.getWindowToken(), 0);
	          
	          // search_DB reads the field itself, so the button only has to hide the keyboard
	          // first.
	          search_DB();
        	  
          }
        });
   
        // Enter pressed actions
	      OnEditorActionListener oeal = new TextView.OnEditorActionListener() {
	    	      public boolean onEditorAction(TextView f_text, int actionId, KeyEvent event) {
	    	    	  
	    	    	  Log.d("DEBUG", "action listener value: " + actionId);
	    	          // With a KeyEvent present, only the Search or Enter keys start a search, on key
	    	          // down. Without one, only the keyboard's Search action does.
	    	          if (event != null){
	    	              if(event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH ||event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
	    	            	  // Hide soft keyboard if SearchButton is pressed
	    	            	  InputMethodManager mgr = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
	    	    	          mgr.hideSoftInputFromWindow(f_text.getWindowToken(), 0);
	    	    	          
	    	    	          Log.d("DEBUG", "ENTER pressed");
	    	    	          search_DB();	    	    	          
	    	              }
	    	          } else if (actionId == EditorInfo.IME_ACTION_SEARCH){
	    	        	  // Hide soft keyboard if "Search" is pressed within the EditorTextView	    	        	  
	    	        	  InputMethodManager mgr = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
	    	    	      mgr.hideSoftInputFromWindow(f_text.getWindowToken(), 0);
	    	    	      
	    	    	      Log.d("DEBUG", "ENTER pressed");
	    	    	      search_DB();
	    	          }
	    	          // Returning true consumes every editor action, including key-up events and
	    	          // actions that started no search.
	    	          return true;
	    	    }
				
	    	  };

	    	  textView.setOnEditorActionListener(oeal);
	      
		// Auto-complete closes if item is pressed
          textView.setOnItemClickListener(new OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view,
			    int position, long id) {
			    
        	    InputMethodManager mgr = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        		  
		        }
          });
	}
	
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
	        	// The search item points to this same screen, so it only shows a toast.
	        	Toast toast = Toast.makeText(getBaseContext(), "Ja ets a Cerca" , Toast.LENGTH_SHORT);
	    		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
	    		toast.show();
	            return true;
	            
	        case R.id.action_clubs:
	            // No check on the current screen is needed here, unlike in resultview, since this
	            // activity never shows the provinces list.
	            Intent i2 = new Intent(searchActivity.this, resultview.class);
	            Bundle b = new Bundle();
	            b.putString("op", "prov");
	            i2.putExtras(b);
	    		startActivity(i2);
	            return true;
	            
	        case R.id.action_favs:
	            Intent i3 = new Intent(searchActivity.this, resultview.class);
	            Bundle b2 = new Bundle();
	            b2.putString("op", "fav");
	            i3.putExtras(b2);
	    		startActivity(i3);
	            return true;	            
	            
	        case R.id.action_about:
	            Intent i4 = new Intent(searchActivity.this, AboutView.class);
	    		startActivity(i4);
	    		
	            return true;
	            
	        default:
	            return false;
	    }
	}
	
	public void search_DB(){
		// Locate the search text field
        EditText f_text = (EditText)findViewById(R.id.AutoCompleteTextView1);
        // Apostrophes become backticks, matching the replacement resultview applies to filter
        // text. The field is cleared before leaving so it is empty when the user comes back.
        String match = f_text.getText().toString().replace("'", "`");
        f_text.setText("");

        // resultview reads both "op" and "match" in search mode.
        Intent i = new Intent(searchActivity.this, resultview.class);
        Bundle b = new Bundle();
        b.putString("match", match);
        b.putString("op", "search");
        i.putExtras(b);
		
        startActivity(i);

	}
	
	public void get_autoComplete(AutoCompleteTextView textView){
        // Loading OpenHelper to get autocomplete DB
        OpenHelper oh = new OpenHelper(this);
		
		// The empty argument goes unchanged to the query; the list it returns feeds the adapter,
		// and the text view narrows it as the user types.
		ArrayList<String> autoArray  = oh.autocomplete_by_poblacio_or_nom_query("");
		
        final AutoCompleteTextView f_text = (AutoCompleteTextView)findViewById(R.id.AutoCompleteTextView1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.auto_list_item, autoArray);
		
		// A threshold of 1 shows suggestions from the first typed character.
		f_text.setThreshold(1);
		f_text.setAdapter(adapter);
		
	}

}
