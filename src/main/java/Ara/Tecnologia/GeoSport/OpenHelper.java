/*
 * Every query goes through rows. It opens the database through the helper, copies each cursor row
 * into a String array, then closes the cursor and the helper, so callers get plain lists and hold
 * nothing open. column and registers reshape those arrays into single values or ClubRegister
 * objects, and write runs one statement on the writable database and closes it the same way.
 * onCreate runs only when the database file is first made and executes the asset's statements in
 * file order.
 */
package Ara.Tecnologia.GeoSport;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's database: clubs and their fields, built on first open from the SQL text in
 * assets/geosport.sql, and the user's favourites. Each query opens the database and closes it
 * again when its rows are read.
 */
public class OpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "geosport.db";
	private static final String DB_SQL = "geosport.sql";
	private static final int DB_VERSION = 1;
	/**
	 * The trailing space lets a WHERE clause be appended directly, and the column order _id, CLUB,
	 * POBLACIO is the order registers reads by index.
	 */
	private static final String CLUB_REG = "SELECT _id, CLUB, POBLACIO FROM clubs ";

	private final Context myContext;

	public OpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		myContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = myContext.getAssets().open(DB_SQL);
			// A statement ends only where a semicolon is followed by optional whitespace and a
			// line break, so a semicolon in the middle of a line does not split it.
			Scanner sc = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n");
			while (sc.hasNext()) {
				// execSQL runs one statement per call, which is why the script is split before it
				// is executed.
				db.execSQL(sc.next());
			}
			in.close();
		} catch (IOException e) {
			// android.database.SQLException is unchecked, so the read failure can leave onCreate,
			// whose signature cannot declare IOException.
			throw new SQLException("Unable to read " + DB_SQL, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Builds the database from the shipped data on first start; one that is already there is left
	 * alone, so the favourites stay.
	 */
	public void createDataBase() throws IOException {
		// The returned database is not kept. The call only makes SQLiteOpenHelper create the file
		// and run onCreate when no file exists, and an existing file is opened as it is.
		getWritableDatabase();
	}

	public void openDataBase() throws SQLException {
		// The helper keeps this database open until the next rows or write call closes it.
		getReadableDatabase();
	}

	public Integer getDBVersion() {
		return DB_VERSION;
	}

	private ArrayList<String[]> rows(String sql, String... args) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		// Every argument is bound as text, and a numbered placeholder such as ?1 may appear
		// several times yet take a single argument.
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		while (c.moveToNext()) {
			String[] row = new String[c.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				// getString returns every column as text, numbers included, and a NULL cell stays
				// null in the array.
				row[i] = c.getString(i);
			}
			rows.add(row);
		}
		c.close();
		// Closing the helper here means every query reopens the database, so a database object a
		// caller got from getReadableDatabase earlier is closed under it.
		close();
		return rows;
	}

	private ArrayList<String> column(int col, String sql, String... args) {
		ArrayList<String> list = new ArrayList<String>();
		for (String[] r : rows(sql, args)) {
			// col must be below the number of columns the SELECT returns, or the array index
			// fails.
			list.add(r[col]);
		}
		return list;
	}

	private ArrayList<ClubRegister> registers(String sql, String... args) {
		ArrayList<ClubRegister> list = new ArrayList<ClubRegister>();
		for (String[] r : rows(sql, args)) {
			// The first three columns must be _id, CLUB and POBLACIO in that order, as in CLUB_REG
			// and the favourites query.
			list.add(new ClubRegister(r[0], r[1], r[2]));
		}
		return list;
	}

	private void write(String sql, Object... args) {
		getWritableDatabase().execSQL(sql, args);
		close();
	}

	/** Town names and club names that hold the text. */
	public ArrayList<String> autocomplete_by_poblacio_or_nom_query(String text) {
		// ?1 binds the single argument into both halves, and UNION drops duplicates. For example,
		// text "Valls" becomes "%Valls%" and matches the town Valls and any club name holding it.
		// A % or _ typed by the user acts as a wildcard.
		return column(0, "SELECT POBLACIO FROM clubs WHERE POBLACIO LIKE ?1 UNION SELECT CLUB FROM clubs WHERE CLUB LIKE ?1",
				"%" + text + "%");
	}

	/** Clubs whose town or name holds the text. */
	public ArrayList<ClubRegister> clubs_by_poblacio_or_nom_query(String text) {
		// The single bound pattern is tested against both town and club name, so "valls" also
		// finds clubs in Valls, because ASCII LIKE in SQLite ignores case.
		return registers(CLUB_REG + "WHERE POBLACIO LIKE ?1 OR CLUB LIKE ?1 ORDER BY CLUB", "%" + text + "%");
	}

	public ArrayList<String> provincies_query() {
		return column(0, "SELECT DISTINCT PROVINCIA FROM clubs ORDER BY PROVINCIA");
	}

	public ArrayList<String> poblacions_by_provincia_query(String provincia) {
		// An empty text gives the pattern "%%", which matches every non-null town, so this lists
		// all towns of the province.
		return filter_pobl(provincia, "");
	}

	/** Towns of the province that hold the text. */
	public ArrayList<String> filter_pobl(String provincia, String text) {
		return column(0, "SELECT DISTINCT POBLACIO FROM clubs WHERE PROVINCIA = ? AND POBLACIO LIKE ? ORDER BY POBLACIO",
				provincia, "%" + text + "%");
	}

	public ArrayList<ClubRegister> clubs_by_poblacio_query(String poblacio) {
		return registers(CLUB_REG + "WHERE POBLACIO = ? ORDER BY CLUB", poblacio);
	}

	public ArrayList<Club> ficha_club_by_id_query(String id) {
		ArrayList<Club> list = new ArrayList<Club>();
		for (String[] r : rows("SELECT _id, CLUB, POBLACIO, PROVINCIA, CCAA, TELEFON, ESPORT1, ESPORT2 FROM clubs WHERE _id = ?", id)) {
			list.add(new Club(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7]));
		}
		return list;
	}

	/** The club's fields in name order: their ids when ids is true, else their names. */
	public ArrayList<String> camps_by_club_query(String id, boolean ids) {
		// ids selects column 0 or 1 of the same ordered query, and the _id tie-break fixes the
		// order of same-named fields. Two calls, one with true and one with false, therefore line
		// up: index i of the ids list is the field named at index i of the names list.
		return column(ids ? 0 : 1, "SELECT _id, NOM_FED FROM camps WHERE CLUB_ID = ? ORDER BY NOM_FED, _id", id);
	}

	public ArrayList<Camp> ficha_camp_by_id_query(String id) {
		ArrayList<Camp> list = new ArrayList<Camp>();
		for (String[] r : rows("SELECT _id, NOM_FED, ADRECA, TELEFON, POBLACIO_TERME, CP, PROVINCIA, COMUNITAT, LATITUD, LONGITUD FROM camps WHERE _id = ?", id)) {
			// A NULL or non-numeric _id, LATITUD or LONGITUD makes these conversions throw instead
			// of returning a row.
			list.add(new Camp(Integer.valueOf(r[0]), r[1], r[2], r[3], r[4], r[5], r[6], r[7],
					Float.valueOf(r[8]), Float.valueOf(r[9])));
		}
		return list;
	}

	public ArrayList<String> selectAll_CL() {
		return column(0, "SELECT CLUB FROM clubs ORDER BY CLUB");
	}

	public ArrayList<String> selectAll_C() {
		return column(0, "SELECT NOM_FED FROM camps ORDER BY NOM_FED");
	}

	public void add_favorit(ClubRegister c) {
		// OR REPLACE makes a row that conflicts with a table constraint be replaced instead of the
		// insert failing.
		write("INSERT OR REPLACE INTO favorits (_id, CLUB, POBLACIO) VALUES (?, ?, ?)", c._id, c.CLUB, c.POBLACIO);
	}

	public void delete_favorit(String id) {
		// Deleting an id that is not a favourite changes nothing and raises no error.
		write("DELETE FROM favorits WHERE _id = ?", id);
	}

	public boolean exists_favorit(String id) {
		// True as soon as one favourites row has the id.
		return !rows("SELECT _id FROM favorits WHERE _id = ?", id).isEmpty();
	}

	public ArrayList<ClubRegister> show_favorits() {
		return registers("SELECT _id, CLUB, POBLACIO FROM favorits ORDER BY CLUB");
	}
}
