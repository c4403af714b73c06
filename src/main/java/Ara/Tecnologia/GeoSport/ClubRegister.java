/*
 * Holds a club's _id, CLUB and POBLACIO; show_reg writes each value to the debug log as a separate
 * entry.
 */
package Ara.Tecnologia.GeoSport;

import android.util.Log;

public class ClubRegister {
	String _id;
	String CLUB;
	String POBLACIO;
	
	ClubRegister (String id, String club, String pobl){
		_id=id;
		CLUB=club;
		POBLACIO=pobl;
	}
	void show_reg(){
		Log.d("DEBUG", _id );
		Log.d("DEBUG", CLUB);
		Log.d("DEBUG", POBLACIO );
	}

}
