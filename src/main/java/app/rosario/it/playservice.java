/*
 * Plays an ordered list of audio steps from an Android service. Main._conta indexes the entries of
 * Main._audio2, each entry is turned into a file name, and one shared player plays it and moves on
 * when it completes. Almost all state lives in Main's fields, reached through mostCurrent._main,
 * plus a few statics here: _mp, _p, _messoinpausa and _branocorrente. Each step follows one order:
 * _gestionesaltirosario skips entries the options turn off, the entry becomes Main._brano, then
 * _gestionecoroncinadm, _impostavocescelta and _esegueilbrano rewrite it into a file name. The
 * instance methods wrap the media session and audio focus and are called by name through
 * _nativeme; headset keys and focus changes come back as the events mediabutton_event and
 * audio_focuschange.
 */
package app.rosario.it;

import anywheresoftware.b4a.BA;

public class playservice extends android.app.Service {
	/**
	 * Turns any broadcast it receives into a start of this service. The original intent, when not
	 * null, rides along inside the new one under the extra b4a_internal_intent, and
	 * StarterHelper.startServiceFromReceiver performs the start itself.
	 */
	public static class playservice_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (playservice) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, playservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);
        }

    }
    /**
     * The live service instance, set in onCreate and cleared in onDestroy. The static methods
     * below reach Main and the service helper through it (mostCurrent._main,
     * mostCurrent._service), so they depend on an instance existing when they run.
     */
    static playservice mostCurrent;
	/**
	 * Process-wide runtime object, created by the first onCreate in a process and reused by later
	 * creations; every event raised in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Helper bound to this instance in onCreate; the static code uses it as mostCurrent._service
     * for StartForeground, StopForeground and AutomaticForegroundMode.
     */
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return playservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The process setup below runs only on the first creation in a process; a service created
        // again in the same process reuses processBA and skips the global initialisation.
        if (processBA == null) {
		processBA = new BA(this, null, null, "app.rosario.it", "app.rosario.it.playservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the static initializeProcessGlobals of the package's main class by
                // reflection; any failure there aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills the handler table that handleStart later reads with
            // htSubs.get("service_start").
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "app.rosario.it.playservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when startFromServiceCreate returns true; in the
        // other case the runnable queued in onStartCommand raises it just before its handleStart.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
		    BA.LogInfo("*** Service (playservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old start callback is forwarded with zero flags and start id, so both start paths
		// run through onStartCommand.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand does not take the runnable, the start is queued with
    	// addWaitForLayout; that queued runnable raises service_create, runs handleStart and then
    	// removes the wait.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {

			@Override
			public void run() {
                handleStart(intent);
			}
		}))
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {

				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (playservice) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the process, the service is not restarted by
		// itself; a new start request is needed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removal of the task is passed on as service_taskremoved, whose handler stops the
        // foreground state and the service.
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (playservice) Start **");
    	// Looks the handler up in the table filled by loadHtSubs; with no handler the start is
    	// only logged. A handler declared with a parameter receives the intent wrapped by
    	// handleStartIntent, one without receives nothing.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }

    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (playservice) Timeout **");
        // The start id is handed to the service_timeout event inside a Map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }
	@Override
	public void onDestroy() {
        // Order matters: service_destroy runs while processBA.service and mostCurrent still point
        // here, because _service_destroy uses mostCurrent._service; both are cleared only
        // afterwards.
        super.onDestroy();
        BA.LogInfo("** Service (playservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * The single media session of the service. It is null until InitMediaSession and again after
 * ReleaseMediaSession, so a repeated InitMediaSession keeps the first session and
 * UpdateMediaSession does nothing while there is none.
 */
private android.media.session.MediaSession mSession;

/**
 * Publishes state and text to the session: STATE_PLAYING or STATE_PAUSED only, with the given
 * position in milliseconds and speed, and the three strings as TITLE, ARTIST and ALBUM metadata
 * plus the duration. _inviainfoaldisplayauto passes the step label, the prayer line and
 * Main._titolo in that order.
 */
public void UpdateMediaSession(boolean fIsPlaying, long iPosizione, float iSpeed, String sTitolo, String sSottotitolo, String sAlbum, long iDurataTotale) {
    if (mSession == null) return;
    
    int iStato = fIsPlaying ? android.media.session.PlaybackState.STATE_PLAYING : android.media.session.PlaybackState.STATE_PAUSED;
    
    // The actions advertised here add STOP and SEEK_TO to the set that InitMediaSession starts
    // with, so after the first update both stay advertised.
    android.media.session.PlaybackState.Builder iFoglioStato = new android.media.session.PlaybackState.Builder()
        .setActions(
            android.media.session.PlaybackState.ACTION_STOP | 
            android.media.session.PlaybackState.ACTION_PLAY | 
            android.media.session.PlaybackState.ACTION_PAUSE | 
            android.media.session.PlaybackState.ACTION_PLAY_PAUSE | 
            android.media.session.PlaybackState.ACTION_SKIP_TO_NEXT | 
            android.media.session.PlaybackState.ACTION_SKIP_TO_PREVIOUS |
            android.media.session.PlaybackState.ACTION_SEEK_TO
        )
        .setState(iStato, iPosizione, iSpeed);
    mSession.setPlaybackState(iFoglioStato.build());
    
    android.media.MediaMetadata.Builder iMetaDati = new android.media.MediaMetadata.Builder();
    iMetaDati.putString(android.media.MediaMetadata.METADATA_KEY_TITLE, sTitolo);
    iMetaDati.putString(android.media.MediaMetadata.METADATA_KEY_ARTIST, sSottotitolo);
    iMetaDati.putString(android.media.MediaMetadata.METADATA_KEY_ALBUM, sAlbum);
    iMetaDati.putLong(android.media.MediaMetadata.METADATA_KEY_DURATION, iDurataTotale);
    mSession.setMetadata(iMetaDati.build());
    
    if (mSession.isActive() == false) {
        mSession.setActive(true);
    }
}

/**
 * Creates the session once; while mSession is set a second call returns at once, which matters
 * because _service_create and _service_start both call it. The session handles transport controls
 * and media buttons, starts in STATE_PAUSED at position 0 and speed 1.0, and is active from the
 * start.
 */
public void InitMediaSession() {
    if (mSession != null) return; 
    
    mSession = new android.media.session.MediaSession(this, "RosarioSession");
    mSession.setFlags(android.media.session.MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS | 
                      android.media.session.MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
    
    android.media.session.PlaybackState.Builder iStatoBase = new android.media.session.PlaybackState.Builder()
        .setActions(android.media.session.PlaybackState.ACTION_PLAY | 
                    android.media.session.PlaybackState.ACTION_PAUSE | 
                    android.media.session.PlaybackState.ACTION_PLAY_PAUSE | 
                    android.media.session.PlaybackState.ACTION_SKIP_TO_NEXT | 
                    android.media.session.PlaybackState.ACTION_SKIP_TO_PREVIOUS);
    iStatoBase.setState(android.media.session.PlaybackState.STATE_PAUSED, 0, 1.0f);
    mSession.setPlaybackState(iStatoBase.build());
    
    // Only ACTION_DOWN key events are taken, so each press raises mediabutton_event once with its
    // key code rather than once for down and once for up. Up events and intents without a key
    // event go to the default handling.
    mSession.setCallback(new android.media.session.MediaSession.Callback() {
        @Override
        public boolean onMediaButtonEvent(android.content.Intent iIntent) {
            android.view.KeyEvent iEvento = iIntent.getParcelableExtra(android.content.Intent.EXTRA_KEY_EVENT);
            if (iEvento != null && iEvento.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                processBA.raiseEventFromDifferentThread(null, null, 0, "mediabutton_event", true, new Object[] {iEvento.getKeyCode()});
                return true;
            }
            return super.onMediaButtonEvent(iIntent);
        }
    });
    
    mSession.setActive(true);
}

/**
 * Deactivates and releases the session and clears the field, so a later InitMediaSession builds a
 * new one; with no session it does nothing.
 */
public void ReleaseMediaSession() {
    if (mSession != null) {
        mSession.setActive(false);
        mSession.release();
        mSession = null;
    }
}

/**
 * Sets the speed of the MediaPlayer inside the wrapper. Below API 23 it does nothing, since
 * PlaybackParams exists only from that level. The first declared field whose type is exactly
 * MediaPlayer is used; when there is none, nothing changes. Any exception, such as a player in the
 * wrong state, is logged and dropped.
 */
public static void setSpeed(anywheresoftware.b4a.objects.MediaPlayerWrapper iPlayerB4A, float iVelocita) {
    if (android.os.Build.VERSION.SDK_INT >= 23) {
        try {
            android.media.MediaPlayer iHardwarePlayer = null;
            
            // the wrapper keeps its MediaPlayer in a private field
            java.lang.reflect.Field[] iCampi = iPlayerB4A.getClass().getDeclaredFields();
            for (java.lang.reflect.Field iCampo : iCampi) {
                if (iCampo.getType() == android.media.MediaPlayer.class) {
                    iCampo.setAccessible(true);
                    iHardwarePlayer = (android.media.MediaPlayer) iCampo.get(iPlayerB4A);
                    break;
                }
            }

            if (iHardwarePlayer != null) {
                android.media.PlaybackParams iParametri = new android.media.PlaybackParams();
                iParametri.setSpeed(iVelocita); 
                iHardwarePlayer.setPlaybackParams(iParametri);
            }
        } catch (Exception e) {
            anywheresoftware.b4a.BA.Log("Errore setSpeed: " + e.toString());
        }
    }
}

/**
 * Both are set by InizializzaAudioFocus; RichiediFocus and AbbandonaFocus return without effect
 * while am is null.
 */
private android.media.AudioManager am;
private android.media.AudioManager.OnAudioFocusChangeListener afChangeListener;

/**
 * Prepares the focus listener without requesting focus; RichiediFocus does that. Every focus
 * change is raised as audio_focuschange with its code and handled by _audio_focuschange.
 */
public void InizializzaAudioFocus() {
    am = (android.media.AudioManager) getSystemService(android.content.Context.AUDIO_SERVICE);
    afChangeListener = new android.media.AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            processBA.raiseEventFromDifferentThread(null, null, 0, "audio_focuschange", true, new Object[] {focusChange});
        }
    };
}

/**
 * The last request built on API 26 and up; abandoning focus there needs this same object, which is
 * why it is kept in a field.
 */
private android.media.AudioFocusRequest focusRequest;

/**
 * Requests lasting focus for media playback and reports whether it was granted at once. On API 26
 * and up delayed gain is accepted, so the answer can be AUDIOFOCUS_REQUEST_DELAYED, which reads as
 * false here although the focus may arrive later as an AUDIOFOCUS_GAIN change. Before
 * InizializzaAudioFocus it returns false.
 */
public boolean RichiediFocus() {
    if (am == null) return false; 
    int result;
    if (android.os.Build.VERSION.SDK_INT >= 26) {
        android.media.AudioAttributes iAttributi = new android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
            .build();
            
        // With setWillPauseWhenDucked(true) the system does not lower the volume itself; it
        // reports AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, which _audio_focuschange only logs, so
        // playback keeps its volume.
        this.focusRequest = new android.media.AudioFocusRequest.Builder(android.media.AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(iAttributi)
            .setAcceptsDelayedFocusGain(true)
            .setWillPauseWhenDucked(true)
            .setOnAudioFocusChangeListener(afChangeListener)
            .build();
            
        result = am.requestAudioFocus(this.focusRequest);
        
    } else {
        result = am.requestAudioFocus(afChangeListener,
            android.media.AudioManager.STREAM_MUSIC, 
            android.media.AudioManager.AUDIOFOCUS_GAIN);
    }
    return (result == android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
}

/**
 * Gives focus back the same way it was asked for: the stored request on API 26 and up, the
 * listener below that. On 26 and up with no earlier request it does nothing.
 */
public void AbbandonaFocus() {
    if (am == null) return;
    if (android.os.Build.VERSION.SDK_INT >= 26) {
        if (this.focusRequest != null) {
            am.abandonAudioFocusRequest(this.focusRequest);
        }
    } else {
        am.abandonAudioFocus(afChangeListener);
    }
}

/**
 * No binding is offered; the service is driven only through start requests.
 */
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
    return null;
}

public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
/**
 * The one player shared by all static methods. _process_globals creates the wrapper, but
 * IsInitialized stays false until Initialize2 in _service_create, which is why many calls test
 * IsInitialized first.
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
/**
 * Set by _gestionesaltirosario to 1 for Italian without Latin and to 0 otherwise, shifting its
 * positional skips by one entry; _finedellacorona sets it to 2, and with that value
 * _audio_focuschange ignores all focus changes.
 */
public static int _p = 0;
public static boolean _favor = false;
/**
 * True only after a transient focus loss paused playback; the next focus gain resumes only in that
 * case, and every gain or permanent loss clears it.
 */
public static boolean _messoinpausa = false;
/**
 * Reflection handle bound to the context with InitializeContext; the static code calls the session
 * and focus instance methods through it by name.
 */
public static anywheresoftware.b4j.object.JavaObject _nativeme = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Name of the file last loaded into _mp, empty when unknown. When it equals Main._brano, the step
 * is replayed from 0 without loading again.
 */
public static String _branocorrente = "";
public app.rosario.it.main _main = null;
public app.rosario.it.notify _notify = null;
public app.rosario.it.notifichelogic _notifichelogic = null;
public app.rosario.it.restart _restart = null;
public app.rosario.it.starter _starter = null;
public app.rosario.it.httputils2service _httputils2service = null;

/**
 * Returns the set that follows _m. Outside vi the cycle is Gioia, then Luce when _mistluce or else
 * Dolore, then Gloria, and Gloria or any unknown name gives Gioia. In vi it is Luce, Gioia,
 * Dolore, Gloria, with Luce after Gloria only when _mistluce. Example: lng it, m Gioia, mistluce
 * false returns Dolore.
 */
public static String  _aggiornamistero(String _lng,String _m,boolean _mistluce) throws Exception{
if ((_lng).equals("vi")) {
 if ((_m).equals("Luce")) {
 return "Gioia";}
 if ((_m).equals("Gioia")) {
 return "Dolore";}
 if ((_m).equals("Dolore")) {
 return "Gloria";}
 if ((_m).equals("Gloria") && _mistluce) {
 return "Luce";}
 return "Gioia";
 }
if ((_m).equals("Gioia")) {
 if (_mistluce) { 
 return "Luce";}
 return "Dolore";
 }
if ((_m).equals("Luce")) {
 return "Dolore";}
if ((_m).equals("Dolore")) {
 return "Gloria";}
return "Gioia";
}
/**
 * Reposts notification 77 at low importance with no sound, vibration or light; the same id
 * replaces the one shown by startForeground. The text is Main._benv index 24 when _stato_audio is
 * true and index 25 otherwise, with English defaults when those are empty, and the title falls
 * back to Rosario. Failures, such as a _benv array too short for these indexes, are logged and
 * dropped.
 */
public static String  _aggiornanotifica(boolean _stato_audio) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
String _statustext = "";
String _appname = "";
try {
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
_n.setIcon("notification");
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_n.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_statustext = "";
if (_stato_audio==anywheresoftware.b4a.keywords.Common.True) { 
_statustext = BA.ObjectToString((mostCurrent._main._benv[(int) (24)]).equals("") ? (Object)("Audio recitation...") : (Object)(mostCurrent._main._benv[(int) (24)]));
 }else {
_statustext = BA.ObjectToString((mostCurrent._main._benv[(int) (25)]).equals("") ? (Object)("Paused") : (Object)(mostCurrent._main._benv[(int) (25)]));
 };
_appname = BA.ObjectToString((mostCurrent._main._titolo).equals("") ? (Object)("Rosario") : (Object)(mostCurrent._main._titolo));
_n.SetInfo2New(processBA,BA.ObjectToCharSequence(_appname),BA.ObjectToCharSequence(_statustext),BA.ObjectToCharSequence("Play/Pause"),app.rosario.it.main.getObject());
_n.Notify((int) (77));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("03407901","Errore AggiornaNotifica: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Acts only while Main._fine is false and _p is not 2, the value that only _finedellacorona sets.
 * A permanent loss pauses through the headset toggle, a transient loss pauses _mp itself and marks
 * _messoinpausa, ducking is only logged, and a gain resumes only what a transient loss paused.
 */
public static String  _audio_focuschange(int _focuschange) throws Exception{
if (mostCurrent._main._fine==anywheresoftware.b4a.keywords.Common.False && _p!=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02031620","Audio_FocusChange: "+BA.NumberToString(_focuschange),0);
switch (BA.switchObjectToInt(_focuschange,android.media.AudioManager.AUDIOFOCUS_LOSS,android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,android.media.AudioManager.AUDIOFOCUS_GAIN)) {
// switchObjectToInt returns the position in its list, so case 0 is the loss, case 1 the transient
// loss, case 2 the ducking and case 3 the gain. Any other code matches no case and is ignored.
case 0: 
anywheresoftware.b4a.keywords.Common.LogImpl("02031631","Focus perso permanentemente. Stop.",0);
// Paused here: a call delayed to Main would wait until Main is in front again.
if (mostCurrent._main._ra) { 
// With Main._ra true the toggle takes its pause branch: it pauses the player if playing, clears
// Main._ra and refreshes session, notification and Main's icon.
_gestisciplaypausedacuffie();};
// Cleared so that a gain after a permanent loss does not restart playback.
_messoinpausa = anywheresoftware.b4a.keywords.Common.False;
 break;
case 1: 
anywheresoftware.b4a.keywords.Common.LogImpl("02031636","Focus perso temporaneamente (Call). FORZO PAUSA.",0);
// With Main._ra false nothing is paused and the flag is cleared, so a later gain leaves playback
// as it is.
if (mostCurrent._main._ra==anywheresoftware.b4a.keywords.Common.True) { 
// Main._ra is left true here; case 3 needs it still true to resume.
_messoinpausa = anywheresoftware.b4a.keywords.Common.True;
try {
if (_mp.IsInitialized()) { 
_mp.Pause();};
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("02031642","Err Pause Call: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IconaAudioPlayPause");
_aggiornanotifica(anywheresoftware.b4a.keywords.Common.False);
 }else {
_messoinpausa = anywheresoftware.b4a.keywords.Common.False;
 };
 break;
case 2: 
anywheresoftware.b4a.keywords.Common.LogImpl("02031652","Focus Ducking (Notifica). Ignoro comando di pausa.",0);
 break;
case 3: 
anywheresoftware.b4a.keywords.Common.LogImpl("02031655","Focus riacquisito ("+BA.NumberToString(_focuschange)+"). MessoInPausa = "+BA.ObjectToString(_messoinpausa),0);
// Resumes only when both this flag and Main._ra are true and the player is initialised. A failed
// resume sets Main._ra to false and refreshes Main's icon. Either way the flag is false after this
// case.
if (_messoinpausa==anywheresoftware.b4a.keywords.Common.True) { 
if (_mp.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._ra==anywheresoftware.b4a.keywords.Common.True) { 
try {
anywheresoftware.b4a.keywords.Common.LogImpl("02031661","Ripresa audio automatica post-chiamata.",0);
_impostavelocitaaudio();
_mp.Play();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IconaAudioPlayPause");
_aggiornanotifica(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
anywheresoftware.b4a.keywords.Common.LogImpl("02031668","Err resume focus: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
mostCurrent._main._ra = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IconaAudioPlayPause");
 };
 };
_messoinpausa = anywheresoftware.b4a.keywords.Common.False;
 };
 break;
}
;
 };
return "";
}
/**
 * Asks Main, through a delayed call, to run Avvia_TimerPosizioneGrani, but only while Main's timer
 * is initialised; an error reading Main's field is logged in red and ignored.
 */
public static String  _avviatimerposizionegrani() throws Exception{
try {
if (mostCurrent._main._timerposizionegrani.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Avvia_TimerPosizioneGrani");
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("03014663","ERR MP_Complete > Main.TimerPosizioneGrani.Interval < 1 > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * Fills Main's per-prayer file names (_segno_croce, _avemaria, _padre, _gloria and the others) for
 * the chosen voice, in it, en and de only. _impostavocescelta and _gestionecoroncinadm later swap
 * generic entry names for these fields. A field a voice does not set keeps its earlier value;
 * Italian voice 4, for example, sets no _o_dio, _salveregina or _credo.
 */
public static String  _configuravoci() throws Exception{
String _suffisso = "";
int _vocedmtmp = 0;
// Voce.ini is read only when the choice is still 0. The text is parsed as a double and cut to an
// int, so 2.0 reads as 2; a non-numeric file is logged and leaves the choice unchanged.
if (mostCurrent._main._latino==anywheresoftware.b4a.keywords.Common.False && ((mostCurrent._main._lingua.equals("it")) || (mostCurrent._main._lingua.equals("en")) || (mostCurrent._main._lingua.equals("de")))) { 
if (mostCurrent._main._vocescelta==0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Voce.ini")) { 
try {
mostCurrent._main._vocescelta = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Voce.ini")));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("03276809","Err lettura Voce.ini: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
 };
// Any voice from 0 up sets Main._scelta, which _impostavocescelta requires before swapping names;
// a negative value leaves it as it was.
if (mostCurrent._main._vocescelta>-1) { 
mostCurrent._main._scelta = anywheresoftware.b4a.keywords.Common.True;};
if ((mostCurrent._main._lingua.equals("it"))) { 
// Italian voice 0 uses the _cami_marce recordings, with the no_music sign of the cross when
// Main._musica is false. Among the Italian voices only this one sets Main._credo, classic or
// Nicene by Main._credoniceno.
if (mostCurrent._main._vocescelta==0) { 
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce_cami_marce_no_music");
 }else {
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce_cami_marce");
 };
mostCurrent._main._o_dio = "o_dio_cami_marce";
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._credoniceno)) { 
mostCurrent._main._credo = "credo_cami_marce";
 }else {
mostCurrent._main._credo = "credo_niceno";
 };
mostCurrent._main._avemaria = "ave_cami_marce";
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._paternew)) { 
mostCurrent._main._padre = "pater_cami_marce";
 }else {
mostCurrent._main._padre = "pater_nuovo_cami_marce";
 };
mostCurrent._main._gloria = "gloria_cami_marce";
mostCurrent._main._lodato_sempre_sia = "lodato_sempre_sia_cami_marce";
mostCurrent._main._gesu_mio = "gesu_mio_cami_marce";
mostCurrent._main._regina_pace = "regina_pace_cami_marce";
mostCurrent._main._salveregina = "salve_regina_cami_marce";
mostCurrent._main._intenzioni_papa = "intenzioni_papa_cami_marce";
 };
if (mostCurrent._main._vocescelta==1) { 
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce_no_music");
 }else {
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce");
 };
mostCurrent._main._o_dio = "o_dio";
mostCurrent._main._avemaria = "ave";
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._paternew)) { 
mostCurrent._main._padre = "pater";
 }else {
mostCurrent._main._padre = "pater_nuovo";
 };
mostCurrent._main._gloria = "gloria";
mostCurrent._main._lodato_sempre_sia = "lodato_sempre_sia";
mostCurrent._main._gesu_mio = "gesu_mio";
mostCurrent._main._regina_pace = "regina_pace";
mostCurrent._main._salveregina = "salve_regina";
 };
if (mostCurrent._main._vocescelta==2) { 
mostCurrent._main._o_dio = "o_dio_donna";
mostCurrent._main._avemaria = "ave_donna";
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._paternew)) { 
mostCurrent._main._padre = "pater_donna";
 }else {
mostCurrent._main._padre = "pater_nuovo_donna";
 };
mostCurrent._main._gloria = "gloria_donna";
mostCurrent._main._lodato_sempre_sia = "lodato_sempre_sia_donna";
mostCurrent._main._gesu_mio = "gesu_mio_donna";
mostCurrent._main._regina_pace = "regina_pace_bambina";
mostCurrent._main._salveregina = "salve_regina_donna";
 };
if (mostCurrent._main._vocescelta==3) { 
mostCurrent._main._avemaria = "ave_uomo";
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._paternew)) { 
mostCurrent._main._padre = "pater_uomo";
 }else {
mostCurrent._main._padre = "pater_nuovo_uomo";
 };
mostCurrent._main._gloria = "gloria_uomo";
mostCurrent._main._lodato_sempre_sia = "lodato_sempre_sia";
mostCurrent._main._gesu_mio = "gesu_mio_uomo";
mostCurrent._main._o_dio = "o_dio_donna";
mostCurrent._main._regina_pace = "regina_pace_bambina";
mostCurrent._main._salveregina = "salve_regina";
 };
if (mostCurrent._main._vocescelta==4) { 
mostCurrent._main._avemaria = "ave_bambina";
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._paternew)) { 
mostCurrent._main._padre = "pater_bambina";
 }else {
mostCurrent._main._padre = "pater_nuovo_bambina";
 };
mostCurrent._main._gloria = "gloria_bambina";
mostCurrent._main._lodato_sempre_sia = "lodato_sempre_sia_bambina";
mostCurrent._main._gesu_mio = "gesu_mio_bambina";
mostCurrent._main._regina_pace = "regina_pace_bambina";
 };
// Voice 5 is the only Italian voice that also sets Main._litanie, choosing the new litany file
// when Main._nuovelitanie is true.
if (mostCurrent._main._vocescelta==5) { 
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce_no_music");
 }else {
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce");
 };
mostCurrent._main._o_dio = "o_dio_no_assemblea";
mostCurrent._main._avemaria = "ave_no_assemblea";
mostCurrent._main._padre = "pater_no_assemblea";
mostCurrent._main._gloria = "gloria_no_assemblea";
mostCurrent._main._lodato_sempre_sia = "lodato_sempre_sia_no_assemblea";
mostCurrent._main._gesu_mio = "gesu_mio_no_assemblea";
mostCurrent._main._regina_pace = "regina_pace_no_assemblea";
mostCurrent._main._salveregina = "salve_regina_no_assemblea";
mostCurrent._main._litanie = BA.ObjectToString((mostCurrent._main._nuovelitanie==anywheresoftware.b4a.keywords.Common.True) ? (Object)("litanie_no_assemblea_nuove") : (Object)("litanie_no_assemblea"));
 };
// Voices 2 to 4 share one sign-of-the-cross pair, set after their own blocks: the _donna file, or
// its no_music form when Main._musica is false.
if (mostCurrent._main._vocescelta==2 || mostCurrent._main._vocescelta==3 || mostCurrent._main._vocescelta==4) { 
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce_donna_no_music");
 }else {
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce_donna");
 };
 };
 };
