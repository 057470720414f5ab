/*
 * Runs a background check as an Android service. Each start holds a partial wake lock and shows a
 * low-importance foreground notification. It restores the app language and the user's notification
 * option from files, and runs the notification check unless day.ini already holds today's date. It
 * then schedules its own next start an hour later and stops. The nested receiver and the lifecycle
 * methods route every start through processBA, whose raiseEvent calls the static subs by name, so
 * service_start is reached through handleStart. The static wake-lock fields are shared between
 * service_start and _rilasciawakelock, which the early returns and the normal end call before
 * stopping.
 */
package app.rosario.it;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class notify extends android.app.Service {
	/**
	 * Forwards a broadcast to this service, carrying the original intent as the
	 * b4a_internal_intent extra so the start handling can unwrap it.
	 */
	public static class notify_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (notify) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, notify.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach the live ServiceHelper and
     * main through it, so they must only run while the service exists.
     */
    static notify mostCurrent;
	/**
	 * Shared for the whole process lifetime and built only on the first onCreate that finds it
	 * null, so the setup inside this block runs once per process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return notify.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		processBA = new BA(this, null, null, "app.rosario.it", "app.rosario.it.notify");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);		
		}
        try {
            // Globals of all modules are initialised through main's initializeProcessGlobals,
            // found by reflection; any failure aborts creation with a RuntimeException.
            Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
            jc.getMethod("initializeProcessGlobals").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Indexes this class's subs by name so raiseEvent and htSubs.get can find service_create,
        // service_start and the rest.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "app.rosario.it.notify", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// When startFromServiceCreate returns false, service_create is not raised here;
		// onStartCommand raises it later in its queued runnable, just before handling the start.
		if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notify) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
	@Override
    public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper takes the start, handleStart runs through the runnable; otherwise the
    	// start waits in addWaitForLayout, whose runnable raises service_create, handles the start
    	// and then clears the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notify) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		
        // Not sticky: after the process is killed the system does not recreate the service on its
        // own, so the next run comes from the StartServiceAt schedule.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notify) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start below declares the starting intent as a parameter, so this branch is
    		// taken and the raw intent is unwrapped into an IntentWrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
            }
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (notify) Timeout **");
        // The timeout event receives a map whose only key is StartId.
        anywheresoftware.b4a.objects.collections.Map returnValue = new anywheresoftware.b4a.objects.collections.Map();
        returnValue.Initialize();
        returnValue.Put("StartId",startId);
    	processBA.raiseEvent(null, "service_timeout", returnValue);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (notify) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // service_destroy still sees mostCurrent; after these lines the statics that use
        // mostCurrent must not run.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

public Common __c = null;
public main _main = null;
public notifichelogic _notifichelogic = null;
public playservice _playservice = null;
public restart _restart = null;
public starter _starter = null;
public dateutils _dateutils = null;
public httputils2service _httputils2service = null;
/**
 * Asks PowerManager, through reflection, whether this package is exempt from battery
 * optimizations; any exception is recorded and the answer becomes false.
 */
public static boolean _isbatteryoptimizationsignored() throws Exception{
try {
		JavaObject _context = new JavaObject();
		_context.InitializeContext(processBA);
		JavaObject _powermanager = null;
_powermanager = new JavaObject();
_powermanager = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getSystemService",new Object[]{(Object)(Context.POWER_SERVICE)})));
return BA.ObjectToBoolean(_powermanager.RunMethod("isIgnoringBatteryOptimizations",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName())}));
 }catch (Exception e) {
			processBA.setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
}
}
/**
 * The flag turns true only after PartialLock succeeds, so a failed acquire is never released.
 */
