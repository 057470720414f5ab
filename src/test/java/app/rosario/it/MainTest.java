/*
 * Builds main through its full lifecycle and checks that layout rosario loads with its three
 * views, sized and placed by the designer script's scaling and kept on the screen.
 */
package app.rosario.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@SuppressWarnings("deprecation")
public class MainTest {
	@Before
	public void setUp() {
		Fresh.process();
	}

	@Test
	public void mainStartsWithLayoutRosarioScaledByItsDesignerScript() {
		main m = Robolectric.buildActivity(main.class).setup().get();
		DisplayMetrics dm = m.getResources().getDisplayMetrics();
		// LS_rosario's rate 0.3, on a screen whose diagonal is compared with 320 x 480 dip
		double factor = 1 + 0.3 * (Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density) / Math.hypot(320, 480) - 1);
		assertTrue(factor > 1.2);
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) m._rosarioaudio.getLayoutParams();
		// rosario.xml: 120 x 60 dp at 10, 10
		assertEquals(Math.round(120 * dm.density * factor), lp.width);
		assertEquals(Math.round(60 * dm.density * factor), lp.height);
		assertEquals(Math.round(10 * dm.density * factor), lp.x);
		// A new process has main.ra false, so the control offers Play.
		assertEquals("Play", m._rosarioaudio.getText().toString());
		assertTrue(m._webview1 != null && m._labelposizione != null);
		// Every view lies inside the screen once scaled (layout params: the WebView measures 0 x 0 here).
		ViewGroup layout = (ViewGroup) m._rosarioaudio.getParent();
		for (int i = 0; i < layout.getChildCount(); i++) {
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) layout.getChildAt(i).getLayoutParams();
			assertTrue(p.x >= 0 && p.y >= 0 && p.x + p.width <= layout.getWidth() && p.y + p.height <= layout.getHeight());
		}
	}
}
