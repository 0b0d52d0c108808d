/*
 * Checks the app's background work in separate cases. The upchecker service initializes the
 * system, starts temp and schedules itself again with an RTC_WAKEUP alarm 30 s ahead. Under the
 * lite package code, upchecker enforces a seven-day trial measured from a stored install time, and
 * posts notification 7 once the trial has run out. A boot broadcast starts arranca, and arranca
 * starts upchecker. The tapjoyaccess wrapper delivers balances to a B4A module's event subs. Every
 * case begins from Host.newProcess, so static module state from an earlier case cannot leak in.
 */
package com.nordelor.antivirus.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

import com.tapjoy.access.tapjoyaccess;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The trial check upchecker, the boot start arranca and the Tapjoy wrapper library. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	/**
	 * Milliseconds, on the same scale as System.currentTimeMillis, so 30 * DAY subtracted from now
	 * dates the install 30 days back.
	 */
	private static final long HOUR = 3600L * 1000, DAY = 24 * HOUR;
	/**
	 * Preference key for the trial's install time, stored as a decimal string of milliseconds;
	 * ticks() writes it and the last case parses it back.
	 */
	private static final String TICKS = "liteTicksInstalacion";

	@Before
	public void setUp() throws Exception {
		// Resets the B4A module statics so each case starts as a fresh process would, with the
		// system uninitialized.
		Host.newProcess();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
	}

	/** The services started since the last look, by class name. */
	private static List<String> started() {
		List<String> l = new ArrayList<>();
		// Pops the shadow's queue of started services until it returns null, so each call reports
		// only what was started since the previous call.
		for (Intent i; (i = shadowOf(Host.app()).getNextStartedService()) != null;)
			l.add(i.getComponent().getClassName());
		return l;
	}

	private static Notification notification(int id) {
		return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@SuppressWarnings("deprecation")
	private static SharedPreferences prefs() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(Host.app());
	}

	private static void ticks(long t) {
		// commit() writes synchronously, so the value is in place before the next startCommand
		// reads it.
		prefs().edit().putString(TICKS, Long.toString(t)).commit();
	}

	/** main has initialized the system; the app then runs as the lite package. */
	private static ServiceController<upchecker> lite() {
		Host.start(main.class, new Intent(Intent.ACTION_MAIN));
		// Set only after main has run, so the service created next runs with the lite package
		// code.
		general._gpaquetecodigo = "com.nordelor.antivirus.lite";
		return Robolectric.buildService(upchecker.class).create();
	}

	@Test
	public void upcheckerReschedulesItselfAndInitializesTheSystem() throws Exception {
		long now = System.currentTimeMillis();
		// Runs one start of the service with flags 0 and start id 1, with no earlier
		// initialization.
		Robolectric.buildService(upchecker.class).create().startCommand(0, 1);
		assertTrue(general._gsistemainicializado);
		assertTrue(started().contains(temp.class.getName()));
		ShadowAlarmManager.ScheduledAlarm a = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		// The trigger must fall 30000 ms after some moment between the captured now and this
		// check, which pins it to 30 s after the service read the clock.
		assertTrue(a.triggerAtTime >= now + 30000 && a.triggerAtTime <= System.currentTimeMillis() + 30000);
		alarms().fireAlarm(a);
		// Gives the main looper 100 ms (ten 10 ms steps) to deliver the fired alarm's intent.
		Host.idle(100);
		// The queue was drained at the temp check, so the list holds only what the alarm started,
		// and that must be upchecker alone.
		assertEquals(List.of(upchecker.class.getName()), started());
	}

	@Test
	public void expiredLiteTrialNotifiesAndMainShowsPurchase() throws Exception {
		ServiceController<upchecker> up = lite();
		// Thirty days back is well past the seven-day limit that the last case pins down.
		ticks(System.currentTimeMillis() - 30 * DAY);
		up.startCommand(0, 1);
		// The saved intent of notification 7 is what a tap would deliver; the later asserts check
		// it points at main with the lite_venc tag.
		Intent tap = shadowOf(notification(7).contentIntent).getSavedIntent();
		assertEquals(main.class.getName(), tap.getComponent().getClassName());
		assertEquals("lite_venc", tap.getStringExtra("Notification_Tag"));
		assertFalse(prefs().getBoolean("gModoPremium", true));
		assertTrue(prefs().getBoolean("gAlertaPorLiteVencido", false));
		// the app exits and arranca brings it back half a second later
		assertEquals(arranca.arranca_BR.class.getName(),
				shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
		// Fresh statics stand in for the process restart, so main handles the tapped intent as it
		// would on a cold start.
		Host.newProcess();
		// With the lite_venc tag, main lands on the purchase page.
		assertTrue(Host.url(Host.start(main.class, tap)).endsWith("m_pro.html"));
	}

	@Test
	public void bootStartsArrancaWhichStartsUpchecker() throws Exception {
		Host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot receiver posts its work, so the looper must run before the started service
		// appears.
		Host.idle(100);
		Intent i = shadowOf(Host.app()).getNextStartedService();
		assertEquals(arranca.class.getName(), i.getComponent().getClassName());
		// arranca is built with the exact intent that was queued, as Android would deliver it.
		Robolectric.buildService(arranca.class, i).create().startCommand(0, 1);
		assertEquals(List.of(upchecker.class.getName()), started());
	}

	/** A B4A module using the wrapper: its event subs keep what they are handed. */
	static class Tienda {
		static final List<Object> events = new ArrayList<>();

		static String _tapjoyget_result(int puntos) {
			events.add(puntos);
			return "";
		}

		static String _tapjoyget_error(String error) {
			events.add(error);
			return "";
		}
	}

	@Test
	public void tapjoyWrapperHandsBackPointsAndLog() throws Exception {
		// The BA is bound to the Tienda module, and loadHtSubs registers Tienda's static subs so
		// the wrapper's events can find them.
		BA ba = new BA(Host.app(), null, null, "com.nordelor.antivirus.premium", Tienda.class.getName());
		ba.loadHtSubs(Tienda.class);
		Tienda.events.clear();
		tapjoyaccess tj = new tapjoyaccess();
		// "Tienda" is the event name handed to the wrapper; its results are expected at
		// _tapjoyget_result and _tapjoyget_error.
		tj.Initialize4(ba, "Tienda", "USER_ID", "ACTIVE");
		assertTrue(tj.logacu.endsWith("NO entro en el fail"));
		tj.RegisterTapJoy(ba);
		tj.tapversion();
		assertTrue(tj.logacu.endsWith("SDK version: 10.2.0"));
		tj.CallTapPoints(ba);
		// p is whatever balance the wrapper starts with; the arithmetic below is relative to it.
		int p = (Integer) Tienda.events.get(0);
		tj.sumarPuntos(10);
		tj.sacarPuntos(4);
		// Trace: p + 10 − 4 gives p + 6. The request for p + 100 is larger than the balance, so
		// the second report of p + 6 shows the balance was left unchanged.
		tj.sacarPuntos(p + 100);
		tj.CallTapPoints(ba);
		// Exactly two results and no error event, so the oversized withdrawal raised nothing.
		assertEquals(List.of(p, p + 6), Tienda.events);
		tj.ShowOfferWall();
		// logacu accumulates log text, so endsWith checks only the entry written last.
		assertTrue(tj.logacu.endsWith("p3p4s93showOffers showOffers error: no ad service"));
		tj.FullScreenAd3();
		// The full-screen ad call adds no event, neither a result nor an error.
		assertEquals(2, Tienda.events.size());
	}

	@Test
	public void liteTrialStartsAtFirstRunAndEndsAfterSevenDays() throws Exception {
		ServiceController<upchecker> up = lite();
		long now = System.currentTimeMillis();
		up.startCommand(0, 1);
		// The first run records the install time, within 5000 ms of now.
		assertEquals(now, Double.parseDouble(prefs().getString(TICKS, "")), 5000);
		// Two hours short of seven days: still inside the trial, so there is no notification and
		// premium mode stays on.
		ticks(now - 7 * DAY + 2 * HOUR);
		up.startCommand(0, 1);
		assertNull(notification(7));
		assertTrue(prefs().getBoolean("gModoPremium", true));
		// Two hours past seven days: the trial has run out and notification 7 appears.
		ticks(now - 7 * DAY - 2 * HOUR);
		up.startCommand(0, 1);
		assertNotNull(notification(7));
	}
}
