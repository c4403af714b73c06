/*
 * Shows the about screen. It appends the installed package's version name and the database version
 * from OpenHelper to the first text view. It turns the text of a second view into clickable HTML
 * links, and it sets up two buttons: one opens a share chooser with a plain-text message and the
 * other starts ErrorSubmitView. The options menu, which the other screens share, goes to search,
 * to resultview with an "op" extra of "prov" or "fav", or, for the about item, shows a toast
 * because this screen is already open.
 */
package Ara.Tecnologia.GeoSport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class AboutView extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_view);
		TextView tx = (TextView) findViewById(R.id.abouttext1);
		OpenHelper oh = new OpenHelper(this);
		// Stays null if the package lookup fails; string concatenation then appends the text
		// "null" where the version would be.
		String versionName = null;
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The layout's own text is the prefix. The installed version name follows, then "  DB v."
		// and the toString of whatever getDBVersion returns.
		tx.setText(tx.getText().toString() + versionName + "  DB v." +oh.getDBVersion().toString());

		TextView tv = (TextView)findViewById(R.id.abouttext5);  
		tv.setMovementMethod(LinkMovementMethod.getInstance());  
		// Reads the layout text back and parses it as HTML, so its anchors become link spans that
		// the LinkMovementMethod set above makes tappable.
		tv.setText(Html.fromHtml(tv.getText().toString()));
		Button b1 = (Button) findViewById(R.id.sharebut);
		Button b2 = (Button) findViewById(R.id.wrongdatabut);
		b1.setOnClickListener(new Button.OnClickListener(){		
			@Override
			public void onClick(View arg0) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.appversion));
				String shareMessage=getString(R.string.sharemessage);
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
				// The chooser lists every app that accepts ACTION_SEND with text/plain. The
				// subject comes from the appversion string resource and the body from
				// sharemessage.
				startActivity(Intent.createChooser(shareIntent, "Compartir GeoSport"));
			}
		});
		b2.setOnClickListener(new Button.OnClickListener(){		
			@Override
			public void onClick(View arg0) {
		    	Intent i = new Intent(AboutView.this, ErrorSubmitView.class);
				startActivity(i);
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
	        // Assigned in every branch; the default false tells the framework this item was not
	        // handled here.
	        boolean retValue;

	        switch (item.getItemId()) {
	        case R.id.action_search:
	        	Intent i = new Intent(AboutView.this, searchActivity.class);
				startActivity(i);
	            retValue = true;
	            break;
	        case R.id.action_clubs:
	        	Intent k = new Intent(AboutView.this, resultview.class);
				Bundle b = new Bundle();
				// This item and the favourites item differ only in the "op" value they pass to
				// resultview, "prov" here and "fav" below.
				b.putString("op","prov");
				k.putExtras(b);
				startActivity(k);
	            retValue = true;
	            break;
	        case R.id.action_favs:
	        	Intent m = new Intent(AboutView.this, resultview.class);
	        	Bundle b2 = new Bundle();
				b2.putString("op","fav");
				m.putExtras(b2);
				startActivity(m);
	            retValue = true;
	            break;
	        case R.id.action_about:
	        	// The about item on this screen gives a centred toast rather than starting another
	        	// AboutView on top of this one.
	        	Toast toast = Toast.makeText(getBaseContext(), "Ja ets a Sobre GeoSport", Toast.LENGTH_SHORT);
	    		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
	    		toast.show();
	    		retValue = true;
	    		break;
	        default:
	            retValue = false;
	            break;
	        }
	        return retValue;
	    }
	 
}