// English voices 0 and 1 start from the same base names, and voice 1 then appends _uomo to each
// and sets litanie_uomo. Example: Main._musica false with voice 1 turns segno_croce into
// segno_croce_no_music and then segno_croce_no_music_uomo.
if ((mostCurrent._main._lingua.equals("en"))) { 
if (mostCurrent._main._vocescelta==0 || mostCurrent._main._vocescelta==1) { 
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce");
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._segno_croce.contains("no_music"))) { 
mostCurrent._main._segno_croce = mostCurrent._main._segno_croce+"_no_music";};
mostCurrent._main._segno_croce = mostCurrent._main._segno_croce.replace("_no_music_no_music","_no_music");
mostCurrent._main._o_dio = "o_dio";
if (mostCurrent._main._credoniceno==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._credo = BA.ObjectToString("credo");
 }else {
mostCurrent._main._credo = BA.ObjectToString("credo_niceno");
 };
mostCurrent._main._avemaria = "ave";
mostCurrent._main._padre = "pater";
mostCurrent._main._gloria = "gloria";
mostCurrent._main._gesu_mio = "gesu_mio";
mostCurrent._main._regina_pace = "regina_pace";
mostCurrent._main._salveregina = "salve_regina";
mostCurrent._main._intenzioni_papa = "intenzioni_papa";
if (mostCurrent._main._vocescelta==1) { 
mostCurrent._main._segno_croce = mostCurrent._main._segno_croce+"_uomo";
mostCurrent._main._o_dio = mostCurrent._main._o_dio+"_uomo";
mostCurrent._main._credo = mostCurrent._main._credo+"_uomo";
mostCurrent._main._avemaria = mostCurrent._main._avemaria+"_uomo";
mostCurrent._main._padre = mostCurrent._main._padre+"_uomo";
mostCurrent._main._gloria = mostCurrent._main._gloria+"_uomo";
mostCurrent._main._gesu_mio = mostCurrent._main._gesu_mio+"_uomo";
mostCurrent._main._regina_pace = mostCurrent._main._regina_pace+"_uomo";
mostCurrent._main._salveregina = mostCurrent._main._salveregina+"_uomo";
mostCurrent._main._intenzioni_papa = mostCurrent._main._intenzioni_papa+"_uomo";
mostCurrent._main._litanie = BA.ObjectToString("litanie_uomo");
 };
 };
 };
