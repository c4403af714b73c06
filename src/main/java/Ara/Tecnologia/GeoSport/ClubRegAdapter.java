/*
 * Binds ClubRegister items to rows inflated from regrow, showing the club name and town and hiding
 * the id view. For every bound row it creates an OpenHelper and calls exists_favorit with the
 * item's _id to put a full or an empty star drawable after the name.
 */
package Ara.Tecnologia.GeoSport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ClubRegAdapter extends ArrayAdapter<ClubRegister> {

		/**
		 * Only the three-argument constructor sets this list, which getView reads by position.
		 */
		private ArrayList<ClubRegister> items;

		public ClubRegAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);

		}

		public ClubRegAdapter(Context context, int textViewResourceId, ArrayList<ClubRegister> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.regrow, null);
			}
			
			final ClubRegister cr = items.get(position);
			
			if (cr != null) {
                TextView id = (TextView) v.findViewById(R.id.rowid);
                id.setVisibility(View.GONE);
                TextView nm = (TextView) v.findViewById(R.id.rowname);
                TextView pb = (TextView) v.findViewById(R.id.rowpobl);
                OpenHelper oh = new OpenHelper(getContext());
               
            	if (oh.exists_favorit(cr._id))
               	{
            		// The arguments are left, top, right and bottom resource ids, where 0 means
            		// none. The star therefore sits on the right only, and each bind replaces the
            		// star left by the previous item.
            		nm.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fullstar, 0);
               	}
            	else
               	{
            	   nm.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.emptystar, 0);
               	}
                if(nm!=null) {
                    nm.setText(cr.CLUB);
                
                }
                if(pb!=null) {
                	pb.setText(cr.POBLACIO);
                }
				
            }

			return v;
		}
	}
