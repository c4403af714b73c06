/*
 * Lets the user report wrong data for a club or camp. The user picks a name from autocomplete
 * suggestions and adds comments. After a confirmation dialog, the report goes out through an email
 * send intent via a chooser. All layout and wiring happens in onResume, so each resume inflates
 * fresh views and any text typed before leaving the screen is lost. The submit button opens the
 * dialog only when the name field is non-empty, and the dialog's positive handler reads both
 * fields at the moment of confirmation.
 */
package Ara.Tecnologia.GeoSport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;

public class ErrorSubmitView extends Activity{

	
	@Override
	public void onResume(){
		super.onResume();
		setContentView(R.layout.error_submit_view);
		
		final AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.AutoCompleteTextView2); 
		final EditText comm = (EditText) findViewById(R.id.comments); 
		// The builder is created once per resume and reused by the submit button; each show() call
		// builds a new dialog from it.
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Enviar");
		alertDialog.setMessage("Enviar informe?");
		alertDialog.setIcon(R.drawable.ic_list_contactar);
		alertDialog.setPositiveButton("SI", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "errors@reports.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Informe d'errors GeoSport");
			// The body is assembled from the field values at confirmation time, so edits made
			// after the dialog opened but before confirming are not possible, while earlier edits
			// are included.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "He detectat que el camp / club "+textView.getText().toString()+" cont\u00e9 dades err\u00f2nies.\n\nComentaris: "+comm.getText().toString());
			// The chooser lets the user pick which mail app handles the send intent.
			ErrorSubmitView.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			Log.d("DEBUG", "Preparing report");
			Toast toast = Toast.makeText(getApplicationContext(), "Preparant informe", 2); 
			toast.show();
		}
		});
		alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
		});
		// Suggestions must be attached before the user types, which is why this runs on every
		// resume.
		get_autoComplete_for_error(textView);
	
		textView.setOnEditorActionListener(new OnEditorActionListener() {        
			public boolean onEditorAction(TextView f_text, int actionId, KeyEvent event) {
			// soft keyboard actions arrive without a key event
			if( event != null && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER))
			{
				InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(f_text.getWindowToken(), 0);
				// Drops the last character of the entered text, then moves focus to the comments
				// field.
				textView.setText(textView.getText().subSequence(0, textView.getText().length()-1));
				comm.requestFocus();
			}
			return false;
			}
		});

		
	Button b = (Button)findViewById (R.id.subbut);
	b.setOnClickListener(new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			// Only an exactly empty field is rejected, so a name made only of spaces still opens
			// the dialog.
			if(!textView.getText().toString().equals("")){
				Log.d("DEBUG", "camp correcte");
				alertDialog.show();
			}				
			else{
				Log.d("DEBUG", "camp incorrecte");
				Toast toast = Toast.makeText(getApplicationContext(), "Has d'especificar un camp/club", 2); 
				toast.show();
			}
		}
		
	});
		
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
	
	/**
	 * Suggestions list the selectAll_CL entries first, then the selectAll_C entries. A name
	 * present in both lists appears twice.
	 */
	public void get_autoComplete_for_error(AutoCompleteTextView textView)
	{
		OpenHelper oh = new OpenHelper(this);
		ArrayList<String> autoArray=oh.selectAll_CL();
		ArrayList<String> autoArray2=oh.selectAll_C();
		// addAll extends the list returned by selectAll_CL in place, and that combined list backs
		// the adapter.
		autoArray.addAll(autoArray2);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.auto_list_item, autoArray);
		textView.setAdapter(adapter);
		
	}
}
