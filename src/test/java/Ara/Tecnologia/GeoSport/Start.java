/*
 * Prints a text dump of the first screen: start starts the launch activity, print walks its view
 * tree depth first, and the latest toast and the options-menu titles follow.
 */
package Ara.Tecnologia.GeoSport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, with Robolectric as the host: finds the manifest's MAIN / LAUNCHER activity, starts
 * it and prints what its screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== " + launcher.getSimpleName() + " ==");
		print(a.getWindow().getDecorView());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		RoboMenu menu = new RoboMenu(a);
		// The activity fills the menu itself, so the titles come from the app's own menu resource,
		// with no menu shown.
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}
	}

	private static void print(View v) {
		// A view that is INVISIBLE or GONE is skipped along with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).length() > 0) {
			System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		}
		// Rows come from an AutoCompleteTextView's suggestion adapter or from an AdapterView's
		// adapter, and each row prints by its toString.
		ListAdapter rows = v instanceof AutoCompleteTextView ? ((AutoCompleteTextView) v).getAdapter()
				: v instanceof AdapterView ? (ListAdapter) ((AdapterView<?>) v).getAdapter() : null;
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			System.out.println("  row: " + rows.getItem(i));
		}
		// An AdapterView's children are not walked, because its rows were already printed from the
		// adapter.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