// German voices 0 to 2 share base names; voice 1 appends _donna and voice 2 _bambini to each,
// voice 0 nothing. Example: voice 2 gives ave_bambini and pater_bambini. Other voice numbers leave
// the fields untouched.
if ((mostCurrent._main._lingua.equals("de"))) { 
if (mostCurrent._main._vocescelta==0 || mostCurrent._main._vocescelta==1 || mostCurrent._main._vocescelta==2) { 
mostCurrent._main._segno_croce = BA.ObjectToString("segno_croce");
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._segno_croce.contains("no_music"))) { 
mostCurrent._main._segno_croce = mostCurrent._main._segno_croce+"_no_music";};
mostCurrent._main._segno_croce = mostCurrent._main._segno_croce.replace("_no_music_no_music","_no_music");
mostCurrent._main._credo = BA.ObjectToString("credo");
mostCurrent._main._o_dio = "o_dio";
mostCurrent._main._avemaria = "ave";
mostCurrent._main._padre = "pater";
mostCurrent._main._gloria = "gloria";
mostCurrent._main._gesu_mio = "gesu_mio";
mostCurrent._main._regina_pace = "regina_pace";
mostCurrent._main._salveregina = "salve_regina";
_suffisso = "";
if (mostCurrent._main._vocescelta==1) { 
_suffisso = "_donna";
 };
if (mostCurrent._main._vocescelta==2) { 
_suffisso = "_bambini";
 };
if ((_suffisso).equals("") == false) { 
mostCurrent._main._segno_croce = mostCurrent._main._segno_croce+_suffisso;
mostCurrent._main._credo = mostCurrent._main._credo+_suffisso;
mostCurrent._main._o_dio = mostCurrent._main._o_dio+_suffisso;
mostCurrent._main._avemaria = mostCurrent._main._avemaria+_suffisso;
mostCurrent._main._padre = mostCurrent._main._padre+_suffisso;
mostCurrent._main._gloria = mostCurrent._main._gloria+_suffisso;
mostCurrent._main._gesu_mio = mostCurrent._main._gesu_mio+_suffisso;
mostCurrent._main._regina_pace = mostCurrent._main._regina_pace+_suffisso;
mostCurrent._main._salveregina = mostCurrent._main._salveregina+_suffisso;
 };
 };
 };
// For DivMis in Italian the voice comes from VoceDMTmp.txt instead of Main._vocescelta, and is 0
// when the file is missing or unreadable. Each value 0 to 4 sets its file names and
// Main._recitadm, which _gestionecoroncinadm reads to pick the set again; other values change
// nothing.
if ((mostCurrent._main._lingua.equals("it"))) { 
if ((mostCurrent._main._tipocorona.equals("DivMis"))) { 
_vocedmtmp = (int) (0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VoceDMTmp.txt")) { 
try {
_vocedmtmp = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VoceDMTmp.txt")));
 } 
       catch (Exception e82) {
			processBA.setLastException(e82);
anywheresoftware.b4a.keywords.Common.LogImpl("03276964","Err lettura VoceDMTmp.txt: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
if (_vocedmtmp==0) { 
mostCurrent._main._segno_croce_dm = "segno_croce_cami_marce_no_music";
mostCurrent._main._credo = "credo_cami_marce";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew==anywheresoftware.b4a.keywords.Common.True) ? (Object)("pater_nuovo_cami_marce") : (Object)("pater_cami_marce"));
mostCurrent._main._avemaria = "ave_cami_marce";
mostCurrent._main._per_la_sua = "per_la_sua_cami_marce";
mostCurrent._main._eterno_padre = "eterno_padre_cami_marce";
mostCurrent._main._santo_dio = "santo_dio_cami_marce";
mostCurrent._main._recitadm = "recitata_cami_marce";
 }else if(_vocedmtmp==1) { 
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew==anywheresoftware.b4a.keywords.Common.True) ? (Object)("pater_nuovo_marce") : (Object)("pater_dm"));
mostCurrent._main._avemaria = "ave_marce";
mostCurrent._main._per_la_sua = "per_la_sua";
mostCurrent._main._eterno_padre = "eterno_padre";
mostCurrent._main._recitadm = "recitata";
 }else if(_vocedmtmp==2) { 
mostCurrent._main._segno_croce_dm = "segno_croce_no_music_ragazza";
mostCurrent._main._credo = "credo_ragazza";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew==anywheresoftware.b4a.keywords.Common.True) ? (Object)("pater_nuovo_ragazza") : (Object)("pater_ragazza"));
mostCurrent._main._avemaria = "ave_ragazza";
mostCurrent._main._eterno_padre = "eterno_padre_ragazza";
mostCurrent._main._per_la_sua = "per_la_sua_ragazza";
mostCurrent._main._santo_dio = "santo_dio_ragazza";
mostCurrent._main._recitadm = "ragazza";
 }else if(_vocedmtmp==3) { 
mostCurrent._main._segno_croce_dm = "segno_croce_cami_marce_no_music";
mostCurrent._main._credo = "credo_cami_marce";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew==anywheresoftware.b4a.keywords.Common.True) ? (Object)("pater_nuovo_cami_marce") : (Object)("pater_cami_marce"));
mostCurrent._main._avemaria = "ave_cami_marce";
mostCurrent._main._eterno_padre = "eterno_padre_cantata";
mostCurrent._main._per_la_sua = "per_la_sua_cantata";
mostCurrent._main._santo_dio = "santo_dio_cantata";
mostCurrent._main._recitadm = "cantata";
 }else if(_vocedmtmp==4) { 
mostCurrent._main._segno_croce_dm = "segno_croce_cami_marce_no_music";
mostCurrent._main._credo = "credo_cami_marce";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew==anywheresoftware.b4a.keywords.Common.True) ? (Object)("pater_nuovo_cami_marce") : (Object)("pater_cami_marce"));
mostCurrent._main._avemaria = "ave_cami_marce";
mostCurrent._main._eterno_padre = "eterno_padre";
mostCurrent._main._per_la_sua = "per_la_sua";
mostCurrent._main._recitadm = "ultimacantata";
 };
 };
 };
 };
return "";
}
/**
 * On API 26 and up, builds a silent low-importance notification and puts the service in the
 * foreground with id 77; below 26 it does nothing. The title is Main._titolo when not empty. In
 * web mode the text is a fixed Italian line; otherwise it follows Main._ra, reading Main._benv
 * index 24 when true and 25 when false. From API 34 startForeground is called by reflection with
 * the media playback type, which that level requires; below 34 the helper's StartForeground is
 * used. Failures are only logged.
 */
public static String  _creanotificaforeground() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
anywheresoftware.b4a.phone.Phone _ph = null;
String _title = "";
String _text = "";
anywheresoftware.b4j.object.JavaObject _srv = null;
try {
_ph = new anywheresoftware.b4a.phone.Phone();
if (_ph.getSdkVersion()>=26) { 
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
_n.setIcon("notification");
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_n.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_title = "The Holy Rosary";
_text = "Audio recitation...";
if (mostCurrent._main._webaudioattivo) { 
if ((mostCurrent._main._titolo).equals("") == false) { 
_title = mostCurrent._main._titolo;};
_text = "Riproduzione audio in corso...";
 }else {
if ((mostCurrent._main._titolo).equals("") == false) { 
_title = mostCurrent._main._titolo;};
// The length check keeps index 25 in range; a shorter array keeps the English default text.
if (mostCurrent._main._benv.length>25) { 
_text = BA.ObjectToString((mostCurrent._main._ra) ? (Object)(mostCurrent._main._benv[(int) (24)]) : (Object)(mostCurrent._main._benv[(int) (25)]));
 };
 };
_n.SetInfo2New(processBA,BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence("Play/Pause"),app.rosario.it.main.getObject());
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=34) { 
_srv = new anywheresoftware.b4j.object.JavaObject();
_srv.InitializeContext(processBA);
_srv.RunMethod("startForeground",new Object[]{(Object)(77),_n.getObject(),(Object)(android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)});
 }else {
mostCurrent._service.StartForeground((int) (77),(android.app.Notification)(_n.getObject()));
 };
 };
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("03604528","Errore in CreaNotificaForeground: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Turns the resolved name in Main._brano into a file name under Main._per and fixes Main._misteri
 * when needed. Mystery entries, a digit 1 to 5 or a name ending in v, gain the prefix, an optional
 * voice part and the set name; other names gain Main._prefisso when such a file exists. A name
 * that still has no file becomes the prefix plus silenzio.
 */
public static String  _esegueilbrano() throws Exception{
String _scelta = "";
String _lin = "";
if ((mostCurrent._main._tipocorona.equals("Rosario"))) { 
// Today, also when the process has lived past midnight since main read its data.
mostCurrent._main._giorno = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_scelta = _scelta_misteri(BA.NumberToString(mostCurrent._main._giorno));
// For the Rosario the day's set replaces Main._misteri when it is empty, or while Main._conta is
// below 15, the day's set differs and Main._misteromanuale is false. Main._g is then set to 1, 6,
// 11 or 16 for Gioia, Dolore, Luce or Gloria.
if ((mostCurrent._main._misteri).equals("") || (mostCurrent._main._conta<15 && mostCurrent._main._misteri.equals(_scelta) == false && mostCurrent._main._misteromanuale==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._main._misteri = _scelta;
mostCurrent._main._mist = _scelta;
switch (BA.switchObjectToInt(mostCurrent._main._misteri,"Gioia","Dolore","Luce","Gloria")) {
case 0: 
mostCurrent._main._g = (int) (1);
 break;
case 1: 
mostCurrent._main._g = (int) (6);
 break;
case 2: 
mostCurrent._main._g = (int) (11);
 break;
case 3: 
mostCurrent._main._g = (int) (16);
 break;
}
;
 };
 };
// Fallback for the other kinds: GetDayOfWeek counts Sunday as 1, and the table matches
// _scelta_misteri. Example: Thursday is 5 and gives Luce.
if ((mostCurrent._main._misteri).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02818075","PlayService: Misteri vuoto. Ricalcolo.",0);
switch (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) {
case 1: 
case 4: 
mostCurrent._main._misteri = "Gloria";
 break;
case 2: 
case 7: 
mostCurrent._main._misteri = "Gioia";
 break;
case 3: 
case 6: 
mostCurrent._main._misteri = "Dolore";
 break;
case 5: 
mostCurrent._main._misteri = "Luce";
 break;
default: 
mostCurrent._main._misteri = "Gioia";
 break;
}
;
 };
// In fr, pl and sv a pater entry becomes Main._padre first; the prefix rules below still apply to
// the result.
if (mostCurrent._main._lingua.equals("fr") || mostCurrent._main._lingua.equals("pl") || mostCurrent._main._lingua.equals("sv")) { 
if (mostCurrent._main._brano.contains("pater")) { 
mostCurrent._main._brano = mostCurrent._main._padre;
 };
 };
_lin = "";
// _lin adds a voice part to mystery names: donna_ for German voice 1 and uomo_ for English voice
// 1, both only without Latin.
if (((mostCurrent._main._lingua.equals("de") && mostCurrent._main._vocescelta==1) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._latino))) { 
_lin = "donna_";
 }else if((mostCurrent._main._lingua.equals("en") && mostCurrent._main._vocescelta==1 && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._latino))) { 
_lin = "uomo_";
 };
// A single digit 1 to 5 marks a mystery announcement and returns without a file check. Example:
// prefix en_, English voice 1, Main._misteri Dolore and entry 3 give en_uomo_dolore3.
if (mostCurrent._main._brano.length()==1 && (double)(Double.parseDouble(mostCurrent._main._brano))>=1 && (double)(Double.parseDouble(mostCurrent._main._brano))<=5) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+_lin+mostCurrent._main._misteri.toLowerCase()+mostCurrent._main._brano;
if (true) return "";
 };
