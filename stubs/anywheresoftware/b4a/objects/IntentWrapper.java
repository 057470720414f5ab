// Stand-in for the B4A runtime's IntentWrapper (outside code that no registry serves).
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** The action, "" when there is none. */
	public String getAction() {
		String a = getObject().getAction();
		return a == null ? "" : a;
	}
}
