/*
 * Holds one club record as eight String fields, such as _id, CLUB and TELEFON, all set by the
 * constructor in parameter order.
 */
package Ara.Tecnologia.GeoSport;

public class Club {
	String _id;
	String CLUB;
	String POBLACIO;
	String PROVINCIA;
	String CCAA;
	String TELEFON;
	String ESPORT1;
	String ESPORT2;
	
	Club (String id,String c,String pb,String pv, String ccaa,String t, String es1, String es2){
		_id=id;
		CLUB=c;
		POBLACIO=pb;
		PROVINCIA=pv;
		CCAA=ccaa;
		TELEFON=t;
		ESPORT1=es1;
		ESPORT2=es2;
		
	}

}
