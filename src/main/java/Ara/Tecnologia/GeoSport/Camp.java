/*
 * Holds one record in package-visible fields that the constructor sets in parameter order, from
 * rowid through the Float LATITUD and LONGITUD.
 */
package Ara.Tecnologia.GeoSport;

public class Camp {
	Integer rowid;
	String NOM_FED;
	String ADRECA;
	String TELEFON;
	String POBLACIO_TERME;
	String CP;
	String PROVINCIA;
	String COMUNITAT;
	Float LATITUD;
	Float LONGITUD;
	
	Camp (Integer rd, String NF, String ADR, String TEL, String PB, String CP,String PROV, String COMU, Float LAT, Float LONG ){
		rowid=rd;
		NOM_FED=NF;
		ADRECA=ADR;
		TELEFON=TEL;
		POBLACIO_TERME=PB;
		this.CP=CP;
		PROVINCIA=PROV;
		COMUNITAT=COMU;
		LATITUD=LAT;
		LONGITUD=LONG;
	}

}
