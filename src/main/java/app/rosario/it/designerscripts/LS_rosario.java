/*
 * Applies the layout's general designer script, which scales the views in the given map using a
 * fixed scale rate.
 */
package app.rosario.it.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_rosario{
public static void LS_general(BA ba, View rootPanel, LayoutValues lv,Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) throws Exception {
// The rate is set first so that the following scaleAll call uses it.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
