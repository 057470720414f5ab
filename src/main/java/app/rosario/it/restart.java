/*
 * Starts the main activity from a service. Each start enters foreground mode with a low-importance
 * notification and pauses 400 ms. It then sets main's _linguariavvio flag, starts main, leaves
 * foreground mode and stops itself. Starts are routed through the receiver, the lifecycle methods
 * and processBA, as in notify. service_start hands the work to a resumable sub whose state field
 * carries it across the Sleep.
 */
package app.rosario.it;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class restart extends android.app.Service {
	/**
	 * Forwards the broadcast to this service, carrying the original intent as the
	 * b4a_internal_intent extra.
	 */
	public static class restart_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (restart) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, restart.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    static restart mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return restart.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Built once per process; later creations reuse it and skip the global initialisation.
        if (processBA == null) {
		processBA = new BA(this, null, null, "app.rosario.it", "app.rosario.it.restart");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);		
		}
        try {
            Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
            jc.getMethod("initializeProcessGlobals").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "app.rosario.it.restart", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (restart) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
	@Override
    public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    /**
     * A start that StarterHelper does not take is queued until layout, then raises service_create
     * before service_start.
     */
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (restart) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		
        // Not sticky, so a killed process does not bring this service back by itself.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (restart) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
    	BA.LogInfo("** Service (restart) Timeout **");
        anywheresoftware.b4a.objects.collections.Map returnValue = new anywheresoftware.b4a.objects.collections.Map();
        returnValue.Initialize();
        returnValue.Put("StartId",startId);
    	processBA.raiseEvent(null, "service_timeout", returnValue);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (restart) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public notify _notify = null;
public notifichelogic _notifichelogic = null;
public playservice _playservice = null;
public starter _starter = null;
public dateutils _dateutils = null;
public httputils2service _httputils2service = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Returns at once; the resumable object does the work, starting in state 0.
 */
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The parent is null, yet parent.mostCurrent below works, because reading a static field through a
// null reference does not dereference it.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(restart parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
restart parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State -1 means finished, 0 runs up to the Sleep, and 1 runs the rest; each case sets -1
    // first, so a stray later resume returns immediately.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
_n.setIcon("notification");
// Tapping the notification opens main; id 12345 is the one StopForeground uses in state 1.
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Rosario"),BA.ObjectToCharSequence("Riavvio in corso..."),mostCurrent._main.getObject());
mostCurrent._service.StartForeground((int) (12345),(android.app.Notification)(_n.getObject()));
// Continues in state 1 after the pause
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,400);
// Sleep calls resume again after 400 ms; returning here frees the thread meanwhile, and state 1
// picks up the work.
this.state = 1;
return;
case 1:
this.state = -1;
;
// The flag is set before main starts, so main sees it when it runs.
parent.mostCurrent._main._linguariavvio = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._main.getObject()));
parent.mostCurrent._service.StopForeground((int) (12345));
// Nothing is rescheduled, so each start of the service does this work once.
anywheresoftware.b4a.keywords.Common.StopService(processBA,restart.getObject());
if (true) break;

            }
        }
    }
}
}
