/*
 * Binds Club objects to rows inflated from ficha_club, reusing convertView when available. Each
 * row has a pair of buttons, of which one is visible at a time: exists_favorit sets the starting
 * state, and a tap swaps the pair and calls delete_favorit or add_favorit. add_favorit receives a
 * ClubRegister built from the club's _id, CLUB and POBLACIO. Text fields are shown or hidden by
 * emptiness, and the call button appears only when the phone is non-null and asks for confirmation
 * before an ACTION_CALL. The adapter's own onClick starts CampView with the clicked view's tag as
 * the "match" extra.
 */
package Ara.Tecnologia.GeoSport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ClubAdapter extends ArrayAdapter<Club> implements View.OnClickListener{

	/**
	 * Same list handed to the superclass. getView reads from it directly, and only the
	 * three-argument constructor sets it.
	 */
	private ArrayList<Club> items;

	public ClubAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);

	}

	public ClubAdapter(Context context, int textViewResourceId, ArrayList<Club> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.ficha_club, null);
		}

		final Club cr = items.get(position);

		if (cr != null) {
            TextView nom = (TextView) v.findViewById(R.id.nomc);
            // A new OpenHelper for each bound row. The button listeners below capture it for the
            // favourite updates they make later.
            final OpenHelper oh = new OpenHelper(getContext());
            final Button fb = (Button) v.findViewById(R.id.favbut);
            // Tags are rewritten on every bind, so the buttons of a recycled row act on the club
            // shown in it most recently.
            fb.setTag(cr);
            final Button fb2 = (Button) v.findViewById(R.id.unfavbut);
            fb2.setTag(cr);
            // fb is the button shown while the club is a favourite. Tapping it hides it, shows fb2
            // and deletes the favourite by the tagged club's _id.
            fb.setOnClickListener(new Button.OnClickListener(){		
    			@Override
    			public void onClick(View v) {
    				Log.d("DEBUG","Borrat de faves");
    				fb.setVisibility(View.GONE);
                	fb2.setVisibility(View.VISIBLE);
                	final Club cf = (Club) fb.getTag();
                	oh.delete_favorit(cf._id);
    				Toast toast = Toast.makeText(getContext(), "Tret de favorits", 2);
    				toast.show();           			
    			}
    		});
            // fb2 does the reverse: it builds a ClubRegister from the tagged club, stores it
            // through add_favorit and swaps back to fb.
            fb2.setOnClickListener(new Button.OnClickListener(){		
    			@Override
    			public void onClick(View v) {
    				Log.d("DEBUG","Afegit a faves");
    				
                	fb.setVisibility(View.VISIBLE);
                	fb2.setVisibility(View.GONE);
                	final Club cf = (Club) fb2.getTag();
                	ClubRegister cff = new ClubRegister (cf._id, cf.CLUB, cf.POBLACIO);
                	oh.add_favorit(cff);
    				Toast toast = Toast.makeText(getContext(), "Afegit a favorits", 2);
    				toast.show();           			
    			}
    		});
           	// Both visibilities are set on every bind, because a recycled row may still show the
           	// button left visible by the previous club.
           	if (oh.exists_favorit(cr._id))
           	{
           		fb.setVisibility(View.VISIBLE);
        		fb2.setVisibility(View.GONE);
           	}
           	else
           	{
           		fb.setVisibility(View.GONE);
            	fb2.setVisibility(View.VISIBLE);
           	}
           	final Button b_call = (Button) v.findViewById(R.id.telbutcl);
           	final TextView pbl = (TextView) v.findViewById(R.id.poblc);
            final TextView prv = (TextView) v.findViewById(R.id.provc);
            final TextView tlf = (TextView) v.findViewById(R.id.telc);
            
            if(nom!=null && !"".equals(cr.CLUB)) {
            	nom.setVisibility(View.VISIBLE);
            	// A name over 25 characters may wrap onto two lines before the appended newline is
            	// added.
            	if(cr.CLUB.length()>25)nom.setMaxLines(2);
            	nom.setText(cr.CLUB+"\n");
            }
            else {
            	nom.setVisibility(View.GONE);
            }
            if(pbl!=null && !"".equals(cr.POBLACIO)) {
            	pbl.setVisibility(View.VISIBLE);
            	pbl.setText(cr.POBLACIO);
            }
            else {
            	pbl.setVisibility(View.GONE);
            }
            if(prv!=null && !"".equals(cr.PROVINCIA)) {
            	prv.setVisibility(View.VISIBLE);
            	prv.setText(cr.PROVINCIA);
            }
            else {
            	prv.setVisibility(View.GONE);
            }
            // Only a null TELEFON hides the call button; an empty phone string still shows it.
            if(tlf!=null && cr.TELEFON!=null) { 	
            	tlf.setText(cr.TELEFON);
            	b_call.setVisibility(View.VISIBLE);
            }
            else {
            	tlf.setText("Tel. no disponible");
            	b_call.setVisibility(View.GONE);
            }
            b_call.setOnClickListener(new  View.OnClickListener(){
            	@Override
            	public void onClick(View arg0) {
            		
            	     new AlertDialog.Builder(getContext())
            	        .setIcon(android.R.drawable.ic_dialog_alert)
            	        .setTitle("Trucada")
            	        .setMessage("Trucar?")
            	        .setPositiveButton("SI", new DialogInterface.OnClickListener() {
            	            public void onClick(DialogInterface dialog, int which) {
            	            	
            	            	// Reads the displayed number when the dialog is confirmed, trims
            	            	// it and prefixes "tel:" to build the call URI.
            	            	String number = "tel:" + tlf.getText().toString().trim();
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
		Intent i = new Intent(getContext(), CampView.class);
		Bundle b = new Bundle();
		// The tag's toString becomes the "match" key that CampView passes to
		// ficha_camp_by_id_query. A view without a tag makes getTag() return null, and this line
		// then throws.
		b.putString("match", v.getTag().toString());
		i.putExtras(b);
		getContext().startActivity(i);		
	}
}
