/*
 * Starts the program as its Android activity and keeps the process globals that every module
 * shares: the language, the texts, the crown's entries and labels, the options and the playback
 * state. onCreate builds the process BA once, runs every module's _process_globals, then builds an
 * activity BA over an empty FrameLayout and raises activity_create by name. activity_create loads
 * layout rosario and, on a first start, reads the language data. activity_resume either opens the
 * page that a notification's tag names or refreshes today's notification list in the WebView. The
 * audio control flips main.ra, starts playservice, and the position timer shows the current entry
 * while the crown plays.
 */
package app.rosario.it;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

/**
 * The activity that starts the program. It holds the process globals that every module reads and writes, shows the
 * day's notification pages and the audio control, and hosts the subs that playservice calls by name.
 */
public class main extends android.app.Activity {
    /**
     * Set in onCreate and onResume and never cleared by main, so static subs reach the last
     * activity's views through it.
     */
    public static main mostCurrent;
	/**
	 * Created by the first onCreate of the process; its null check keeps later activities from
	 * building a second one.
	 */
	public static BA processBA;
    /**
     * Bound to this instance and its root view and rebuilt on every onCreate; its paused flag
     * decides whether delayed sub calls run now or wait.
     */
    BA activityBA;
    /**
     * Passed to activity_create as FirstTime, so it is true only for the first activity of the
     * process.
     */
    static boolean isFirst = true;
    static boolean processGlobalsDone = false;
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Called by reflection from every service's onCreate, and by main itself: runs each module's _process_globals once
     * per process.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsDone)
            return;
        // Set before the calls, so a call made again while they run returns at once; if one of
        // them throws, later calls do not retry.
        processGlobalsDone = true;
        try {
            main._process_globals();
            notifichelogic._process_globals();
            notify._process_globals();
            playservice._process_globals();
            restart._process_globals();
            starter._process_globals();
            dateutils._process_globals();
        } catch (Exception e) {
            // Wraps the checked exception so callers such as onCreate and services need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "app.rosario.it", "app.rosario.it.main");
            // Maps main's subs by name, so events raised on this BA find _activity_create and the
            // others.
            processBA.loadHtSubs(main.class);
            initializeProcessGlobals();
        }
        // Empty root that layout rosario is loaded into by activity_create.
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        activityBA = new BA(this, root, processBA, "app.rosario.it", "app.rosario.it.main");
        activityBA.loadHtSubs(main.class);
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        activityBA.raiseEvent(null, "activity_create", isFirst);
        // Cleared only after the event, so activity_create sees true exactly once per process.
        isFirst = false;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification tapped while main is open brings its tag here.
        setIntent(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        mostCurrent = this;
        BA.LogInfo("** Activity (main) Resume **");
        // The resume event runs before the activity is marked unpaused, so queued subs run after
        // activity_resume has refreshed the page.
        activityBA.raiseEvent(null, "activity_resume");
        // Subs queued by CallSubDelayed while main was in the background run now.
        activityBA.setActivityPaused(false);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Marked paused before the event, so subs called delayed from now on wait for the next
        // resume.
        activityBA.setActivityPaused(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        // isFinishing tells the pause event whether the user closed the activity rather than
        // leaving it.
        activityBA.raiseEvent(null, "activity_pause", isFinishing());
    }

/**
 * Declared with null; main's own code reaches these modules through their static members only.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public notify _notify = null;
public notifichelogic _notifichelogic = null;
public playservice _playservice = null;
public restart _restart = null;
public starter _starter = null;
public dateutils _dateutils = null;
public httputils2service _httputils2service = null;
// Views of layout rosario, set when it loads.
public android.widget.Button _rosarioaudio = null;
public android.webkit.WebView _webview1 = null;
public android.widget.TextView _labelposizione = null;

/**
 * Language code used in data and audio file names, such as "it", "en" or "ua"; written by
 * _leggidatilingua.
 */
public static String _lingua = "";
/**
 * HTML of today's notifications that notifichelogic writes; _activity_resume shows it as a page
 * body.
 */
public static String _testonotifica = "";
public static String _titolo = "";
public static String _tipocorona = "";
public static String _misteri = "";
public static String _mist = "";
/**
 * Name of the entry being resolved or played; playservice rewrites it with voice and language, and
 * _k_back clears it.
 */
public static String _brano = "";
/**
 * "lat_" in Latin, "" in Italian, otherwise the language code and "_", as in "de_".
 */
public static String _prefisso = "";
/**
 * Directory that playservice looks up audio files in.
 */
public static String _per = "";
public static String _recitadm = "";
public static String _segno_croce = "";
public static String _segno_croce_dm = "";
public static String _o_dio = "";
public static String _credo = "";
public static String _avemaria = "";
public static String _padre = "";
public static String _gloria = "";
public static String _lodato_sempre_sia = "";
public static String _gesu_mio = "";
public static String _regina_pace = "";
public static String _salveregina = "";
public static String _intenzioni_papa = "";
public static String _litanie = "";
public static String _per_la_sua = "";
public static String _eterno_padre = "";
public static String _santo_dio = "";
public static boolean _notifiche = false;
/**
 * True while the crown plays: the control and the media keys flip it, _k_back and a lasting loss
 * of audio focus clear it.
 */
public static boolean _ra = false;
public static boolean _fine = false;
public static boolean _latino = false;
public static boolean _scelta = false;
public static boolean _musica = false;
public static boolean _credoniceno = false;
public static boolean _paternew = false;
public static boolean _nuovelitanie = false;
public static boolean _webaudioattivo = false;
public static boolean _misteromanuale = false;
public static boolean _ipb = false;
public static boolean _vecchiotvang = false;
public static boolean _litlat = false;
public static boolean _mexuscita = false;
public static boolean _spiritosanto = false;
public static boolean _iog = false;
public static boolean _cre = false;
public static boolean _pag = false;
public static boolean _lss = false;
public static boolean _iidf = false;
public static boolean _inv = false;
public static boolean _optsalveregina = false;
public static boolean _finecorona = false;
public static boolean _sottotuaprot = false;
public static boolean _ill = false;
public static boolean _prgiuseppe = false;
public static boolean _sanmichele = false;
public static boolean _optpapa = false;
public static boolean _requiem = false;
public static boolean _angelodidio = false;
public static boolean _mistluce = false;
public static boolean _prosecuzione = false;
public static boolean _ren = false;
public static boolean _linguariavvio = false;
/**
 * Zero-based index of the current entry in _audio2 and _etiche; _k_back sets it back to 0.
 */
public static int _conta = 0;
/**
 * Index of the last loaded entry, one less than the row count, so -1 when the list file has no
 * rows.
 */
public static int _nrmax = 0;
/** Day of the week, 1 = Sunday. */
public static int _giorno = 0;
/**
 * Number of the first mystery of the chosen set, written by playservice._scelta_misteri: 1, 6, 11
 * or 16.
 */
public static int _g = 0;
public static int _fin = 0;
/**
 * Voice index that playservice uses to choose the recorded voice of each prayer.
 */
public static int _vocescelta = 0;
/**
 * Speed that playservice hands to the player; 1.5 plays half again as fast.
 */
public static float _playbackspeed = 0f;
/**
 * Entry names of the crown, with _etiche holding their labels at the same index.
 */
public static String[] _audio2 = null;
public static String[] _etiche = null;
/**
 * Text tables filled from the "testi" rows by index; their sizes bound the indexes those rows may
 * use.
 */
public static String[] _benv = null;
public static String[] _uscita = null;
public static String[] _preg = null;
public static String[] _mystery = null;
public static String[] _lat_mystery = null;
public static String[] _mistsel = null;
public static Phone _phn = null;
public static Phone.PhoneWakeState _phone1 = null;
public static anywheresoftware.b4a.objects.Timer _timerposizionegrani = null;

private static String[] newArray(int size) {
// Every slot starts as "" rather than null, so string calls on entries never loaded do not fail.
String[] a = new String[size];
java.util.Arrays.fill(a,"");
return a;
}
/**
 * Gives the values that need a start other than the field defaults and allocates the fixed-size
 * arrays; a data row whose index reaches an array's size throws when loaded.
 */
public static String  _process_globals() throws Exception{
_lingua = "";
_testonotifica = "";
_titolo = "";
_tipocorona = "";
_misteri = "";
_brano = "";
_per = "";
// Normal speed.
_playbackspeed = 1f;
// playservice reads entries past nrmax after skips, up to index 199.
_audio2 = newArray(200);
_etiche = newArray(200);
_benv = newArray(26);
_uscita = newArray(6);
_preg = newArray(29);
_mystery = newArray(21);
_lat_mystery = newArray(21);
_mistsel = newArray(5);
_phn = new Phone();
_phone1 = new Phone.PhoneWakeState();
_timerposizionegrani = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Sets _rosarioaudio, _webview1 and _labelposizione, so everything below may use them.
LayoutBuilder.LoadLayout("rosario",mostCurrent.activityBA);
// Language data and the timer are process-wide, so a recreated activity reuses them instead of
// loading them again.
if (_firsttime) { 
_leggidatilingua();
// Ticks every 1000 ms into _timerposizionegrani_tick by its event name; it stays disabled until
// _avvia_timerposizionegrani.
_timerposizionegrani.Initialize(processBA,"TimerPosizioneGrani",1000);
// The hourly chain of notify has no other first start but boot.
Common.StartService(processBA,notify.getObject());
 };
// Runs on every create, so a new activity's button matches main.ra even while playservice keeps
// playing.
_iconaaudioplaypause();
return "";
}
public static String  _activity_resume() throws Exception{
// The language is reloaded before the tag is read, because the language picks the data files that
// the notification list uses.
String _tag = "";
// Set by the restart service: the language was changed.
if (_linguariavvio) { 
_leggidatilingua();
_linguariavvio = Common.False;
 };
// A daily notification brings its target file as the tag; the audio notification brings Play/Pause.
_tag = mostCurrent.getIntent().getStringExtra("Notification_Tag");
// Removed once read, so a later resume without a new intent shows today's list instead of the same
// page again.
mostCurrent.getIntent().removeExtra("Notification_Tag");
// An asset page name such as "ti_adoro_o_croce_santa.htm" gets the asset base prefixed; a tag
// starting with "http" is loaded as it is.
if (_tag != null && (_tag.startsWith("http") || _tag.contains(".htm"))) { 
mostCurrent._webview1.loadUrl(_tag.startsWith("http") ? _tag : "file:///android_asset/"+_tag);
 }else {
// A missing tag or the Play/Pause tag rebuilds today's list into main.testonotifica, which is then
// wrapped in a page whose base lets its relative links reach the assets.
notifichelogic._eseguicontrollonotifiche(processBA,Common.False,Common.True);
mostCurrent._webview1.loadDataWithBaseURL("file:///android_asset/","<html><head><style>.Red{color:#B00000}</style></head><body>"+_testonotifica+"</body></html>","text/html","UTF-8",null);
 };
return "";
}
/**
 * Loads the language's data: main.lingua (Language.ini, else the device language), the prefix of its audio files,
 * today's day, the entries and labels of the crown main.tipocorona, the generic prayer names, and the texts that the
 * media session and the notification show.
 */
public static String  _leggidatilingua() throws Exception{
int _n = 0;
_lingua = "";
if (Common.File.Exists(Common.File.getDirInternal(),"Language.ini")) { 
// Trimmed so a trailing newline in the file does not end up in every file name.
_lingua = Common.File.ReadString(Common.File.getDirInternal(),"Language.ini").trim();
 };
if ((_lingua).equals("")) { 
// The device language, such as "en", is used only when Language.ini is missing or blank.
_lingua = java.util.Locale.getDefault().getLanguage();
// The codes that the app's file names use
if ((_lingua).equals("uk")) { 
_lingua = "ua";};
if ((_lingua).equals("sl")) { 
_lingua = "si";};
 };
// Latin overrides the language; Italian files carry no prefix, so "de" gives "de_" and "it" gives
// "".
if (_latino) { 
_prefisso = "lat_";
 }else if((_lingua).equals("it")) { 
_prefisso = "";
 }else {
_prefisso = _lingua+"_";
 };
// Day of the week of the current clock, 1 to 7.
_giorno = Common.DateTime.GetDayOfWeek(Common.DateTime.getNow());
if ((_tipocorona).equals("")) { 
_tipocorona = "Rosario";};
// The voice settings of playservice replace these generic names.
_segno_croce = "segno_croce";
_segno_croce_dm = "segno_croce";
_o_dio = "o_dio";
_credo = "credo";
_avemaria = "ave";
_padre = "pater";
_gloria = "gloria";
_lodato_sempre_sia = "lodato_sempre_sia";
_gesu_mio = "gesu_mio";
_regina_pace = "regina_pace";
_salveregina = "salve_regina";
_intenzioni_papa = "intenzioni_papa";
_litanie = "litanie";
_per_la_sua = "per_la_sua";
_eterno_padre = "eterno_padre";
_santo_dio = "santo_dio";
// The full rosary uses the list of the rosary.
java.util.Arrays.fill(_audio2,"");
// Both arrays are cleared first, so a shorter list leaves no entry of the previous crown past
// nrmax.
java.util.Arrays.fill(_etiche,"");
_n = 0;
// One entry a line: audio name|label
for (String[] _campi : _righedati((_tipocorona).equals("DivMis") ? "divmis" : "rosario")) {
// A list of more than 200 rows overruns the arrays and throws.
_audio2[_n] = _campi[0];
// A row without "|" gets an empty label.
_etiche[_n] = (_campi.length>1) ? _campi[1] : "";
_n = _n+1;
}
// Three rows leave n at 3 and nrmax at 2.
_nrmax = _n-1;
// One text a line: name|index|text
for (String[] _campi : _righedati("testi")) {
// The index is parsed for every row, titolo included, so each row needs at least two fields; a row
// whose name is not in the list falls through the switch and is skipped.
int _k = (int) (BA.ObjectToNumber(_campi[1]));
switch (BA.switchObjectToInt(_campi[0],"titolo","benv","uscita","preg","mystery","lat_mystery","mistsel")) {
case 0: 
_titolo = _campi[2];
 break;
case 1: 
_benv[_k] = _campi[2];
 break;
case 2: 
_uscita[_k] = _campi[2];
 break;
case 3: 
_preg[_k] = _campi[2];
 break;
case 4: 
_mystery[_k] = _campi[2];
 break;
case 5: 
_lat_mystery[_k] = _campi[2];
 break;
case 6: 
_mistsel[_k] = _campi[2];
 break;
}
;
}
return "";
}
/** The rows of the data file name_<l>.txt (name_en.txt for a language without one), split on "|"; blank and # lines left out. */
public static java.util.ArrayList<String[]>  _righedati(String _nome) throws Exception{
// For "testi" and language "de", testi_de.txt is read if the assets hold it, else testi_en.txt.
String _file = _nome+"_"+_lingua+".txt";
if (Common.Not(Common.File.Exists(Common.File.getDirAssets(),_file))) { 
_file = _nome+"_en.txt";};
java.util.ArrayList<String[]> _righe = new java.util.ArrayList<String[]>();
anywheresoftware.b4a.objects.collections.List _lista = Common.File.ReadList(Common.File.getDirAssets(),_file);
for (int _i = 0; _i<_lista.getSize(); _i++) {
String _riga = BA.ObjectToString(_lista.Get(_i)).trim();
if (_riga.equals("") || _riga.startsWith("#")) { 
continue;};
// The bar is escaped because Split takes a regular expression, in which a bare "|" means
// alternation.
_righe.add(Common.Regex.Split("\\|",_riga));
}
return _righe;
}
/** The audio control: plays or pauses the crown through playservice, whose Service_Start reads main.ra. */
public static String  _rosarioaudio_click() throws Exception{
// Flipped before the service starts, because playservice reads the new value when it starts.
_ra = Common.Not(_ra);
Common.StartService(processBA,playservice.getObject());
_iconaaudioplaypause();
return "";
}
/** The control shows what a tap does: Play while paused, Pause while playing. */
public static String  _iconaaudioplaypause() throws Exception{
// Returns when no activity has loaded the layout yet.
if (mostCurrent == null || mostCurrent._rosarioaudio == null) { 
return "";};
mostCurrent._rosarioaudio.setText(_ra ? "Pause" : "Play");
mostCurrent._rosarioaudio.setTextColor(0xFFFFFFFF);
mostCurrent._rosarioaudio.setBackgroundColor(_ra ? 0xFFC05A00 : 0xFF2E7D32);
return "";
}
public static String  _avvia_timerposizionegrani() throws Exception{
// Only enables the timer that the first activity_create initialized; the tick switches it off
// again.
_timerposizionegrani.setEnabled(Common.True);
return "";
}
/** Shows the position of the current entry and its label; stops once the crown is paused. */
public static String  _timerposizionegrani_tick() throws Exception{
if (mostCurrent != null && mostCurrent._labelposizione != null) { 
// With conta 4 and nrmax 62 the label reads "5/63" followed by the entry's label.
mostCurrent._labelposizione.setText(BA.NumberToString(_conta+1)+"/"+BA.NumberToString(_nrmax+1)+" "+_etiche[_conta]);
 };
// Checked after the update, so the position where playback paused is shown before the timer stops.
if (Common.Not(_ra)) { 
_timerposizionegrani.setEnabled(Common.False);};
return "";
}
/** The crown has ended: the service stops and the next crown starts from its first entry. */
public static String  _k_back() throws Exception{
// The service is stopped first, so nothing plays while the state below is reset.
Common.StopService(processBA,playservice.getObject());
_ra = Common.False;
_fine = Common.False;
_finecorona = Common.False;
_conta = 0;
_brano = "";
// The full rosary takes the day's mysteries again only when none are set.
_misteri = "";
// Shows Play again, since main.ra is now false.
_iconaaudioplaypause();
return "";
}
}
