/*
 * Holds one installed app's name and permission list and scores it against the permission table
 * kept in general. calcular compares every permission with every table entry, sums the values of
 * matches, appends two HTML fragments describing matched permissions, and sets flags for audio,
 * camera, location, NFC and SMS access. It then marks the app as suspicious by total score or by
 * name, and finally forces a low score for certain names or when no matched permission scored
 * above 3. initialize must run before permissions are added, since it makes the list usable.
 */
package com.nordelor.antivirus.premium;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class iapp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Same pattern as httpjob: the BA is built once, the method table is shared through static
     * htSubs, and each call ends by resetting all fields through class_globals unless shell mode
     * returns early.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.nordelor.antivirus.premium.iapp");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.iapp", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _nombre = "";
/**
 * Created by class_globals but usable only after initialize calls Initialize on it.
 */
public anywheresoftware.b4a.objects.collections.List _permisos = null;
public int _valor = 0;
public boolean _dinero = false;
public boolean _tienesms = false;
public String _sapp = "";
/**
 * calcular only appends to this and the next fragment; only class_globals clears them.
 */
public String _shtmlpermiso = "";
public String _antispypermisos = "";
public int _tamaño = 0;
public int _ram = 0;
public boolean _tienecamara = false;
public boolean _tieneaudio = false;
public boolean _tienegps = false;
public boolean _tienenfc = false;
public boolean _esspy = false;
public httputils2service _httputils2service = null;
public com.nordelor.antivirus.premium.main _main = null;
public com.nordelor.antivirus.premium.general _general = null;
public com.nordelor.antivirus.premium.datos _datos = null;
public com.nordelor.antivirus.premium.arranca _arranca = null;
public com.nordelor.antivirus.premium.acttemperatura _acttemperatura = null;
public com.nordelor.antivirus.premium.optimizador _optimizador = null;
public com.nordelor.antivirus.premium.antivirus _antivirus = null;
public com.nordelor.antivirus.premium.inicializador _inicializador = null;
public com.nordelor.antivirus.premium.listado _listado = null;
public com.nordelor.antivirus.premium.antspy _antspy = null;
public com.nordelor.antivirus.premium.audiobloqueador _audiobloqueador = null;
public com.nordelor.antivirus.premium.nuevaapp _nuevaapp = null;
public com.nordelor.antivirus.premium.antispyscanner _antispyscanner = null;
public com.nordelor.antivirus.premium.temp _temp = null;
public com.nordelor.antivirus.premium.mensajes _mensajes = null;
public com.nordelor.antivirus.premium.upchecker _upchecker = null;
public com.nordelor.antivirus.premium.alerta _alerta = null;
/**
 * Work grows with permissions times table entries, since each permission is compared with the
 * whole table.
 */
