package Ara.Tecnologia.GeoSport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.io.IOException;
import java.util.ArrayList;

/**
 * Start screen. It prepares the database, then searches by the typed text through resultview.
 */
public class GeoSportActivity extends Activity {
	private AdView adView;
	private OpenHelper oh;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		oh = new OpenHelper(this);
		// createDataBase must succeed before any screen queries. An IOException is turned into an
		// Error that ends the app.
		try {
			oh.createDataBase();
			} catch (IOException ioe) {
			throw new Error("Unable to create database");
			}
			try {
				oh.openDataBase();
			}catch(SQLException sqle){

				throw sqle;

			}
		// Opening and then closing only checks that the database opens. Later lookups each create
		// their own OpenHelper.
		oh.close();

		// Look up the AdView as a resource and load a request.
	    adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		final AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView1);

		Toast toast = Toast.makeText(getBaseContext(), "Prem el bot\u00f3 de men\u00fa per a m\u00e9s opcions", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 60);
		toast.show();
		get_autoComplete(textView);
		

		/*
		 * Set the button action
		 */
		Button b = (Button)findViewById (R.id.searchbut);

		b.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0){
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(textView.getWindowToken(), 0);
				search_DB();
			}	
		});

		// Set an onKeyListener to the "keyboard"
		textView.setOnEditorActionListener(new OnEditorActionListener() {        
			public boolean onEditorAction(TextView f_text, int actionId, KeyEvent event) {
			Log.d("DEBUG", "action listener value: " + actionId);	
			// Hardware keys deliver a KeyEvent, on key down and again on key up; only the key down
			// searches. Soft-keyboard actions arrive with a null event and are recognised by their
			// actionId.
			if (event != null) {
				if(event.getAction()==KeyEvent.ACTION_DOWN && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER || event.getKeyCode()==KeyEvent.KEYCODE_SEARCH))
				{
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(f_text.getWindowToken(), 0);
					Log.d("DEBUG", "ENTER pressed");
					search_DB();	
				}
			} else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// Capture soft enters in a singleLine EditText that is the last EditText.
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(f_text.getWindowToken(), 0);
				Log.d("DEBUG", "ENTER pressed");
				search_DB();	
			}
			// Always true, so every editor action is consumed, including ones that trigger no
			// search.
			return true;
			}
			});
	        
		// Picking a suggestion only hides the keyboard; the search still waits for the button or a
		// search key.
		textView.setOnItemClickListener(new OnItemClickListener() {
	        	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
	        		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(arg1.getWindowToken(), 0);
				
	       }
	    });	
	}

	/**
	 * Inflates the main options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean rc = true;
	    
	    switch (item.getItemId()) {
	    case R.id.action_favs:
	    	Intent i3 = new Intent(this, resultview.class);
			Bundle b2 = new Bundle();
			b2.putString("op", "fav");
			i3.putExtras(b2);
			startActivity(i3);
			break;
	    case R.id.action_search:
			// This screen already is the search screen, so only a toast is shown.
			Toast toast = Toast.makeText(getBaseContext(), "Ja ets a Cerca", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();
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
	
	/**
	 * 
	 * @func: 		search_DB()
	 * @param: 		- void
	 * 
	 * @description:This function starts the resultView activity. First of 
	 * 				all it get's the string to match in the DB, then prepares
	 * 				the bundle to call the activity and start it after cleaning
	 * 				the clubs name.
	 * @return:     - void    
	 * 
	 */
	public void search_DB(){
		EditText f_text = (EditText) findViewById(R.id.AutoCompleteTextView1);
		// Single quotes become backticks so the search string carries none; for example, A'B is
		// sent as A`B.
		String match = f_text.getText().toString().replace("'", "`");	
		
		//prepare for next search
		f_text.setText("");

		Intent i = new Intent(this, resultview.class);
		Bundle b = new Bundle();
		b.putString("match", match);	
		b.putString("op", "search");
		i.putExtras(b);
		startActivity(i);
	}

	
	protected void onResume() {
		super.onResume();
		// Clear on the way in.
		((AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView1)).setText("");
	}

	public void get_autoComplete(AutoCompleteTextView textView)
	{
		OpenHelper oh = new OpenHelper(this);
		ArrayList<String> autoArray=oh.autocomplete_by_poblacio_or_nom_query("");
				
		AutoCompleteTextView f_text = (AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.auto_list_item, autoArray);
		// Suggestions appear from the first typed character.
		f_text.setThreshold(1);
		f_text.setAdapter(adapter);
		
	}
	

	@Override
	protected void onDestroy() {
	  // adView stays null if onCreate stopped early, for example when the database Error was
	  // thrown.
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}
}
