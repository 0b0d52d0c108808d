/*
 * Static helpers for a B4A app that scan installed packages, turn them into HTML list fragments
 * for WebView pages, post threshold notifications and start background services according to the
 * active mode. A scan runs through shared static state: `_cargarlista` loads the package manager
 * and the installed-package list into `_obj1` and `_obj2` and resets the counters. Each `_dameuno`
 * call then turns the next non-system package into an `iapp` in `_listaapp`, until it returns "t".
 * The process builders parse one `top -n 1` run and join its rows with `_listaapp`, so that list
 * must already be filled. `_process_globals` must run before everything else because it creates
 * every object the other methods use. `_inicializarsistema` copies the assets into the internal
 * "cool" folder, which later holds the pages, the icon PNGs and the language marker files.
 */
package com.nordelor.antivirus.premium;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import cachef.franco.cace.CacheManager;

import com.rootsoft.oslibrary.OSLibrary;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class general {
	/**
	 * The only instance of the module. Its module references (`_main`, `_audiobloqueador`,
	 * `_inicializador`, `_nuevaapp`, `_antispyscanner`, `_temp`) supply the notification target
	 * and the services that are started or stopped.
	 */
	private static general mostCurrent = new general();
	/**
	 * Display name of the running suite. `_compartir` puts it in the share text and
	 * `_inicializarsistema` sets it.
	 */
	public static String _gpaquetenombre = "";
	/**
	 * Package code of the running suite. Many branches compare it against sibling package codes to
	 * decide which features, services and alerts apply, and scans use it to leave the app itself
	 * out.
	 */
	public static String _gpaquetecodigo = "";
	/**
	 * Once true, `_controlartemperatura` no longer posts the temperature notification.
	 * `_guardarnotificaciones` persists it.
	 */
	public static boolean _gmostraralertatemperatura = false;
	/**
	 * Turns on every feature branch regardless of package code. `_inicializarsistema` forces it to
	 * true.
	 */
	public static boolean _gmodopremium = false;
	public static boolean _gomitirsplash = false;
	/**
	 * `_permis` records parsed from the permissions CSV, kept sorted by `valor` ascending.
	 */
	public static List _listadocsv = null;
	/**
	 * One `iapp` per user-installed package, filled by `_dameuno`. The process and HTML builders
	 * look apps up in it by package name.
	 */
	public static List _listaapp = null;
	public static String _ghtmlpermisos = "";
	public static iapp _appnueva = null;
	public static String _idioma = "";
	/**
	 * Holds the Android PackageManager after `_cargarlista` or `_getpaquetetamano`.
	 * `_getdefaultlanguage` replaces it with a fresh Reflection, so a `_dameuno` scan needs
	 * `_cargarlista` again after any language lookup.
	 */
	public static Reflection _obj1 = null;
	/**
	 * Holds the installed-package list returned by `getInstalledPackages`. `_dameuno` and
	 * `_getpaquetetamano` index into it.
	 */
	public static Reflection _obj2 = null;
	/**
	 * Points at the current PackageInfo in `_dameuno` and is then repointed at its ApplicationInfo
	 * to read flags, label and icon.
	 */
	public static Reflection _obj3 = null;
	public static Reflection _obj4 = null;
	/**
	 * Keeps the same PackageInfo as `_obj3` so that `publicSourceDir` can still be read after
	 * `_obj3` has moved to the ApplicationInfo.
	 */
	public static Reflection _obj5 = null;
	public static OSLibrary _os = null;
	public static PackageManagerWrapper _pm = null;
	/**
	 * Index of the package `_dameuno` examined last.
	 */
	public static int _cantidad = 0;
	public static String _linea = "";
	public static String _ghtmlaplicaciones = "";
	/**
	 * Number of installed packages from the last `_cargarlista` or `_getpaquetetamano`. It bounds
	 * the `_dameuno` scan.
	 */
	public static int _size = 0;
	/**
	 * Static loop counter shared by several methods (`_copydir`, `_dameuno`, the `top` parsers,
	 * `_parsearcsvantivirus`). Each of them resets it before its own loop.
	 */
	public static int _i = 0;
	public static int _flags = 0;
	public static int _count = 0;
	/**
	 * Reused as the one-element signature and argument arrays for the reflective
	 * `getApplicationLabel(ApplicationInfo)` call in `_dameuno`.
	 */
	public static String[] _types;
	public static String _msg = "";
	public static String _name = "";
	public static String _name1 = "";
	/**
	 * `_cantr`, `_canta` and `_cantv` count scanned apps whose `_valor` is above 12, from 7 to 12,
	 * and below 7. They are counted only while `_mcalcularaplicacionconpermisos` is true.
	 */
	public static int _cantr = 0;
	public static int _canta = 0;
	public static int _cantv = 0;
	public static Object[] _args;
	public static HttpClientWrapper.HttpUriRequestWrapper _request = null;
	public static Timer _timer1 = null;
	public static int _frame = 0;
	/**
	 * Total in MB of the memory figures listed by the optimizer builders. It is cast to long after
	 * every addition.
	 */
	public static long _meliberartotal = 0L;
	/**
	 * Sum of the sizes matched by `_getprocesosbasura`, converted to one decimal at the end of
	 * that method.
	 */
	public static float _basuraliberartotal = 0f;
	public static boolean _inicio = false;
	/**
	 * Labels of the apps scanned so far, each prefixed with "|". Splitting on "|" therefore gives
	 * an empty element 0 and the k-th app at index k.
	 */
	public static String _snombresapp = "";
	public static boolean _reinicioporidioma = false;
	public static anywheresoftware.b4a.samples.httputils2.httpjob _httpjobs = null;
	public static int _total = 0;
	public static String _gidioma = "";
	public static String _gurlcompra = "";
	public static String _urllistado = "";
	public static long _taskidnumber = 0L;
	public static HttpClientWrapper _httpclient1 = null;
	public static HttpClientWrapper.HttpUriRequestWrapper _request1 = null;
	/**
	 * Number of apps scored in the current scan, used as the top index of the recent-app HTML
	 * window. `_getpaquetetamano` also uses it as its loop index.
	 */
	public static int _ind = 0;
	/**
	 * Position in the installed-package list. `_cargarlista` sets it to -1 so the first `_dameuno`
	 * step lands on index 0.
	 */
	public static int _indice = 0;
	public static String[] _lineas;
	/**
	 * When true, `_dameuno` calls `iapp._calcular` and counts risk bands. Without it, `_valor` is
	 * never computed during the scan.
	 */
	public static boolean _mcalcularaplicacionconpermisos = false;
	public static float _temperaturabateria = 0f;
	public static float _temperaturatelefono = 0f;
	public static float _bateriatelefono = 0f;
	/**
	 * Default thresholds of 40 that `_setumbrales` writes back whenever a stored threshold is
	 * empty or zero.
	 */
	public static float _umbraldefecto = 0f;
	public static float _umbraltfodefecto = 0f;
	public static int _umbraltiempodefecto = 0;
	/**
	 * Temperature limit used by `_controlartemperatura`. It stays 0 until `_setumbrales` runs, so
	 * every positive reading exceeds it before then.
	 */
	public static float _umbral = 0f;
	public static float _umbraltfo = 0f;
	public static int _umbraltiempo = 0;
	/**
	 * Source of the memory figures (`TOTAL`, `pram` and the PSS/dirty totals) read by
	 * `_getmemoriausada` and `_controlartemperatura`.
	 */
	public static CacheManager _libnuestra = null;
	public static boolean _debecambiaridioma = false;
	/**
	 * `_controlartemperatura` checks anything only while all five alert flags it tests are false,
	 * and it sets a flag for each notification it posts. So after one alert it stays silent until
	 * those flags are cleared.
	 */
	public static boolean _galertarexplosion = false;
	public static boolean _galertarantivirus = false;
	public static boolean _galertarspy = false;
	public static boolean _galertarantispyscanner = false;
	public static boolean _galertaroptimizadorbateria = false;
	public static boolean _galertaroptimizadormemoria = false;
	/**
	 * Set by `_verificaraplicacionessimplesinstaladas` according to whether each sibling package
	 * can be resolved.
	 */
	public static boolean _gaplicacioninstaladaexplosion = false;
	public static boolean _gaplicacioninstaladaoptimizador = false;
	public static boolean _gaplicacioninstaladaantivirus = false;
	public static boolean _gaplicacioninstaladaspy = false;
	public static boolean _gforzarpantallapopupcompra = false;
	/**
	 * Preference store behind the persisted flags, thresholds, install ticks and list URL.
	 */
	public static preferenceactivity.PreferenceManager _gpreference = null;
	public static boolean _gforzarpantallainicial = false;
	public static boolean _gantispycamarabloqueado = false;
	public static boolean _gantispyaudiobloqueado = false;
	public static long _gantispycamaraaudiocantidad = 0L;
	public static long _gantispygpscantidad = 0L;
	public static long _gantispynfccantidad = 0L;
	public static long _gantispymalwarecantidad = 0L;
	public static boolean _gantispyserviceactivado = false;
	public static int _gtapjoypoints = 0;
	public static boolean _gantispygotoblocker = false;
	/**
	 * Makes `_inicializarsistema` run its body only once per process.
	 */
	public static boolean _gsistemainicializado = false;
	public static boolean _gmostraracercade = false;
	public static boolean _galertaporlitevencido = false;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public httputils2service _httputils2service = null;
	public main _main = null;
	public datos _datos = null;
	public arranca _arranca = null;
	public acttemperatura _acttemperatura = null;
	public optimizador _optimizador = null;
	public antivirus _antivirus = null;
	public inicializador _inicializador = null;
	public listado _listado = null;
	public antspy _antspy = null;
	public audiobloqueador _audiobloqueador = null;
	public nuevaapp _nuevaapp = null;
	public antispyscanner _antispyscanner = null;
	public temp _temp = null;
	public mensajes _mensajes = null;
	public upchecker _upchecker = null;
	public alerta _alerta = null;

	/**
	 * A code module has no wrapped object, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Starts a scan: it clears the counters and `_listaapp`, puts the PackageManager in `_obj1`
	 * and the installed PackageInfo list in `_obj2`, and records its size in `_size` and `_total`.
	 * It must precede any run of `_dameuno` calls.
	 */
	public static String _cargarlista(final BA ba) throws Exception {
		_ind = 0;
		_canta = 0;
		_cantr = 0;
		_cantv = 0;
		_listaapp.Initialize();
		_cantidad = 0;
		_snombresapp = "";
		_indice = -1;
		// The process-level BA is used when one exists, otherwise the given one. The same pattern
		// recurs wherever a context or last-exception holder is needed.
		_obj1.Target = _obj1.GetContext(((ba.processBA == null) ? ba : ba.processBA));
		_obj1.Target = _obj1.RunMethod("getPackageManager");
		// Flag 0 requests the plain PackageInfo list. Permissions are fetched separately per app
		// by `_getpermissions`.
		_obj2.Target = _obj1.RunMethod2("getInstalledPackages",
				BA.NumberToString(0), "java.lang.int");
		_size = (int) (BA.ObjectToNumber(_obj2.RunMethod("size")));
		_total = _size;
		return "";
	}

	/**
	 * Returns true only when a stored install tick is older than seven days. An empty tick turns
	 * on the stored premium preference and returns false, and the value "-1" also returns false.
	 */
	public static boolean _checkearlitevencido(final BA ba) throws Exception {
		boolean _limite = false;
		String _fechainicio = "";
		_limite = false;
		_fechainicio = _gpreference.GetString("liteTicksInstalacion");
		// A missing tick reads as the empty string here. A non-numeric tick other than "-1" makes
		// `parseDouble` throw to the caller.
		if (_fechainicio.equals("")) {
			_gpreference.SetBoolean("gModoPremium", true);
		} else if (!_fechainicio.equals("-1")) {
			// the lite version expires seven days after installation
			if (anywheresoftware.b4a.keywords.Common.DateTime.Add(
					(long) (Double.parseDouble(_fechainicio)), (int) (0),
					(int) (0), (int) (7)) > anywheresoftware.b4a.keywords.Common.DateTime
					.getNow()) {
				_limite = false;
			} else {
				_limite = true;
			}
		}
		return _limite;
	}

	/**
	 * Returns "true" only when the `wifi_on` setting is "1" and `Phone` reports the data state as
	 * "DISCONNECTED"; otherwise it returns "false". The result is a string, so `_getmostrarads`
	 * converts it back with `ObjectToBoolean`.
	 */
	public static String _checkwifi(final BA ba) throws Exception {
		Phone _wifi = new Phone();
		if (_wifi.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
			if ((_wifi.GetDataState()).equals("DISCONNECTED")) {
				return BA.ObjectToString(true);
			} else {
				return BA.ObjectToString(false);
			}
		} else {
			return BA.ObjectToString(false);
		}
	}

	/**
	 * Same test as `_checkwifi`, but the answer is "1" or "0".
	 */
	public static String _checkwifi2(final BA ba) throws Exception {
		Phone _wifi = new Phone();
		if (_wifi.GetSettings("wifi_on").equals(BA.NumberToString(1))) {
			if ((_wifi.GetDataState()).equals("DISCONNECTED")) {
				return "1";
			} else {
				return "0";
			}
		} else {
			return "0";
		}
	}

	/**
	 * Opens a share chooser for a plain-text message that names the suite and the purchase URL.
	 * The message is in Spanish when `_gidioma` is "esp" and in English for any other value.
	 */
	public static String _compartir(final BA ba) throws Exception {
		IntentWrapper _compartir = new IntentWrapper();
		_compartir.Initialize("android.intent.action.SEND", "");
		_compartir.SetType("text/plain");
		if ((_gidioma).equals("esp")) {
			_compartir.PutExtra(
					"android.intent.extra.TEXT",
					(Object) ("Descarga " + _gpaquetenombre
							+ " y conseguirás mantener tu smartphone libre de riesgos: "
							+ _gurlcompra));
			_compartir.WrapAsIntentChooser("Protege tu Smartphone");
		} else {
			_compartir.PutExtra(
					"android.intent.extra.TEXT",
					(Object) ("Download the " + _gpaquetenombre
							+ " APPS and keeps your smartphone free of virus: "
							+ _gurlcompra));
			_compartir.WrapAsIntentChooser("Protect your Smartphone");
		}
		// The wrapped chooser intent is what gets started, so the user always picks the target
		// app.
		anywheresoftware.b4a.keywords.Common.StartActivity(ba,
				(Object) (_compartir.getObject()));
		return "";
	}

	/**
	 * Opens `_gurlcompra` in the browser.
	 */
	public static String _comprarpro(final BA ba) throws Exception {
		Phone.PhoneIntents _prox = new Phone.PhoneIntents();
		anywheresoftware.b4a.keywords.Common.StartActivity(ba,
				(Object) (_prox.OpenBrowser(_gurlcompra)));
		return "";
	}

	/**
	 * Stores the latest battery temperature and level, then raises at most three alerts.
	 * Temperature above `_umbral` gives notification 1, battery under 10 gives notification 2, and
	 * memory above 90 percent gives notification 3. Each alert is gated by premium mode or by the
	 * matching package code. The fixed notification ids mean a repeated alert replaces the earlier
	 * one instead of stacking.
	 */
	public static String _controlartemperatura(final BA ba,
			final float _temperaturanueva, final int _bateria) throws Exception {
		NotificationWrapper _noti = null;
		NotificationWrapper _noti2 = null;
		NotificationWrapper _noti3 = null;
		_temperaturabateria = _temperaturanueva;
		_bateriatelefono = _bateria;
		if (!(_galertarexplosion) && !(_galertarantivirus)
				&& !(_galertaroptimizadorbateria)
				&& !(_galertaroptimizadormemoria)
				&& !(_galertarantispyscanner)) {
			// `_gmostraralertatemperatura` stops this alert from firing again even after the alert
			// flags are cleared.
			if (_temperaturanueva > _umbral && !(_gmostraralertatemperatura)) {
				if (_gmodopremium
						|| (_gpaquetecodigo)
								.equals("com.nordelor.antivirus.tmonitor")) {
					_gmostraralertatemperatura = true;
					_noti = new NotificationWrapper();
					_noti.Initialize();
					_noti.setIcon("temp");
					// The premium icon replaces the package-specific one set just above.
					if (_gmodopremium) {
						_noti.setIcon("pro");
					}
					_noti.setAutoCancel(true);
					// `_getidioma` reads the marker files on every call and may create one.
					// Through `_getdefaultlanguage` it can also replace `_obj1`.
					if ((_getidioma(ba)).equals("esp")) {
						_noti.SetInfo(
								(((ba.processBA == null) ? ba : ba.processBA)),
								"Monitor de Temperatura",
								"Peligro, la temperatura de su smartphone a superado el umbral",
								(mostCurrent._main.getObject()));
					} else {
						_noti.SetInfo(
								(((ba.processBA == null) ? ba : ba.processBA)),
								"Temperature Monitor",
								"Danger, the temperature has broken the limit",
								(mostCurrent._main.getObject()));
					}
					// Setting this flag makes the outer guard skip every check on later calls.
					_galertarexplosion = true;
					_noti.Notify(((int) (1)));
				}
			}
			if (_gmodopremium
					|| (_gpaquetecodigo).equals("com.nordelor.antivirus.optimizador")) {
				// `_bateria` is a percentage level, so 9 or less triggers.
				if (_bateria < 10) {
					_noti2 = new NotificationWrapper();
					_noti2.Initialize();
					_noti2.setIcon("opt");
					if (_gmodopremium) {
						_noti2.setIcon("pro");
					}
					_noti2.setAutoCancel(true);
					if ((_getidioma(ba)).equals("esp")) {
						_noti2.SetInfo(
								(((ba.processBA == null) ? ba : ba.processBA)),
								"Batería baja",
								"Advertencia, la batería es menor al 10%",
								(mostCurrent._main.getObject()));
					} else {
						_noti2.SetInfo(
								(((ba.processBA == null) ? ba : ba.processBA)),
								"Low battery",
								"Warning, the batery is lower than 10%",
								(mostCurrent._main.getObject()));
					}
					_noti2.Notify(((int) (2)));
					_galertaroptimizadorbateria = true;
				}
				// A zero total would divide by zero below, so the RAM check is skipped until
				// `TOTAL` is known.
				if (_libnuestra.TOTAL > 0) {
					// used memory in MB against total memory, as a percentage
					if (Common.Round(_getmemoriausada(ba)
							/ (((double) (_libnuestra.TOTAL) / (double) (1024)) / (double) (1024))
							* (double) (100)) > 90) {
						_noti3 = new NotificationWrapper();
						_noti3.Initialize();
						_noti3.setIcon("opt");
						if (_gmodopremium) {
							_noti3.setIcon("pro");
						}
						_noti3.setAutoCancel(true);
						if ((_getidioma(ba)).equals("esp")) {
							_noti3.SetInfo(
									(((ba.processBA == null) ? ba : ba.processBA)),
									"Memoria RAM sobrepasada",
									"Advertencia, la memoria ram supera el 90%",
									(mostCurrent._main.getObject()));
						} else {
							_noti3.SetInfo(
									(((ba.processBA == null) ? ba : ba.processBA)),
									"Overload RAM memory",
									"Warning, the ram memory is greater than 90%",
									(mostCurrent._main.getObject()));
						}
						_noti3.Notify(((int) (3)));
						_galertaroptimizadormemoria = true;
					}
				}
			}
		}
		return "";
	}

	/**
	 * Copies every plain file of `_origdir` into `_destdir/_destfoldername`, creating that folder
	 * first. It is not recursive. Whether an entry counts as a directory is tested under `_origdir
	 * + "/" + _excluirfiltro`, so with an empty filter the entries of `_origdir` itself are
	 * tested.
	 */
	public static String _copydir(final BA ba, final String _origdir,
			final String _destdir, final String _excluirfiltro,
			final String _destfoldername) throws Exception {
		List _dirlist = null;
		Common.Log("entro CopyDir...");
		_dirlist = new List();
		_i = 0;
		// The target folder has to exist before `File.Copy` can write into it.
		File.MakeDir(_destdir, _destfoldername);
		Common.Log("creo MakeDir");
		_dirlist.Initialize();
		_dirlist = File.ListFiles(_origdir);
		if (_dirlist.getSize() > 0) {
			{
				final int step6 = 1;
				final int limit6 = (int) (_dirlist.getSize() - 1);
				_i = (int) (0);
				for (; (step6 > 0 && _i <= limit6)
						|| (step6 < 0 && _i >= limit6); _i = ((int) (0 + _i
						+ step6))) {
					String _currentfile = "";
					_currentfile = BA.ObjectToString(_dirlist.Get((int) (_i)));
					if (!File.IsDirectory((_origdir + "/" + _excluirfiltro),
							_currentfile)) {
						// Each copy has its own try, so one failing file is recorded as the last
						// exception and the remaining files are still copied.
						try {
							File.Copy(_origdir, _currentfile, (_destdir + "/"
									+ _destfoldername), _currentfile);
						} catch (Exception e16) {
							((ba.processBA == null) ? ba : ba.processBA).setLastException(e16);
						}
					}
				}
			}
		}
		return "";
	}

	public static String _crearaccesodirecto(final BA ba,
			final String _paquete) throws Exception {
		return "";
	}

	/**
	 * Advances the scan to the next user package, records it as an `iapp` in `_listaapp`, caches
	 * its icon and returns an HTML list of the most recently read labels. It returns "t" once the
	 * package list is exhausted, so callers loop until they see "t". `_cargarlista` must have run
	 * first, because this method relies on `_obj1`, `_obj2`, `_size` and `_indice`.
	 */
	public static String _dameuno(final BA ba) throws Exception {
		boolean _eslibre = false;
		String[] _attributes = null;
		// With `_size` 3, calls proceed while `_indice` is -1, 0 or 1. When `_indice` is 2 the
		// last package has been read, and this test returns "t" straight away.
		if (_indice < (int) (_size - 1)) {
			_i = (int) (0);
			_eslibre = false;
			// skip system apps and this suite's own packages
			while ((_eslibre == false) || (_name1).equals(_gpaquetecodigo)
					|| (_name1).contains("cool.")) {
				_eslibre = false;
				_indice = (int) (_indice + 1);
				_i = (int) (_indice);
				_cantidad = (int) (_i);
				// The index has run past the last package because every remaining one was
				// rejected.
				if (_indice == _size) {
					return "t";
				}
				_obj3.Target = _obj2.RunMethod2("get", BA.NumberToString(_i),
						"java.lang.int");
				_name = BA.ObjectToString(_obj3.GetField("packageName"));
				_name = (_name).replace(("/"), (""));
				_name = (_name).replace(("\\/"), (""));
				_name = (_name).replace(("'"), (""));
				_name = (_name).replace(("\\'"), (""));
				_name = (_name).replace(("("), (""));
				_name = (_name).replace((")"), (""));
				// `_name1` keeps the raw package name, used for `_sapp`, the permission lookup and
				// the loop test. `_name` is replaced with the visible label further down.
				_name1 = BA.ObjectToString(_obj3.GetField("packageName"));
				// The same PackageInfo is saved in `_obj5` because `_obj3` is repointed at its
				// ApplicationInfo on the next line.
				_obj5.Target = _obj2.RunMethod2("get", BA.NumberToString(_i),
						"java.lang.int");
				_obj3.Target = _obj3.GetField("applicationInfo");
				_flags = (int) (BA.ObjectToNumber(_obj3.GetField("flags")));
				// Only apps without the `FLAG_SYSTEM` bit are kept.
				if (anywheresoftware.b4a.keywords.Common.Bit.And(_flags, android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
					_eslibre = true;
				}
			}
			_args[(int) (0)] = _obj3.Target;
			_types[(int) (0)] = "android.content.pm.ApplicationInfo";
			// From here `_name` is the app's visible label. It becomes the icon file name, the
			// HTML text and `iapp._nombre`, which `_desintalar` matches against.
			_name = BA.ObjectToString(_obj1.RunMethod4("getApplicationLabel",
					_args, _types));
			anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
			// `_iconobitmap` turns adaptive or vector icons into a bitmap so that `getBitmap` has
			// something to return.
			_bmp.setObject(_iconobitmap(ba, _obj1
					.RunMethod4("getApplicationIcon",
							new Object[] { _obj3.Target },
							new String[] { "android.content.pm.ApplicationInfo" })));
			// The icon is written as "<label>.png" into the cool folder, and the HTML below refers
			// to exactly that file name.
			_savebmp(ba, (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper
					.ConvertToWrapper(
							new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),
							_bmp.getBitmap())), _name + ".png");
			_msg = _msg + _name + " : " + BA.NumberToString(_flags)
					+ (anywheresoftware.b4a.keywords.Common.CRLF);
			_count = (int) (_count + 1);
			_attributes = new String[(int) (0)];
			java.util.Arrays.fill(_attributes, "");
			// `_getpermissions` returns an empty array when the app requests nothing, so the copy
			// loop below simply adds no entries.
			_attributes = _getpermissions(ba, _name1);
			iapp _ia = new iapp();
			_ia._initialize((((ba.processBA == null) ? ba : ba.processBA)));
			_ia._sapp = _name1;
			anywheresoftware.b4a.agraham.reflection.Reflection _aplispubli = new anywheresoftware.b4a.agraham.reflection.Reflection();
			_aplispubli.Target = _obj5.GetField("applicationInfo");
			String _aplisourcedir = BA.ObjectToString(_aplispubli
					.GetField("publicSourceDir"));
			String[] _parteaplisourcedir = null;
			_parteaplisourcedir = new String[(int) (0)];
			java.util.Arrays.fill(_parteaplisourcedir, "");
			// For "/data/app/x-1/base.apk" the last segment is "base.apk". Removing it leaves the
			// folder "/data/app/x-1/", and `File.Size` of that folder and file gives the apk size
			// in bytes.
			_parteaplisourcedir = anywheresoftware.b4a.keywords.Common.Regex
					.Split(("/"), _aplisourcedir);
			_ia._tamaño = (int) (File.Size((_aplisourcedir).replace(
					_parteaplisourcedir[((int) (_parteaplisourcedir.length - 1))],
					""),
					_parteaplisourcedir[(int) (_parteaplisourcedir.length - 1)]));
			_ia._nombre = _name;
			{
				final int limit53 = (int) ((_attributes).length - 1);
				for (int _p = 0; _p <= limit53; _p++) {
					_ia._permisos.Add((Object) (_attributes[_p]));
				}
			}
			// Lower index of the eight-name window. When `_ind` is 10 it is 3, so labels 10 down
			// to 3 are listed. While scoring is off, `_ind` stays 0 and the window holds only the
			// empty element 0.
			int _contleido = 0;
			if (_mcalcularaplicacionconpermisos == true) {
				_ia._calcular();
				// The three tests split `_valor` into disjoint bands: above 12, below 7, and 7 to
				// 12 inclusive.
				if (_ia._valor > 12) {
					_cantr = (int) (_cantr + 1);
				}
				if (_ia._valor < 7) {
					_cantv = (int) (_cantv + 1);
				}
				if (_ia._valor >= 7 && _ia._valor < 13) {
					_canta = (int) (_canta + 1);
				}
				_ind = (int) (_ind + 1);
				if (_ind > 7) {
					_contleido = (int) (_ind - 7);
				}
			}
			_listaapp.Add(_ia);
			// The leading "|" keeps `_lineas` aligned with `_ind`: after the third scored app,
			// `_lineas[3]` is its label.
			_snombresapp = _snombresapp + "|" + _name;
			_ghtmlaplicaciones = "";
			_lineas = anywheresoftware.b4a.keywords.Common.Regex.Split(
					("\\|"), _snombresapp);
			// list the most recently read apps, newest first
			{
				final int limit80 = _contleido;
				for (int _l = _ind; _l >= limit80; _l--) {
					// Blank entries, always including element 0, produce no list item.
					if (!(_lineas[_l].trim()).equals("")) {
						_ghtmlaplicaciones = _ghtmlaplicaciones + "<li>";
						_ghtmlaplicaciones = _ghtmlaplicaciones
								+ "<div class='image'><img src='"
								+ TextUtils.htmlEncode(_lineas[_l])
								+ ".png' class='icon' alt=''></div> <span>"
								+ TextUtils.htmlEncode(_lineas[_l]) + "</span>";
						_ghtmlaplicaciones = _ghtmlaplicaciones
								+ "<img width='36px' style='width=36px;' src='icon-loading.png' class='loading' alt='Loading'>";
						_ghtmlaplicaciones = _ghtmlaplicaciones + "</li>";
					}
				}
			}
			// The fragment is rebuilt from scratch on each call and holds only the current window,
			// not the whole list.
			return _ghtmlaplicaciones;
		} else {
			return "t";
		}
	}

	/**
	 * Starts the uninstall prompt for the first app in `_listaapp` whose label equals `_appname`.
	 * It does nothing when the list is empty or no label matches.
	 */
	public static String _desintalar(final BA ba, final String _appname)
			throws Exception {
		iapp _app = new iapp();
		{
			final int limit2 = (int) ((_listaapp.getSize()) - 1);
			for (int _k = 0; _k <= limit2; _k++) {
				_app = (iapp) (_listaapp.Get((int) (_k)));
				if ((_app._nombre).equals(_appname)) {
					_desintalarporpaquete(ba, _app._sapp);
					break;
				}
			}
		}
		return "";
	}

	/**
	 * Opens the system uninstall prompt for the package recorded in `_appnueva`.
	 */
	public static String _desintalarnuevaapp(final BA ba) throws Exception {
		IntentWrapper _desinstalar = new IntentWrapper();
		_desinstalar.Initialize("android.intent.action.DELETE", "package:"
				+ _appnueva._sapp);
		anywheresoftware.b4a.keywords.Common.StartActivity(ba,
				(Object) (_desinstalar.getObject()));
		return "";
	}

	/**
	 * Opens the system uninstall prompt for the given package through a DELETE intent with a
	 * "package:" URI.
	 */
	public static String _desintalarporpaquete(final BA ba,
			final String _paquete) throws Exception {
		IntentWrapper _desinstalar = new IntentWrapper();
		_desinstalar.Initialize("android.intent.action.DELETE", "package:"
				+ _paquete);
		anywheresoftware.b4a.keywords.Common.StartActivity(ba,
				(Object) (_desinstalar.getObject()));
		return "";
	}

	/**
	 * Starts the audio-blocking service when `_gantispyaudiobloqueado` is true and stops it
	 * otherwise. A failure is recorded and logged with a "mic:" prefix instead of being thrown.
	 */
	public static String _dobloqueoaudio(final BA ba) throws Exception {
		try {
			if (_gantispyaudiobloqueado) {
				anywheresoftware.b4a.keywords.Common.StartService(ba,
						(mostCurrent._audiobloqueador.getObject()));
			} else {
				anywheresoftware.b4a.keywords.Common.StopService(ba,
						(mostCurrent._audiobloqueador.getObject()));
			}
		} catch (Exception e8) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e8);
			anywheresoftware.b4a.keywords.Common.Log("mic: "
					+ anywheresoftware.b4a.keywords.Common.LastException(ba)
							.getMessage());
		}
		return "";
	}

	/**
	 * Maps the layout scale to a density value returned as a string. 0.75 gives 120, 1 gives 160,
	 * 1.5 gives 240, 2 gives 320, and anything above 2 gives 1000. Scales are compared as
	 * formatted strings, so a scale such as 1.33 matches none of them, is not above 2, and falls
	 * through to 160.
	 */
	public static String _get_screen_resolution(final BA ba) throws Exception {
		String _screenwidth = "";
		String _screenheight = "";
		String _scale_metrics = "";
		_screenwidth = BA.NumberToString(anywheresoftware.b4a.keywords.Common
				.GetDeviceLayoutValues(ba).Width);
		_screenheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common
				.GetDeviceLayoutValues(ba).Height);
		_scale_metrics = BA.NumberToString(anywheresoftware.b4a.keywords.Common
				.GetDeviceLayoutValues(ba).Scale);
		if (_scale_metrics.equals(BA.NumberToString(0.75))) {
			return BA.NumberToString(120);
		} else if (_scale_metrics.equals(BA.NumberToString(1))) {
			return BA.NumberToString(160);
		} else if (_scale_metrics.equals(BA.NumberToString(1.5))) {
			return BA.NumberToString(240);
		} else if (_scale_metrics.equals(BA.NumberToString(2))) {
			return BA.NumberToString(320);
		} else if (Double.parseDouble(_scale_metrics) > 2) {
			return BA.NumberToString(1000);
		}
		return BA.NumberToString(160);
	}

	/**
	 * Returns a fixed tracking id string for each known package code, or an empty string for any
	 * other code.
	 */
	public static String _getanalytics(final BA ba) throws Exception {
		if ((_gpaquetecodigo).equals("com.nordelor.antivirus.premium")) {
			return "UA-00000000-1";
		} else if ((_gpaquetecodigo).equals("com.nordelor.antivirus.optimizador")) {
			return "UA-00000000-5";
		} else if ((_gpaquetecodigo).equals("com.nordelor.antivirus.tmonitor")) {
			return "UA-00000000-3";
		} else if ((_gpaquetecodigo).equals("com.nordelor.antivirus")) {
			return "UA-00000000-4";
		} else if ((_gpaquetecodigo).equals("com.nordelor.antispy")) {
			return "UA-00000000-6";
		} else if ((_gpaquetecodigo).equals("com.nordelor.antivirus.lite")) {
			return "UA-00000000-7";
		}
		return "";
	}

	/**
	 * Rescans all packages and returns list items for apps whose `_valor` is above 12, leaving out
	 * the running suite itself. Each row carries an uninstall link whose name attribute is the
	 * package name. `_valor` is only computed when `_mcalcularaplicacionconpermisos` is true
	 * during the scan.
	 */
	public static String _getaplicacionespeligrosasforclean(final BA ba)
			throws Exception {
		int _cont = 0;
		String _htm = "";
		String _activo = "";
		Phone _phone = new Phone();
		iapp _app = new iapp();
		String _aplname = "";
		String _boton = "";
		String _texto = "";
		_cargarlista(ba);
		// Drains the scan. `_dameuno` returns "t" once every package has been read.
		while (!(_dameuno(ba).equals("t"))) {
		}
		_htm = "";
		_cont = (int) (0);
		{
			final int limit866 = (int) ((_listaapp.getSize()) - 1);
			for (int _k = 0; _k <= limit866; _k++) {
				_app = (iapp) (_listaapp.Get((int) (_k)));
				if (_app._valor > 12) {
					if ((_app._sapp.toLowerCase().trim())
							.equals((_gpaquetecodigo.toLowerCase().trim())) == false) {
						_texto = "";
						_aplname = _getpackagelabel(ba, _app._sapp);
						// "nada" is `_getpackagelabel`'s failure marker. In that case the row text
						// stays empty.
						if ((_aplname).equals("nada") == false) {
							_texto = _aplname;
							// Labels longer than 17 characters are cut to their first 16 plus
							// "..". An 18-character label becomes 18 characters, while a
							// 17-character label is kept whole.
							if ((_texto).length() > 17) {
								_texto = (_texto).substring((int) (0),
										(int) (16)) + "..";
							}
						}
						_cont = (int) (_cont + 1);
						// Odd row numbers get the "active" class, so rows alternate starting with
						// the first.
						if ((_cont % 2) == 0) {
							_activo = "";
						} else {
							_activo = "active";
						}
						_boton = "Desinstalar";
						// The button text is Spanish by default and English only when `_gidioma`
						// is exactly "eng".
						if ((_gidioma).equals("eng")) {
							_boton = "Uninstall";
						}
						_htm = _htm + "<li class='" + _activo + "'>"
								+ "\t\t\t\t<div class='col image'>"
								+ "\t\t\t\t\t<img src='" + TextUtils.htmlEncode(_aplname)
								+ ".png' class='icon' alt=''>"
								+ "\t\t\t\t</div>"
								+ "\t\t\t<div class='col text'>"
								+ "\t\t\t\t<p>" + TextUtils.htmlEncode(_texto) + "</p>"
								+ "\t\t\t\t</div>"
								+ "\t\t\t\t<div class='col' style='float:right'> <a href='#' class='checkbox_del buttonDel' name='"
								+ _app._sapp + "'>" + _boton + "</a>"
								+ "\t\t</div>"
								+ "\t\t\t</li>";
					}
				}
			}
		}
		return _htm;
	}

	/**
	 * Reads the `applicationInfo` field of a PackageInfo object.
	 */
	public static Object _getapplicationinfo(final BA ba, final Object _packageinfo)
			throws Exception {
		return _getpackageinfofield(ba, _packageinfo, "applicationInfo");
	}

	/**
	 * Reads any public field of an ApplicationInfo by reflection.
	 */
	public static Object _getapplicationinfofield(final BA ba,
			final Object _applicationinfo, final String _field) throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_r.Target = _applicationinfo;
		return _r.GetField(_field);
	}

	/**
	 * Returns the ApplicationInfo's `publicSourceDir`, the path of its apk, as a string.
	 */
	public static String _getapplicationpublicsourcedir(
			final BA ba, final Object _applicationinfo) throws Exception {
		return BA.ObjectToString(_getapplicationinfofield(
				ba,
				_applicationinfo,
				"publicSourceDir"));
	}

	/**
	 * Returns the lower-cased string form of `Locale.getDefault`, for example "es_es", called
	 * statically through reflection with empty argument and signature arrays.
	 */
	public static String _getdefaultlanguage(final BA ba) throws Exception {
		// This replaces the shared `_obj1`, discarding any PackageManager a scan had stored there.
		_obj1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
		String[] _strsig = null;
		Object[] _objpar = null;
		_strsig = new String[(int) (0)];
		java.util.Arrays.fill(_strsig, "");
		_objpar = new Object[(int) (0)];
		{
			final int groupLen53 = _objpar.length;
			for (int index53 = 0; index53 < groupLen53; index53++) {
				_objpar[index53] = new Object();
			}
		}
		return BA.ObjectToString(
				_obj1.RunStaticMethod("java.util.Locale", "getDefault",
						_objpar, _strsig)).toLowerCase();
	}

	/**
	 * Decides the UI language from marker files in the cool folder. eng.txt wins over esp.txt.
	 * With neither present, a default locale containing "es_" selects "esp" and anything else
	 * "eng", and the choice is saved as a marker. A locale such as "es_mx" gives "esp", while a
	 * bare "es" gives "eng".
	 */
	public static String _getidioma(final BA ba) throws Exception {
		String _loc = "";
		if (File.Exists(File.getDirInternal() + "/cool", "eng.txt")) {
			_loc = "eng";
		} else if (File.Exists(File.getDirInternal() + "/cool", "esp.txt")) {
			_loc = "esp";
		} else {
			if ((_getdefaultlanguage(ba)).contains("es_")) {
				_setidioma(ba, "esp");
				_loc = "esp";
			} else {
				_setidioma(ba, "eng");
				_loc = "eng";
			}
		}
		return _loc;
	}

	public static String _getlastpartofurl(final BA ba, final String _url)
			throws Exception {
		String _completo = "";
		_completo = _url.replace(("file:///" + File.getDirInternal() + "/cool/"),
				"");
		return _completo;
	}

	/**
	 * Returns used memory in whole MB. When `pram` has more than one line, its first line
	 * "memoryInfo.availMem N" is taken as free bytes, and used is (`TOTAL` - N) / 1048576.
	 * Otherwise, or when parsing throws, it falls back to the PSS and dirty totals divided by
	 * 1024.
	 */
	public static long _getmemoriausada(final BA ba) throws Exception {
		long _memoriausada = 0L;
		String[] _lineasram = null;
		long _libre = 0L;
		_memoriausada = (long) (0);
		try {
			if (!(_libnuestra.pram).equals("")) {
				_lineasram = new String[(int) (0)];
				java.util.Arrays.fill(_lineasram, "");
				_lineasram = anywheresoftware.b4a.keywords.Common.Regex.Split(
						("\n"), _libnuestra.pram);
				if (_lineasram.length > 1) {
					_libre = (long) (Double.parseDouble((_lineasram[(int) (0)])
							.replace(("memoryInfo.availMem "), "")));
					// A free figure larger than the total returns 0 instead of a negative size.
					if (_libnuestra.TOTAL - _libre < 0) {
						return _memoriausada;
					}
					// Example: a `TOTAL` of 2147483648 with 536870912 free gives 1610612736 /
					// 1048576 = 1536 MB.
					_memoriausada = (long) ((anywheresoftware.b4a.keywords.Common
							.Round2(
									((_libnuestra.TOTAL - _libre) / (double)1024) / (double)1024,
									(int) (0))));
				} else {
					_memoriausada = (long) ((anywheresoftware.b4a.keywords.Common
							.Round2(
									((_libnuestra.mgetTotalPss
											+ _libnuestra.mgetTotalSharedDirty + _libnuestra.mgetTotalPrivateDirty) / (double)1024),
									(int) (0))));
				}
			} else {
				_memoriausada = (long) ((anywheresoftware.b4a.keywords.Common
						.Round2(
								((_libnuestra.mgetTotalPss
										+ _libnuestra.mgetTotalSharedDirty + _libnuestra.mgetTotalPrivateDirty) / (double)1024),
								(int) (0))));
			}
		} catch (Exception e20) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e20);
			_memoriausada = (long) ((anywheresoftware.b4a.keywords.Common
					.Round2(
							((_libnuestra.mgetTotalPss
									+ _libnuestra.mgetTotalSharedDirty + _libnuestra.mgetTotalPrivateDirty) / (double)1024),
							(int) (0))));
		}
		return _memoriausada;
	}

	/**
	 * Returns "1" when ads should show: never in premium mode or for the lite package code,
	 * otherwise only when `_checkwifi` reports "true".
	 */
	public static String _getmostrarads(final BA ba) throws Exception {
		if (_gmodopremium
				|| (_gpaquetecodigo).equals("com.nordelor.antivirus.lite")) {
			return "0";
		} else {
			return (BA.ObjectToBoolean(_checkwifi(ba)) ? "1" : "0");
		}
	}

	/**
	 * Invokes `getPackageInfo(String, int)` on `_pm` by reflection and returns the resulting
	 * object.
	 */
	public static Object _getpackageinfo(final BA ba, final String _applicationname,
			final int _flag) throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_r.Target = _pm;
		return _r.RunMethod3("getPackageInfo", _applicationname,
				"java.lang.String", BA.NumberToString(_flag), "java.lang.int");
	}

	/**
	 * Reads the named public field of a PackageInfo by reflection.
	 */
	public static Object _getpackageinfofield(final BA ba, final Object _packageinfo,
			final String _field) throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_r.Target = _packageinfo;
		return _r.GetField(_field);
	}

	/**
	 * Returns the app label, or "nada" when the lookup throws, such as for an unknown package or a
	 * `top` column that is not a package name. It also overwrites the shared `_name`.
	 */
	public static String _getpackagelabel(final BA ba, final String _paquete) throws Exception {
		try {
			_name = _pm.GetApplicationLabel(_paquete);
			return _name;
		}
		catch (Exception e2) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e2);
			return "nada";
		}
	}

	/**
	 * Returns the apk size in bytes of one package as a string, or "0" when the package is not
	 * installed. It reloads `_obj1`, `_obj2` and `_size` and uses `_ind` as its index, so a
	 * `_dameuno` scan in progress must restart with `_cargarlista` afterwards.
	 */
	public static String _getpaquetetamano(final BA ba,
			final String _nombrepaquete) throws Exception {
		_obj1.Target = _obj1.GetContext(((ba.processBA == null) ? ba : ba.processBA));
		_obj1.Target = _obj1.RunMethod("getPackageManager");
		_obj2.Target = _obj1.RunMethod2("getInstalledPackages",
				BA.NumberToString(0), "java.lang.int");
		_size = (int) (BA.ObjectToNumber(_obj2.RunMethod("size")));
		{
			final int step9 = 1;
			final int limit9 = (int) (_size - 1);
			_ind = (int) (0);
			for (; (step9 > 0 && _ind <= limit9)
					|| (step9 < 0 && _ind >= limit9); _ind = ((int) (0 + _ind
					+ step9))) {
				_obj3.Target = _obj2.RunMethod2("get", BA.NumberToString(_ind),
						"java.lang.int");
				_name = BA.ObjectToString(_obj3.GetField("packageName"));
				// Every non-matching package is skipped until the requested name is found.
				if (!(_name).equals(_nombrepaquete)) {
					continue;
				}
				Reflection _aplispubli = new Reflection();
				_aplispubli.Target = _obj3.GetField("applicationInfo");
				String _aplisourcedir = BA.ObjectToString(_aplispubli.GetField("publicSourceDir"));
				String[] _parteaplisourcedir = null;
				_parteaplisourcedir = new String[(int) (0)];
				java.util.Arrays.fill(_parteaplisourcedir, "");
				_parteaplisourcedir = Common.Regex.Split("/",_aplisourcedir);
				// size of the apk file: directory and file name taken from publicSourceDir
				return BA.NumberToString(File.Size(_aplisourcedir.replace(_parteaplisourcedir[((int) (_parteaplisourcedir.length - 1))],""),_parteaplisourcedir[(int)(_parteaplisourcedir.length-1)]));
			}
		}
		return BA.NumberToString(0);
	}

	/**
	 * Returns the permission names the package requests, through `getPackageInfo` with
	 * `GET_PERMISSIONS`. A failed lookup propagates to the caller.
	 */
	public static String[] _getpermissions(final BA ba, final String _applicationname)
			throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		String[] _arr = null;
		_r.Target = _r.GetContext(((ba.processBA == null) ? ba : ba.processBA));
		_r.Target = _r.RunMethod("getPackageManager");
		_r.Target = _r.RunMethod4("getPackageInfo", new Object[] {_applicationname,PackageManager.GET_PERMISSIONS}, new String[] {"java.lang.String","java.lang.int"});
		_arr = new String[(int) (0)];
		java.util.Arrays.fill(_arr, "");
		_arr = (String[])(_r.GetField("requestedPermissions"));
		// An app that requests no permissions has a null `requestedPermissions` field, so an empty
		// array is returned instead of null.
		if (_arr == null) {
			String[] _arr2 = null;
			_arr2 = new String[(int) (0)];
			java.util.Arrays.fill(_arr2, "");
			return _arr2;
		}
		return _arr;
	}

	/**
	 * Rescans packages, then runs `top -n 1` and returns a list item for each process whose
	 * package is in `_listaapp`. Each item shows the PID, CPU share and apk size. In every row
	 * that passes the filter, field 0 is taken as the PID, field 2 as the CPU share and the last
	 * field as the package name.
	 */
	public static String _getprocesos(final BA ba) throws Exception {
		String _htm = "";
		Phone _phone = new Phone();
		StringBuilderWrapper _salida = new StringBuilderWrapper();
		String[] _partes1 = null;
		String[] _partes2 = null;
		String _pid = "";
		String _paquete = "";
		String _porcentajecpu = "";
		String _megas = "";
		String _texto = "";
		String _corto = "";
		boolean _agregado = false;
		iapp _app = null;
		_cargarlista(ba);
		while (!(_dameuno(ba).equals("t"))) {
		}
		_salida.Initialize();
		// The shell output is collected in `_salida`. Standard error is discarded by passing Null.
		_phone.Shell("top", new String[] { "-n", "1" }, (StringBuilder) (_salida
				.getObject()), (StringBuilder) (anywheresoftware.b4a.keywords.Common.Null));
		String _textotop = _salida.ToString();
		// collapse repeated spaces so the columns of top can be split
		for (; _textotop.indexOf(("  ")) > -1;) {
			_textotop = (_textotop).replace(("  "), (" "));
		}
		_partes1 = new String[(int) (0)];
		java.util.Arrays.fill(_partes1, "");
		_partes1 = anywheresoftware.b4a.keywords.Common.Regex.Split(
				(anywheresoftware.b4a.keywords.Common.CRLF), _textotop);
		_partes2 = new String[(int) (0)];
		java.util.Arrays.fill(_partes2, "");
		{
			final int step11 = 1;
			final int limit11 = (int) ((_partes1.length) - 1);
			_i = (int) (0);
			for (; (step11 > 0 && _i <= limit11)
					|| (step11 < 0 && _i >= limit11); _i = ((int) (0 + _i
					+ step11))) {
				_partes2 = anywheresoftware.b4a.keywords.Common.Regex.Split(
						(" "), (_partes1[_i].trim()));
				// The filter keeps only rows with more than seven fields and drops the summary and
				// header lines of `top`, which start with "Mem", "CPU", "Load" or "PID".
				if ((_partes2.length > 7)
						&& (_partes1[_i].startsWith("Mem") == false)
						&& (_partes1[_i].startsWith("CPU") == false)
						&& (_partes1[_i].startsWith("Load") == false)
						&& (_partes1[_i].startsWith("PID") == false)) {
					_paquete = _partes2[(int) (_partes2.length - 1)];
					_pid = _partes2[(int) (0)];
					_megas = "";
					_porcentajecpu = _partes2[(int) (2)].trim();
					// `top` may print the CPU share without a sign, so "5" becomes "5%" for
					// display.
					if ((_porcentajecpu.contains("%")) == false) {
						_porcentajecpu = _porcentajecpu + "%";
					}
					_texto = _getpackagelabel(ba, _paquete);
					if ((_texto).equals("nada") == false) {
						_corto = _texto;
						// Labels longer than 7 characters are cut to 6 plus "..", so "Calculator"
						// becomes "Calcul..".
						if ((_corto).length() > 7) {
							_corto = (_corto).substring((int) (0), (int) (6))
									+ "..";
						}
						_agregado = false;
						_app = new iapp();
						{
							final int limit38 = (int) ((_listaapp.getSize())
									- 1);
							for (int _j = 0; _j <= limit38; _j++) {
								_app = (iapp) (_listaapp.Get((int) (_j)));
								if ((_app._sapp).equals(_paquete)) {
									// The apk size is shown in MB with one decimal, so 15728640
									// bytes shows as 15.0.
									_megas = BA.NumberToString(anywheresoftware.b4a.keywords.Common
											.Round2(((_app._tamaño / (double)1024) / (double)1024),
													(int) (1)));
									_agregado = true;
									// Setting the index to the last position ends the search after
									// this pass.
									_j = (int) ((_listaapp.getSize()) - 1);
								}
							}
						}
						if ((_megas).equals("")) {
							_megas = "1.2";
						}
						// Processes of system apps or of packages missing from the scan produce no
						// row.
						if (_agregado == true) {
							_htm = _htm
									+ "<li class='active'>"
									+ "<div class='col input'>"
									+ "<input class='checkbox_del' id='"
									+ _pid
									+ "' name='"
									+ _paquete
									+ "' Type='checkbox'></div>"
									+ "<div class='col image'>"
									+ "<img src='"
									+ TextUtils.htmlEncode(_texto)
									+ ".png' class='icon' alt=''></div>"
									+ "<div class='col text'>"
									+ "<p>"
									+ TextUtils.htmlEncode(_corto)
									+ "</p></div>"
									+ "<div class='col col1'>"
									+ "<span>"
									+ _porcentajecpu
									+ "</span>"
									+ " <img src='admin-list-icon-cpu.png' alt=''>"
									+ "</div>"
									+ "<div class='col col2'>"
									+ "<span>"
									+ _megas
									+ " MB</span>"
									+ " <img src='admin-list-icon-sim.png' alt=''>"
									+ "</div>"
									+ "</li>";
						}
					}
				}
			}
		}
		return _htm;
	}

	/**
	 * Rescans packages and returns one list item for every app in `_listaapp`. It also sums into
	 * `_basuraliberartotal` the sizes that `_listapaquetes` gives for matching packages. Scan
	 * errors are logged and the list is built from whatever the scan reached.
	 */
	public static String _getprocesosbasura(final BA ba, final String _listapaquetes)
			throws Exception {
		int _cont = 0;
		String _htm = "";
		String _activo = "";
		Phone _phone = new Phone();
		iapp _app = new iapp();
		String _aplname = "";
		String _texto = "";
		try {
			_cargarlista(ba);
			while (!(_dameuno(ba).equals("t"))) {
			}
		}
		catch (Exception e6) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e6);
			Common.Log("error en getProcesosBasura");
		}
		_basuraliberartotal = (float) (0);
		_lineas = new String[(int) (0)];
		java.util.Arrays.fill(_lineas, "");
		// each entry: package,?,size
		_lineas = anywheresoftware.b4a.keywords.Common.Regex.Split(
				("\\|"), _listapaquetes);
		_htm = "";
		_cont = (int) (0);
		{
			final int limit872 = (int) ((_listaapp.getSize()) - 1);
			for (int _k = 0; _k <= limit872; _k++) {
				_app = (iapp) (_listaapp.Get((int) (_k)));
				_texto = "";
				_aplname = _getpackagelabel(ba, _app._sapp);
				// Unresolved labels and the suite itself keep empty text, but they still get a
				// row.
				if (((_aplname).equals("nada")) == false && (_app._sapp).equals(_gpaquetecodigo) == false) {
					_texto = _aplname;
					// Labels longer than 20 characters are cut to 19 plus "..".
					if ((_texto).length() > 20) {
						_texto = (_texto).substring((int) (0), (int) (19)) + "..";
					}
				}
				_cont = (int) (_cont + 1);
				if ((_cont % 2) == 0) {
					_activo = "";
				} else {
					_activo = "active";
				}
				{
					final int step888 = 1;
					final int limit888 = (int) ((_lineas).length - 1);
					_i = (int) (0);
					for (; (step888 > 0 && _i <= limit888)
							|| (step888 < 0 && _i >= limit888); _i = ((int) (0 + _i
							+ step888))) {
						// Every entry whose first field equals the app's package adds its third
						// field divided by 1024. An entry with fewer than three comma fields makes
						// the index throw.
						if ((anywheresoftware.b4a.keywords.Common.Regex.Split((","),
								(_lineas[_i]))[(int) (0)]).equals(_app._sapp)) {
							anywheresoftware.b4a.keywords.Common.Log("coincide");
							String _data = BA.NumberToString(((float) (Double
									.parseDouble((anywheresoftware.b4a.keywords.Common.Regex
											.Split((","), (_lineas[_i])))[(int) (2)])) / (double)1024));
							_basuraliberartotal = (float) (_basuraliberartotal + Double
									.parseDouble(_data));
						}
					}
				}
				_htm = _htm
						+ "<li class='"
						+ _activo
						+ "'><div class='col input'>"
						+ "<div class='col icon'>"
						+ "<img src='"
						+ TextUtils.htmlEncode(_aplname)
						+ ".png' class='icon' alt=''></div>"
						+ "<div class='col text'>"
						+ "<p>"
						+ TextUtils.htmlEncode(_texto)
						+ "</p></div>"
						+ "</li>";
			}
		}
		// Example: matched sizes of 1048576 and 524288 add 1024 + 512 = 1536, which becomes 1.5
		// here.
		_basuraliberartotal = (float) ((anywheresoftware.b4a.keywords.Common
				.Round2(_basuraliberartotal / (double)1024, (int) (1))));
		return _htm;
	}

	/**
	 * Builds the optimizer's process list from `top` without rescanning, so `_listaapp` must
	 * already be filled. It lists user apps other than the suite itself, with CPU share and a
	 * memory figure. That figure comes from the caller's lines when one names the package,
	 * otherwise from a random estimate, and every figure is added to `_meliberartotal`.
	 */
	public static String _getprocesosforoptimizador(final BA ba,
			final String _salida) throws Exception {
		String _htm = "";
		Phone _phone = new Phone();
		StringBuilderWrapper _salida1 = new StringBuilderWrapper();
		String _textotop = "";
		String[] _partes1 = null;
		String[] _partes2 = null;
		String _pid = "";
		String _paquete = "";
		String _porcentajecpu = "";
		String _megas = "";
		String _texto = "";
		String _corto = "";
		iapp _app = null;
		String[] _sal = null;
		String[] _dato = null;
		boolean _encontrado = false;
		_salida1.Initialize();
		_phone.Shell("top", new String[] { "-n", "1" }, (StringBuilder) (_salida1
				.getObject()), (StringBuilder) (anywheresoftware.b4a.keywords.Common.Null));
		_textotop = _salida1.ToString();
		for (; _textotop.indexOf(("  ")) > -1;) {
			_textotop = (_textotop).replace(("  "), (" "));
		}
		_partes1 = new String[(int) (0)];
		java.util.Arrays.fill(_partes1, "");
		_partes1 = anywheresoftware.b4a.keywords.Common.Regex.Split(
				(anywheresoftware.b4a.keywords.Common.CRLF), _textotop);
		_partes2 = new String[(int) (0)];
		java.util.Arrays.fill(_partes2, "");
		// The total is rebuilt on every call.
		_meliberartotal = (long) (0);
		{
			final int step142 = 1;
			final int limit142 = (int) ((_partes1.length) - 1);
			_i = (int) (0);
			for (; (step142 > 0 && _i <= limit142)
					|| (step142 < 0 && _i >= limit142); _i = ((int) (0 + _i
					+ step142))) {
				_partes2 = anywheresoftware.b4a.keywords.Common.Regex.Split(
						(" "), (_partes1[_i].trim()));
				if ((_partes2.length > 7)
						&& (_partes1[_i].startsWith("Mem") == false)
						&& (_partes1[_i].startsWith("CPU") == false)
						&& (_partes1[_i].startsWith("Load") == false)
						&& (_partes1[_i].startsWith("PID") == false)) {
					_paquete = _partes2[(int) (_partes2.length - 1)];
					_pid = _partes2[(int) (0)];
					_porcentajecpu = _partes2[(int) (2)].trim();
					if ((_porcentajecpu.contains("%")) == false) {
						_porcentajecpu = _porcentajecpu + "%";
					}
					_texto = _getpackagelabel(ba, _paquete);
					if ((((_texto).equals("nada")) == false)
							&& (_paquete).equals(_gpaquetecodigo) == false) {
						_corto = _texto;
						if ((_corto).length() > 20) {
							_corto = (_corto).substring((int) (0), (int) (19))
									+ "..";
						}
						_encontrado = false;
						_app = new iapp();
						_sal = new String[(int) (0)];
						java.util.Arrays.fill(_sal, "");
						// lines of "package ? memoryKB" given by the caller
						_sal = anywheresoftware.b4a.keywords.Common.Regex.Split(
								(anywheresoftware.b4a.keywords.Common.CRLF), _salida);
						_dato = new String[(int) (0)];
						java.util.Arrays.fill(_dato, "");
						{
							final int limit167 = (int) ((_listaapp.getSize())
									- 1);
							for (int _j = 0; _j <= limit167; _j++) {
								_app = (iapp) (_listaapp.Get((int) (_j)));
								if ((_app._sapp).equals(_paquete)) {
									// Setting `_j` to the last index stops the search, which
									// leaves `_app` on the matching entry for the size estimate
									// below.
									_j = (int) ((_listaapp.getSize()) - 1);
									_encontrado = true;
								}
							}
						}
						if (_encontrado == true) {
							_megas = "";
							{
								final int limit174 = (int) ((_sal).length - 1);
								for (int _k = 0; _k <= limit174; _k++) {
									_dato = anywheresoftware.b4a.keywords.Common.Regex.Split(
											(" "), (_sal[_k]));
									// A matching line's third field is divided by 1024 and
									// rounded. For 1638 the row shows "2", while the total gains
									// 1.6 but is cast to long after the addition.
									if ((_dato[(int) (0)].trim()).equals(_paquete)) {
										_megas = BA.NumberToString(anywheresoftware.b4a.keywords.Common
												.Round((Double.parseDouble(_dato[(int) (2)]) / (double)1024)));
										_meliberartotal = (long) (_meliberartotal + (Double
												.parseDouble(_dato[(int) (2)]) / (double)1024));
										anywheresoftware.b4a.keywords.Common.Log("paso meliberartotal:" + BA.NumberToString(_meliberartotal));
										// Setting `_k` to the last index stops at the first
										// matching line.
										_k = (int) ((_sal).length - 1);
									}
								}
							}
							// no memory figure known: estimate 20-30% of the apk size
							if ((_megas).equals("")) {
								_megas = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((float) ((Common.Rnd(20,30))/(double)100)*_app._tamaño/(double)1024/(double)1024,
										(int) (1)));
								_meliberartotal = (long) (_meliberartotal + (Double
										.parseDouble(_megas)));
							}
							// A figure that rounds to 0 is shown as "0.1" instead.
							if ((_megas).equals(BA.NumberToString((0)))) {
								_megas = "0.1";
							}
							if ((_megas).equals("")) {
								_megas = "1.2";
							}
							// The `data-mem` attribute carries the MB figure, and the `name` and
							// `id` attributes carry the package and PID that the kill methods
							// take.
							_htm = _htm
									+ "<li class='active'>"
									+ "<div class='col input'>"
									+ "<input class='checkbox_del' id='"
									+ _pid
									+ "' data-mem='"
									+ _megas
									+ "' name='"
									+ _paquete
									+ "' Type='checkbox'></div>"
									+ "<div class='col icon'>"
									+ "<img src='"
									+ TextUtils.htmlEncode(_texto)
									+ ".png' class='icon' alt=''></div>"
									+ "<div class='col text'>"
									+ "<p>"
									+ TextUtils.htmlEncode(_corto)
									+ "</p></div>"
									+ "<div class='col col1'>"
									+ "<span>"
									+ _porcentajecpu
									+ "</span>"
									+ " <img src='admin-list-icon-cpu.png' alt=''>"
									+ "</div>"
									+ "<div class='col col2'>"
									+ "<span>"
									+ _megas
									+ " MB</span>"
									+ " <img src='admin-list-icon-sim.png' alt=''>"
									+ "</div>" + "</li>";
						}
					}
				}
			}
		}
		return _htm;
	}

	/**
	 * Same selection, memory figures and `_meliberartotal` total as `_getprocesosforoptimizador`,
	 * but the rows omit the CPU and memory columns and no progress is logged. `_listaapp` must
	 * already be filled.
	 */
	public static String _getprocesosforoptimizador2(final BA ba, final String _salida)
			throws Exception {
		String _htm = "";
		Phone _phone = new Phone();
		StringBuilderWrapper _salida1 = new StringBuilderWrapper();
		String _textotop = "";
		String[] _partes1 = null;
		String[] _partes2 = null;
		String _pid = "";
		String _paquete = "";
		String _porcentajecpu = "";
		String _megas = "";
		String _texto = "";
		String _corto = "";
		iapp _app = null;
		String[] _sal = null;
		String[] _dato = null;
		boolean _encontrado = false;
		_salida1.Initialize();
		_phone.Shell("top", new String[] { "-n", "1" }, (StringBuilder) (_salida1
				.getObject()), (StringBuilder) (anywheresoftware.b4a.keywords.Common.Null));
		_textotop = _salida1.ToString();
		for (; _textotop.indexOf(("  ")) > -1;) {
			_textotop = (_textotop).replace(("  "), (" "));
		}
		_partes1 = new String[(int) (0)];
		java.util.Arrays.fill(_partes1, "");
		_partes1 = anywheresoftware.b4a.keywords.Common.Regex.Split(
				(anywheresoftware.b4a.keywords.Common.CRLF), _textotop);
		_partes2 = new String[(int) (0)];
		java.util.Arrays.fill(_partes2, "");
		// The total is rebuilt on every call.
		_meliberartotal = (long) (0);
		{
			final int step212 = 1;
			final int limit212 = (int) ((_partes1.length) - 1);
			_i = (int) (0);
			for (; (step212 > 0 && _i <= limit212)
					|| (step212 < 0 && _i >= limit212); _i = ((int) (0 + _i
					+ step212))) {
				_partes2 = anywheresoftware.b4a.keywords.Common.Regex.Split(
						(" "), (_partes1[_i].trim()));
				if ((_partes2.length > 7)
						&& (_partes1[_i].startsWith("Mem") == false)
						&& (_partes1[_i].startsWith("CPU") == false)
						&& (_partes1[_i].startsWith("Load") == false)
						&& (_partes1[_i].startsWith("PID") == false)) {
					_paquete = _partes2[(int) (_partes2.length - 1)];
					_pid = _partes2[(int) (0)];
					_porcentajecpu = _partes2[(int) (2)].trim();
					if ((_porcentajecpu.contains("%")) == false) {
						_porcentajecpu = _porcentajecpu + "%";
					}
					_texto = _getpackagelabel(ba, _paquete);
					if ((((_texto).equals("nada")) == false)
							&& (_paquete).equals(_gpaquetecodigo) == false) {
						_corto = _texto;
						if ((_corto).length() > 20) {
							_corto = (_corto).substring((int) (0), (int) (19))
									+ "..";
						}
						_encontrado = false;
						_app = new iapp();
						_sal = new String[(int) (0)];
						java.util.Arrays.fill(_sal, "");
						_sal = anywheresoftware.b4a.keywords.Common.Regex.Split(
								(anywheresoftware.b4a.keywords.Common.CRLF), _salida);
						_dato = new String[(int) (0)];
						java.util.Arrays.fill(_dato, "");
						{
							final int limit237 = (int) ((_listaapp.getSize())
									- 1);
							for (int _j = 0; _j <= limit237; _j++) {
								_app = (iapp) (_listaapp.Get((int) (_j)));
								if ((_app._sapp).equals(_paquete)) {
									_j = (int) ((_listaapp.getSize()) - 1);
									_encontrado = true;
								}
							}
						}
						if (_encontrado == true) {
							_megas = "";
							{
								final int limit245 = (int) ((_sal).length - 1);
								for (int _k = 0; _k <= limit245; _k++) {
									_dato = anywheresoftware.b4a.keywords.Common.Regex.Split(
											(" "), (_sal[_k]));
									// The first line whose first field is the package supplies the
									// figure, its third field divided by 1024 and rounded.
									if ((_dato[(int) (0)].trim()).equals(_paquete)) {
										_megas = BA.NumberToString(anywheresoftware.b4a.keywords.Common
												.Round((Double.parseDouble(_dato[(int) (2)]) / (double)1024)));
										_meliberartotal = (long) (_meliberartotal + (Double
												.parseDouble(_dato[(int) (2)]) / (double)1024));
										_k = (int) ((_sal).length - 1);
									}
								}
							}
							if ((_megas).equals("")) {
								_megas = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((float) ((Common.Rnd(20,30))/(double)100)*_app._tamaño/(double)1024/(double)1024,
										(int) (1)));
								_meliberartotal = (long) (_meliberartotal + (Double
										.parseDouble(_megas)));
							}
							// A figure that rounds to 0 is shown as "0.1".
							if ((_megas).equals(BA.NumberToString((0)))) {
								_megas = "0.1";
							}
							if ((_megas).equals("")) {
								_megas = "1.2";
							}
							_htm = _htm
									+ "<li class='active'>"
									+ "<div class='col input'>"
									+ "<input class='checkbox_del' id='"
									+ _pid
									+ "' data-mem='"
									+ _megas
									+ "' name='"
									+ _paquete
									+ "' Type='checkbox'></div>"
									+ "<div class='col icon'>"
									+ "<img src='"
									+ TextUtils.htmlEncode(_texto)
									+ ".png' class='icon' alt=''></div>"
									+ "<div class='col text'>"
									+ "<p>"
									+ TextUtils.htmlEncode(_corto)
									+ "</p></div>"
									+ "</li>";
						}
					}
				}
			}
		}
		return _htm;
	}

	/**
	 * Rescans packages and lists every user app seen in `top`, including the suite itself, as a
	 * checkbox row holding its PID and package name. It shows only the icon and the label.
	 */
	public static String _getprocesosfortemp(final BA ba) throws Exception {
		String _htm = "";
		Phone _phone = new Phone();
		StringBuilderWrapper _salida = new StringBuilderWrapper();
		String _textotop = "";
		String[] _partes1 = null;
		String[] _partes2 = null;
		String _pid = "";
		String _paquete = "";
		String _porcentajecpu = "";
		String _megas = "";
		String _texto = "";
		String _corto = "";
		boolean _agregado = false;
		iapp _app = null;
		_cargarlista(ba);
		while (!(_dameuno(ba).equals("t"))) {
		}
		_salida.Initialize();
		_phone.Shell("top", new String[] { "-n", "1" }, (StringBuilder) (_salida
				.getObject()), (StringBuilder) (anywheresoftware.b4a.keywords.Common.Null));
		_textotop = _salida.ToString();
		for (; _textotop.indexOf(("  ")) > -1;) {
			_textotop = (_textotop).replace(("  "), (" "));
		}
		_partes1 = new String[(int) (0)];
		java.util.Arrays.fill(_partes1, "");
		_partes1 = anywheresoftware.b4a.keywords.Common.Regex.Split(
				(anywheresoftware.b4a.keywords.Common.CRLF), _textotop);
		_partes2 = new String[(int) (0)];
		java.util.Arrays.fill(_partes2, "");
		_htm = "";
		{
			final int step54 = 1;
			final int limit54 = (int) ((_partes1.length) - 1);
			_i = (int) (0);
			for (; (step54 > 0 && _i <= limit54)
					|| (step54 < 0 && _i >= limit54); _i = ((int) (0 + _i
					+ step54))) {
				_partes2 = anywheresoftware.b4a.keywords.Common.Regex.Split(
						(" "), (_partes1[_i].trim()));
				if ((_partes2.length > 7)
						&& (_partes1[_i].startsWith("Mem") == false)
						&& (_partes1[_i].startsWith("CPU") == false)
						&& (_partes1[_i].startsWith("Load") == false)
						&& (_partes1[_i].startsWith("PID") == false)) {
					_paquete = _partes2[(int) (_partes2.length - 1)];
					_pid = _partes2[(int) (0)];
					_megas = "";
					_porcentajecpu = _partes2[(int) (2)].trim();
					if ((_porcentajecpu.contains("%")) == false) {
						_porcentajecpu = _porcentajecpu + "%";
					}
					_texto = _getpackagelabel(ba, _paquete);
					if ((_texto).equals("nada") == false) {
						_corto = _texto;
						// Labels longer than 19 characters are cut to 18 plus "..".
						if ((_corto).length() > 19) {
							_corto = (_corto).substring((int) (0), (int) (18))
									+ "..";
						}
						_agregado = false;
						_app = new iapp();
						{
							final int limit61 = (int) ((_listaapp.getSize())
									- 1);
							for (int _j = 0; _j <= limit61; _j++) {
								_app = (iapp) (_listaapp.Get((int) (_j)));
								if ((_app._sapp).equals(_paquete)) {
									_megas = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_app._tamaño / (double)1024) / (double)1024,
											(int) (1)));
									_agregado = true;
									_j = (int) ((_listaapp.getSize()) - 1);
								}
							}
						}
						if (_agregado == true) {
							_htm = _htm
									+ "<li class='active'>"
									+ "<div class='col input'>"
									+ "<input class='checkbox_del' id='"
									+ _pid
									+ "' name='"
									+ _paquete
									+ "' Type='checkbox'></div>"
									+ "<div class='col image'>"
									+ "<img src='"
									+ TextUtils.htmlEncode(_texto)
									+ ".png' class='icon' alt=''></div>"
									+ "<div class='col text'>"
									+ "<p>"
									+ TextUtils.htmlEncode(_corto)
									+ "</p></div>"
									+ "</li>";
						}
					}
				}
			}
		}
		return _htm;
	}

	/**
	 * Rescans packages and lists every user app seen in `top` other than the suite itself, each
	 * with a temperature figure. The raw `top` text is logged before parsing.
	 */
	public static String _getprocesostempforanalisis(final BA ba) throws Exception {
		String _htm = "";
		Phone _phone = new Phone();
		StringBuilderWrapper _salida = new StringBuilderWrapper();
		String _textotop = "";
		String[] _partes1 = null;
		String[] _partes2 = null;
		String _pid = "";
		String _paquete = "";
		String _porcentajecpu = "";
		String _megas = "";
		String _texto = "";
		String _corto = "";
		boolean _agregado = false;
		iapp _app = null;
		_cargarlista(ba);
		while (!(_dameuno(ba).equals("t"))) {
		}
		_salida.Initialize();
		_phone.Shell("top", new String[] { "-n", "1" }, (StringBuilder) (_salida
				.getObject()), (StringBuilder) (anywheresoftware.b4a.keywords.Common.Null));
		_textotop = _salida.ToString();
		anywheresoftware.b4a.keywords.Common.Log(_textotop);
		for (; _textotop.indexOf(("  ")) > -1;) {
			_textotop = (_textotop).replace(("  "), (" "));
		}
		_partes1 = new String[(int) (0)];
		java.util.Arrays.fill(_partes1, "");
		_partes1 = anywheresoftware.b4a.keywords.Common.Regex.Split(
				(anywheresoftware.b4a.keywords.Common.CRLF), _textotop);
		_partes2 = new String[(int) (0)];
		java.util.Arrays.fill(_partes2, "");
		_htm = "";
		{
			final int step93 = 1;
			final int limit93 = (int) ((_partes1.length) - 1);
			_i = (int) (0);
			for (; (step93 > 0 && _i <= limit93)
					|| (step93 < 0 && _i >= limit93); _i = ((int) (0 + _i
					+ step93))) {
				_partes2 = anywheresoftware.b4a.keywords.Common.Regex.Split(
						(" "), (_partes1[_i].trim()));
				if ((_partes2.length > 7)
						&& (_partes1[_i].startsWith("Mem") == false)
						&& (_partes1[_i].startsWith("CPU") == false)
						&& (_partes1[_i].startsWith("Load") == false)
						&& (_partes1[_i].startsWith("PID") == false)) {
					_paquete = _partes2[(int) (_partes2.length - 1)];
					_pid = _partes2[(int) (0)];
					_megas = "";
					_porcentajecpu = _partes2[(int) (2)].trim();
					if ((_porcentajecpu.contains("%")) == false) {
						_porcentajecpu = _porcentajecpu + "%";
					}
					_texto = _getpackagelabel(ba, _paquete);
					if ((((_texto).equals("nada")) == false)
							&& (_paquete).equals(_gpaquetecodigo) == false) {
						_corto = _texto;
						// Labels longer than 7 characters are cut to 6 plus "..".
						if ((_corto).length() > 7) {
							_corto = (_corto).substring((int) (0), (int) (6))
									+ "..";
						}
						_agregado = false;
						_app = new iapp();
						{
							final int limit100 = (int) ((_listaapp.getSize())
									- 1);
							for (int _j = 0; _j <= limit100; _j++) {
								_app = (iapp) (_listaapp.Get((int) (_j)));
								if ((_app._sapp).equals(_paquete)) {
									_megas = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_app._tamaño / (double)1024) / (double)1024,
											(int) (1)));
									_agregado = true;
									_j = (int) ((_listaapp.getSize()) - 1);
								}
							}
						}
						if ((_megas).equals("")) {
							_megas = "1.2";
						}
						if (_agregado == true) {
							String _tradm = "Average CPU temperature";
							// The caption is English unless `_gidioma` is "esp".
							if ((_gidioma).equals("esp")) {
								_tradm = "Promedio temperatura CPU";
							}
							// shown temperature is derived from the app size in MB
							_htm = _htm
									+ "<li>"
									+ "<div class='icon'>"
									+ "<img src='"
									+ TextUtils.htmlEncode(_texto)
									+ ".png'  alt=''>"
									+ "</div>"
									+ "<p>"
									+ "<span>"
									+ TextUtils.htmlEncode(_corto)
									+ "</span><br/>"
									+ _tradm
									+ ": "
									+ "<strong>"
									+ BA.NumberToString(anywheresoftware.b4a.keywords.Common
											.Round((23 + Double.parseDouble(_megas))))
									+ "C°</strong>"
									+ "</p>"
									+ "</li>";
						}
					}
				}
			}
		}
		return _htm;
	}

	/**
	 * Formats uptime as hours, minutes and rounded seconds. Example: 3723500 ms is 3723.5 s,
	 * giving 1 hour with 123.5 s left, then 2 minutes with 3.5 s left, so the result is "1hrs 2min
	 * 4 s".
	 */
	public static String _getuptimeconformato(final BA ba) throws Exception {
		String _segundos = "";
		long _horas = 0L;
		long _minutos = 0L;
		_segundos = BA.NumberToString(Double.parseDouble(_getuptimeinmilli(ba))/(double)1000);
		_horas = (long) anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_segundos)/(double)3600);
		_segundos = BA.NumberToString((Double.parseDouble(_segundos)-3600L*_horas));
		_minutos = (long) anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_segundos)/(double)60);
		_segundos = BA.NumberToString((Double.parseDouble(_segundos)-60L*_minutos));
		return (BA.NumberToString(_horas) + "hrs " + BA.NumberToString(_minutos) + "min " + BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(_segundos))) + " s");
	}

	/**
	 * Returns `SystemClock.uptimeMillis`, which does not count deep sleep, as a string, called
	 * statically through reflection.
	 */
	public static String _getuptimeinmilli(final BA ba) throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _ren = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_ren.Target = _ren.GetContext(((ba.processBA == null) ? ba : ba.processBA));
		return BA.ObjectToString(_ren.RunStaticMethod(
				"android.os.SystemClock",
				"uptimeMillis",
				(Object[]) (anywheresoftware.b4a.keywords.Common.Null),
				(String[]) (anywheresoftware.b4a.keywords.Common.Null)));
	}

	/**
	 * Uptime in whole minutes, rounded, so 90000 ms gives 1.5, which rounds to 2.
	 */
	public static String _getuptimeinminutes(final BA ba) throws Exception {
		return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((Double
				.parseDouble(_getuptimeinmilli(ba)) / (double)1000 / (double)60)));
	}

	/**
	 * Brings up the home screen with a MAIN/HOME intent. `FLAG_ACTIVITY_NEW_TASK` lets it start
	 * from a non-activity context.
	 */
	public static String _gohome(final BA ba) throws Exception {
		IntentWrapper _goto = new IntentWrapper();
		_goto.Initialize("android.intent.action.MAIN", "");
		_goto.AddCategory("android.intent.category.HOME");
		_goto.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		anywheresoftware.b4a.keywords.Common.StartActivity(ba,
				(Object) (_goto.getObject()));
		return "";
	}

	public static String _gotopage(final BA ba, final WebViewWrapper _webv,
			final WebViewExtras _webvex, final String _pagehtml)
			throws Exception {
		// Pages are served from the cool folder that `_inicializarsistema` filled from the assets.
		_webv.LoadUrl("file:///" + File.getDirInternal() + "/cool/" + _pagehtml);
		return "";
	}

	/**
	 * Persists five alert flags under the keys `_setearnotificaciones` reads back.
	 * `_galertarexplosion` is not among them, so it does not survive a restart.
	 */
	public static String _guardarnotificaciones(final BA ba) throws Exception {
		_gpreference.SetBoolean("gMostrarAlertaTemperatura",
				_gmostraralertatemperatura);
		_gpreference.SetBoolean("gAlertarAntivirus", _galertarantivirus);
		_gpreference.SetBoolean("gAlertarOptimizadorBateria",
				_galertaroptimizadorbateria);
		_gpreference.SetBoolean("gAlertarOptimizadorMemoria",
				_galertaroptimizadormemoria);
		_gpreference.SetBoolean("gAlertarAntiSpyScanner",
				_galertarantispyscanner);
		return "";
	}

	/** An app's icon as a BitmapDrawable: an adaptive or vector icon is drawn into a bitmap of its size. */
	public static android.graphics.drawable.BitmapDrawable _iconobitmap(final BA ba, final Object _icono) {
		// A plain bitmap icon is returned as is, without copying.
		if (_icono instanceof android.graphics.drawable.BitmapDrawable) {
			return (android.graphics.drawable.BitmapDrawable) _icono;
		}
		android.graphics.drawable.Drawable _d = (android.graphics.drawable.Drawable) _icono;
		// Drawables without an intrinsic size report -1, and `createBitmap` rejects sizes below 1,
		// so each side is at least 1 pixel.
		Bitmap _b = Bitmap.createBitmap(Math.max(1, _d.getIntrinsicWidth()), Math.max(1, _d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		// Bounds must be set before drawing, otherwise the drawable paints nothing into the
		// bitmap.
		_d.setBounds(0, 0, _b.getWidth(), _b.getHeight());
		_d.draw(new android.graphics.Canvas(_b));
		return new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), _b);
	}

	/**
	 * Starts the background services that apply to the current mode. In premium mode it starts all
	 * of them; otherwise only the services matching `_gpaquetecodigo` are started.
	 */
	public static String _inicializarservicios(final BA ba) throws Exception {
		if (_gmodopremium
				|| (_gpaquetecodigo).equals("com.nordelor.antivirus.optimizador")) {
			anywheresoftware.b4a.keywords.Common.StartService(ba,
					(mostCurrent._inicializador.getObject()));
		}
		if (_gmodopremium || (_gpaquetecodigo).equals("com.nordelor.antivirus")) {
			anywheresoftware.b4a.keywords.Common.StartService(ba,
					(mostCurrent._nuevaapp.getObject()));
		}
		if (_gmodopremium || (_gpaquetecodigo).equals("com.nordelor.antispy")) {
			// The anti-spy scanner starts only when its stored switch is on. The audio block is
			// applied in either direction from its stored flag.
			_gantispyserviceactivado = _gpreference
					.GetBoolean("AntiSpyServiceActivado");
			if (_gantispyserviceactivado) {
				anywheresoftware.b4a.keywords.Common.StartService(ba,
						(mostCurrent._antispyscanner.getObject()));
			}
			_gantispyaudiobloqueado = _gpreference.GetBoolean("AudioBloqueado");
			_dobloqueoaudio(ba);
		}
		// The temperature service runs for every package except the antivirus and anti-spy codes,
		// and for the lite code only in premium mode.
		if (!(_gpaquetecodigo).equals("com.nordelor.antivirus")
				&& !(_gpaquetecodigo).equals("com.nordelor.antispy")
				&& ((_gpaquetecodigo).equals("com.nordelor.antivirus.lite") == false || _gmodopremium)) {
			// Thresholds are loaded before the temperature service starts so that `_umbral` is not
			// 0 when readings arrive.
			_setumbrales(ba);
			anywheresoftware.b4a.keywords.Common.StartService(ba,
					(mostCurrent._temp.getObject()));
		}
		return "";
	}

	/**
	 * Runs once per process, guarded by `_gsistemainicializado`. It sets defaults, copies the
	 * assets into the cool folder, resolves the language and notification flags, fixes the suite
	 * name and code, and then may start the services.
	 */
	public static String _inicializarsistema(final BA ba, final boolean _internet)
			throws Exception {
		if (_gsistemainicializado == false) {
			_temperaturabateria = (float) (25);
			_bateriatelefono = (float) (25);
			_temperaturatelefono = (float) (-1);
			// Premium mode is forced on here, which also makes `_gomitirsplash` true below.
			_gmodopremium = true;
			_gomitirsplash = false;
			// The copy is skipped on a restart caused by a language change. It has to come before
			// `_getidioma`, whose marker files are written into the same folder.
			if (_reinicioporidioma == false) {
				_copydir(ba, File.getDirAssets(), File.getDirInternal(), "",
						"cool");
			}
			_gidioma = _getidioma(ba);
			_setearnotificaciones(ba);
			_gpaquetenombre = "Protection Suite";
			_gpaquetecodigo = "com.nordelor.antivirus.premium";
			_gomitirsplash = _gmodopremium;
			// Because premium mode is true at this point, a call with `_internet` true starts no
			// services, while a call with false always starts them.
			if (_internet) {
				if (!_gmodopremium) {
					_inicializarservicios(ba);
				}
			} else {
				_inicializarservicios(ba);
			}
			_gsistemainicializado = true;
		}
		return "";
	}

	/**
	 * Asks the system to kill the package's background processes. Any failure is only recorded as
	 * the last exception.
	 */
	public static String _matarapp(final BA ba, final String _paquete) throws Exception {
		try {
			_os.killBackgroundProcesses(_paquete);
		}
		catch (Exception e3) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e3);
		}
		return "";
	}

	/**
	 * Kills a process by a PID string such as "1234". A non-numeric PID or a refused kill is only
	 * recorded as the last exception.
	 */
	public static String _matarappbypid(final BA ba, final String _pid)
			throws Exception {
		try {
			_os.killProcess((int) (Double.parseDouble(_pid)));
		}
		catch (Exception e3) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e3);
		}
		return "";
	}

	/**
	 * Rebuilds `_listadocsv` from CSV text, one `_permis` per line, and sorts it by `valor`
	 * ascending. A line with fewer than three fields, or with a non-numeric third field, throws to
	 * the caller and leaves only the records added so far.
	 */
	public static String _parsearcsvantivirus(final BA ba, final String _archivo)
			throws Exception {
		_lineas = new String[(int) (0)];
		java.util.Arrays.fill(_lineas, "");
		_lineas = anywheresoftware.b4a.keywords.Common.Regex.Split(
				(anywheresoftware.b4a.keywords.Common.CRLF), _archivo);
		_permis _perm = null;
		_listadocsv.Initialize();
		_listadocsv.Clear();
		// each line: name;description;value
		{
			final int step2 = 1;
			final int limit2 = (int) ((_lineas.length) - 1);
			_i = (int) (0);
			for (; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int) (0 + _i
					+ step2))) {
				String[] _permisos = null;
				_permisos = new String[(int) (0)];
				java.util.Arrays.fill(_permisos, "");
				_permisos = anywheresoftware.b4a.keywords.Common.Regex.Split(
						(";"), (_lineas[_i]));
				_perm = new _permis();
				_perm.Initialize();
				_perm.Nombre = (_permisos[(int) (0)]);
				_perm.descri = (_permisos[(int) (1)]);
				// The value is parsed as a double and truncated, so "3.7" is stored as 3.
				_perm.valor = (int) (Double.parseDouble((_permisos[(int) (2)])));
				_listadocsv.Add((Object) (_perm));
			}
		}
		_listadocsv.SortType("valor", true);
		return "";
	}

	/**
	 * Resets every static to its starting value and creates the shared objects. It must run before
	 * any other method, because they all use these objects.
	 */
	public static String _process_globals() throws Exception {
		_gpaquetenombre = "";
		_gpaquetecodigo = "";
		_gmostraralertatemperatura = false;
		_gmodopremium = false;
		_gomitirsplash = false;
		_listadocsv = new anywheresoftware.b4a.objects.collections.List();
		_listaapp = new anywheresoftware.b4a.objects.collections.List();
		_ghtmlpermisos = "";
		_appnueva = new iapp();
		_idioma = "";
		_obj1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_obj2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_obj3 = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_obj4 = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_obj5 = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_os = new com.rootsoft.oslibrary.OSLibrary();
		_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
		_cantidad = 0;
		_linea = "";
		_ghtmlaplicaciones = "";
		_size = 0;
		_i = 0;
		_flags = 0;
		_count = 0;
		// One slot each, matching the single ApplicationInfo argument of `getApplicationLabel`.
		_types = new String[(int) (1)];
		java.util.Arrays.fill(_types, "");
		_args = new Object[(int) (1)];
		{
			final int groupLen33 = _args.length;
			for (int index33 = 0; index33 < groupLen33; index33++) {
				_args[index33] = new Object();
			}
		}
		_msg = "";
		_name = "";
		_name1 = "";
		_cantr = 0;
		_canta = 0;
		_cantv = 0;
		_request = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
		_timer1 = new Timer();
		_frame = (int) (0);
		_meliberartotal = (long) (0);
		_basuraliberartotal = (float) (0);
		_inicio = false;
		_snombresapp = "";
		_idioma = "";
		_reinicioporidioma = false;
		_httpjobs = new anywheresoftware.b4a.samples.httputils2.httpjob();
		_total = (int) (0);
		_gidioma = "";
		_gurlcompra = "https://play.google.com/store/apps/details?id=com.nordelor.antivirus.premium";
		_urllistado = "";
		_urllistado = "http://203.0.113.10/ant/Listadodepermisos.csv";
		_taskidnumber = 0L;
		_httpclient1 = new anywheresoftware.b4a.http.HttpClientWrapper();
		_request1 = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
		_ind = 0;
		_indice = 0;
		_lineas = new String[(int) (0)];
		java.util.Arrays.fill(_lineas, "");
		_mcalcularaplicacionconpermisos = false;
		_temperaturabateria = (float) (25);
		_temperaturatelefono = (float) (-1);
		_bateriatelefono = (float) (25);
		_umbraldefecto = (float) (40);
		_umbraltfodefecto = (float) (40);
		_umbraltiempodefecto = (int) (40);
		// The active thresholds stay 0 until `_setumbrales` copies them from preferences.
		_umbral = 0f;
		_umbraltfo = 0f;
		_umbraltiempo = 0;
		_libnuestra = new CacheManager();
		_debecambiaridioma = false;
		_galertarexplosion = false;
		_galertarantivirus = false;
		_galertarspy = false;
		_galertarantispyscanner = false;
		_galertaroptimizadorbateria = false;
		_galertaroptimizadormemoria = false;
		_gaplicacioninstaladaexplosion = false;
		_gaplicacioninstaladaoptimizador = false;
		_gaplicacioninstaladaantivirus = false;
		_gaplicacioninstaladaspy = false;
		_gforzarpantallapopupcompra = false;
		_gpreference = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
		// A non-empty stored "UrlListado" preference replaces the built-in list URL.
		if ((_gpreference.GetString("UrlListado")).equals("") == false) {
			_urllistado = _gpreference.GetString("UrlListado");
		}
		_gforzarpantallainicial = false;
		_gantispycamarabloqueado = false;
		_gantispyaudiobloqueado = false;
		_gantispycamaraaudiocantidad = (long) (0);
		_gantispygpscantidad = (long) (0);
		_gantispynfccantidad = (long) (0);
		_gantispymalwarecantidad = (long) (0);
		_gantispyserviceactivado = false;
		_gtapjoypoints = (int) (0);
		_gantispygotoblocker = false;
		_gsistemainicializado = false;
		_gmostraracercade = false;
		_galertaporlitevencido = false;
		return "";
	}

	/**
	 * Writes the bitmap as a PNG at quality 100 into the cool folder, but only when no file of
	 * that name exists yet. An icon is therefore saved once per label and reused by later scans.
	 * Failures are recorded, not thrown.
	 */
	public static String _savebmp(final BA ba, final CanvasWrapper.BitmapWrapper b, final String file)
			throws Exception {
		File.OutputStreamWrapper out = null;
		try {
			out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
			if (File.Exists(File.getDirInternal() + "/cool", file) == false) {
				out = File.OpenOutput(File.getDirInternal() + "/cool", file, false);
				b.WriteToStream(out.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
				out.Close();
			}
		}
		catch (Exception e10) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e10);
		}
		return "";
	}

	/**
	 * Loads the five persisted alert flags written by `_guardarnotificaciones`.
	 */
	public static String _setearnotificaciones(final BA ba) throws Exception {
		_gmostraralertatemperatura = _gpreference
				.GetBoolean("gMostrarAlertaTemperatura");
		_galertarantivirus = _gpreference.GetBoolean("gAlertarAntivirus");
		_galertaroptimizadorbateria = _gpreference
				.GetBoolean("gAlertarOptimizadorBateria");
		_galertaroptimizadormemoria = _gpreference
				.GetBoolean("gAlertarOptimizadorMemoria");
		_galertarantispyscanner = _gpreference
				.GetBoolean("gAlertarAntiSpyScanner");
		return "";
	}

	/**
	 * Keeping only one of the two markers ensures `_getidioma` sees a single choice. Keys other
	 * than "esp" and "eng" change no files but are still stored in `_idioma`.
	 */
	public static String _setidioma(final BA ba, final String _keyidioma)
			throws Exception {
		// the chosen language is stored as a marker file in the "cool" folder
		if ((_keyidioma).equals("esp")) {
			if (File.Exists(File.getDirInternal() + "/cool", "esp.txt") == false) {
				File.WriteString(File.getDirInternal() + "/cool",
						_keyidioma + ".txt", "");
			}
			if (File.Exists(File.getDirInternal() + "/cool", "eng.txt")) {
				File.Delete(File.getDirInternal() + "/cool", "eng.txt");
			}
		}
		if ((_keyidioma).equals("eng")) {
			if (File.Exists(File.getDirInternal() + "/cool", "eng.txt") == false) {
				File.WriteString(File.getDirInternal() + "/cool",
						_keyidioma + ".txt", "");
			}
			if (File.Exists(File.getDirInternal() + "/cool", "esp.txt")) {
				File.Delete(File.getDirInternal() + "/cool", "esp.txt");
			}
		}
		_idioma = _keyidioma;
		return "";
	}

	/**
	 * For each of the three thresholds it seeds the stored value with the default when empty,
	 * parses it, and restores the default when the result is 0. For example, a stored "0" becomes
	 * 40 both in memory and in preferences. A non-numeric stored value throws.
	 */
	public static String _setumbrales(final BA ba) throws Exception {
		if ((_gpreference.GetString("umbral")).equals("")) {
			_gpreference.SetString("umbral", BA.NumberToString(_umbraldefecto));
		}
		_umbral = (float) (Double.parseDouble(_gpreference.GetString("umbral")));
		if (_umbral == 0) {
			_umbral = _umbraldefecto;
			_gpreference.SetString("umbral", BA.NumberToString(_umbraldefecto));
		}
		if ((_gpreference.GetString("umbraltfo")).equals("")) {
			_gpreference.SetString("umbraltfo",
					BA.NumberToString(_umbraltfodefecto));
		}
		_umbraltfo = (float) (Double
				.parseDouble(_gpreference.GetString("umbraltfo")));
		if (_umbraltfo == 0) {
			_umbraltfo = _umbraltfodefecto;
			_gpreference.SetString("umbraltfo",
					BA.NumberToString(_umbraltfodefecto));
		}
		if ((_gpreference.GetString("umbraltiempo")).equals("")) {
			_gpreference.SetString("umbraltiempo",
					BA.NumberToString(_umbraltiempodefecto));
		}
		// The time threshold is truncated to an int, so a stored "45.5" becomes 45.
		_umbraltiempo = (int) (Double.parseDouble(_gpreference
				.GetString("umbraltiempo")));
		if (_umbraltiempo == 0) {
			_umbraltiempo = _umbraltiempodefecto;
			_gpreference.SetString("umbraltiempo",
					BA.NumberToString(_umbraltiempodefecto));
		}
		return "";
	}

	/**
	 * Sets the four installed flags, one per sibling package code, to whether that package's label
	 * can be resolved. The label itself is not used.
	 */
	public static String _verificaraplicacionessimplesinstaladas(final BA ba)
			throws Exception {
		String _etiqueta = "";
		// GetApplicationLabel throws when the package is not installed
		try {
			_etiqueta = (_pm
					.GetApplicationLabel("com.nordelor.antivirus.tmonitor"));
			_gaplicacioninstaladaexplosion = true;
		}
		catch (Exception e3) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e3);
			_gaplicacioninstaladaexplosion = false;
		}
		try {
			_etiqueta = (_pm.GetApplicationLabel("com.nordelor.antispy"));
			_gaplicacioninstaladaspy = true;
		}
		catch (Exception e8) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e8);
			_gaplicacioninstaladaspy = false;
		}
		try {
			_etiqueta = (_pm
					.GetApplicationLabel("com.nordelor.antivirus.optimizador"));
			_gaplicacioninstaladaoptimizador = true;
		}
		catch (Exception e13) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e13);
			_gaplicacioninstaladaoptimizador = false;
		}
		try {
			_etiqueta = (_pm
					.GetApplicationLabel("com.nordelor.antivirus"));
			_gaplicacioninstaladaantivirus = true;
		}
		catch (Exception e18) {
			((ba.processBA == null) ? ba : ba.processBA).setLastException(e18);
			_gaplicacioninstaladaantivirus = false;
		}
		return "";
	}

	/**
	 * One row of the permissions CSV: its name, its description and its numeric weight `valor`,
	 * which is the sort key of `_listadocsv`.
	 */
	public static class _permis {
		public boolean IsInitialized;
		public String Nombre;
		public String descri;
		public int valor;

		/**
		 * Marks the record as initialized and clears every field before the parser fills it.
		 */
		public void Initialize() {
			IsInitialized = true;
			Nombre = "";
			descri = "";
			valor = 0;
		}

		@Override
		public String toString() {
			// Formats the record's fields with B4A's generic type printer.
			return BA.TypeToString(this, false);
		}
	}
}