// Names ending in v are rebuilt only when Main._ipb is true; otherwise they fall through to the
// generic rule below. Italian with Main._vecchiotvang doubles the v of 1v to 5v, so an empty
// prefix, Gioia and entry 2v give gioia2vv; English removes the uomo_ part again; a missing file
// becomes silence.
if (mostCurrent._main._brano.endsWith("v")) { 
if (mostCurrent._main._ipb) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+_lin+mostCurrent._main._misteri.toLowerCase()+mostCurrent._main._brano;
if ((mostCurrent._main._lingua.equals("it")) && mostCurrent._main._vecchiotvang) { 
if (mostCurrent._main._brano.endsWith("1v") || mostCurrent._main._brano.endsWith("2v") || mostCurrent._main._brano.endsWith("3v") || mostCurrent._main._brano.endsWith("4v") || mostCurrent._main._brano.endsWith("5v")) { 
mostCurrent._main._brano = mostCurrent._main._brano+"v";
 };
 };
if ((mostCurrent._main._lingua.equals("en"))) { 
mostCurrent._main._brano = mostCurrent._main._brano.replace("uomo_","");
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,mostCurrent._main._brano))) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+"silenzio";
 };
if (true) return "";
 };
 };
// Litany entries use litanie_nuove for en and es when Main._nuovelitanie is true and neither Latin
// option is on, and lat_litanie with Main._latino or Main._litlat.
if (mostCurrent._main._brano.contains("litanie")) { 
if ((mostCurrent._main._lingua.equals("en") || mostCurrent._main._lingua.equals("es")) && mostCurrent._main._nuovelitanie && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._latino) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._litlat)) { 
mostCurrent._main._brano = "litanie_nuove";
 }else if (mostCurrent._main._latino || mostCurrent._main._litlat) { 
mostCurrent._main._brano = "lat_litanie";
 };
 };
// Italian without Latin returns here when the bare name exists, before any prefixed lookup.
if (mostCurrent._main._lingua.equals("it") && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._latino) && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,mostCurrent._main._brano)) { 
if (true) return "";
 };
// Otherwise a prefixed file wins, the bare name stays only if its own file exists, and anything
// else becomes silence. Example: prefix de_ and entry gloria, with only de_gloria present, give
// de_gloria.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,mostCurrent._main._prefisso+mostCurrent._main._brano)) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+mostCurrent._main._brano;
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,mostCurrent._main._brano))) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+"silenzio";
 };
 };
return "";
}
/**
 * Plays Main._brano when it names an existing file. A name equal to _branocorrente restarts from 0
 * without reloading; a failed restart, another name or an uninitialised player go through
 * _ricaricaeplay, and the session is refreshed afterwards. A missing file calls _mp_complete,
 * which advances and may land here again, one call level per skipped entry. Any other failure
 * releases the player.
 */
public static String  _esegueilbranoseesiste() throws Exception{
try {
if (mostCurrent._main._brano!= null && (mostCurrent._main._brano).trim().equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,mostCurrent._main._brano)) { 
if (_mp.IsInitialized()) { 
if (mostCurrent._main._brano.equals(_branocorrente)) { 
try {
anywheresoftware.b4a.keywords.Common.LogImpl("02883597","REPLAY = "+mostCurrent._main._brano,0);
_mp.setPosition((int) (0));
_impostavelocitaaudio();
_mp.Play();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("02883602","EsegueIlBranoSeEsiste: Replay fallito (Stato invalido). Ricarico.",anywheresoftware.b4a.keywords.Common.Colors.Red);
_ricaricaeplay();
 };
 }else {
_ricaricaeplay();
 };
 }else {
_ricaricaeplay();
 };
_inviainfoaldisplayauto();
if (true) return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02883588","File non valido o non trovato: "+mostCurrent._main._brano+". Salto al successivo.",anywheresoftware.b4a.keywords.Common.Colors.Red);
_mp_complete();
if (true) return "";
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("02883614","ERR EsegueIlBranoSeEsiste > Brano: "+mostCurrent._main._brano+" > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (_mp.IsInitialized()) { 
_mp.Release();};
 };
return "";
}
/**
 * Ends the sequence. _p becomes 2, Main._brano is cleared, the session shows a paused state with
 * Main._uscita index 5 as title and zero position, and Main's end flags are set before Main is
 * asked to run K_Back. A throw from that delayed call leads to one more try, and a second throw
 * requests Avvia_TimerPosizioneGrani instead.
 */
public static String  _finedellacorona() throws Exception{
_p = (int) (2);
mostCurrent._main._brano = "";
try {
if (_nativeme.IsInitialized()) { 
_nativeme.RunMethod("UpdateMediaSession",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(0L),(Object)(1.0f),(Object)(mostCurrent._main._uscita[(int) (5)]),(Object)(mostCurrent._main._titolo),(Object)(""),(Object)(0L)});
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("02293782","Err Reset Display Auto: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
mostCurrent._main._fin = (int) (2);
mostCurrent._main._fine = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._mexuscita = anywheresoftware.b4a.keywords.Common.False;
try {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"K_Back");
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("02293795","ERR FineDellaCorona > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
try {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"K_Back");
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("02293800","ERR FineDellaCorona > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Avvia_TimerPosizioneGrani");
 };
 };
return "";
}
/**
 * Works only for DivMis and only while Main._conta indexes Main._audio2. It sets Main._prefisso to
 * lat_, to empty for Italian, or to the language code plus underscore, takes the entry into
 * Main._brano and rewrites it into the file of the voice set named by Main._recitadm. In ca, ig
 * and mg a sangue_e_acqua entry is passed by moving Main._conta one on before reading.
 */
public static String  _gestionecoroncinadm() throws Exception{
if ((mostCurrent._main._tipocorona.equals("DivMis")) == false) { 
return "";}
if (mostCurrent._main._conta>=0 && mostCurrent._main._conta<mostCurrent._main._audio2.length) { 
if (mostCurrent._main._latino) { 
mostCurrent._main._prefisso = "lat_";
 }else {
if (mostCurrent._main._lingua.equals("it")) { 
mostCurrent._main._prefisso = "";
 }else {
mostCurrent._main._prefisso = mostCurrent._main._lingua+"_";
 };
 };
if (mostCurrent._main._lingua.equals("ca") || mostCurrent._main._lingua.equals("ig") || mostCurrent._main._lingua.equals("mg")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("sangue_e_acqua")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);
 };
 };
// With Main._litlat or Main._latino a litany entry goes straight to lat_litanie, skipping the
// three rewrites below.
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("litanie") && (mostCurrent._main._litlat || mostCurrent._main._latino)) { 
mostCurrent._main._brano = "lat_litanie";
 }else {
mostCurrent._main._brano = mostCurrent._main._audio2[mostCurrent._main._conta];
// Each of these three rewrites only when the entry differs from the chosen name, and then puts
// Main._prefisso in front; santo_dio is compared ignoring case. Example: empty prefix, entry
// per_la_sua and Main._per_la_sua per_la_sua_cami_marce give per_la_sua_cami_marce.
if (mostCurrent._main._brano.contains("per_la_sua")) { 
if ((mostCurrent._main._brano).equals(mostCurrent._main._per_la_sua) == false) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+mostCurrent._main._per_la_sua;
 };
 };
if (mostCurrent._main._brano.contains("eterno_padre")) { 
if ((mostCurrent._main._brano).equals(mostCurrent._main._eterno_padre) == false) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+mostCurrent._main._eterno_padre;
 };
 };
if (mostCurrent._main._brano.contains("santo_dio")) { 
if ((mostCurrent._main._brano.toLowerCase()).equals(mostCurrent._main._santo_dio.toLowerCase()) == false) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+mostCurrent._main._santo_dio;
 };
 };
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._latino)) { 
if (mostCurrent._main._tipocorona.equals("DivMis") && mostCurrent._main._lingua.equals("it")) { 
// Main._recitadm, written by _configuravoci from VoceDMTmp.txt, picks the Italian file set again
// here. Values without their own case use the sung set only when Main._recitadm is cantata or
// Main._conta is above 48; otherwise the names keep their values.
switch (BA.switchObjectToInt(mostCurrent._main._recitadm,"recitata_cami_marce","recitata","ragazza")) {
case 0: 
mostCurrent._main._segno_croce_dm = "segno_croce_cami_marce_no_music";
mostCurrent._main._credo = "credo_cami_marce";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew) ? (Object)("pater_nuovo_cami_marce") : (Object)("pater_cami_marce"));
mostCurrent._main._avemaria = "ave_cami_marce";
mostCurrent._main._per_la_sua = "per_la_sua_cami_marce";
mostCurrent._main._eterno_padre = "eterno_padre_cami_marce";
mostCurrent._main._santo_dio = "santo_dio_cami_marce";
 break;
case 1: 
mostCurrent._main._avemaria = "ave_marce";
mostCurrent._main._segno_croce_dm = "segno_croce_dm";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew) ? (Object)("pater_nuovo_marce") : (Object)("pater"));
mostCurrent._main._eterno_padre = "eterno_padre";
mostCurrent._main._per_la_sua = "per_la_sua";
mostCurrent._main._santo_dio = "santo_dio";
 break;
case 2: 
mostCurrent._main._segno_croce_dm = "segno_croce_no_music_ragazza";
mostCurrent._main._credo = "credo_ragazza";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew) ? (Object)("pater_nuovo_ragazza") : (Object)("pater_ragazza"));
mostCurrent._main._avemaria = "ave_ragazza";
mostCurrent._main._eterno_padre = "eterno_padre_ragazza";
mostCurrent._main._per_la_sua = "per_la_sua_ragazza";
mostCurrent._main._santo_dio = "santo_dio_ragazza";
 break;
default: 
if (mostCurrent._main._conta>48 || mostCurrent._main._recitadm.equals("cantata")) { 
mostCurrent._main._segno_croce_dm = "segno_croce_cami_marce_no_music";
mostCurrent._main._credo = "credo_cami_marce";
mostCurrent._main._padre = BA.ObjectToString((mostCurrent._main._paternew) ? (Object)("pater_nuovo_cami_marce") : (Object)("pater_cami_marce"));
mostCurrent._main._avemaria = "ave_cami_marce";
mostCurrent._main._eterno_padre = "eterno_padre_cantata";
mostCurrent._main._per_la_sua = "per_la_sua_cantata";
mostCurrent._main._santo_dio = "santo_dio_cantata";
 };
 break;
}
;
 };
// With Main._credoniceno a credo entry becomes the Nicene file in it, en, pl, ru, sr, sv and vi,
// and other languages keep the entry; without it only Italian takes Main._credo.
if (mostCurrent._main._brano.contains("credo")) { 
if (mostCurrent._main._credoniceno) { 
if (mostCurrent._main._lingua.equals("it")) { 
mostCurrent._main._brano = "credo_niceno";};
if (mostCurrent._main._lingua.equals("en")) { 
mostCurrent._main._brano = "en_credo_niceno";};
if (mostCurrent._main._lingua.equals("pl")) { 
mostCurrent._main._brano = "pl_credo_niceno";};
if (mostCurrent._main._lingua.equals("ru")) { 
mostCurrent._main._brano = "ru_credo_niceno";};
if (mostCurrent._main._lingua.equals("sr")) { 
mostCurrent._main._brano = "sr_credo_niceno";};
if (mostCurrent._main._lingua.equals("sv")) { 
mostCurrent._main._brano = "sv_credo_niceno";};
if (mostCurrent._main._lingua.equals("vi")) { 
mostCurrent._main._brano = "vi_credo_niceno";};
 }else {
if (mostCurrent._main._lingua.equals("it")) { 
mostCurrent._main._brano = mostCurrent._main._credo;};
 };
 };
// In fr, pl and sv a pater entry takes Main._padre; for DivMis a Main._padre not ending in _dm is
// first reset to pater_nuovo_dm.
if (mostCurrent._main._lingua.equals("fr") || mostCurrent._main._lingua.equals("pl") || mostCurrent._main._lingua.equals("sv")) { 
if (mostCurrent._main._brano.contains("pater")) { 
if (mostCurrent._main._tipocorona.equals("DivMis")) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._padre.endsWith("_dm"))) { 
mostCurrent._main._padre = "pater_nuovo_dm";};
 };
mostCurrent._main._brano = mostCurrent._main._padre;
 };
 };
// For DivMis in de and it each prayer entry is replaced by the name chosen above, tested by
// substring in this order; each test sees the result of the ones before it.
if (mostCurrent._main._tipocorona.equals("DivMis") && (mostCurrent._main._lingua.equals("de") || mostCurrent._main._lingua.equals("it"))) { 
if (mostCurrent._main._brano.contains("segno_croce")) { 
mostCurrent._main._brano = mostCurrent._main._segno_croce_dm;};
if (mostCurrent._main._brano.contains("pater")) { 
mostCurrent._main._brano = mostCurrent._main._padre;};
if (mostCurrent._main._brano.contains("ave")) { 
mostCurrent._main._brano = mostCurrent._main._avemaria;};
if (mostCurrent._main._brano.contains("credo")) { 
mostCurrent._main._brano = mostCurrent._main._credo;};
if (mostCurrent._main._brano.contains("eterno")) { 
mostCurrent._main._brano = mostCurrent._main._eterno_padre;};
if (mostCurrent._main._brano.contains("per_la_sua")) { 
mostCurrent._main._brano = mostCurrent._main._per_la_sua;};
if (mostCurrent._main._brano.contains("santo_dio")) { 
// In German with the mista set, entry index 61 alone takes santo_dio_donna.
if (mostCurrent._main._lingua.equals("de") && mostCurrent._main._recitadm.equals("mista")) { 
if (mostCurrent._main._conta==61) { 
mostCurrent._main._brano = "santo_dio_donna";
 }else {
mostCurrent._main._brano = mostCurrent._main._santo_dio;
 };
 }else {
mostCurrent._main._brano = mostCurrent._main._santo_dio;
 };
 };
// The sangue_e_acqua file follows Main._recitadm: donna and mista take the _donna file, ragazza
// the _ragazza one, recitata_cami_marce and any value ending in cantata the _cami_marce one, and
// other values keep the base name.
if (mostCurrent._main._brano.contains("sangue_e_acqua")) { 
mostCurrent._main._brano = "sangue_e_acqua";
if (mostCurrent._main._recitadm.equals("donna") || mostCurrent._main._recitadm.equals("mista")) { 
mostCurrent._main._brano = "sangue_e_acqua_donna";};
if (mostCurrent._main._recitadm.equals("ragazza")) { 
mostCurrent._main._brano = "sangue_e_acqua_ragazza";};
if (mostCurrent._main._recitadm.equals("recitata_cami_marce") || mostCurrent._main._recitadm.endsWith("cantata")) { 
mostCurrent._main._brano = "sangue_e_acqua_cami_marce";};
 };
 };