public static Phone.PhoneWakeState _pw = null;
public static boolean _wakelockacquired = false;
public static String  _process_globals() throws Exception{
_pw = new Phone.PhoneWakeState();
_wakelockacquired = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Releases only when the flag is set, and clears the flag even if the release throws, so a second
 * call just logs the skip.
 */
public static String  _rilasciawakelock() throws Exception{
if (_wakelockacquired) { 
 try {
_pw.ReleasePartialLock();
anywheresoftware.b4a.keywords.Common.LogImpl("0524293","Notify: WakeLock rilasciato.",0);
 } catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("0524296","Err Release Lock (WakeLock non valido o già rilasciato): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
_wakelockacquired = anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0524301","Notify: Rilascio WakeLock saltato (Non era acquisito).",0);
 };
return "";
}
/**
 * Leaves foreground mode for id 77 and cancels notification 77 through NotificationManager; from
 * API 24 up the ServiceHelper call is used, below it the reflective stopForeground(true); any
 * error is only logged.
 */
public static String  _rimuovinotificaforeground() throws Exception{
JavaObject _jo = null;
JavaObject _nm = null;
try {
if (mostCurrent._main._phn.getSdkVersion()>=24) { 
mostCurrent._service.StopForeground((int) (77));
 }else {
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("stopForeground",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
 };
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_nm = new anywheresoftware.b4j.object.JavaObject();
_nm = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getSystemService",new Object[]{(Object)(Context.NOTIFICATION_SERVICE)})));
_nm.RunMethod("cancel",new Object[]{(Object)(77)});
anywheresoftware.b4a.keywords.Common.LogImpl("0720916","Notifica Audio rimossa correttamente.",0);
 } catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("0720918","Err RimuoviNotificaForeground: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 1;
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.RuntimePermissions _perms = null;
String _filenameopzioni = "";
String _percorsocartella = "";
String _safedir = "";
File.TextReaderWrapper _reader = null;
String _line = "";
int _currentday = 0;
int _lastcheckday = 0;
String _txt = "";
try {
// The partial wake lock keeps the CPU running while files are read and the check runs; if
// acquiring fails, the failure is logged and the work continues without it.
_pw.PartialLock(processBA);
_wakelockacquired = anywheresoftware.b4a.keywords.Common.True;
 } catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("0458760","Notify: Errore WakeLock: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
_notification.setIcon("notification");
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("The Holy Rosary"),BA.ObjectToCharSequence("Check notifications..."),mostCurrent._main.getObject());
try {
// Id 999 is the same id StopForeground uses at the normal end; if foreground mode cannot start,
// the lock is released and the service stops without scheduling another start.
mostCurrent._service.StartForeground((int) (999),(android.app.Notification)(_notification.getObject()));
 } catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("0458774","CRASH EVITATO: StartForeground fallito: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
_rilasciawakelock();
anywheresoftware.b4a.keywords.Common.StopService(processBA,notify.getObject());
if (true) return "";
 };
// An uninitialized starting intent skips the boot test and goes straight to the work.
if (_startingintent.IsInitialized()) { 
// Started at boot: do no work now, only reschedule a minute later
if ((_startingintent.getAction()).equals("android.intent.action.BOOT_COMPLETED")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0458782","Notify: Avvio da BOOT rilevato. Rischedulo tra 60s per evitare restrizioni Android 14.",0);
_rilasciawakelock();
// Any pending start is cancelled first. Below API 34, or when battery optimizations are ignored, a
// new start is set 60 000 ms ahead; otherwise none is left scheduled.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,notify.getObject());
if (mostCurrent._main._phn.getSdkVersion()<34 || _isbatteryoptimizationsignored()) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,notify.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+60000L,anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.StopService(processBA,notify.getObject());
if (true) return "";
 };
 };
_perms = new anywheresoftware.b4a.objects.RuntimePermissions();
// An empty language means main's globals are blank in this process; the trimmed content of
// Language.ini in internal storage is tried first.
if ((mostCurrent._main._lingua).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0458805","Notify: Variabili Main perse. Eseguo ripristino lingua.",0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Language.ini")) {
 try {
mostCurrent._main._lingua = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Language.ini").trim();
 } catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("0458812","Err Lettura Lingua in Notify: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
// Fall back to the device language
if ((mostCurrent._main._lingua).equals("")) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("java.util.Locale");
mostCurrent._main._lingua = BA.ObjectToString(_jo.RunMethodJO("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// The device codes uk and sl are renamed to ua and si before the language builds the options file
// name.
if ((mostCurrent._main._lingua).equals("uk")) { 
mostCurrent._main._lingua = "ua";};
if ((mostCurrent._main._lingua).equals("sl")) { 
mostCurrent._main._lingua = "si";};
 };
 };
// Notifications count as enabled unless the options file says otherwise, so a missing or
// unreadable file keeps them on.
mostCurrent._main._notifiche = anywheresoftware.b4a.keywords.Common.True;
// For example, language it gives it_Opzioni_Rosario.ini.
_filenameopzioni = mostCurrent._main._lingua+"_Opzioni_Rosario.ini";
_perms.GetSafeDirDefaultExternal("");
_percorsocartella = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_safedir = _perms.GetSafeDirDefaultExternal("");
// Internal storage is preferred. The external safe dir is used only when the file is absent
// internally and present there; otherwise the Exists check below fails and the default stays.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filenameopzioni))) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_safedir,_filenameopzioni)) {
_percorsocartella = _safedir;
 };
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_percorsocartella,_filenameopzioni)) {
try {
_reader = new File.TextReaderWrapper();
_reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_percorsocartella,_filenameopzioni).getObject()));
_line = _reader.ReadLine();
while ((_line!= null)) {
// Only the Notifiche entry matters. Its value line, compared case-insensitively with false, turns
// notifications off; any other value leaves them on, and the loop stops at the first match.
if (_line.equals("Notifiche")) { 
if (_reader.ReadLine().toLowerCase().equals("false")) { 
mostCurrent._main._notifiche = anywheresoftware.b4a.keywords.Common.False;
 };
if (true) break;
 }else {
// Each option is a name line followed by its value line
_reader.ReadLine();
_line = _reader.ReadLine();
 };
 }
;
_reader.Close();
 } catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("0458853","Err Lettura Opzioni: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
// A failed read still releases the file.
if (_reader != null && _reader.IsInitialized()) { 
_reader.Close();};
 };
 };
