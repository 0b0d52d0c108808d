/*
 * An application class with no subs of its own beyond setup. _initialize delegates to
 * innerInitialize, which creates the instance's BA only once. The sub table is loaded once per
 * class into the static htSubs and shared by every instance. The class_globals event is raised on
 * every call, except in shell mode on the first one. callSub records the sender and reports every
 * name as not found.
 */
package com.nordelor.antivirus.premium;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class permi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize on the same instance skips creation and only re-raises
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.nordelor.antivirus.premium.permi");
            // The first instance loads the sub table; later instances pass the cached static map
            // to their BA.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // In shell mode the first initialization raises CREATE and returns before
            // class_globals.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.permi", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is dispatched here, so every call falls back to the caller's not-found handling.
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
}