// These three entries play under their base name, whatever prefix or suffix the entry carried.
if (mostCurrent._main._brano.contains("cauxin_ltxc")) { 
mostCurrent._main._brano = "cauxin_ltxc";};
if (mostCurrent._main._brano.contains("loi_tanhien")) { 
mostCurrent._main._brano = "loi_tanhien";};
if (mostCurrent._main._brano.contains("denta_traitim")) { 
mostCurrent._main._brano = "denta_traitim";};
 }else {
if ((mostCurrent._main._tipocorona.equals("DivMis")) == false) { 
if (mostCurrent._main._brano.contains("segno_croce")) { 
mostCurrent._main._brano = mostCurrent._main._segno_croce;};
 };
 };
 };
return "";
}
/**
 * Moves Main._conta past entries that the options turn off, for the Rosario kinds only. Each test
 * reads the entry at the current index, possibly already moved by an earlier test, so the tests
 * run in the order of the entries they skip. Most skips move one entry; intenzioni_papa moves four
 * and eterno_riposo three.
 */
public static String  _gestionesaltirosario() throws Exception{
if (mostCurrent._main._conta>=0 && mostCurrent._main._conta<mostCurrent._main._audio2.length) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._tipocorona.contains("Rosario"))) { 
if (true) return "";};
// Example: Italian without Latin gives _p 1; with Main._cre false and Main._conta 5 (that is _p+4)
// the index moves to 6, and with Main._pag also false the next test moves 6 on to 11.
_p = (int) (BA.ObjectToNumber((mostCurrent._main._lingua.equals("it") && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._latino)) ? (Object)(1) : (Object)(0)));
if (mostCurrent._main._audio2[mostCurrent._main._conta].equals("sequenza_spirito_santo")) { 
if (mostCurrent._main._lingua.equals("it") && mostCurrent._main._spiritosanto==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._latino==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
// For these languages with Main._iog false, index _p+2 moves to _p+4.
if (mostCurrent._main._lingua.equals("ca") || mostCurrent._main._lingua.equals("es") || mostCurrent._main._lingua.equals("fr") || mostCurrent._main._lingua.equals("ja") || mostCurrent._main._lingua.equals("in") || mostCurrent._main._lingua.equals("it") || mostCurrent._main._lingua.equals("mg") || mostCurrent._main._lingua.equals("sq")) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._iog)) { 
if (mostCurrent._main._conta==_p+2) { 
mostCurrent._main._conta = (int) (_p+4);};
 };
 };
// Here the target is the absolute index 4. For the languages of the previous test the index has
// already left _p+2, so this applies to the other languages with Main._iog false, and to in, lt,
// pl, sr, sv and vi whatever Main._iog is.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._iog) || mostCurrent._main._lingua.equals("in") || mostCurrent._main._lingua.equals("lt") || mostCurrent._main._lingua.equals("pl") || mostCurrent._main._lingua.equals("sr") || mostCurrent._main._lingua.equals("sv") || mostCurrent._main._lingua.equals("vi")) { 
if (mostCurrent._main._conta==_p+2) { 
mostCurrent._main._conta = (int) (4);};
 };
if (mostCurrent._main._cre==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._main._conta==_p+4) { 
mostCurrent._main._conta = (int) (_p+5);};
 };
if (mostCurrent._main._pag==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._main._conta==_p+5) { 
mostCurrent._main._conta = (int) (_p+10);};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._lss) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("lodato_s")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._iidf) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("gesu_mio")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
if (mostCurrent._main._inv==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("regina_pace")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._optsalveregina) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("salve_regi")) { 
// Skipping the salve regina also sets Main._finecorona, which _mp_complete reads to roll a full
// Rosary over to the next set.
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);mostCurrent._main._finecorona = anywheresoftware.b4a.keywords.Common.True;};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._sottotuaprot) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("sotto_la_tua")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
if (mostCurrent._main._ill==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("litanie")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._prgiuseppe) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("giuseppe")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._sanmichele) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("san_michele")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
// intenzioni_papa moves four entries on, past itself and the three after it; eterno_riposo below
// moves three.
if (mostCurrent._main._optpapa==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("intenzioni_papa")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+4);};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._requiem) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("eterno_riposo")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+3);};
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._angelodidio) || mostCurrent._main._lingua.equals("ca")) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("angelo_di_dio")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);};
 };
// two-character entries are skipped unless IPB is on (always skipped for ca, ig, vi)
if (mostCurrent._main._audio2[mostCurrent._main._conta].length()==2 && (mostCurrent._main._ipb==anywheresoftware.b4a.keywords.Common.False || mostCurrent._main._lingua.equals("ca") || mostCurrent._main._lingua.equals("ig") || mostCurrent._main._lingua.equals("vi"))) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);
 };
 };
return "";
}
/**
 * Toggles playback by the value of Main._ra. Pausing pauses _mp only if it is playing, clears
 * Main._ra and refreshes session, notification and Main's icon. Resuming resolves the file again,
 * asks for focus and plays only when focus is granted, the player is initialised and the file
 * exists.
 */
public static String  _gestisciplaypausedacuffie() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("03342337","GestisciPlayPauseDaCuffie: RA attuale = "+BA.ObjectToString(mostCurrent._main._ra),0);
if (mostCurrent._main._ra==anywheresoftware.b4a.keywords.Common.True) { 
if (_mp.IsInitialized() && _isplayingsafely(_mp)) { 
_mp.Pause();
 };
mostCurrent._main._ra = anywheresoftware.b4a.keywords.Common.False;
_inviainfoaldisplayauto();
_aggiornanotifica(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IconaAudioPlayPause");
 }else {
// Before resuming, the name is resolved from the current entry in the same order _mp_complete uses,
// so voice or option changes made while paused take effect. A silence stays silence.
_configuravoci();
_gestionesaltirosario();
if (mostCurrent._main._brano.endsWith("silenzio") == false) { 
mostCurrent._main._brano = mostCurrent._main._audio2[mostCurrent._main._conta];};
_gestionecoroncinadm();
_impostavocescelta();
_esegueilbrano();
if ((mostCurrent._main._brano).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,mostCurrent._main._brano)) { 
// Focus is requested before any load; when it is refused or the player is not initialised, nothing
// plays and only Main's icon is refreshed below. A name differing from _branocorrente is loaded
// first; a failed load is only logged.
if (BA.ObjectToBoolean(_nativeme.RunMethod("RichiediFocus",(Object[])(anywheresoftware.b4a.keywords.Common.Null))) && _mp.IsInitialized()) { 
if ((mostCurrent._main._brano).equals(_branocorrente) == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("03342371","Cuffie: Rilevata versione diversa del brano. Ricarico: "+mostCurrent._main._brano,0);
try {
_mp.Load(mostCurrent._main._per,mostCurrent._main._brano);
_branocorrente = mostCurrent._main._brano;
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("03342376","Err ricaricamento MP in Cuffie: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
_impostavelocitaaudio();
// Main._ra is set true before Play. The recovery path loads once more and, if that fails too, sets
// it back to false, which then selects the paused notification.
mostCurrent._main._ra = anywheresoftware.b4a.keywords.Common.True;
try {
_mp.Play();
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("03342388","Cuffie: Play fallito (Stato invalido). Tento recupero...",0);
try {
_mp.Load(mostCurrent._main._per,mostCurrent._main._brano);
_branocorrente = mostCurrent._main._brano;
_impostavelocitaaudio();
_mp.Play();
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.LogImpl("03342396","Cuffie: Recupero fallito definitivamente: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
mostCurrent._main._ra = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (mostCurrent._main._ra==anywheresoftware.b4a.keywords.Common.True) { 
_inviainfoaldisplayauto();
_aggiornanotifica(anywheresoftware.b4a.keywords.Common.True);
 }else {
_aggiornanotifica(anywheresoftware.b4a.keywords.Common.False);
 };
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IconaAudioPlayPause");
if (true) return "";
 };
// Reached when the resolved name is empty or its file is missing: Main is asked to run
// RosarioAudio_Click.
anywheresoftware.b4a.keywords.Common.LogImpl("03342415","Cuffie: Impossibile avviare Play (File non trovato: "+mostCurrent._main._brano+")",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"RosarioAudio_Click");
 };
return "";
}
/**
 * For vi without Latin an _o_dio entry is skipped together with the entry after it, then a litany
 * entry at the new index is skipped as well. Example: Main._conta 7 on an _o_dio entry becomes 9,
 * and 10 if entry 9 contains litan.
 */
public static String  _handlevietnameselanguage() throws Exception{
if (mostCurrent._main._lingua.equals("vi") && mostCurrent._main._latino == anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("_o_dio")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+2);
 };
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("litan")) { 
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);
 };
 };
return "";
}
/**
 * Applies Main._playbackspeed to _mp through setSpeed; below API 23 it returns at once, as
 * setSpeed does. Errors are logged in red and playback keeps its current speed.
 */
public static String  _impostavelocitaaudio() throws Exception{
anywheresoftware.b4j.object.JavaObject _helper = null;
if (mostCurrent._main._phn.getSdkVersion()<23) { 
if (true) return "";};
try {
if (_mp.IsInitialized()) { 
// setSpeed is a static method of this class
_helper = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), playservice.getObject());
_helper.RunMethod("setSpeed",new Object[]{(Object)(_mp),(Object)(mostCurrent._main._playbackspeed)});
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("03211274","Errore durante la chiamata a Java per impostare la velocità: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * Swaps generic entry names in Main._brano for the voice names set by _configuravoci. It acts only
 * for it, en and de without Latin, and not for en or de in DivMis. The swaps need Main._scelta and
 * skip names ending in v; the sign-of-the-cross block at the end runs for Rosario kinds even when
 * Main._scelta is false.
 */
public static String  _impostavocescelta() throws Exception{
boolean _linguesupportate = false;
_linguesupportate = (mostCurrent._main._lingua.equals("it") || mostCurrent._main._lingua.equals("en") || mostCurrent._main._lingua.equals("de"));
if (anywheresoftware.b4a.keywords.Common.Not(_linguesupportate) || mostCurrent._main._latino==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
if (mostCurrent._main._lingua.equals("en") || mostCurrent._main._lingua.equals("de")) { 
if (mostCurrent._main._tipocorona.equals("DivMis")) { 
if (true) return "";};
 };
if (mostCurrent._main._scelta==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._brano.endsWith("v"))) { 
// Ave entries take Main._avemaria, except ave_fede, ave_speranza and ave_carita, which keep fixed
// names. The test reads the entry at Main._conta, not Main._brano.
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("ave")) { 
mostCurrent._main._brano = mostCurrent._main._avemaria;
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("ave_fede")) { 
mostCurrent._main._brano = "ave_fede";};
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("ave_speranza")) { 
mostCurrent._main._brano = "ave_speranza";};
if (mostCurrent._main._audio2[mostCurrent._main._conta].contains("ave_carita")) { 
mostCurrent._main._brano = "ave_carita";};
 };
if (mostCurrent._main._lingua.equals("de") || mostCurrent._main._lingua.equals("en") || mostCurrent._main._lingua.equals("it")) { 
if (mostCurrent._main._brano.contains("credo")) { 
if (mostCurrent._main._credoniceno) { 
if (mostCurrent._main._lingua.equals("it")) { 
mostCurrent._main._brano = "credo_niceno";};
if (mostCurrent._main._lingua.equals("en")) { 
mostCurrent._main._brano = "en_credo_niceno";};
 }else {
mostCurrent._main._brano = mostCurrent._main._credo;
 };
 };
 };
if (mostCurrent._main._brano.contains("pater")) { 
mostCurrent._main._brano = mostCurrent._main._padre;};
if (mostCurrent._main._brano.contains("gloria")) { 
mostCurrent._main._brano = mostCurrent._main._gloria;};
if (mostCurrent._main._brano.contains("lodato_sempre_sia")) { 
mostCurrent._main._brano = mostCurrent._main._lodato_sempre_sia;};
if (mostCurrent._main._brano.contains("gesu_mio")) { 
mostCurrent._main._brano = mostCurrent._main._gesu_mio;};
if (mostCurrent._main._brano.contains("segno_cr")) { 
if (mostCurrent._main._tipocorona.equals("DivMis")) { 
mostCurrent._main._brano = mostCurrent._main._segno_croce_dm;}else {
mostCurrent._main._brano = mostCurrent._main._segno_croce;};
 };
if (mostCurrent._main._lingua.equals("ca") || mostCurrent._main._lingua.equals("de") || mostCurrent._main._lingua.equals("en") || mostCurrent._main._lingua.equals("es") || mostCurrent._main._lingua.equals("it") || mostCurrent._main._lingua.equals("ua")) { 
// santo_dio is excluded because that name also contains o_dio.
if (mostCurrent._main._brano.contains("o_dio") && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._brano.contains("santo_dio"))) { 
mostCurrent._main._brano = mostCurrent._main._o_dio;};
 };
if (mostCurrent._main._brano.contains("regina_p")) { 
mostCurrent._main._brano = mostCurrent._main._regina_pace;};
if (mostCurrent._main._brano.contains("salve_re")) { 
mostCurrent._main._brano = mostCurrent._main._salveregina;};
if (mostCurrent._main._brano.contains("intenzioni_p")) { 
mostCurrent._main._brano = mostCurrent._main._intenzioni_papa;};
// Litany entries take Main._litanie, then lat_litanie whenever Main._litlat is true.
if (mostCurrent._main._brano.contains("litanie")) { 
mostCurrent._main._brano = mostCurrent._main._litanie;
if (mostCurrent._main._litlat==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._latino==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._brano = "lat_litanie";
 }else if(mostCurrent._main._litlat==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._brano = "lat_litanie";
 };
 };
 };
 };
