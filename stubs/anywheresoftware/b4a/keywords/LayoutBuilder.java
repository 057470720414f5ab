// Stand-in for the B4A runtime's LayoutBuilder (outside code that no registry serves): loads a layout of res/layout
// by name, binds its views and Click events to the module, and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
	/** The screen of the layout being loaded, the one that scaleAll scales for. */
	private static LayoutValues screen;
	private static double scaleRate;
	/** A screen this size (in dip) keeps the layout's own sizes. */
	private static final double REFERENCE_DIAGONAL = Math.hypot(320, 480);

	public static class ViewWrapperAndAnchor {
		public final View view;

		public ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}

	/**
	 * Inflates res/layout/name into ba's root, sets the module's field "_id" to each view that has an id, sends
	 * each view's clicks to the sub "id_click" where the module has one, and runs designerscripts.LS_name.
	 */
	public static Map<String, ViewWrapperAndAnchor> LoadLayout(String name, final BA ba) throws Exception {
		android.content.Context c = ba.context;
		// Layouts come from res/layout in this stub; B4A loads a layout from its own layout file
		// in the assets.
		int layoutId = c.getResources().getIdentifier(name, "layout", c.getPackageName());
		ViewGroup layout = (ViewGroup) LayoutInflater.from(c).inflate(layoutId, ba.root, false);
		ba.root.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		HashMap<String, ViewWrapperAndAnchor> views = new HashMap<String, ViewWrapperAndAnchor>();
		Class<?> module = Class.forName(ba.className);
		// Only the layout's direct children are bound and given click handlers; B4A also binds
		// views nested inside panels.
		for (int i = 0; i < layout.getChildCount(); i++) {
			final View v = layout.getChildAt(i);
			if (v.getId() == View.NO_ID)
				continue;
			final String id = c.getResources().getResourceEntryName(v.getId()).toLowerCase();
			views.put(id, new ViewWrapperAndAnchor(v));
			Field f = module.getField("_" + id);
			f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : c, v);
			if (ba.htSubs.containsKey(id + "_click")) {
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						ba.raiseEvent(view, id + "_click");
					}
				});
			}
		}
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		screen = lv;
		// Only the script's general part runs; B4A also runs the part for the matching screen
		// variant.
		Class.forName(c.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
				.invoke(null, ba, layout, lv, new HashMap<String, Object>(), views, lv.Width, lv.Height, lv.Scale);
		return views;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** The factor that scaleAll applies: 1 + rate x (the screen's diagonal over the reference's, less 1). */
	private static double getScaleFactor() {
		double diagonal = Math.hypot(screen.Width / screen.Scale, screen.Height / screen.Scale);
		return 1 + scaleRate * (diagonal / REFERENCE_DIAGONAL - 1);
	}

	/** Scales the position and size of every view. */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double f = getScaleFactor();
		for (ViewWrapperAndAnchor w : views.values()) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) w.view.getLayoutParams();
			lp.x = (int) Math.round(lp.x * f);
			lp.y = (int) Math.round(lp.y * f);
			lp.width = (int) Math.round(lp.width * f);
			lp.height = (int) Math.round(lp.height * f);
			w.view.setLayoutParams(lp);
		}
	}
}
