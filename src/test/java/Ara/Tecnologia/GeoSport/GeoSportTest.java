/*
 * Each test drives real activities under Robolectric. open builds an activity from an intent and
 * runs it to the resumed state, next takes the intent the activity asked to start, and the test
 * opens that intent itself, so navigation is followed screen by screen. Assertions read view text,
 * visibility and adapter rows, while ShadowToast and ShadowAlertDialog expose the latest toast and
 * dialog. The expected names, ids and phone numbers are the rows the asset SQL loads into the
 * database on first open.
 */
package Ara.Tecnologia.GeoSport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job of the app, each through the screens as the app opens them, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class GeoSportTest {

	/** Starts the activity that the intent names, as the app's own startActivity would. */
	private static Activity open(Intent intent) throws Exception {
		// The intent must name an explicit component, or getComponent gives null. The named class
		// must be an Activity, or asSubclass throws ClassCastException.
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume and makes it visible, so the
		// queries, toasts and view setup in its lifecycle methods have run when it returns.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static Activity open(Class<? extends Activity> c, String... extras) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		// Extras come as key/value pairs: ("op", "pobl", "match", "Barcelona") puts op=pobl and
		// match=Barcelona. An odd count runs past the array on the last key.
		for (int k = 0; k < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		return open(i);
	}

	private static Intent next(Activity a) {
		// Each call takes one started intent off Robolectric's queue, so it is seen once, and the
		// call returns null when none is left. assertNull(next(...)) relies on this to prove
		// nothing more was started.
		return shadowOf(a).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs the work the click posted, such as dialogs and toasts,
		// before the test checks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickRow(Activity a, int position) {
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		// The row's view is passed as null and its position doubles as its id, so the activity's
		// item listener must work from the position alone.
		lv.performItemClick(null, position, position);
	}

	private static List<String> rows(Adapter adapter) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object o = adapter.getItem(i);
			// ClubRegister rows are compared by club name and every other item by its toString, so
			// String adapters yield their text.
			rows.add(o instanceof ClubRegister ? ((ClubRegister) o).CLUB : o.toString());
		}
		return rows;
	}

	private static List<String> rows(Activity a) {
		return rows(((ListView) a.findViewById(android.R.id.list)).getAdapter());
	}

	/** Presses SI (or NO) on the dialog that is showing. */
	private static AlertDialog answer(int button) {
		// The most recently shown dialog. If none has been shown this is null and getButton fails.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return d;
	}

	@Test
	public void startPreparesTheDatabaseAndShowsSearch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Using the manifest's launch intent also checks that GeoSportActivity is the
		// MAIN/LAUNCHER activity.
		Activity a = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(a instanceof GeoSportActivity);
		// The file exists only if startup opened the database through OpenHelper.
		assertTrue(app.getDatabasePath("geosport.db").exists());
		assertEquals("Prem el bot\u00f3 de men\u00fa per a m\u00e9s opcions", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, shown(a, R.id.adView));
		List<String> s = rows(((AutoCompleteTextView) a.findViewById(R.id.AutoCompleteTextView1)).getAdapter());
		assertTrue(s.contains("Valls") && s.contains("CE Sant Andreu Nord"));
	}

	@Test
	public void searchByTownOrNameWithQuoteAsBacktick() throws Exception {
		Activity a = open(GeoSportActivity.class);
		AutoCompleteTextView t = (AutoCompleteTextView) a.findViewById(R.id.AutoCompleteTextView1);
		// Clicking suggestion 0 while the field is empty must start nothing.
		t.getOnItemClickListener().onItemClick(null, t, 0, 0);
		assertNull(next(a));
		t.setText("L'Hosp");
		click(a, R.id.searchbut);
		Intent i = next(a);
		assertEquals("search", i.getStringExtra("op"));
		// The typed apostrophe arrives as a backtick in the search extra, and the stored club name
		// "CF L`Hospitalet Centre" matches it.
		assertEquals("L`Hosp", i.getStringExtra("match"));
		// The search button also clears the field.
		assertEquals("", t.getText().toString());
		Activity r = open(i);
		assertEquals(Arrays.asList("CF L`Hospitalet Centre"), rows(r));
		assertEquals("Buscant 'L`Hosp' (1 resultats) : ", text(r, R.id.android_nresults));

		Activity s = open(searchActivity.class);
		t = (AutoCompleteTextView) s.findViewById(R.id.AutoCompleteTextView1);
		t.setText("valls");
		t.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The IME search action starts a search, and lower-case "valls" still finds the club in
		// Valls.
		assertEquals(Arrays.asList("UE Alt Camp"), rows(open(next(s))));
		t.setText("Montilivi");
		t.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// IME_ACTION_DONE must not start a search; only the button does that afterwards.
		assertNull(next(s));
		click(s, R.id.searchbut);
		assertEquals(Arrays.asList("UE Montilivi"), rows(open(next(s))));

		for (Activity k : new Activity[] {a, s}) {
			t = (AutoCompleteTextView) k.findViewById(R.id.AutoCompleteTextView1);
			t.setText("Reus");
			// Enter is sent as a down and an up event, and the assertNull below proves the pair
			// starts exactly one search.
			t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			assertEquals("Reus", next(k).getStringExtra("match"));
			assertNull(next(k));
		}
	}

	@Test
	public void browseProvinceTownClub() throws Exception {
		Activity a = open(GeoSportActivity.class);
		// clickMenuItem calls the activity's options-item handler directly, with no menu shown.
		shadowOf(a).clickMenuItem(R.id.action_clubs);
		Activity prov = open(next(a));
		assertEquals(Arrays.asList("Barcelona", "Girona", "Lleida", "Tarragona"), rows(prov));
		assertEquals("Prov\u00edncies:", text(prov, R.id.android_nresults));
		// Provinces are listed alphabetically, so row 1 is Girona. In the towns list below, row 1
		// is Figueres.
		clickRow(prov, 1);
		Activity pobl = open(next(prov));
		assertEquals(Arrays.asList("Blanes", "Figueres", "Girona"), rows(pobl));
		assertEquals(View.VISIBLE, shown(pobl, R.id.android_nresults));
		assertEquals("Poblacions de Girona:", text(pobl, R.id.android_nresults));
		clickRow(pobl, 1);
		Activity clubs = open(next(pobl));
		assertEquals(Arrays.asList("CF Alt Empord\u00e0"), rows(clubs));
		assertEquals("Clubs de Figueres:", text(clubs, R.id.android_nresults));
		clickRow(clubs, 0);
		Activity club = open(next(clubs));
		assertTrue(club instanceof ClubView);
		assertEquals("CF Alt Empord\u00e0\n", text(club, R.id.nomc));
	}

	@Test
	public void filterTownsOfAProvince() throws Exception {
		Activity pobl = open(resultview.class, "op", "pobl", "match", "Barcelona");
		// The filter field starts hidden. The first button press only reveals it and hides the
		// title.
		assertEquals(View.GONE, shown(pobl, R.id.filtertext));
		click(pobl, R.id.filterbut);
		assertEquals(View.VISIBLE, shown(pobl, R.id.filtertext));
		assertEquals(View.GONE, shown(pobl, R.id.android_nresults));
		click(pobl, R.id.filterbut);
		// A second press with the field still empty starts nothing.
		assertNull(next(pobl));
		((TextView) pobl.findViewById(R.id.filtertext)).setText("sa");
		click(pobl, R.id.filterbut);
		Activity f = open(next(pobl));
		// "sa" becomes the pattern %sa%, and case-insensitive LIKE matches both Sabadell and
		// Terrassa.
		assertEquals(Arrays.asList("Sabadell", "Terrassa"), rows(f));
		assertEquals("Poblacions de Barcelona amb \"sa\":", text(f, R.id.android_nresults));
		assertEquals("Prem enrere per tornar a la llista complerta", ShadowToast.getTextOfLatestToast());
		clickRow(f, 1);
		// Row 1 of the filtered list is Terrassa, so the club list that opens is that town's.
		assertEquals(Arrays.asList("Club B\u00e0squet Terrassa Est"), rows(open(next(f))));

		((TextView) pobl.findViewById(R.id.filtertext)).setText("Hosp");
		((TextView) pobl.findViewById(R.id.filtertext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The IME search action on the filter field acts as the filter button does.
		assertEquals(Arrays.asList("L`Hospitalet de Llobregat"), rows(open(next(pobl))));
	}

	@Test
	public void clubSheetListsItsFieldsAndOpensTheTappedOne() throws Exception {
		// The extra "match" carries the club's _id as text.
		Activity club = open(ClubView.class, "match", "1");
		assertEquals("CE Sant Andreu Nord\n", text(club, R.id.nomc));
		assertEquals("Barcelona", text(club, R.id.poblc));
		assertEquals("Barcelona", text(club, R.id.provc));
		assertEquals("930000101", text(club, R.id.telc));
		assertEquals(View.VISIBLE, shown(club, R.id.telbutcl));
		// Field names appear in NOM_FED order, and tapping row 1 opens the second one.
		assertEquals(Arrays.asList("Camp Municipal Sant Andreu", "Zona Esportiva Sant Andreu"), rows(club));
		clickRow(club, 1);
		Activity camp = open(next(club));
		assertEquals("Zona Esportiva Sant Andreu", text(camp, R.id.nomcamp));

		Activity nophone = open(ClubView.class, "match", "2");
		assertEquals("Tel. no disponible", text(nophone, R.id.telc));
		// Club 2 has no phone, so the placeholder text is shown and the call button is gone.
		assertEquals(View.GONE, shown(nophone, R.id.telbutcl));
	}

	@Test
	public void favouriteAddedListedStarredAndRemoved() throws Exception {
		Activity club = open(ClubView.class, "match", "4");
		// This assumes no favourites at test start, so the filled star (favbut) is hidden and
		// unfavbut is showing.
		assertEquals(View.GONE, shown(club, R.id.favbut));
		click(club, R.id.unfavbut);
		assertEquals("Afegit a favorits", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, shown(club, R.id.favbut));
		assertEquals(View.GONE, shown(club, R.id.unfavbut));

		Activity favs = open(resultview.class, "op", "fav");
		assertEquals(Arrays.asList("CE Sabadell Sud"), rows(favs));
		assertEquals("Favorits:", text(favs, R.id.android_nresults));
		// A club in favourites is drawn with the full star.
		assertEquals(R.drawable.fullstar, star(favs));
		clickRow(favs, 0);
		// Tapping a favourite opens its club with the club id as match.
		assertEquals("4", next(favs).getStringExtra("match"));

		Activity again = open(ClubView.class, "match", "4");
		assertEquals(View.VISIBLE, shown(again, R.id.favbut));
		click(again, R.id.favbut);
		assertEquals("Tret de favorits", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, shown(again, R.id.unfavbut));
		assertTrue(rows(open(resultview.class, "op", "fav")).isEmpty());
		// After removal the list is empty, and a search row for the same club shows the empty
		// star.
		assertEquals(R.drawable.emptystar, star(open(resultview.class, "op", "search", "match", "Sabadell")));
	}

	private static int star(Activity list) {
		ListView lv = (ListView) list.findViewById(android.R.id.list);
		// A null convertView makes the adapter inflate a fresh row. Compound drawables are ordered
		// left, top, right, bottom, so index 2 is the star on the right.
		TextView name = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.rowname);
		return shadowOf(name.getCompoundDrawables()[2]).getCreatedFromResId();
	}

	@Test
	public void callAsksThenCallsAndTheListenerLogs() throws Exception {
		Activity club = open(ClubView.class, "match", "1");
		click(club, R.id.telbutcl);
		// NO closes the "Trucar?" dialog without starting a call.
		assertEquals("Trucar?", shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getMessage());
		assertNull(next(club));
		click(club, R.id.telbutcl);
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent call = next(club);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// YES starts ACTION_CALL with the club's phone as a tel: URI.
		assertEquals("tel:930000101", call.getDataString());

		Activity camp = open(CampView.class, "match", "1");
		click(camp, R.id.telbut);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:930000201", next(camp).getDataString());

		TelephonyManager tm = (TelephonyManager) camp.getSystemService(Context.TELEPHONY_SERVICE);
		// Opening the call from CampView registers an EndCallListener with the telephony service.
		assertTrue(shadowOf(tm).getListener() instanceof EndCallListener);
		// Setting the call state notifies that listener, which logs under tag DEBUG.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "930000101");
		boolean logged = false;
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("DEBUG")) {
			// |= collects across all DEBUG entries, so one matching line anywhere is enough.
			logged |= l.msg.equals("RINGING, number: 930000101");
		}
		assertTrue(logged);
	}

	@Test
	public void fieldSheetAndMap() throws Exception {
		Activity camp = open(CampView.class, "match", "1");
		assertEquals("Zona Esportiva Sant Andreu", text(camp, R.id.nomcamp));
		assertEquals("Carrer Gran de Sant Andreu 1", text(camp, R.id.textView2));
		assertEquals("08030", text(camp, R.id.textView1));
		assertEquals("Barcelona", text(camp, R.id.poblcamp));
		assertEquals("Barcelona", text(camp, R.id.provcamp));
		assertEquals("930000201", text(camp, R.id.telcamp));
		click(camp, R.id.mapbut);
		Intent map = next(camp);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The map intent puts the field's latitude and longitude into the query.
		assertEquals("http://maps.google.com/maps?q=41.4352,2.1899", map.getDataString());

		Activity nophone = open(CampView.class, "match", "2");
		assertEquals("Tel. no disponible", text(nophone, R.id.telcamp));
		assertEquals(View.GONE, shown(nophone, R.id.telbut));
	}

	@Test
	public void menuOpensScreensOrSaysWhereYouAre() throws Exception {
		Activity search = open(GeoSportActivity.class);
		shadowOf(search).clickMenuItem(R.id.action_search);
		// A menu item for the screen already shown gives a "Ja ets a ..." toast instead of
		// starting an activity.
		assertEquals("Ja ets a Cerca", ShadowToast.getTextOfLatestToast());
		shadowOf(search).clickMenuItem(R.id.action_about);
		assertEquals(AboutView.class.getName(), next(search).getComponent().getClassName());
		shadowOf(search).clickMenuItem(R.id.action_favs);
		assertEquals("fav", next(search).getStringExtra("op"));

		Activity s = open(searchActivity.class);
		shadowOf(s).clickMenuItem(R.id.action_search);
		assertNull(next(s));
		assertEquals("Ja ets a Cerca", ShadowToast.getTextOfLatestToast());

		Activity prov = open(resultview.class, "op", "prov");
		shadowOf(prov).clickMenuItem(R.id.action_clubs);
		assertNull(next(prov));
		assertEquals("Ja ets a Clubs", ShadowToast.getTextOfLatestToast());
		shadowOf(prov).clickMenuItem(R.id.action_search);
		assertEquals(searchActivity.class.getName(), next(prov).getComponent().getClassName());

		Activity favs = open(resultview.class, "op", "fav");
		shadowOf(favs).clickMenuItem(R.id.action_favs);
		assertNull(next(favs));
		assertEquals("Ja ets a Favorits", ShadowToast.getTextOfLatestToast());
		shadowOf(favs).clickMenuItem(R.id.action_clubs);
		assertEquals("prov", next(favs).getStringExtra("op"));

		Activity about = open(AboutView.class);
		shadowOf(about).clickMenuItem(R.id.action_about);
		assertNull(next(about));
		assertEquals("Ja ets a Sobre GeoSport", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsVersionsAndShares() throws Exception {
		Activity about = open(AboutView.class);
		// The about text ends with the app version and the database version, DB_VERSION being 1.
		assertTrue(text(about, R.id.abouttext1).endsWith("1.0  DB v.1"));
		Spanned link = (Spanned) ((TextView) about.findViewById(R.id.abouttext5)).getText();
		// Exactly one URLSpan means the link text is clickable.
		assertEquals(1, link.getSpans(0, link.length(), URLSpan.class).length);
		click(about, R.id.sharebut);
		Intent chooser = next(about);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share chooser wraps the SEND intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(about.getString(R.string.appversion), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(about.getString(R.string.sharemessage), share.getStringExtra(Intent.EXTRA_TEXT));
		click(about, R.id.wrongdatabut);
		assertEquals(ErrorSubmitView.class.getName(), next(about).getComponent().getClassName());
	}

	@Test
	public void reportWrongData() throws Exception {
		Activity e = open(ErrorSubmitView.class);
		AutoCompleteTextView t = (AutoCompleteTextView) e.findViewById(R.id.AutoCompleteTextView2);
		List<String> s = rows(t.getAdapter());
		assertTrue(s.contains("UE Ponent") && s.contains("Pista de Balaguer"));
		click(e, R.id.subbut);
		assertEquals("Has d'especificar un camp/club", ShadowToast.getTextOfLatestToast());
		// With no field or club named, only a toast appears and no dialog is opened.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		t.setText("Camp Municipal");
		((TextView) e.findViewById(R.id.comments)).setText("Ha tancat.");
		click(e, R.id.subbut);
		// answer returns the dialog after pressing YES, so its message can still be read.
		assertEquals("Enviar informe?", shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getMessage());
		// The intent started after YES is a chooser, and the mail intent sits in its EXTRA_INTENT.
		Intent mail = next(e).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("errors@reports.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("He detectat que el camp / club Camp Municipal cont\u00e9 dades err\u00f2nies.\n\nComentaris: Ha tancat.",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adaptersBindClubsAndFields() throws Exception {
		Activity host = open(AboutView.class);
		// This is a second helper on the same database file, used for direct queries.
		OpenHelper oh = new OpenHelper(host);
		ListView parent = new ListView(host);
		// The adapters are driven outside their own activities. host is the context for their
		// dialogs and intents, so those show up on host.
		View club = new ClubAdapter(host, R.layout.ficha_club, oh.ficha_club_by_id_query("6")).getView(0, null, parent);
		assertEquals("UE Montilivi\n", ((TextView) club.findViewById(R.id.nomc)).getText().toString());
		club.findViewById(R.id.unfavbut).performClick();
		// The adapter's button writes the favourite, which a separate query then sees.
		assertTrue(oh.exists_favorit("6"));
		club.findViewById(R.id.telbutcl).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:972000106", next(host).getDataString());

		View camp = new CampAdapter(host, R.layout.ficha_camp, oh.ficha_camp_by_id_query("8")).getView(0, null, parent);
		assertEquals("Camp de Montilivi", ((TextView) camp.findViewById(R.id.nomcamp)).getText().toString());
		camp.findViewById(R.id.mapbut).performClick();
		assertEquals("http://maps.google.com/maps?q=41.9612,2.8287", next(host).getDataString());
		camp.findViewById(R.id.telbut).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:972000208", next(host).getDataString());

		ClubAdapter clubs = new ClubAdapter(host, R.layout.ficha_club, oh.ficha_club_by_id_query("2"));
		clubs.add(oh.ficha_club_by_id_query("1").get(0));
		// The same convertView is reused for both rows. Club 2 has no phone and gives GONE, club 1
		// gives VISIBLE, so the adapter sets the visibility on every bind instead of keeping the
		// previous row's state.
		assertEquals(View.GONE, clubs.getView(0, club, parent).findViewById(R.id.telbutcl).getVisibility());
		assertEquals(View.VISIBLE, clubs.getView(1, club, parent).findViewById(R.id.telbutcl).getVisibility());
		CampAdapter camps = new CampAdapter(host, R.layout.ficha_camp, oh.ficha_camp_by_id_query("2"));
		camps.add(oh.ficha_camp_by_id_query("1").get(0));
		// Fields follow the same rule: field 2 without a phone, field 1 with one.
		assertEquals(View.GONE, camps.getView(0, camp, parent).findViewById(R.id.telbut).getVisibility());
		assertEquals(View.VISIBLE, camps.getView(1, camp, parent).findViewById(R.id.telbut).getVisibility());
	}

	@Test
	public void anExistingDatabaseIsLeftAloneSoFavouritesStay() throws Exception {
		OpenHelper oh = new OpenHelper(RuntimeEnvironment.getApplication());
		oh.createDataBase();
		oh.add_favorit(new ClubRegister("9", "UE Ponent", "Lleida"));
		// A second helper's createDataBase finds the file already there, so onCreate does not run
		// again and the favourite written above stays.
		new OpenHelper(RuntimeEnvironment.getApplication()).createDataBase();
		assertEquals(1, oh.show_favorits().size());
	}
}
