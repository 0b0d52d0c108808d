// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.BA;

/** A status-bar notification; a click starts the activity given to SetInfo/SetInfo2 with extra "Notification_Tag". */
public class NotificationWrapper {
	public static final String CHANNEL_ID = "b4a_notifications";
	private boolean insistent, autoCancel, light, sound, onGoing;
	private int icon, number;
	private String title, body, tag;
	private Class<?> activity;

	public void Initialize() {
		// Every flag starts false here, unlike B4A's Notification.Initialize, which turns on
		// sound, light and vibration by default.
		insistent = autoCancel = light = sound = onGoing = false;
		icon = number = 0;
		title = body = tag = null;
		activity = null;
	}
	public void setInsistent(boolean b) {
		insistent = b;
	}
	public void setAutoCancel(boolean b) {
		autoCancel = b;
	}
	public void setLight(boolean b) {
		light = b;
	}
	public void setSound(boolean b) {
		sound = b;
	}
	public void setOnGoingEvent(boolean b) {
		onGoing = b;
	}
	public void setNumber(int n) {
		number = n;
	}
	/** The drawable resource of that name in the app package. */
	public void setIcon(String name) {
		Context ctx = BA.applicationContext;
		icon = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
	}
	public void SetInfo(BA ba, String title, String body, Object activityClass) {
		SetInfo2(ba, title, body, "", activityClass);
	}
	public void SetInfo2(BA ba, String title, String body, String tag, Object activityClass) {
		this.title = title;
		this.body = body;
		this.tag = tag;
		this.activity = (Class<?>) activityClass;
	}
	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	@SuppressWarnings("deprecation")
	public void Notify(int id) {
		Context ctx = BA.applicationContext;
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager().createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(ctx, CHANNEL_ID);
		} else
			b = new Notification.Builder(ctx);
		Intent i = new Intent(ctx, activity).putExtra("Notification_Tag", tag).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setAutoCancel(autoCancel).setOngoing(onGoing)
				.setNumber(number).setContentIntent(PendingIntent.getActivity(ctx, id, i,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		b.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (light ? Notification.DEFAULT_LIGHTS : 0));
		Notification n = b.build();
		if (insistent) n.flags |= Notification.FLAG_INSISTENT;
		manager().notify(id, n);
	}
	public void Cancel(int id) {
		manager().cancel(id);
	}
}
