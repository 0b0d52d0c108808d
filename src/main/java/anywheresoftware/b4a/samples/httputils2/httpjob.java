/*
 * Represents one HTTP request whose lifecycle is driven by the httputils2service object. A caller
 * initializes the job with a name and a target, then one of the download or post methods prepares
 * the request and queues it with a delayed SubmitJob call on the service. When the service later
 * calls complete with a numeric id, that id becomes the name of the response file in the service's
 * temp folder, and the target gets a delayed JobDone call carrying this job. The getstring,
 * getinputstream and getbitmap readers all open that file, so they work only after complete and
 * before release deletes it.
 */
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only on the first call; the method table is loaded once and kept in the static
     * htSubs so later instances reuse it. In shell mode it raises CREATE and returns before
     * class_globals runs; otherwise every call ends with class_globals, which resets all job
     * fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "anywheresoftware.b4a.samples.httputils2.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "anywheresoftware.b4a.samples.httputils2.httpjob", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
/**
 * Empty until complete sets it; it is then the file name of the response inside the service temp
 * folder.
 */
public String _taskid = "";
/**
 * Created by class_globals, so initialize must run before any download or post method touches it.
 */
public anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
public Object _tag = null;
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
 * Turns the id into text, e.g. 7 becomes "7", so later reads open file "7"; JobDone is called
 * delayed, after the current event finishes.
 */
public String  _complete(int _id) throws Exception{
this._taskid = BA.NumberToString(_id);
__c.CallSubDelayed2(getActivityBA(),this._target,"JobDone",this);
return "";
}
/**
 * Only sets a GET on the existing request and hands the job to the service; nothing is sent during
 * this call.
 */
public String  _download(String _url) throws Exception{
this._req.InitializeGet(_url);
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _download2(String _url,String[] _parameters) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append(_url);
if (_parameters.length>0) { 
_sb.Append("?"); };
_su = new anywheresoftware.b4a.objects.StringUtils();
// Parameters come as name/value pairs
{
// Steps by two so _i points at each name; an empty array skips both the loop and the question
// mark, leaving the URL unchanged.
final int step5 = 2;
final int limit5 = (int) (_parameters.length-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// The separator goes before every pair except the first.
if (_i>0) { 
_sb.Append("&");};
_sb.Append(_su.EncodeUrl(_parameters[_i],"UTF8")).Append("=");
_sb.Append(_su.EncodeUrl(_parameters[_i+1],"UTF8"));
 }
};
_req.InitializeGet(_sb.ToString());
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
/**
 * Loads the bitmap from the response file, so it needs complete to have run and release not yet.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return __c.LoadBitmap(_httputils2service._tempfolder,_taskid);
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
return __c.File.OpenInput(_httputils2service._tempfolder,_taskid);
}
public anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return _getstring2("UTF8");
}
public String  _getstring2(String _encoding) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _res = "";
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_res = "";
// Reads the whole response file into memory and closes the reader before returning.
_tr.Initialize2((java.io.InputStream)(__c.File.OpenInput(_httputils2service._tempfolder,_taskid).getObject()),_encoding);
_res = _tr.ReadAll();
_tr.Close();
return _res;
}
/**
 * innerInitialize runs first because its class_globals call clears jobname and target; assigning
 * them earlier would lose them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _jobname,Object _target) throws Exception{
innerInitialize(_ba);
this._jobname = _jobname;
this._target = _target;
return "";
}
public String  _postbytes(String _url,byte[] _data) throws Exception{
_req.InitializePost2(_url,_data);
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _postfile(String _url,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int _length = 0;
// Files in the assets folder are refused with only a log line; no job is queued, so the target
// never gets JobDone.
if ((_dir).equals(__c.File.getDirAssets())) { 
__c.Log("Cannot send files from the assets folder.");
 }else {
_length = (int) (__c.File.Size(_dir,_filename));
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = __c.File.OpenInput(_dir,_filename);
// Small files are sent from memory, larger ones are streamed
if (_length<1000000) { 
// Under 1,000,000 bytes the file is copied into an array of its size and sent through postbytes,
// e.g. a 500,000-byte file becomes one 500,000-byte body.
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray(_length);
__c.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
_postbytes(_url,_out.ToBytesArray());
 }else {
// Otherwise the open stream and its length go into the request, so the stream stays open until the
// service sends it.
_req.InitializePost(_url,(java.io.InputStream)(_in.getObject()),_length);
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",this);
 };
 };
return "";
}
/**
 * Encodes the text as UTF-8, e.g. "é" becomes two bytes, and posts those bytes.
 */
public String  _poststring(String _url,String _text) throws Exception{
_postbytes(_url,_text.getBytes("UTF8"));
return "";
}
/**
 * Deletes the response file; afterwards the readers have no file to open.
 */
public String  _release() throws Exception{
__c.File.Delete(_httputils2service._tempfolder,_taskid);
return "";
}
/**
 * Resets every job field; target and tag start as fresh placeholder objects, not null.
 */
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_taskid = "";
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_tag = new Object();
return "";
}
/**
 * Stores the sender, then always reports the sub as not found, so nothing is dispatched through
 * this path.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
