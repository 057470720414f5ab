/*
 * Prints main's view tree as it appears on a 411x891 dp xxhdpi screen. The activity is built and
 * made visible, then print walks the layout under android.R.id.content depth first. Each view gets
 * one line with its class, resource name, pixel bounds and its text or page, and children are
 * indented two more spaces.
 */
package app.rosario.it;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.annotation.Config;

/** The README's start command: opens main under Robolectric and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RunMain {
	@Test
	public void open() {
		main m = Robolectric.buildActivity(main.class).setup().visible().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) m.findViewById(android.R.id.content)).getChildAt(0);
		print(layout, "");
	}

	private static void print(View v, String indent) {
		// A view without an id gets an empty name, because getResourceEntryName would throw for
		// NO_ID.
		String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		String text = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
		if (v instanceof WebView) {
			ShadowWebView w = Shadows.shadowOf((WebView) v);
			// Shows the data from loadDataWithBaseURL if there is any, else the last URL loaded,
			// which prints as null if nothing was loaded.
			text = " page=" + (w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL().data : w.getLastLoadedUrl());
		}
		System.out.println(indent + v.getClass().getSimpleName() + " " + id + " [" + v.getLeft() + "," + v.getTop() + " - "
				+ v.getRight() + "," + v.getBottom() + "]" + text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