public String  _calcular() throws Exception{
String _nombreapp = "";
boolean _dibujo = false;
general._permis _permi = null;
_permi = new general._permis();
general._permis _permi2 = null;
_permi2 = new general._permis();
_nombreapp = "";
_dibujo = __c.False;
// Only the score restarts at 0; flags set true by an earlier run stay true.
_valor = (int) (0);
{
final int step6 = 1;
final int limit6 = (int) (_permisos.getSize()-1);
for (int _i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
{
final int step7 = 1;
final int limit7 = (int) (_general._listadocsv.getSize()-1);
for (int _i2 = (int) (0); (step7 > 0 && _i2 <= limit7) || (step7 < 0 && _i2 >= limit7); _i2 = ((int)(0 + _i2 + step7))) {
_permi = (general._permis)(_general._listadocsv.Get(_i2));
// Appending "f" to both sides anchors the table name at the end: "android.permission.CAMERA"+"f"
// contains "CAMERAf", but "...CAMERA_X"+"f" does not. One permission may match several entries,
// each adding its value.
if ((BA.ObjectToString(_permisos.Get(_i))+"f").contains(_permi.Nombre+"f")) { 
_valor = (int) (_valor+_permi.valor);
// High and medium risk permissions mark the app as suspicious
if (_permi.valor>5) { 
// Values above 5 get the first icon, 4 and 5 the second, 3 or below the third; only the first two
// set _dibujo.
_dibujo = __c.True;
_shtmlpermiso = _shtmlpermiso+"<li>";
_shtmlpermiso = _shtmlpermiso+"<div class='icon'><img src='popup-list-icon1.png' alt=''></div>";
_shtmlpermiso = _shtmlpermiso+"<p>"+_permi.descri+"</p>";
_shtmlpermiso = _shtmlpermiso+"</li>";
 }else if (_permi.valor>3) { 
_dibujo = __c.True;
_shtmlpermiso = _shtmlpermiso+"<li>";
_shtmlpermiso = _shtmlpermiso+"<div class='icon'><img src='popup-list-icon2.png' alt=''></div>";
_shtmlpermiso = _shtmlpermiso+"<p>"+_permi.descri+"</p>";
_shtmlpermiso = _shtmlpermiso+"</li>";
 }else {
_shtmlpermiso = _shtmlpermiso+"<li>";
_shtmlpermiso = _shtmlpermiso+"<div class='icon'><img src='popup-list-icon3.png' alt=''></div>";
_shtmlpermiso = _shtmlpermiso+"<p>"+_permi.descri+"</p>";
_shtmlpermiso = _shtmlpermiso+"</li>";
 };
// Every matched permission, whatever its value, also gets an entry in the second fragment, with
// its buttons hidden.
_antispypermisos = _antispypermisos+"<div class='top'><div class='table'><div class='icon'><img src='s_table-icon.png'></div>";
_antispypermisos = _antispypermisos+"<p>"+_permi.descri+"</p></div>";
_antispypermisos = _antispypermisos+"<div class='buttons' style='display:none;'>";
_antispypermisos = _antispypermisos+"<a href='#' class='left active'>Des</a>";
_antispypermisos = _antispypermisos+"<a href='#' class='right'>Act</a>";
_antispypermisos = _antispypermisos+"</div>";
_antispypermisos = _antispypermisos+"</div>";
 };
// These flag checks sit inside the table loop, so they run once per table entry and never run when
// the table is empty. They are plain substring tests, not anchored like the match above.
if ((BA.ObjectToString(_permisos.Get(_i))+"f").contains("RECORD_AUDIO") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("CAPTURE_AUDIO_OUTPUT")) { 
_tieneaudio = __c.True;
 };
if ((BA.ObjectToString(_permisos.Get(_i))+"f").contains("CAMERA") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("CAPTURE_VIDEO_OUTPUT")) { 
_tienecamara = __c.True;
 };
if ((BA.ObjectToString(_permisos.Get(_i))+"f").contains("ACCESS_FINE_LOCATION") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("ACCESS_COARSE_LOCATION") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("LOCATION_HARDWARE") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("ACCESS_LOCATION_EXTRA_COMMANDS")) { 
_tienegps = __c.True;
 };
if ((BA.ObjectToString(_permisos.Get(_i))+"f").contains("NFC") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("BIND_NFC_SERVICE")) { 
_tienenfc = __c.True;
 };
// SEND_SMS is the only permission that sets _dinero, and it sets _tienesms too.
if ((BA.ObjectToString(_permisos.Get(_i))+"f").contains("SEND_SMS")) { 
_dinero = __c.True;
_tienesms = __c.True;
 };
if ((BA.ObjectToString(_permisos.Get(_i))+"f").contains("WRITE_SMS") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("BROADCAST_SMS") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("READ_SMS") || (BA.ObjectToString(_permisos.Get(_i))+"f").contains("RECEIVE_SMS")) { 
_tienesms = __c.True;
 };
 }
};
 }
};
// Name checks use the lower-cased name, so they match regardless of case against the lower-case
// phrases.
_nombreapp = _nombre.toLowerCase();
// A total above 20 or any listed phrase in the name marks the app, e.g. three matches worth 7 give
// 21 and set the flag.
if (_valor>20 || _nombreapp.contains("flexispy") || _nombreapp.contains("mobistealth") || _nombreapp.contains("mspy") || _nombreapp.contains("spyera") || _nombreapp.contains("the one spy") || _nombreapp.contains("phonesheriff") || _nombreapp.contains("mobile spy") || _nombreapp.contains("topspy") || _nombreapp.contains("stealthgenie") || _nombreapp.contains("riospy") || _nombreapp.contains("innovaspy") || _nombreapp.contains("cell tracker") || _nombreapp.contains("children tracker") || _nombreapp.contains("ear spy") || _nombreapp.contains("mobile hidden camera") || _nombreapp.contains("sneaky cam") || _nombreapp.contains("spy message") || _nombreapp.contains("secret calls") || _nombreapp.contains("spy video recorder") || _nombreapp.contains("secret agent")) { 
_esspy = __c.True;
 };
// Trusted apps, and apps without any medium or high risk permission, get a low fixed score
if (_nombreapp.contains("examplesoft") || _nombreapp.contains("securytech") || _nombreapp.contains("toptrivial") || _nombreapp.contains("cargil") || _nombreapp.contains("qr droid") || _nombreapp.contains("sygic") || _nombreapp.contains("airdroid") || _nombreapp.contains("chrome") || _nombreapp.contains("inbox") || _nombreapp.contains("twitter") || _nombreapp.contains("tweenty") || _nombreapp.contains("linkedin") || _nombreapp.contains("outlook") || _nombreapp.contains("skype") || _nombreapp.contains("instagram") || _nombreapp.contains("facebook") || _nombreapp.contains("whatsapp") || _nombreapp.contains("skype") || _nombreapp.contains("cool") || _nombreapp.contains("suite") || !_dibujo) { 
// This runs last and wins over the check above: score becomes 2 and the spy, audio and camera
// flags clear, while location, NFC and SMS flags remain.
_valor = (int) (2);
_esspy = __c.False;
_tieneaudio = __c.False;
_tienecamara = __c.False;
 };
return "";
}
/**
 * Also puts a fresh list in _permisos, which is why initialize calls Initialize after this has
 * run.
 */
public String  _class_globals() throws Exception{
_nombre = "";
_permisos = new anywheresoftware.b4a.objects.collections.List();
_valor = 0;
_dinero = false;
_tienesms = false;
_sapp = "";
_shtmlpermiso = "";
_antispypermisos = "";
_tamaño = 0;
_ram = 0;
_tienecamara = false;
_tieneaudio = false;
_tienegps = false;
_tienenfc = false;
_esspy = false;
return "";
}
/**
 * innerInitialize comes first because its class_globals call would undo the list setup and flags
 * set below.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_permisos.Initialize();
_dinero = __c.False;
_tienesms = __c.False;
return "";
}
/**
 * Stores the sender and always reports the sub as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