// With notifications off, the pending start is cancelled and none is set, so the hourly chain ends
// until something starts the service again.
if (mostCurrent._main._notifiche==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0458859","Notify: Notifiche disabilitate dall'utente. Termino senza riprogrammare.",0);
_rilasciawakelock();
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,notify.getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,notify.getObject());
if (true) return "";
 };
// Today as yyyymmdd, the form day.ini holds
_currentday = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*10000+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*100+anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Date of the last check, 0 if unknown
_lastcheckday = (int) (0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"day.ini")) {
 try {
_txt = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"day.ini").trim();
// Text that is not a number leaves lastcheckday at 0; a decimal value is truncated by the int
// cast.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txt)) { 
_lastcheckday = (int)(Double.parseDouble(_txt));};
 } catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("0458876","Err lettura day.ini",0);
 };
 };
// The whole date is compared, so the same day of a later month is checked too. A lastcheckday of 0
// never equals a real date, so a missing or non-numeric day.ini always triggers a check.
if (_currentday!=_lastcheckday) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0458881","Notify: Eseguo controllo notifiche...",0);
// day.ini is only read in this file; nothing here writes today's date into it.
mostCurrent._notifichelogic._eseguicontrollonotifiche(processBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
// The pending start is replaced by one 3 600 000 ms (one hour) ahead, with the during-sleep flag
// set. From API 34 up it is set only while the app is exempt from battery optimizations, so losing
// that exemption ends the chain.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,notify.getObject());
if (mostCurrent._main._phn.getSdkVersion()>=34) { 
if (anywheresoftware.b4a.keywords.Common.Not(_isbatteryoptimizationsignored())) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0458896","Notify: Permesso batteria revocato. Smetto di schedulare.",anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,notify.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+3600000L,anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,notify.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+3600000L,anywheresoftware.b4a.keywords.Common.True);
 };
// The lock is released and foreground id 999 dropped before stopping, matching the StartForeground
// call above.
_rilasciawakelock();
mostCurrent._service.StopForeground((int) (999));
anywheresoftware.b4a.keywords.Common.StopService(processBA,notify.getObject());
return "";
}
}
