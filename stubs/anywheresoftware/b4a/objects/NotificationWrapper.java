// Stand-in for the B4A runtime's NotificationWrapper (outside code that no registry serves): builds and posts an
// Android notification that opens an activity, with a tag that the activity reads as the "Notification_Tag" extra.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final int[] IMPORTANCES = { NotificationManager.IMPORTANCE_LOW, NotificationManager.IMPORTANCE_DEFAULT, NotificationManager.IMPORTANCE_HIGH };
	private static int requestCode;
	private int importance;
	private int icon;
	private boolean autoCancel, sound = true, vibrate = true, light = true, insistent;
	private CharSequence title, body;
	private PendingIntent contentIntent;

	static void createChannels(Context c) {
		if (Build.VERSION.SDK_INT < 26)
			return;
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int importance : IMPORTANCES)
			nm.createNotificationChannel(new NotificationChannel("channel_" + importance, "Notifications " + importance, importance));
	}

	/** importance as Android's NotificationManager.IMPORTANCE_ values. */
	public void Initialize2(int importance) {
		this.importance = importance;
	}

	/** The drawable of that name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		icon = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setVibrate(boolean value) {
		vibrate = value;
	}

	public void setLight(boolean value) {
		light = value;
	}

	public void setInsistent(boolean value) {
		insistent = value;
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		SetInfo2New(ba, title, body, null, activity);
	}

	public void SetInfo2New(BA ba, CharSequence title, CharSequence body, CharSequence tag, Object activity) {
		this.title = title;
		this.body = body;
		Intent i = new Intent(ba.context, (Class<?>) activity);
		if (tag != null)
			i.putExtra("Notification_Tag", tag.toString());
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		contentIntent = PendingIntent.getActivity(ba.context, ++requestCode, i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@SuppressWarnings("deprecation")
	public Notification getObject() {
		Context c = BA.applicationContext;
		Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(c, "channel_" + importance) : new Notification.Builder(c);
		int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0) | (light ? Notification.DEFAULT_LIGHTS : 0);
		b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setContentIntent(contentIntent)
				.setAutoCancel(autoCancel).setDefaults(defaults);
		Notification n = b.build();
		if (insistent)
			n.flags |= Notification.FLAG_INSISTENT;
		return n;
	}

	public void Notify(int id) {
		((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject());
	}
}