// For Rosario kinds the sign of the cross is rebuilt from Main._segno_croce and Main._musica.
// Example: Main._musica false, Main._segno_croce segno_croce and an entry without no_music give
// segno_croce_no_music; the replace keeps a base already ending in _no_music from getting it
// twice.
if (mostCurrent._main._brano.contains("segno_cr") && mostCurrent._main._tipocorona.contains("Rosario")) { 
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._brano = mostCurrent._main._segno_croce;
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._brano.contains("no_music"))) { 
mostCurrent._main._brano = mostCurrent._main._segno_croce+"_no_music";
mostCurrent._main._brano = mostCurrent._main._brano.replace("_no_music_no_music","_no_music");
 }else {
mostCurrent._main._brano = mostCurrent._main._segno_croce;
 };
 };
if (mostCurrent._main._latino==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main._musica==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._brano = "segno_croce_no_music";
 }else {
mostCurrent._main._brano = "segno_croce";
 };
 };
 };
return "";
}
/**
 * Computes what the media session shows for the current step and sends it through
 * UpdateMediaSession: a step label as title, the mystery or prayer line as subtitle, Main._titolo
 * as album, plus playing state, position, speed and duration. Every failure is logged and dropped,
 * so an error here does not stop the calling step.
 */
public static String  _inviainfoaldisplayauto() throws Exception{
String _traduzioneaveoaltro = "";
String _titolocomeusatanellosfondospeciale = "";
String _lingua = "";
int _basemistero = 0;
String _coroncina = "";
String _preghiera = "";
int _x = 0;
int _numeromistero = 0;
boolean _stopx = false;
String _passo = "";
int _avedifila = 0;
boolean _mostracontatore = false;
boolean _ave_seguente = false;
int _contatore = 0;
boolean _inriproduzione = false;
long _posizione = 0L;
float _velocita = 0f;
long _durata = 0L;
try {
_traduzioneaveoaltro = "Bible Reading";
_titolocomeusatanellosfondospeciale = "Announcement of the Mystery";
_lingua = mostCurrent._main._lingua;
// Language-specific defaults for the two labels; a language outside the list, English among them,
// keeps the English text, and Latin overrides both.
switch (BA.switchObjectToInt(_lingua,"ar","az","ca","de","es","fr","gr","hr","sr","hu","ig","in","id","it","ja","kr","ln","lt","mg","ms","nl","pt","br","pl","ru","ua","uk","sq","si","sl","sv","sw","ta","tg","tr","vi")) {
case 0: 
_traduzioneaveoaltro = "\u0642\u0631\u0627\u0621\u0629 \u0627\u0644\u0643\u062a\u0627\u0628 \u0627\u0644\u0645\u0642\u062f\u0633";
_titolocomeusatanellosfondospeciale = "\u0625\u0639\u0644\u0627\u0646 \u0627\u0644\u0633\u0631";
 break;
case 1: 
_traduzioneaveoaltro = "M\u00fcq\u0259dd\u0259s Kitab oxunu\u015fu";
_titolocomeusatanellosfondospeciale = "Sirrin elan\u0131";
 break;
case 2: 
_traduzioneaveoaltro = "Lectura B\u00edblica";
_titolocomeusatanellosfondospeciale = "Anunci del misteri";
 break;
case 3: 
_traduzioneaveoaltro = "Wort des Herrn";
_titolocomeusatanellosfondospeciale = "Ank\u00fcndigung des Geheimnisses";
 break;
case 4: 
_traduzioneaveoaltro = "Palabra del Se\u00f1or";
_titolocomeusatanellosfondospeciale = "Anuncio del misterio";
 break;
case 5: 
_traduzioneaveoaltro = "Parole du Seigneur";
_titolocomeusatanellosfondospeciale = "\u00c9nonciation du myst\u00e8re";
 break;
case 6: 
_traduzioneaveoaltro = "\u0391\u03bd\u03ac\u03b3\u03bd\u03c9\u03c3\u03b7 \u0393\u03c1\u03b1\u03c6\u03ae\u03c2";
_titolocomeusatanellosfondospeciale = "\u0391\u03bd\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b1 \u03c4\u03bf\u03c5 \u03bc\u03c5\u03c3\u03c4\u03b7\u03c1\u03af\u03bf\u03c5";
 break;
case 7: 
case 8: 
_traduzioneaveoaltro = "Biblijsko \u010ditanje";
_titolocomeusatanellosfondospeciale = "Navje\u0161taj otajstva";
 break;
case 9: 
_traduzioneaveoaltro = "Bibliai olvasm\u00e1ny";
_titolocomeusatanellosfondospeciale = "A titok meghirdet\u00e9se";
 break;
case 10: 
_traduzioneaveoaltro = "\u1eccg\u1ee5g\u1ee5 Ba\u1ecbb\u1ee5l";
_titolocomeusatanellosfondospeciale = "Nkwup\u1ee5ta nke Ihe Omimi";
 break;
case 11: 
case 12: 
case 19: 
_titolocomeusatanellosfondospeciale = "Pengumuman Misteri";
_traduzioneaveoaltro = "Bacaan Alkitab";
 break;
case 13: 
_traduzioneaveoaltro = "Parola del Signore";
_titolocomeusatanellosfondospeciale = "Enunciazione del mistero";
 break;
case 14: 
_traduzioneaveoaltro = "\u8056\u66f8\u306e\u6717\u8aad";
_titolocomeusatanellosfondospeciale = "\u795e\u79d8\u306e\u767a\u8868";
 break;
case 15: 
_traduzioneaveoaltro = "\uc131\uacbd \ubd09\ub3c5";
_titolocomeusatanellosfondospeciale = "\uc2e0\ube44\uc758 \uc120\ud3ec";
 break;
case 16: 
_traduzioneaveoaltro = "Bot\u00e1ngi bwa Bibilia";
_titolocomeusatanellosfondospeciale = "Bokebisi bwa Bonkuku";
 break;
case 17: 
_traduzioneaveoaltro = "Biblijos skaitymas";
_titolocomeusatanellosfondospeciale = "Paslapties paskelbimas";
 break;
case 18: 
_traduzioneaveoaltro = "Vakiteny";
_titolocomeusatanellosfondospeciale = "Fanambarana ny zava-miafina";
 break;
case 20: 
_traduzioneaveoaltro = "Bijbellezing";
_titolocomeusatanellosfondospeciale = "Aankondiging van het mysterie";
 break;
case 21: 
case 22: 
_traduzioneaveoaltro = "Palavra do Senhor";
_titolocomeusatanellosfondospeciale = "An\u00fancio do mist\u00e9rio";
 break;
case 23: 
_traduzioneaveoaltro = "Czytanie z Biblii";
_titolocomeusatanellosfondospeciale = "Zapowied\u017a tajemnicy";
 break;
case 24: 
_traduzioneaveoaltro = "\u0427\u0442\u0435\u043d\u0438\u0435 \u0411\u0438\u0431\u043b\u0438\u0438";
_titolocomeusatanellosfondospeciale = "\u041f\u0440\u043e\u0432\u043e\u0437\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0435 \u0442\u0430\u0439\u043d\u044b";
 break;
case 25: 
case 26: 
_traduzioneaveoaltro = "\u0427\u0438\u0442\u0430\u043d\u043d\u044f \u0411\u0456\u0431\u043b\u0456\u0457";
_titolocomeusatanellosfondospeciale = "\u041f\u0440\u043e\u0433\u043e\u043b\u043e\u0448\u0435\u043d\u043d\u044f \u0442\u0430\u0454\u043c\u043d\u0438\u0446\u0456";
 break;
case 27: 
_traduzioneaveoaltro = "Lexim Biblik";
_titolocomeusatanellosfondospeciale = "Shpallja e misterit";
 break;
case 28: 
case 29: 
_traduzioneaveoaltro = "Svetopisemsko berilo";
_titolocomeusatanellosfondospeciale = "Napoved skrivnosti";
 break;
case 30: 
_traduzioneaveoaltro = "Bibell\u00e4sning";
_titolocomeusatanellosfondospeciale = "Tillk\u00e4nnagivande av mysteriet";
 break;
case 31: 
_traduzioneaveoaltro = "Somo la Biblia";
_titolocomeusatanellosfondospeciale = "Tangazo la Fumbo";
 break;
case 32: 
_traduzioneaveoaltro = "\u0bb5\u0bbf\u0bb5\u0bbf\u0bb2\u0bbf\u0baf \u0bb5\u0bbe\u0b9a\u0bbf\u0baa\u0bcd\u0baa\u0bc1";
_titolocomeusatanellosfondospeciale = "\u0bae\u0bb1\u0bc8\u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bcd \u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1";
 break;
case 33: 
_traduzioneaveoaltro = "Pagbasa ng Bibliya";
_titolocomeusatanellosfondospeciale = "Pagpapahayag ng Misteryo";
 break;
case 34: 
_traduzioneaveoaltro = "\u0130ncil Okumas\u0131";
_titolocomeusatanellosfondospeciale = "Gizemin \u0130lan\u0131";
 break;
case 35: 
_traduzioneaveoaltro = "B\u00e0i \u0111\u1ecdc Kinh Th\u00e1nh";
_titolocomeusatanellosfondospeciale = "C\u00f4ng b\u1ed1 M\u1ea7u nhi\u1ec7m";
 break;
}
;
if (mostCurrent._main._latino) { 
_traduzioneaveoaltro = "Verbum Domini";
_titolocomeusatanellosfondospeciale = "Enuntiatio Mysterii";
 };
_basemistero = (int) (0);
_coroncina = "";
// _basemistero is the offset of this mystery set in Main._mystery: 0, 5, 10 or 15. Main._mistsel holds the
// set names at indexes 1 to 4.
switch (BA.switchObjectToInt(mostCurrent._main._misteri,"Gioia","Dolore","Luce","Gloria")) {
case 0: 
_basemistero = (int) (0);
_coroncina = mostCurrent._main._mistsel[(int) (1)];
 break;
case 1: 
_basemistero = (int) (5);
_coroncina = mostCurrent._main._mistsel[(int) (2)];
 break;
case 2: 
_basemistero = (int) (10);
_coroncina = mostCurrent._main._mistsel[(int) (3)];
 break;
case 3: 
_basemistero = (int) (15);
_coroncina = mostCurrent._main._mistsel[(int) (4)];
 break;
}
;
_preghiera = "";
// The default subtitle comes from Main._preg: index 26 for DivMis, 28 for RosarioCompleto and 27
// for any other kind; everything from an opening parenthesis on is cut, so "X (Y)" becomes "X".
switch (BA.switchObjectToInt(mostCurrent._main._tipocorona,"DivMis","RosarioCompleto")) {
case 0: 
_preghiera = mostCurrent._main._preg[(int) (26)];
 break;
case 1: 
_preghiera = mostCurrent._main._preg[(int) (28)];
 break;
default: 
_preghiera = mostCurrent._main._preg[(int) (27)];
 break;
}
;
if (_preghiera.contains("(")) { 
_preghiera = _preghiera.substring((int) (0),_preghiera.indexOf("(")).trim();
 };
if ((mostCurrent._main._tipocorona).equals("DivMis") == false) { 
// walk back to the last mystery number played
_x = mostCurrent._main._conta;
_stopx = anywheresoftware.b4a.keywords.Common.False;
_numeromistero = 0;
// The walk stops at the first closing-prayer entry (salve, sotto_, litanie and the others),
// leaving the default subtitle; otherwise the first single-digit entry gives the mystery number.
// With no digit down to index 0 the subtitle becomes the default plus the set name.
while (_x>=0) {
_passo = mostCurrent._main._audio2[_x].toLowerCase();
if (_passo.contains("salve") || _passo.contains("sotto_") || _passo.contains("litanie") || _passo.contains("giuseppe") || _passo.contains("michele") || _passo.contains("intenzioni") || _passo.contains("eterno") || _passo.contains("angelo") || _passo.contains("fine")) { 
_stopx = anywheresoftware.b4a.keywords.Common.True;
 break;
 }
if (_passo.length()==1 && anywheresoftware.b4a.keywords.Common.IsNumber(_passo)) { 
_numeromistero = (int) (Double.parseDouble(_passo));
 break;
 }
_x = (int) (_x-1);
 }
;
if (_stopx==anywheresoftware.b4a.keywords.Common.False) { 
if (_numeromistero>0) { 
if (mostCurrent._main._latino==anywheresoftware.b4a.keywords.Common.True) { 
// For example, Dolore (_basemistero 5) with digit 3 reads index 8 of Main._mystery.
_preghiera = mostCurrent._main._lat_mystery[_basemistero+_numeromistero];
 }else {
_preghiera = mostCurrent._main._mystery[_basemistero+_numeromistero];
 };
 }else {
_preghiera = _preghiera+" - "+_coroncina;
 };
 };
 };
if (mostCurrent._main._conta>-1 && mostCurrent._main._conta<=mostCurrent._main._nrmax) { 
_passo = mostCurrent._main._audio2[mostCurrent._main._conta];
if (!(_passo.length()==1 && anywheresoftware.b4a.keywords.Common.IsNumber(_passo))) { 
if (_passo.endsWith("v") && _passo.length()<=3) { 
_titolocomeusatanellosfondospeciale = _traduzioneaveoaltro;
 }else if(_passo.contains("ave")) { 
_titolocomeusatanellosfondospeciale = mostCurrent._main._etiche[mostCurrent._main._conta];
_avedifila = (int) (0);
// Counts the aves in a row ending at the current one. Example: aves at indexes 12 to 14 after a
// non-ave, with Main._conta 14, give 3, shown as (3/10). No count is shown for a lone ave with no
// ave after it, for counts above 10, or in Rosario kinds while Main._conta is below 10.
for (int _cont = mostCurrent._main._conta; _cont>=0; _cont--) {
if (!mostCurrent._main._audio2[_cont].contains("ave")) { 
 break;
 }
_avedifila = (int) (_avedifila+1);
 }
;
_mostracontatore = !(mostCurrent._main._conta<10 && mostCurrent._main._tipocorona.contains("Rosario"));
_ave_seguente = (mostCurrent._main._conta+1<=mostCurrent._main._nrmax) && mostCurrent._main._audio2[mostCurrent._main._conta+1].contains("ave");
if (!(_avedifila==1 && !_ave_seguente) && _mostracontatore && _avedifila<=10) { 
_titolocomeusatanellosfondospeciale = _titolocomeusatanellosfondospeciale+" ("+BA.NumberToString(_avedifila)+"/"+BA.NumberToString(10)+")";
 };
 }else if(_passo.contains("per_la_sua")) { 
_titolocomeusatanellosfondospeciale = mostCurrent._main._etiche[mostCurrent._main._conta];
_contatore = (int) (0);
// per_la_sua is counted over all entries up to the current one, not just the last run, and shown
// only from 1 to 50; the seventh so far shows (7/50).
for (int _i = 0; _i<=mostCurrent._main._conta; _i++) {
if (mostCurrent._main._audio2[_i].contains("per_la_sua")) { 
_contatore = (int) (_contatore+1);
 };
 }
;
if (_contatore>0 && _contatore<=50) { 
_titolocomeusatanellosfondospeciale = _titolocomeusatanellosfondospeciale+" ("+BA.NumberToString(_contatore)+"/50)";
 };
 }else {
_titolocomeusatanellosfondospeciale = mostCurrent._main._etiche[mostCurrent._main._conta];
 };
 };
 }else {
_titolocomeusatanellosfondospeciale = "";
 };
if ((_titolocomeusatanellosfondospeciale).equals("") == false) { 
_traduzioneaveoaltro = _titolocomeusatanellosfondospeciale;};
if ((_traduzioneaveoaltro).equals("") == false) { 
_traduzioneaveoaltro = _traduzioneaveoaltro.replace("{B}","").replace("{I}","").replace("{BLUE}","").replace("{TEAL}","").replace("{YELLOW}","").replace("<br>"," ").trim();
 };
_velocita = mostCurrent._main._playbackspeed;
_inriproduzione = anywheresoftware.b4a.keywords.Common.False;
_posizione = (long) (0);
_durata = (long) (0);
// Position and duration are read only while the player reports playing; a paused player still gets
// its duration from the second read, so the session shows the length with position 0.
if (_mp.IsInitialized() && _isplayingsafely(_mp)) { 
try {
_posizione = _mp.getPosition();
_durata = _mp.getDuration();
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
_durata = (long) (0);
_posizione = (long) (0);
 };
_inriproduzione = anywheresoftware.b4a.keywords.Common.True;
 };
if (_durata==0 && _mp.IsInitialized()) { 
try {
_durata = _mp.getDuration();
 } 
       catch (Exception e58) {
			processBA.setLastException(e58);
_durata = (long) (0);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("03473706","TITOLO:  "+_traduzioneaveoaltro,anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (_nativeme.IsInitialized()) { 
_nativeme.RunMethod("UpdateMediaSession",new Object[]{(Object)(_inriproduzione),(Object)(_posizione),(Object)(_velocita),(Object)(_traduzioneaveoaltro),(Object)(_preghiera),(Object)(mostCurrent._main._titolo),(Object)(_durata)});
 };
 } 
       catch (Exception e64) {
			processBA.setLastException(e64);
anywheresoftware.b4a.keywords.Common.LogImpl("03473722","Err InviaInfoAlDisplayAuto: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * IsPlaying on a player in a bad state throws; that case is logged and read as not playing, so
 * callers can test playback without a try of their own.
 */
public static boolean  _isplayingsafely(anywheresoftware.b4a.objects.MediaPlayerWrapper _iplayer) throws Exception{
try {
if (true) return _iplayer.IsPlaying();
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
anywheresoftware.b4a.keywords.Common.LogImpl("01769478","Catturata eccezione (IllegalStateException) e gestita in sicurezza. Il player non è in uno stato valido.",anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Play, pause and play/pause keys all go to the one toggle, so a pause key on a paused player
 * starts it. Next and previous run later through delayed calls to PlayNext and PlayPrevious of
 * this service; any other key is only logged.
 */
public static String  _mediabutton_event(int _keycode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01835009","Tasto Cuffie Premuto: "+BA.NumberToString(_keycode),0);
switch (_keycode) {
case android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: 
case android.view.KeyEvent.KEYCODE_MEDIA_PLAY: 
case android.view.KeyEvent.KEYCODE_MEDIA_PAUSE: 
_gestisciplaypausedacuffie();
 break;
case android.view.KeyEvent.KEYCODE_MEDIA_NEXT: 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(playservice.getObject()),"PlayNext");
 break;
case android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS: 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(playservice.getObject()),"PlayPrevious");
 break;
}
;
return "";
}
/**
 * Advances to the next entry and plays it. It runs when a file ends and from PlayNext,
 * PlayPrevious and the skip of a missing file, and returns at once while Main._ra is false. The
 * list ends past Main._nrmax, past index 199, or at an END, end, fine or language_fine entry, and
 * then _finedellacorona runs.
 */
public static String  _mp_complete() throws Exception{
String _misteri = "";
boolean _ultimomistero = false;
anywheresoftware.b4a.keywords.Common.LogImpl("02097153","mp_Complete",0);
if (mostCurrent._main._ra==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02097157","Race condition rilevato: mp_Complete interrotto perché Main.RA è False.",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
if (true) return "";
 };
// The index moves first, so every check below, the skips included, works on the next entry.
mostCurrent._main._conta = (int) (mostCurrent._main._conta+1);
_handlevietnameselanguage();
if (mostCurrent._main._conta<0) { 
mostCurrent._main._conta = (int) (0);};
if (mostCurrent._main._conta<=mostCurrent._main._nrmax && mostCurrent._main._conta<=199 && mostCurrent._main._audio2[mostCurrent._main._conta].equals("END") == false && mostCurrent._main._audio2[mostCurrent._main._conta].equals("end") == false && mostCurrent._main._audio2[mostCurrent._main._conta].equals("fine") == false && mostCurrent._main._audio2[mostCurrent._main._conta].contains(mostCurrent._main._lingua+"_fine") == false) { 
_misteri = mostCurrent._main._misteri;
// the cycle of mysteries ends with Luce for Vietnamese with the Luminous mysteries, with Gloria otherwise
_ultimomistero = (mostCurrent._main._lingua.equals("vi") && mostCurrent._main._mistluce) ? _misteri.equals("Luce") : _misteri.equals("Gloria");
// This first test reads Main._brano while it still holds the step that just ended. For
// RosarioCompleto before the last set, a salve regina or Main._finecorona starts the next set:
// Main._misteri advances and is saved to ContinuaRA.ini, and _playsilenzio plays the silence,
// setting Main._conta to 10 or 9.
if ((mostCurrent._main._tipocorona.equals("RosarioCompleto")) && (mostCurrent._main._brano.contains("salve_re") || mostCurrent._main._finecorona) && !_ultimomistero) { 
mostCurrent._main._conta = (int) (10);
mostCurrent._main._misteri = _aggiornamistero(mostCurrent._main._lingua,mostCurrent._main._misteri,mostCurrent._main._mistluce);
_savemistero(mostCurrent._main._misteri);
_playsilenzio();
mostCurrent._main._prosecuzione = anywheresoftware.b4a.keywords.Common.True;
if (true) return "";
 };
_gestionesaltirosario();
// Main._brano goes back to the raw entry at the index reached after the skips, and the two calls
// that follow rewrite it.
mostCurrent._main._brano = mostCurrent._main._audio2[mostCurrent._main._conta];
_gestionecoroncinadm();
_impostavocescelta();
// A non-Italian language without a prefix gets its code plus underscore, e.g. fr gives fr_, before
// _esegueilbrano looks for files.
if (mostCurrent._main._prefisso.length()==0 && mostCurrent._main._lingua.equals("it")==false) { 
mostCurrent._main._prefisso = mostCurrent._main._lingua+"_";
 };
// The same roll-over is checked again on the entry reached after the skips. If that entry is the
// salve regina, or the skips just passed it, the next set starts before anything is played. This is
// where every full Rosary rolls over (the salve regina is reached here first), so the set is saved here too.
if (mostCurrent._main._tipocorona.equals("RosarioCompleto") && (mostCurrent._main._brano.contains("salve_re") || mostCurrent._main._finecorona) && !_ultimomistero) { 
mostCurrent._main._misteri = _aggiornamistero(mostCurrent._main._lingua,mostCurrent._main._misteri,mostCurrent._main._mistluce);
_savemistero(mostCurrent._main._misteri);
mostCurrent._main._finecorona = anywheresoftware.b4a.keywords.Common.False;
_playsilenzio();
if (true) return "";
 };
_esegueilbrano();
_esegueilbranoseesiste();
_avviatimerposizionegrani();
if (true) return "";
 };
_finedellacorona();
return "";
}
/**
 * A stream error is shown as a long toast with the error and stream id, then the player is stopped
 * and released; errors from these calls are logged.
 */
public static String  _mp_streamerror(String _error,int _streamid) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_error+", "+BA.NumberToString(_streamid)),anywheresoftware.b4a.keywords.Common.True);
_mp.Stop();
_mp.Release();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("03080198","ERR PlayService > MP_StreamError > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * When loading ends with Main._ra true, the service goes foreground, playback starts and the
 * session is refreshed; with Main._ra false the loaded file waits for a play command.
 */
public static String  _mp_streamready() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01966081","Evento mp_StreamReady catturato.",0);
if (mostCurrent._main._ra==anywheresoftware.b4a.keywords.Common.True) { 
try {
_creanotificaforeground();
_mp.Play();
anywheresoftware.b4a.keywords.Common.LogImpl("01966088","Riproduzione avviata per: "+mostCurrent._main._brano,0);
_inviainfoaldisplayauto();
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("01966091","ERR MP_StreamReady > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("01966094","mp_StreamReady: Pre-caricamento completato. Attendo comando Play utente.",0);
 };
return "";
}
public static String  _playnext() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01638401","PlayService: Ricevuto comando PlayNext",0);
_mp_complete();
return "";
}
public static String  _playprevious() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01703937","PlayService: Ricevuto comando PlayPrevious",0);
// Two back, since _mp_complete advances by one before it plays: the entry before the current one.
mostCurrent._main._conta = (int) (mostCurrent._main._conta-2);
// Clamped to -1, so from the first entry a previous press plays index 0 again, as -1 plus the one
// step of _mp_complete.
if (mostCurrent._main._conta<-1) { 
mostCurrent._main._conta = (int) (-1);};
_mp_complete();
return "";
}
/**
 * Plays Main._prefisso plus silenzio between two sets and sets Main._conta to 10 for Italian
 * without Latin and 9 otherwise, so the next completion continues at index 11 or 10. On failure
 * the player is released.
 */
public static String  _playsilenzio() throws Exception{
try {
if (mostCurrent._main._lingua.equals("it") && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._latino)) { 
mostCurrent._main._conta = (int) (10);
 }else {
mostCurrent._main._conta = (int) (9);
 };
mostCurrent._main._brano = "silenzio";
_mp.Load(mostCurrent._main._per,mostCurrent._main._prefisso+mostCurrent._main._brano);
_mp.Play();
_inviainfoaldisplayauto();
anywheresoftware.b4a.keywords.Common.LogImpl("02490380","PlaySilenzio",0);
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("02490382","ERR PlayService > MP_Complete > MP.Play > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
_mp.Release();
 };
return "";
}
/**
 * Creates the process-wide objects; _mp exists after this but reports IsInitialized false until
 * Initialize2 in _service_create.
 */
public static String  _process_globals() throws Exception{
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_p = (int) (0);
_favor = anywheresoftware.b4a.keywords.Common.False;
_messoinpausa = anywheresoftware.b4a.keywords.Common.False;
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_branocorrente = "";
return "";
}
/**
 * Clearing the loaded name makes the next start or replay load the file again instead of
 * restarting the old one.
 */
public static String  _resetbranocorrente() throws Exception{
_branocorrente = "";
return "";
}
/**
 * Loads Main._brano from Main._per, records it as loaded, applies the speed and plays. It has no
 * try of its own, so a failed load reaches the caller; in _esegueilbranoseesiste that ends in the
 * release of the player.
 */
public static String  _ricaricaeplay() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02949121","Ricarica e Play: "+mostCurrent._main._brano,0);
_mp.Load(mostCurrent._main._per,mostCurrent._main._brano);
_branocorrente = mostCurrent._main._brano;
_impostavelocitaaudio();
_mp.Play();
return "";
}
/**
 * Leaves the foreground and also cancels notification 77 through the NotificationManager; from API
 * 24 the helper's StopForeground is used, below it stopForeground(true) is called by reflection.
 * Errors are logged.
 */
public static String  _rimuovinotificaforeground() throws Exception{
anywheresoftware.b4j.object.JavaObject _srv = null;
anywheresoftware.b4j.object.JavaObject _nm = null;
try {
if (mostCurrent._main._phn.getSdkVersion()>=24) { 
mostCurrent._service.StopForeground((int) (77));
 }else {
_srv = new anywheresoftware.b4j.object.JavaObject();
_srv.InitializeContext(processBA);
_srv.RunMethod("stopForeground",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
 };
_srv = new anywheresoftware.b4j.object.JavaObject();
_srv.InitializeContext(processBA);
_nm = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _srv.RunMethod("getSystemService",new Object[]{(Object)(android.content.Context.NOTIFICATION_SERVICE)}));
_nm.RunMethod("cancel",new Object[]{(Object)(77)});
anywheresoftware.b4a.keywords.Common.LogImpl("03670035","Notifica Audio rimossa forzatamente.",0);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("03670037","Err RimuoviNotificaForeground: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Overwrites ContinuaRA.ini in the internal folder, append being false, with one line holding the
 * set name; a write error is logged.
 */
public static String  _savemistero(String _misteri) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _output = null;
try {
_output = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_output.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ContinuaRA.ini",anywheresoftware.b4a.keywords.Common.False).getObject()));
_output.WriteLine(_misteri);
_output.Close();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("02424839","ERR MP_Complete > Salva ContinuaRA > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * Maps a day number given as text to a set, stores it in Main._mist along with Main._g and returns
 * it: 2 and 7 give Gioia, 3 and 6 Dolore, 5 Luce, 1 and 4 Gloria. Any other text changes nothing
 * and returns the previous Main._mist.
 */
public static String  _scelta_misteri(String _giorno) throws Exception{
if ((_giorno).equals(BA.NumberToString(2)) || (_giorno).equals(BA.NumberToString(7))) { 
mostCurrent._main._g = (int) (1);
mostCurrent._main._mist = "Gioia";}
;
if ((_giorno).equals(BA.NumberToString(3)) || (_giorno).equals(BA.NumberToString(6))) { 
mostCurrent._main._g = (int) (6);
mostCurrent._main._mist = "Dolore";}
;
if ((_giorno).equals(BA.NumberToString(5))) { 
mostCurrent._main._g = (int) (11);
mostCurrent._main._mist = "Luce";}
;
if ((_giorno).equals(BA.NumberToString(1)) || (_giorno).equals(BA.NumberToString(4))) { 
mostCurrent._main._g = (int) (16);
mostCurrent._main._mist = "Gloria";}
;
anywheresoftware.b4a.keywords.Common.LogImpl("02752530","Scelta_Misteri > "+mostCurrent._main._mist,0);
return mostCurrent._main._mist;
}
/**
 * Prepares playback when the service is created: it checks Main's data, goes foreground, restores
 * voice and options from files, resolves the current entry, and sets up the player, session and
 * focus listener. In web mode it only goes foreground.
 */
public static String  _service_create() throws Exception{
String _opzioni = "";
String _cartella = "";
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _input = null;
String _chiave = "";
String _valore = "";
try {
// CallSubNew runs Main's LeggiDatiLingua right away, so Main._nrmax can be checked again just
// after; if it is still 0, or anything here throws, the service stops itself.
if (mostCurrent._main._nrmax==0 || mostCurrent._main._audio2== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01507333","Service_Create: Main non pronto. Tento recupero dati lingua...",0);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"LeggiDatiLingua");
if (mostCurrent._main._nrmax==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01507340","Service_Create: Recupero fallito. Arresto servizio per evitare crash.",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,playservice.getObject());
if (true) return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("01507344","Service_Create: Recupero dati riuscito. Procedo.",0);
 };
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("01507348","CRASH EVITATO in Service_Create: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,playservice.getObject());
if (true) return "";
 };
if (mostCurrent._main._webaudioattivo) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01507358","PlayService: Avviato in modalità Scudo Web",0);
_creanotificaforeground();
if (true) return "";
 };
_creanotificaforeground();
if (_nativeme.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_nativeme.InitializeContext(processBA);
 };
_branocorrente = "";
if (mostCurrent._main._nrmax==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01507375","Variabili Main perse. Arresto il servizio per evitare crash.",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,playservice.getObject());
if (true) return "";
 };
// Below API 26 _creanotificaforeground does nothing, and the helper's AutomaticForegroundMode is
// set to 2 in its place.
if (mostCurrent._main._phn.getSdkVersion()<26) { 
mostCurrent._service.AutomaticForegroundMode = 2;
 };
_verificasemainpervalido();
if (mostCurrent._main._conta<0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01507388","Attenzione: Main.Conta ("+BA.NumberToString(mostCurrent._main._conta)+") era fuori dai limiti prima di GestioneCoroncinaDM. Reimposto a 0.",0);
mostCurrent._main._conta = (int) (0);
 };
// An empty or silenzio Main._brano is replaced by the entry at Main._conta when that index is in
// range.
if (mostCurrent._main._brano.equals("") || mostCurrent._main._brano.equals("silenzio")) { 
try {
if (mostCurrent._main._conta<mostCurrent._main._audio2.length) { 
mostCurrent._main._brano = mostCurrent._main._audio2[mostCurrent._main._conta];
 };
 } 
       catch (Exception e48) {
			processBA.setLastException(e48);
anywheresoftware.b4a.keywords.Common.LogImpl("01507399","Err recupero brano da Audio2: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Voce.ini")) { 
mostCurrent._main._vocescelta = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Voce.ini")));
mostCurrent._main._scelta = anywheresoftware.b4a.keywords.Common.True;
 };
// Options come from the language code plus _Opzioni_Rosario.ini, e.g. it_Opzioni_Rosario.ini,
// taken from Main._per when present there and from the internal folder otherwise. A known key sets
// its Main flag true only when its value line is exactly true; unknown keys are read and ignored.
_opzioni = mostCurrent._main._lingua+"_Opzioni_Rosario.ini";
_cartella = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,_opzioni)) { 
_cartella = mostCurrent._main._per;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_cartella,_opzioni)) { 
_input = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_input.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_cartella,_opzioni).getObject()));
// the file holds key/value pairs on alternating lines
for (_chiave = _input.ReadLine(); _chiave != null; _chiave = _input.ReadLine()) {
_valore = _input.ReadLine();
switch (BA.switchObjectToInt(_chiave,"PaterNew","PAG","CRE","IOG","LSS","IIDF","Requiem","PrGiuseppe","AngeloDiDio")) {
case 0: 
mostCurrent._main._paternew = _valore.equals("true");
 break;
case 1: 
mostCurrent._main._pag = _valore.equals("true");
 break;
case 2: 
mostCurrent._main._cre = _valore.equals("true");
 break;
case 3: 
mostCurrent._main._iog = _valore.equals("true");
 break;
case 4: 
mostCurrent._main._lss = _valore.equals("true");
 break;
case 5: 
mostCurrent._main._iidf = _valore.equals("true");
 break;
case 6: 
mostCurrent._main._requiem = _valore.equals("true");
 break;
case 7: 
mostCurrent._main._prgiuseppe = _valore.equals("true");
 break;
case 8: 
mostCurrent._main._angelodidio = _valore.equals("true");
 break;
}
;
 }
;
_input.Close();
 };
 } 
       catch (Exception e57) {
			processBA.setLastException(e57);
anywheresoftware.b4a.keywords.Common.LogImpl("01507444","Err Ripristino Opzioni in Service: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
// A failed read, such as a last name line without its value, still releases the file.
if (_input != null && _input.IsInitialized()) { 
_input.Close();};
 };
// Resolves Main._brano with the restored voice and options, in the order a step uses, before the
// player exists; _esegueilbrano is not run here.
_configuravoci();
_gestionesaltirosario();
_gestionecoroncinadm();
_impostavocescelta();
try {
// The event prefix MP routes the player's completion, ready and error events to _mp_complete,
// _mp_streamready and _mp_streamerror.
_mp.Initialize2(processBA,"MP");
 } 
       catch (Exception e300) {
			processBA.setLastException(e300);
anywheresoftware.b4a.keywords.Common.LogImpl("01507457","ERR Service Create > MP.Initialize > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
// For non-Italian or Latin, the prefix is added when the name does not already start with it.
if ((mostCurrent._main._lingua.equals("it")==false || mostCurrent._main._latino==anywheresoftware.b4a.keywords.Common.True) && mostCurrent._main._brano.startsWith(mostCurrent._main._prefisso)==false) { 
mostCurrent._main._brano = mostCurrent._main._prefisso+mostCurrent._main._brano;
anywheresoftware.b4a.keywords.Common.LogImpl("01507463",mostCurrent._main._brano,0);
 };
try {
// Creates the session and the focus listener on the instance; focus itself is requested in
// _service_start.
_nativeme.RunMethod("InitMediaSession",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_nativeme.RunMethod("InizializzaAudioFocus",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e313) {
			processBA.setLastException(e313);
anywheresoftware.b4a.keywords.Common.LogImpl("01507471","Errore Funzioni Native: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Releases what the service holds in order: foreground notification, session, focus, then the
 * player, stopped first if still playing. Session and focus errors are only logged, so the player
 * is still released.
 */
public static String  _service_destroy() throws Exception{
mostCurrent._service.StopForeground((int) (77));
try {
if (_nativeme.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_nativeme.InitializeContext(processBA);};
_nativeme.RunMethod("ReleaseMediaSession",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("01900553","Errore ReleaseMediaSession: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try {
if (_nativeme.IsInitialized()) { 
_nativeme.RunMethod("AbbandonaFocus",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("01900560","Errore AbbandonaFocus: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
if (_mp.IsInitialized()) { 
if (_isplayingsafely(_mp)) { 
_mp.Stop();
 };
_mp.Release();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("01900569","PlayService distrutto correttamente.",0);
return "";
}
/**
 * Handles each start request: goes foreground, requests focus, sets up the session and preloads
 * Main._brano when it differs from the loaded name. With Main._ra true and focus granted it plays
 * unless already playing; with Main._ra false it pauses and removes the foreground notification.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
boolean _focus = false;
// In web mode only the notification is refreshed; the player is left as it is.
if (mostCurrent._main._webaudioattivo) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01572867","Service_Start: Aggiorno notifica Scudo Web",0);
_creanotificaforeground();
if (true) return "";
 };
_creanotificaforeground();
try {
if (_nativeme.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_nativeme.InitializeContext(processBA);};
_focus = anywheresoftware.b4a.keywords.Common.False;
try {
_focus = BA.ObjectToBoolean(_nativeme.RunMethod("RichiediFocus",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("01572887","Err RichiediFocus: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
_focus = anywheresoftware.b4a.keywords.Common.False;
 };
try {
_nativeme.RunMethod("InitMediaSession",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("01572894","Err InitMediaSession: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
if (_mp.IsInitialized()) { 
if ((mostCurrent._main._brano).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._per,mostCurrent._main._brano)) { 
if ((mostCurrent._main._brano).equals(_branocorrente) == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01572903","Service_Start: Pre-caricamento -> "+mostCurrent._main._brano,0);
_mp.Load(mostCurrent._main._per,mostCurrent._main._brano);
_branocorrente = mostCurrent._main._brano;
_impostavelocitaaudio();
 };
 };
if (mostCurrent._main._ra==anywheresoftware.b4a.keywords.Common.True) { 
// A failed play loads the file once more and plays; a second failure reaches the outer catch,
// which releases the player.
if (_focus && _isplayingsafely(_mp)==anywheresoftware.b4a.keywords.Common.False) { 
try {
_impostavelocitaaudio();
_mp.Play();
_inviainfoaldisplayauto();
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.LogImpl("01572919","Service_Start: MP Play failed, reloading.",0);
_mp.Load(mostCurrent._main._per,mostCurrent._main._brano);
_branocorrente = mostCurrent._main._brano;
_impostavelocitaaudio();
_mp.Play();
_inviainfoaldisplayauto();
 };
 };
 }else {
if (_isplayingsafely(_mp)==anywheresoftware.b4a.keywords.Common.True) { 
_mp.Pause();};
_rimuovinotificaforeground();
 };
// Main._ren true releases the keep-alive of Main._phone1, false calls KeepAlive with true.
if (mostCurrent._main._ren==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._phone1.ReleaseKeepAlive();
 }else {
mostCurrent._main._phone1.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("01572941","Service_Start: MP non inizializzato",0);
 };
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.LogImpl("01572945","ERR Service_Start > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (_mp.IsInitialized()) { 
_mp.Release();};
 };
return "";
}
/**
 * When the task is removed, the foreground state and the service both stop, and stopping leads
 * through onDestroy to _service_destroy.
 */
public static String  _service_taskremoved() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("03145729","PlayService: Task Rimosso dall'utente. Stopping foreground service.",0);
mostCurrent._service.StopForeground((int) (77));
anywheresoftware.b4a.keywords.Common.StopService(processBA,playservice.getObject());
return "";
}
/**
 * Keeps Main._per when set and not empty; otherwise uses the external folder from
 * GetSafeDirDefaultExternal, and the internal folder if that throws.
 */
public static String  _verificasemainpervalido() throws Exception{
if (mostCurrent._main._per!= null && (mostCurrent._main._per).equals("") == false) { 
if (true) return "";
 };
try {
mostCurrent._main._per = _rp.GetSafeDirDefaultExternal("");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("02162693","ERR PlayService > mp_Complete > Check_Path > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._main._per = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
return "";
}
}
