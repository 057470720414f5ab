/*
 * Works out which devotional prayers to announce on the current day and, on request, posts them as
 * Android notifications. _eseguicontrollonotifiche drives a run. It resets the shared lists, fixes
 * today's date and the year's Easter, applies the rows of a per-language asset file (loaded by
 * _caricanotifiche, matched by _verificanotifiche), then the hard-coded fixed-date and
 * Easter-relative rules. Each match goes through _notifica, which queues a map in
 * _notifichetrovate and appends HTML to main._testonotifica; the queue is posted at the end. All
 * state is static and shared between calls, so _process_globals must run first.
 */
package app.rosario.it;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class notifichelogic
{
	/**
	 * Single holder instance. The static methods reach the main module and the date helpers
	 * through its _main and _dateutils fields, which this code reads but never assigns, so those
	 * must be set before any method that uses them runs.
	 */
	private static notifichelogic mostCurrent = new notifichelogic();

	/**
	 * Always throws: this module has only static members and offers no object to callers.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static Object _nativenotification = null;
	/**
	 * Holds a yyyymmdd value, as written at the end of a run that posted notifications, and is
	 * reset to 0 at the start of every run before the file is read.
	 */
	public static int _giotmp = 0;
	/**
	 * Ordinal from 1 to 15 of today's Thursday of Santa Rita. It is meaningful only right after
	 * _isgiovedisantarita returned true, because nothing clears it otherwise.
	 */
	public static int _numero_giovedi_s_rita = 0;
	/**
	 * Rows parsed from the current language's file, each a String[5]: date key, title, text,
	 * target file and icon code. Kept between calls as a cache, keyed by _linguacache.
	 */
	public static List _notifichelist = null;
	/**
	 * Notices found by the current run, one java.util.Map per hit with keys titolo, testo, htm and
	 * ico. Cleared at the start of each _eseguicontrollonotifiche and read back when posting.
	 */
	public static List _notifichetrovate = null;
	/**
	 * Language whose file last loaded completely into _notifichelist; empty until the first
	 * successful load.
	 */
	public static String _linguacache = "";
	/**
	 * Italian month names indexed by month minus one. Starts as a zero-length array and is filled
	 * in the Italian branch of _eseguicontrollonotifiche before any _ms[_mes-1] lookup.
	 */
	public static String[] _ms = null;
	/**
	 * Today's day of month, month (1 to 12) and year, captured once per run. The date rules
	 * compare candidate dates against these values rather than against ticks.
	 */
	public static int _gio = 0;
	public static int _mes = 0;
	public static int _ann = 0;
	/**
	 * Easter Sunday of _ann in ticks, at the start of the day; every Easter-relative date is an
	 * offset in days from it.
	 */
	public static long _p = 0;
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public notify _notify = null;
	public playservice _playservice = null;
	public restart _restart = null;
	public starter _starter = null;
	public httputils2service _httputils2service = null;

	/**
	 * Returns Easter Sunday of year _s as ticks, by the Gauss method. The year's place in the
	 * 19-year lunar cycle and in the leap and week cycles give n, the days from 21 March to the
	 * paschal full moon, and l, the days on to the next Sunday. Easter is then 22 + n + l March,
	 * carried into April when that passes 31.
	 */
	public static long _calcoladatapasqua(BA _ba, int _s) throws Exception {
		int _a = 0;
		int _m = 0;
		int _g = 0;
		int _costanten = 0;
		int _j = 0;
		int _k = 0;
		int _l = 0;
		int _n = 0;
		int _costantem = 0;

		// Each century band up to 2499 has its own pair of century constants; _costantem is the 19a
		// offset and _costanten is the weekday correction.
		if (_s<=2099) {
			_costantem = (int) (24);
			_costanten = (int) (5);
		}
		else  if (_s<=2199) {
			_costantem = (int) (24);
			_costanten = (int) (6);
		}
		else  if (_s<=2299) {
			_costantem = (int) (25);
			_costanten = (int) (0);
		}
		else  if (_s<=2399) {
			_costantem = (int) (26);
			_costanten = (int) (1);
		}
		else  if (_s<=2499) {
			_costantem = (int) (25);
			_costanten = (int) (1);
		}
		else {
			_costantem = (int) (0);
			_costanten = (int) (0);
		}
		// a is the position in the 19-year cycle; j and k are the remainders for the leap-year and
		// weekday cycles.
		_a = (int) (_s%19);
		_j = (int) (_s%4);
		_k = (int) (_s%7);
		// For 2025: a = 11, j = 1, k = 2, n = (209 + 24) % 30 = 23, l = (2 + 8 + 138 + 5) % 7 = 6.
		_n = (int) (((19*_a)+_costantem)%30);
		_l = (int) (((_j*2)+(_k*4)+(_n*6)+_costanten)%7);
		_g = (int) (_n+_l);
		// g < 10 means 22 + g is still in March; otherwise the date is g − 9 April. For 2025, g =
		// 29, giving 20 April.
		if (_g<10) {
			_g = (int) (_g+22);
			_m = (int) (3);
		}
		else  {
			_g = (int) (_g-9);
			_m = (int) (4);
		}
		// The two standard corrections. A result of 26 April always becomes 19 April. A result of
		// 25 April becomes 18 April only when n is 28, l is 6 and a is above 10.
		if (_g==26 && _m==4) {
			_g = (int) (19);
		}
		if (_g==25 && _m==4 && _n==28 && _l==6 && _a>10) {
			_g = (int) (18);
		}
		// The format set here stays in force after return. The dd/MM/yyyy DateParse calls in
		// _eseguicontrollonotifiche depend on it, while _isgiovedisantarita sets it again itself.
		anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
		return anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_g)+"/"+BA.NumberToString(_m)+"/"+BA.NumberToString(_s));
	}

	/**
	 * Fills _notifichelist from the asset file notifiche_<language>.txt, and skips the read when
	 * the list already holds rows of the same language. Always returns an empty string. Read and
	 * parse errors are logged, not thrown, so a caller sees failure only as an empty or partly
	 * filled list.
	 */
	public static String _caricanotifiche(BA _ba,String _l) throws Exception {
		String _riga = "";
		String[] _campi = null;
		anywheresoftware.b4a.objects.collections.List _linguesupportate = null;

		// A cache hit needs a non-empty list and the same code, compared case-sensitively. A file
		// that yielded no rows is therefore read again on every call.
		if (_notifichelist.IsInitialized() && _notifichelist.getSize()>0 && (_l).equals(_linguacache)) {
			anywheresoftware.b4a.keywords.Common.LogImpl("01376259","Notifiche caricate dalla cache (nessuna lettura file).",0);
			return "";
		};
		if (anywheresoftware.b4a.keywords.Common.Not(_notifichelist.IsInitialized())) {
			_notifichelist.Initialize();
		};
		// Cleared before reading, so rows of the previous language never mix with the new ones,
		// and an unsupported code leaves the list empty.
		_notifichelist.Clear();
		String _fname = "notifiche_"+_l.toLowerCase()+".txt";
		try {
			_linguesupportate = new anywheresoftware.b4a.objects.collections.List();
			// Only these six codes are read; any other code logs a message and leaves the list
			// empty.
			_linguesupportate.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"en","es","fr","it","pt","sw"}));
			if (_linguesupportate.IndexOf((Object)(_l))>-1) {
				BA.IterableList _lr = null;
				// ReadList returns the lines of the asset file. A missing asset throws and lands
				// in the catch below.
				_lr = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fname);
				int _nl = _lr.getSize();
				for (int _i = (int) (0); _i<_nl; _i = _i + (int) (1)) {
					_riga = BA.ObjectToString(_lr.Get(_i)).trim();
					// Lines are trimmed first, so indented comments and whitespace-only lines are
					// skipped too.
					if (_riga.equals("") || _riga.startsWith("#")) {
						continue;
					};
					// Split takes a regular expression, so the pipe must be escaped. A row such as
					// Mag_1_31|title|text|page.htm|1 gives five fields.
					_campi = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_riga);
					// Rows with more or fewer than five fields are logged and dropped. Field
					// values are copied as they are and are not trimmed.
					if (_campi.length==5) {
						String[] _nuovaverifica = new String[5];
						java.util.Arrays.fill(_nuovaverifica,"");
						for (int _j = (int) (0); _j<=4; _j++) {
							_nuovaverifica[_j] = _campi[_j];
						}
;
						_notifichelist.Add((Object)(_nuovaverifica));
					}
					else {
						anywheresoftware.b4a.keywords.Common.LogImpl("01376288","ERR [Notify]: Riga malformata: "+_riga,0);
					};
				}
;
				// The cache language is set only after the whole file was read, so a failure part
				// way leaves the previous value.
				_linguacache = _l;
			}
			else {
				anywheresoftware.b4a.keywords.Common.LogImpl("01376294","Lingua non supportata per le notifiche: "+_l,0);
			};
		} catch (Exception e40) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e40);anywheresoftware.b4a.keywords.Common.LogImpl("01376297","ERRORE CRITICO in CaricaNotifiche: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
		};
		return "";
	}

	/**
	 * Posts the weekly notice for the seven Sundays before St Joseph's day (19 March) and returns
	 * true when today is one of them; otherwise returns false. Runs only for Italian and only on a
	 * Sunday.
	 */
	public static boolean _checksettedomenichesangiuseppe(BA _ba) throws Exception {
		long _ultimadomenica = 0L;
		long _primadomenica = 0L;
		long _todaydate = 0L;

		if ((mostCurrent._main._lingua).equals("it") == false) {
			return false;
		};
		// Day of week 1 is Sunday in this runtime's numbering, and 7 is Saturday.
		if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())!=1) {
			return false;
		};
		int _ys = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		// 19 March of the current year, at the start of the day.
		long _sangiuseppe = mostCurrent._dateutils._setdate(_ba,_ys,(int) (3),(int) (19));
		int _giornosettimana = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_sangiuseppe);
		// Steps back to the Sunday before the feast. A Sunday 19 March goes back 7 days; any other
		// weekday w goes back w − 1 days, e.g. Wednesday (4) goes back 3.
		if (_giornosettimana==1) {
			_giornosettimana = (int) (-7);
		}
		else {
			_giornosettimana = (int) (-(_giornosettimana-1));
		};
		_ultimadomenica = anywheresoftware.b4a.keywords.Common.DateTime.Add(_sangiuseppe,(int) (0),(int) (0),_giornosettimana);
		// Six weeks before the last Sunday gives the first of the seven.
		_primadomenica = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ultimadomenica,(int) (0),(int) (0),-42);
		_todaydate = mostCurrent._dateutils._setdate(_ba,_ys,anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		// Both ends and today come from _setdate, so they compare at day level, and the weeks are
		// counted in calendar days, whatever a change of clock in between. For 2025 the
		// series runs 2 February to 16 March; on 16 February, 14 days / 7 + 1 gives the 3ª
		// domenica.
		if (_todaydate>=_primadomenica && _todaydate<=_ultimadomenica) {
			// Whole days are counted, so on every Sunday of the range the division is exact and
			// the label runs from 1ª to 7ª.
			double _giorni = mostCurrent._dateutils._periodbetweenindays(_ba,_primadomenica,_todaydate).Days;
			_notifica(_ba,"Sette domeniche di San Giuseppe",BA.NumberToString((int) (_giorni/7+1))+"ª domenica in onore di San Giuseppe","sette_domeniche_di_san_giuseppe_it.htm",(int) (0));
			return true;
		};
		return false;
	}

	/**
	 * Turns an Italian three-letter month abbreviation and a day-of-month string into ticks at the
	 * start of that day in the current year.
	 */
	public static long _convertidataintervallo(BA _ba,String _ms,String _gs) throws Exception {
		int _g = 0;
		int _a = 0;
		int _m = 0;

		// Parsed as a double and truncated, so '05' and '5' both give 5. A non-numeric day throws,
		// and the per-row catch in _verificanotifiche handles it.
		_g = (int) (Double.parseDouble(_gs));
		_a = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		_m = _ottieninumeromese(_ba,_ms);
		// An unrecognised abbreviation makes _ottieninumeromese return 0; it is logged here and 0
		// is returned instead of a date.
		if (_m==0) {
			anywheresoftware.b4a.keywords.Common.LogImpl("01245190","Mese non valido: "+_ms,0);
			return 0L;
		};
		return mostCurrent._dateutils._setdate(_ba,_a,_m,_g);
	}

	/**
	 * Entry point for one check. _inviapush chooses between only rebuilding main._testonotifica
	 * and also posting Android notifications. _anchesedisattivate runs the rules even when
	 * main._notifiche is off. Returns an empty string on every path.
	 */
	public static String _eseguicontrollonotifiche(BA _ba,boolean _inviapush,boolean _anchesedisattivate) throws Exception {
		String _titolo = "";
		String _testo = "";
		String _targetfile = "";
		int _iconaintero = 0;
		long _venerdiquaresima = 0L;
		long _sabatosanto = 0L;
		String _intervallo_testo = "";
		String _finetesto = "";
		long _giorno = 0L;
		long _fine = 0L;
		long _m7g = 0L;
		long _m14g = 0L;
		long _m21g = 0L;
		long _m28g = 0L;
		long _cristore = 0L;

		int _nc = 0;
		String _s = "";
		int _fg = 0;
		int _si = 0;

		anywheresoftware.b4a.objects.NotificationWrapper _n = null;

		anywheresoftware.b4a.keywords.Common.LogImpl("0851969","EseguiControlloNotifiche - InviaNotifichePush: "+BA.ObjectToString(_inviapush),0);
		// The found list is rebuilt from scratch on every run, so results of an earlier run never
		// carry over.
		if (anywheresoftware.b4a.keywords.Common.Not(_notifichetrovate.IsInitialized())) {
			_notifichetrovate.Initialize();
		};
		_notifichetrovate.Clear();
		// The HTML summary is emptied up front, so even when the run stops early because
		// notifications are off, main does not keep the previous run's text.
		mostCurrent._main._testonotifica = "";
		_giotmp = (int) (0);
		// The stored date goes into _giotmp. It stays 0 when day.ini is missing, empty or
		// not numeric.
		if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"day.ini")) {
			try {
				String _tempstr = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"day.ini");
				_tempstr = _tempstr.trim();
				if (anywheresoftware.b4a.keywords.Common.IsNumber(_tempstr) && !_tempstr.equals("")) {
					_giotmp = (int) (Double.parseDouble(_tempstr));
				} else {
					anywheresoftware.b4a.keywords.Common.LogImpl("0851988","File 'day.ini' contiene un valore non numerico o è vuoto. Sarà ignorato.",anywheresoftware.b4a.keywords.Common.Colors.Red);
				}
			} catch (Exception e26) {
				(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e26);
				anywheresoftware.b4a.keywords.Common.LogImpl("0851991","ERR EseguiControlloNotifiche > Lettura day.ini > "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
			};
		};
		// _anchesedisattivate forces the computation even when the user has notifications turned off.
		if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._notifiche)) {
			if (_anchesedisattivate==false) {
				return "";
			};
		};
		mostCurrent._main._testonotifica = "";
		// Slots 1 to 9 hold the nine Tuesdays in date order; slot 9 is the last.
		final long[] _martedi = new long[10];
		java.util.Arrays.fill(_martedi,0L);
		// Each candidate below is built in _ann and matched by day and month, so the year is
		// implied.
		_gio = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		_mes = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		_ann = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		// Must come before the rules below. Besides setting _p, it leaves the date format at
		// dd/MM/yyyy, which the DateParse calls in the July, June, October and first-Saturday
		// checks need.
		_p = _calcoladatapasqua(_ba,_ann);
		// Each of these six codes runs the rules of its own asset file. Any other code skips them,
		// and every later notice is tied to en, es, fr, it or pt, so such a code gets nothing from
		// this run.
		if ((mostCurrent._main._lingua).equals("en")) {
			_verificanotifiche(_ba,"en");
		};
		if ((mostCurrent._main._lingua).equals("es")) {
			_verificanotifiche(_ba,"es");
		};
		if ((mostCurrent._main._lingua).equals("fr")) {
			_verificanotifiche(_ba,"fr");
		};
		if ((mostCurrent._main._lingua).equals("pt")) {
			_verificanotifiche(_ba,"pt");
		};
		if ((mostCurrent._main._lingua).equals("sw")) {
			_verificanotifiche(_ba,"sw");
		};
		if ((mostCurrent._main._lingua).equals("it")) {
			_verificanotifiche(_ba,"it");
			// Filled on the first Italian run only, since the array starts empty; later runs reuse
			// it.
			if (_ms.length==0) {
				_ms = new String[]{"gennaio","febbraio","marzo","aprile","maggio","giugno","luglio","agosto","settembre","ottobre","novembre","dicembre"};
			};
			// Fires on the 27th of every month.
			if (_gio==27) {
				_notifica(_ba,"27 "+_ms[_mes-1],"Supplica alla Medaglia Miracolosa","supplica_medaglia_miracolosa.htm",(int) (1));
			};
			if (_isgiovedisantarita(_ba)) {
				_notifica(_ba,BA.NumberToString(_gio)+" "+_ms[_mes-1],BA.NumberToString(_numero_giovedi_s_rita)+"° dei 15 giovedì di Santa Rita","i_15_giovedi_di_santa_rita.htm",(int) (0));
			};
			_checksettedomenichesangiuseppe(_ba);
			// The nine Tuesdays end on the Tuesday that falls from 20 to 26 July, so they start
			// between 25 and 31 May; checking only May to July covers all of them.
			if (_mes>=5 && _mes<=7) {
				// Visits 26 down to 20. Seven consecutive days hold exactly one Tuesday (day 3),
				// so slot 9 ends with that date. For 2025 it is 22 July.
				for (_nc = (int) (26); _nc>=20; _nc = _nc + -1) {
					if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_nc)+"/07/"+BA.NumberToString(_ann)))==3) {
						_martedi[(int) (9)] = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_nc)+"/07/"+BA.NumberToString(_ann));
					};
				}
;
				// Each earlier slot is 7 days further back: slot 1 is one week before the last and
				// slot 8 eight weeks before. For 2025, slot 8 is 27 May.
				for (_nc = (int) (8); _nc>=1; _nc = _nc + -1) {
					_martedi[(int) (_nc)] = _martedi[(int) (9)]-((_nc*7)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
				}
;
				// Labels count forwards while slots count backwards: slot 8 is the 1st Tuesday,
				// slot 1 the 8th, and slot 9 the 9th.
				for (_nc = (int) (1); _nc<=9; _nc = _nc + 1) {
					if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_martedi[(int) (_nc)])) {
						if (_mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_martedi[(int) (_nc)])) {
							if (_nc==9) {
								_notifica(_ba,"9° Martedì ("+BA.NumberToString(_gio)+"/"+BA.NumberToString(_mes)+"/"+BA.NumberToString(_ann)+")","I nove martedì in onore di Sant'Anna","i_nove_martedi_in_onore_di_sant_anna.htm",(int) (0));
							}
							else {
								_notifica(_ba,BA.NumberToString(9-_nc)+"° Martedì ("+BA.NumberToString(_gio)+"/"+BA.NumberToString(_mes)+"/"+BA.NumberToString(_ann)+")","I nove martedì in onore di Sant'Anna","i_nove_martedi_in_onore_di_sant_anna.htm",(int) (0));
							};
						};
					};
				}
;
			};
			// The last Sunday of June lies between 24 and 30, since June has 30 days, so only days
			// after the 14th can fall in its novena or on it.
			if (_mes==6 && _gio>14) {
				_fg = (int) (0);
				for (_nc = (int) (30); _nc>=24; _nc = _nc + -1) {
					// Walks 30 down to 24, so _fg ends on the one Sunday of that week.
					if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_nc)+"/06/"+BA.NumberToString(_ann)))==1) {
						_fg = (int) (_nc);
					};
				}
;
				// The novena covers the nine days before that Sunday. For 2025 the Sunday is 29
				// June and the novena runs from 20 to 28 June.
				if (_gio>_fg-10 && _gio<_fg) {
					_notifica(_ba,"9 giorni prima ultima domenica giugno","Novena alla Madonna della Medaglia Miracolosa","novena_alla_madonna_della_medaglia_miracolosa.htm",(int) (1));
				};
				if (_gio==_fg) {
					_notifica(_ba,"Ultima domenica di giugno","Supplica alla Medaglia Miracolosa","supplica_medaglia_miracolosa.htm",(int) (1));
				};
			};
			// The first Sunday of October is the only Sunday among days 1 to 7, so _fg is always
			// set here.
			if (_mes==10 && _gio<8) {
				for (_nc = (int) (1); _nc<=7; _nc = _nc + 1) {
					if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.DateParse("0"+BA.NumberToString(_nc)+"/10/"+BA.NumberToString(_ann)))==1) {
						_fg = (int) (_nc);
					};
				}
;
				if (_gio==_fg) {
					_notifica(_ba,"1a domenica di ottobre (a mezzogiorno)","Supplica alla Madonna di Pompei","supplica_alla_madonna_di_pompei.htm",(int) (1));
					_notifica(_ba,"1a domenica di ottobre (a mezzogiorno)","Supplica alla Madonna di Monte Berico","supplica_alla_madonna_di_monte_berico.htm",(int) (1));
				};
			};
		};
		anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-46);
		_venerdiquaresima = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-44);
		// Holy Saturday is the loop's exclusive bound. The sixth weekly step, Easter − 2, is
		// therefore the last Friday visited, and Good Friday gets these notices as well as its own
		// below.
		_sabatosanto = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-1);
		// Fridays of Lent: weekly from the Friday after Ash Wednesday up to Good Friday
		for (; _venerdiquaresima<_sabatosanto; _venerdiquaresima = anywheresoftware.b4a.keywords.Common.DateTime.Add(_venerdiquaresima,(int) (0),(int) (0),7)) {
			// Day and month are compared separately, because the Fridays run from February into
			// April.
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_venerdiquaresima)) {
				if (_mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_venerdiquaresima)) {
					if ((mostCurrent._main._lingua).equals("en")) {
						_notifica(_ba,"Friday of Lent","The way of the cross led by his Holiness Pope Francis","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_en.html",(int) (2));
						_notifica(_ba,"Friday of Lent","The way of the cross","the_way_of_the_cross.htm",(int) (2));
					};
					if ((mostCurrent._main._lingua).equals("es")) {
						_notifica(_ba,"Viernes de Cuaresma","Vía Crucis presidido por el Santo Padre Francisco (on line)","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_sp.html",(int) (2));
						_notifica(_ba,"Viernes de Cuaresma","Via Crucis","via_crucis_es.htm",(int) (2));
						_notifica(_ba,"Viernes de Cuaresma","Via Crucis meditado (también AUDIO)","via_crucis_meditado_es.htm",(int) (2));
					};
					if ((mostCurrent._main._lingua).equals("fr")) {
						_notifica(_ba,"Vendredi de Carême","Chemin de Croix présidé par le Saint-Père","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_fr.html",(int) (2));
					};
					if ((mostCurrent._main._lingua).equals("it")) {
						_notifica(_ba,"Venerdì di Quaresima","Via Crucis","via_crucis.htm",(int) (2));
						_notifica(_ba,"Venerdì di Quaresima","Via Crucis presieduta dal Santo Padre Francesco (on line)","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_it.html",(int) (2));
						_notifica(_ba,"Venerdì di Quaresima","Via Crucis audio (on line)","https://audio.example/preghiere_audio_via_crucis.htm",(int) (2));
					};
					if ((mostCurrent._main._lingua).equals("pt")) {
						_notifica(_ba,"Sexta-feira da Quaresma (online)","Chemin de Croix présidé par le Saint-Père","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_po.html",(int) (2));
					};
				};
			};
		}
;
		// The nine days are Easter + nc − 3 for nc from 1 to 9, from Good Friday to the Saturday
		// after Easter. For Easter on 20 April 2025 that is 18/4 to 26/4. _intervallo_testo keeps
		// the start, which is set on the first pass.
		_intervallo_testo = "";
		for (_nc = (int) (1); _nc<=9; _nc = _nc + 1) {
			_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-(3-_nc));
			if (_nc==1) {
				_intervallo_testo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_nc==9) {
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
				// The loop sets _finetesto only on its last pass, after any earlier day has already
				// matched. The end date is therefore recomputed here from Easter so the label is
				// complete on every day of the novena.
				_fine = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),6);
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fine))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fine));
				if ((mostCurrent._main._lingua).equals("en")) {
					_notifica(_ba,"From Holy Friday to Easter Saturday","The Divine Mercy Novena of Chaplets","en_the_divine_mercy_novena_of_chaplets.htm",(int) (2));
				};
				if ((mostCurrent._main._lingua).equals("es")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena a la divina misericordia","novena_a_la_divina_misericordia.htm",(int) (2));
				};
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena alla Divina Misericordia","novena_alla_divina_misericordia.htm",(int) (2));
				};
			};
		}
;
		// Holy Thursday, three days before Easter; Italian only.
		_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-3);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Giovedì Santo","Pange Lingua","pange_lingua.htm",(int) (0));
			};
		};
		// Good Friday, two days before Easter.
		_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-2);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
			if ((mostCurrent._main._lingua).equals("en")) {
				_notifica(_ba,"Good Friday","The way of the cross led by his Holiness Pope Francis","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_en.html",(int) (2));
				_notifica(_ba,"Good Friday","The way of the cross","the_way_of_the_cross.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("es")) {
				_notifica(_ba,"Viernes Santo","Vía Crucis presidido por el Santo Padre Francisco (on line)","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_sp.html",(int) (2));
				_notifica(_ba,"Viernes Santo","Vía Crucis","via_crucis_es.htm",(int) (2));
				_notifica(_ba,"Viernes Santo","Vía Crucis meditado (también AUDIO)","via_crucis_meditado_es.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("fr")) {
				_notifica(_ba,"Vendredi de Carême","Chemin de Croix présidé par le Saint-Père","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_fr.html",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Venerdì Santo","Ti adoro o Croce Santa","ti_adoro_o_croce_santa.htm",(int) (2));
				_notifica(_ba,"Venerdì Santo","Preghiera a Gesù Crocifisso","preghiera_a_gesu_crocifisso.htm",(int) (2));
				_notifica(_ba,"Venerdì Santo","Via Crucis","via_crucis.htm",(int) (2));
				_notifica(_ba,"Venerdì Santo","Via Crucis presieduta dal Santo Padre Francesco (on line)","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_it.html",(int) (2));
				_notifica(_ba,"Venerdì Santo","Via Crucis audio (on line)","https://audio.example/preghiere_audio_via_crucis.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("pt")) {
				_notifica(_ba,"Sexta-feira da Quaresma (online)","Chemin de Croix présidé par le Saint-Père","https://www.vatican.va/news_services/liturgy/2019/documents/ns_lit_doc_20190419_via-crucis-meditazioni_po.html",(int) (2));
			};
		};
		anywheresoftware.b4a.keywords.Common.LogImpl("0852167","Pasqua: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_p))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_p)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
		// Easter Sunday itself; only Italian and Spanish have notices.
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_p) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_p)) {
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Pasqua di resurrezione","Preghiere di Taizé per la Pasqua","preghiere_di_taize_per_la_pasqua.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("es")) {
				_notifica(_ba,"Domingo de Pascua","Oración de acción de gracias","oracion_de_accion_de_gracias_es.htm",(int) (2));
			};
		};
		// The Sunday after Easter, 7 days on.
		_m7g = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),7);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_m7g) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_m7g)) {
			if ((mostCurrent._main._lingua).equals("en")) {
				_notifica(_ba,"Divine Mercy Sunday","Chaplet of the Divine Mercy","chaplet_of_the_divine_mercy.htm",(int) (2));
				_notifica(_ba,"Divine Mercy Sunday","Litany to The Divine Mercy","litany_to_the_divine_mercy.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Domenica In Albis (della Divina Misericordia)","Coroncina alla Divina Misericordia","coroncina_divina_misericordia.htm",(int) (2));
			};
		};
		// The third Sunday after Easter, 21 days on; Italian only.
		_m21g = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),21);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_m21g) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_m21g)) {
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Domenica del buon Pastore","Salmo 23 - Il Signore è il mio pastore","salmo_23.htm",(int) (0));
			};
		};
		// Days Easter + 40 to + 48, ending the day before Pentecost. For 2025 that is 30/5 to 7/6.
		for (_nc = (int) (1); _nc<=9; _nc = _nc + 1) {
			_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),_nc+39);
			if (_nc==1) {
				_intervallo_testo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_nc==9) {
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
				_fine = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),48);
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fine))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fine));
				if ((mostCurrent._main._lingua).equals("en")) {
					_notifica(_ba,_intervallo_testo.toUpperCase()+" - "+_finetesto.toUpperCase()+"/"+BA.NumberToString(_ann),"Novena to the Holy Spirit Prayers","novena_to_the_holy_spirit_prayers.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("es")) {
					_notifica(_ba,_intervallo_testo.toUpperCase()+" - "+_finetesto.toUpperCase()+"/"+BA.NumberToString(_ann),"Rosario del Espíritu Santo (Versión antigua)","es_rosario_del_espiritu_santo_version_antigua.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("fr")) {
					_notifica(_ba,_intervallo_testo.toUpperCase()+" - "+_finetesto.toUpperCase()+"/"+BA.NumberToString(_ann),"Neuvaine au Saint-Esprit","fr_neuvaine_au_saint-esprit.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,_intervallo_testo.toUpperCase()+" - "+_finetesto.toUpperCase()+"/"+BA.NumberToString(_ann),"Novena allo Spirito Santo","novena_allo_spirito_santo_menu.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("pt")) {
					_notifica(_ba,_intervallo_testo.toUpperCase()+" - "+_finetesto.toUpperCase()+"/"+BA.NumberToString(_ann),"Novena do Espírito Santo","novena-do-espirito-santo_pt.htm",(int) (0));
				};
			};
		}
;
		// Pentecost, 49 days after Easter: 8 June in 2025.
		_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),49);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
			if ((mostCurrent._main._lingua).equals("en")) {
				_notifica(_ba,"Pentecost "+BA.NumberToString(_ann),"Come, Holy Spirit","spirito_santo_en.htm",(int) (0));
				_notifica(_ba,"Pentecost "+BA.NumberToString(_ann),"Litany of the Holy Spirit","litany_of_the_holy_spirit.htm",(int) (0));
				_notifica(_ba,"Pentecost "+BA.NumberToString(_ann),"Prayer for the help of the Holy Spirit","prayer_for_the_help_of_the_holy_spirit.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("es")) {
				_notifica(_ba,"Pentecostés "+BA.NumberToString(_ann),"Consagración Espíritu Santo","consagracion_espiritu_santo.htm",(int) (0));
				_notifica(_ba,"Pentecostés "+BA.NumberToString(_ann),"Ven, Espíritu Santo","spirito_santo_es.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("fr")) {
				_notifica(_ba,"Pentecôte "+BA.NumberToString(_ann),"Veni, Sancte Spíritus","veni_sancte_spiritus.htm",(int) (0));
				_notifica(_ba,"Pentecôte "+BA.NumberToString(_ann),"Viens Esprit Créateur","viens_esprit_createur.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Pentecoste "+BA.NumberToString(_ann),"Consacrazione allo Spirito Santo","consacrazione_allo_spirito_santo_menu.htm",(int) (0));
				_notifica(_ba,"Pentecoste "+BA.NumberToString(_ann),"Vieni, Santo Spirito","spirito_santo.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("pt")) {
				_notifica(_ba,"Pentecost "+BA.NumberToString(_ann),"Ato de consagração ao Espírito Santo","ato-de-consagracao-ao-espirito-santo_pt.htm",(int) (0));
				_notifica(_ba,"Pentecost "+BA.NumberToString(_ann),"Veni Creator Spiritus","pt_veni_creator_spiritus.htm",(int) (0));
				_notifica(_ba,"Pentecost "+BA.NumberToString(_ann),"Vem, Espírito Santo","pt_vem_espirito_santo.htm",(int) (0));
			};
		};
		// Days Easter + 47 to + 55, the nine days before the feast checked next at + 56.
		for (_nc = (int) (1); _nc<=9; _nc = _nc + 1) {
			_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),_nc+46);
			if (_nc==1) {
				_intervallo_testo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_nc==9) {
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
				_fine = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),55);
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fine))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fine));
				if ((mostCurrent._main._lingua).equals("en")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena to the Holy Trinity","en_novena_to_the_holy_trinity.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("es")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena a la Santísima Trinidad","es_novena_a_la_santisima_trinidad.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("fr")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Neuvaine à la Sainte Trinité","fr_neuvaine_a_la_sainte_trinite.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena alla Santissima Trinità","novena_alla_santissima_trinita.htm",(int) (0));
				};
			};
		}
;
		// Trinity Sunday, one week after Pentecost.
		_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),56);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
			if ((mostCurrent._main._lingua).equals("en")) {
				_notifica(_ba,"Holy Trinity","Prayer to the Trinity","prayer_to_the_trinity.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("es")) {
				_notifica(_ba,"Santísima Trinidad","Oración a la Santísima Trinidad","oracion_a_la_santisima_trinidad.htm",(int) (0));
				_notifica(_ba,"Santísima Trinidad","Oración a la Santísima Trinidad (2)","oracion_a_la_santisima_trinidad__2_.htm",(int) (0));
				_notifica(_ba,"Santísima Trinidad","Oración a la Trinidad","oracion_a_la_trinidad.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("fr")) {
				_notifica(_ba,"Sainte Trinité","Louanges en l'honneur de la Sainte Trinité","fr_louanges_en_l_honneur_de_la_sainte_trinite.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"SS Trinità","Consacrazione alla Santissima Trinità","consacrazione_ss_trinita.htm",(int) (0));
				_notifica(_ba,"SS Trinità","Supplica alla Santissima Trinità Misericordia","supplica_alla_santissima_trinita_misericordia.htm",(int) (0));
			};
		};
		// Days Easter + 54 to + 62, leading to the feast on + 63. This range shares + 54 and + 55
		// with the Trinity novena, so both can post on those days.
		for (_nc = (int) (1); _nc<=9; _nc = _nc + 1) {
			_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),_nc+53);
			if (_nc==1) {
				_intervallo_testo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_nc==9) {
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
				// Easter + 62 days
				_fine = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),62);
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fine))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fine));
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena per la solennità del Corpus Domini","it_novena_per_la_solennita_del_corpus_domini.htm",(int) (0));
				};
			};
		}
;
		// Easter + 63, the Sunday after Trinity Sunday.
		_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),63);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
			if ((mostCurrent._main._lingua).equals("en")) {
				_notifica(_ba,"Corpus Domini","Prayer for the feast of Corpus Christi","en_prayer_for_the_feast_of_corpus_christi.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("es")) {
				_notifica(_ba,"Solemnidad del Corpus Christi","Oracion al Cuerpo y Sangre de Cristo","es_oracion_al_cuerpo_y_sangre_de_cristo.htm",(int) (0));
			};
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Corpus Domini","Pange Lingua","pange_lingua.htm",(int) (0));
				_notifica(_ba,"Corpus Domini","Rosario Eucaristico","rosario_eucaristico.htm",(int) (0));
			};
		};
		// Days Easter + 59 to + 67, the nine days before the Friday on + 68.
		for (_nc = (int) (1); _nc<=9; _nc = _nc + 1) {
			_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),_nc+58);
			if (_nc==1) {
				_intervallo_testo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_nc==9) {
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
				_fine = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),67);
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fine))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fine));
				if ((mostCurrent._main._lingua).equals("en")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Efficacious Novena to the Sacred Heart of Jesus","efficacious_novena_to_the_sacred_heart_of_jesus.htm",(int) (2));
				};
				if ((mostCurrent._main._lingua).equals("es")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena al Sagrado Corazón de Jesús","novena_al_sagrado_corazon_de_jesus.htm",(int) (2));
				};
				if ((mostCurrent._main._lingua).equals("fr")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Neuvaine de confiance au Sacré-Coeur de Jésus","fr_neuvaine_de_confiance_au_sacre-coeur_de_jesus.htm",(int) (2));
				};
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena al Sacro Cuore di Gesù","novena_al_sacro_cuore_di_gesu.htm",(int) (2));
				};
			};
		}
;
		// Easter + 68, a Friday.
		_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),68);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
			if ((mostCurrent._main._lingua).equals("en")) {
				_notifica(_ba,"Sacred Heart of Jesus","Litany of the Sacred Heart of Jesus","litany_of_the_sacred_heart_of_jesus.htm",(int) (2));
				_notifica(_ba,"Sacred Heart of Jesus","Act of Consecration of the human race to the Sacred Heart of Jesus","consacrazione_cuore_gesu_en.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("es")) {
				_notifica(_ba,"Sagrado Corazón de Jesús","Oración al Sagrado Corazón de Jesús","oracion_al_sagrado_corazon_de_jesus.htm",(int) (2));
				_notifica(_ba,"Sagrado Corazón de Jesús","Oración de Consagración al Sagrado Corazón de Jesús","oracion_de_consagracion_al_sagrado_corazon_de_jesus.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("fr")) {
				_notifica(_ba,"Sacré Coeur de Jésus","Consecration au Coeur de Jésus","consecration_au_coeur_de_jesus.htm",(int) (2));
				_notifica(_ba,"Sacré Coeur de Jésus","Consécration du genre humain au Sacré Coeur de Jésus","fr_consecration_genre_humain_au_sacre_coeur_de_jesus.htm",(int) (2));
			};
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Sacro Cuore Gesù","Coroncina al Sacro Cuore di Gesù","coroncina_sacro_cuore_gesu.htm",(int) (2));
				_notifica(_ba,"Sacro Cuore Gesù","Consacrazione al Sacro Cuore di Gesù","consacrazione_al_sacro_cuore_di_gesu_menu.htm",(int) (2));
			};
		};
		// Days Easter + 60 to + 68, before the feast on + 69. They overlap the previous novena on
		// + 60 to + 67, so both can post on those days.
		for (_nc = (int) (1); _nc<=9; _nc = _nc + 1) {
			_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),_nc+59);
			if (_nc==1) {
				_intervallo_testo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_nc==9) {
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno));
			};
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
				_fine = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),68);
				_finetesto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fine))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_fine));
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena al Sacro Cuore di Maria","novena_al_sacro_cuore_di_maria.htm",(int) (1));
					_notifica(_ba,_intervallo_testo+" - "+_finetesto+"/"+BA.NumberToString(_ann),"Novena al Cuore Immacolato di Maria","it_novena_al_cuore_immacolato_di_maria.htm",(int) (1));
				};
			};
		}
;
		// Easter + 69, the Saturday after the + 68 Friday.
		_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),69);
		if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno) && _mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_giorno)) {
			if ((mostCurrent._main._lingua).equals("en")) {
				_notifica(_ba,"Immaculate Heart of Mary","A solemn act of Consecration to the Immaculate Heart of Mary","en_a_solemn_act_of_consecration_to_the_immaculate_heart_of_mary.htm",(int) (1));
			};
			if ((mostCurrent._main._lingua).equals("es")) {
				_notifica(_ba,"Inmaculado Corazón de María","Consagración al Inmaculado Corazón de María","consagracion_al_inmaculado_corazon_de_maria.htm",(int) (1));
			};
			if ((mostCurrent._main._lingua).equals("fr")) {
				_notifica(_ba,"Coeur Immaculé de Marie","Consécration au Coeur Immaculé de Marie","consecration_au_coeur_immacule_de_marie.htm",(int) (1));
				_notifica(_ba,"Coeur Immaculé de Marie","Acte de Consécration au Coeur Immaculé de Marie","acte_de_consecration_au_coeur_immacule_de_marie.htm",(int) (1));
			};
			if ((mostCurrent._main._lingua).equals("it")) {
				_notifica(_ba,"Cuore Immacolato di Maria","Consacrazione al Cuore Immacolato di Maria","consacrazione_al_cuore_immacolato_di_maria_menu.htm",(int) (1));
			};
		};
		// The first Friday always falls within days 1 to 7, so later days skip the search. The
		// loop walks forward from day 1 to the first day of week 6.
		if (_gio<8) {
			_giorno = mostCurrent._dateutils._setdate(_ba,_ann,_mes,(int) (1));
			while (true) {
				if (!(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_giorno)!=6)) break;
				_giorno = anywheresoftware.b4a.keywords.Common.DateTime.Add(_giorno,(int) (0),(int) (0),(int) (1));
			}
;
			if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_giorno)) {
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,"1° venerdì del mese","La grande promessa del Sacro Cuore di Gesù","9_primi_venerdi.htm",(int) (2));
				};
			};
		};
		// Same idea for the first Saturday (day of week 7). Each of days 1 to 7 is parsed with the
		// dd/MM/yyyy format left by _calcoladatapasqua.
		if (_gio<8) {
			_s = BA.NumberToString(_mes);
			if (_s.length()==1) {
				_s = BA.NumberToString(Double.parseDouble("0")+Double.parseDouble(_s));
			};
			for (_nc = (int) (1); _nc<=7; _nc = _nc + 1) {
				if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.DateParse("0"+BA.NumberToString(_nc)+"/"+_s+"/"+BA.NumberToString(_ann)))==7) {
					_fg = (int) (_nc);
				};
			}
;
			if (_gio==_fg) {
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,"1° sabato del mese","La grande promessa del Cuore Immacolato di Maria","5_sabati_maria.htm",(int) (1));
				};
			};
		};
		if (_mes==12) {
			// Sunday between 26 and 31 December, otherwise the 30th
			_fg = (int) (30);
			for (_nc = (int) (26); _nc<=31; _nc = _nc + 1) {
				_giorno = mostCurrent._dateutils._setdate(_ba,_ann,(int) (12),_nc);
				if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_giorno)==1) {
					_fg = (int) (_nc);
					break;
				};
			}
;
			// The novena is the nine days before _fg. With _fg at 28, as in 2025, the window is 19
			// to 27 December and the label reads '19 - 27 dicembre'.
			if (_gio>_fg-10 && _gio<_fg) {
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,BA.NumberToString(_fg-9)+" - "+BA.NumberToString(_fg-1)+" dicembre","Novena alla Santa Famiglia di Nazareth","novena_alla_santa_famiglia_di_nazareth.htm",(int) (0));
				};
			};
			// The feast day itself; _fg is 30 when no Sunday falls on 26 to 31 December.
			if (_gio==_fg) {
				if ((mostCurrent._main._lingua).equals("es")) {
					_notifica(_ba,BA.NumberToString(_fg)+" de diciembre","Fiesta de la Sagrada Familia","es_sacra_famiglia.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("it")) {
					_notifica(_ba,BA.NumberToString(_fg)+" dicembre","Preghiera alla Santa Famiglia di Papa Francesco","preghiera_alla_santa_famiglia_di_papa_francesco.htm",(int) (0));
					_notifica(_ba,BA.NumberToString(_fg)+" dicembre","Festa della Sacra Famiglia - Preghiere","it_festa_della_sacra_famiglia_-_preghiere.htm",(int) (0));
				};
				if ((mostCurrent._main._lingua).equals("pt")) {
					_notifica(_ba,BA.NumberToString(_fg)+" de dezembro","Oração à Sagrada Família","pt_oracao_a_sagrada_familia.htm",(int) (0));
				};
			};
		};
		// Christ the King and the four Advent Sundays can fall in November or December, so this
		// block runs in both months.
		if (_mes==11 || _mes==12) {
			// Looks for the Sunday between 20 and 26 November. Seven consecutive days always
			// contain one, so the loop always breaks and _cristore holds that Sunday. For 2025 it
			// is 23 November.
			for (_nc = (int) (20); _nc<=26; _nc = _nc + 1) {
				_cristore = mostCurrent._dateutils._setdate(_ba,_ann,(int) (11),_nc);
				if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_cristore)==1) {
					break;
				};
			}
;
			// The month is compared as well as the day, since the date is in November while today
			// may be in December.
			if (_mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_cristore)) {
				if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_cristore)) {
					anywheresoftware.b4a.keywords.Common.LogImpl("0852435","Notify > Solennità di Cristo Re > "+BA.NumberToString(_gio)+"/"+BA.NumberToString(_mes),0);
					// _ms[_mes-1] is safe here, because this branch is reached only in an Italian
					// run, and _ms was filled at the start of the Italian block.
					if ((mostCurrent._main._lingua).equals("it")) {
						_notifica(_ba,BA.NumberToString(_gio)+" "+_ms[_mes-1],"Preghiera per la solennità di Cristo Re","preghiera_per_la_solennita_di_cristo_re.htm",(int) (0));
					};
				};
			};
			// The Advent Sundays are 7, 14, 21 and 28 days after Christ the King; for 2025 that is
			// 30 November and 7, 14 and 21 December. Each is matched on day and month, because the
			// first may still be in November.
			_m7g = anywheresoftware.b4a.keywords.Common.DateTime.Add(_cristore,(int) (0),(int) (0),7);
			if (_mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_m7g)) {
				if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_m7g)) {
					if ((mostCurrent._main._lingua).equals("it")) {
						_notifica(_ba,BA.NumberToString(_gio)+" "+_ms[_mes-1],"1ª Domenica di Avvento: Speranza","1_domenica_di_avvento_speranza_it.htm",(int) (0));
					};
				};
			};
			_m14g = anywheresoftware.b4a.keywords.Common.DateTime.Add(_cristore,(int) (0),(int) (0),14);
			if (_mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_m14g)) {
				if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_m14g)) {
					if ((mostCurrent._main._lingua).equals("it")) {
						_notifica(_ba,BA.NumberToString(_gio)+" "+_ms[_mes-1],"2ª Domenica di Avvento: Pace","2_domenica_di_avvento_pace_it.htm",(int) (0));
					};
				};
			};
			_m21g = anywheresoftware.b4a.keywords.Common.DateTime.Add(_cristore,(int) (0),(int) (0),21);
			if (_mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_m21g)) {
				if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_m21g)) {
					if ((mostCurrent._main._lingua).equals("it")) {
						_notifica(_ba,BA.NumberToString(_gio)+" "+_ms[_mes-1],"3ª Domenica di Avvento: Gioia","3_domenica_di_avvento_gioia_it.htm",(int) (0));
					};
				};
			};
			_m28g = anywheresoftware.b4a.keywords.Common.DateTime.Add(_cristore,(int) (0),(int) (0),28);
			if (_mes==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_m28g)) {
				if (_gio==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_m28g)) {
					if ((mostCurrent._main._lingua).equals("it")) {
						_notifica(_ba,BA.NumberToString(_gio)+" "+_ms[_mes-1],"4ª Domenica di Avvento: Amore","4_domenica_di_avvento_amore_it.htm",(int) (0));
					};
				};
			};
		};
		// Stops here when only the HTML text was wanted or nothing matched; day.ini is then left
		// untouched.
		if (_inviapush!=true || anywheresoftware.b4a.keywords.Common.Not(_notifichetrovate.IsInitialized()) || _notifichetrovate.getSize()<=0) {
			anywheresoftware.b4a.keywords.Common.LogImpl("0852509","Nessuna notifica push da inviare, o la chiamata era solo per l'aggiornamento del testo.",0);
			return "";
		};
		anywheresoftware.b4a.keywords.Common.LogImpl("0852475","Trovate "+BA.NumberToString(_notifichetrovate.getSize())+" notifiche da inviare.",0);
		{
			final int step337 = 1;
			final int limit337 = (int) (_notifichetrovate.getSize()-1);
			// Counts 0 up to size − 1; after the early return above, the list holds at least one
			// entry.
			for (_nc = (int) (0) ; (step337 > 0 && _nc <= limit337) || (step337 < 0 && _nc >= limit337); _nc = ((int)(0 + _nc + step337)) ) {
				anywheresoftware.b4a.objects.collections.Map _currentnotification = new anywheresoftware.b4a.objects.collections.Map();
				// Each entry is the plain java.util.Map stored by _notifica, wrapped again so its
				// four keys can be read.
				_currentnotification = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_notifichetrovate.Get(_nc))));
				_titolo = BA.ObjectToString(_currentnotification.Get((Object)("titolo")));
				_testo = BA.ObjectToString(_currentnotification.Get((Object)("testo")));
				_targetfile = BA.ObjectToString(_currentnotification.Get((Object)("htm")));
				_iconaintero = (int) (BA.ObjectToNumber(_currentnotification.Get((Object)("ico"))));
				// _si starts at 0 on each call, so the notices get ids 1, 2, 3 and so on in queue
				// order. Posting again with an id that is still shown replaces that notification
				// rather than adding one.
				_si = _si+1;
				_n = new anywheresoftware.b4a.objects.NotificationWrapper();
				_n.Initialize2(android.app.NotificationManager.IMPORTANCE_HIGH);
				// Auto-cancel removes the notification once the user taps it.
				_n.setAutoCancel(true);
				// Below API level 21 the icon follows the ico code: 1 and 2 pick their own
				// drawables and any other value a default. From 21 on, one icon is used for all.
				if (anywheresoftware.b4a.phone.Phone.getSdkVersion() < 21) {
					if (_iconaintero==1) {
						_n.setIcon("rosario");
					}
					else if (_iconaintero==2) {
						_n.setIcon("gesu");
					}
					else {
						_n.setIcon("notification_old");
					};
				}
				else {
					_n.setIcon("notification");
				};
				// The target file travels as the notification's tag, and main is the activity
				// opened on a tap.
				_n.SetInfo2New((_ba.processBA == null ? _ba : _ba.processBA), BA.ObjectToCharSequence(_titolo), BA.ObjectToCharSequence(_testo), BA.ObjectToCharSequence(_targetfile), mostCurrent._main.getObject());
				_n.Notify(_si);
			}
		};
		// day.ini is written only after notifications were posted, so it holds the date, as yyyymmdd,
		// of the last run that posted something.
		anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"day.ini",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*10000+anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*100+anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
		return "";
	}

	/**
	 * True on a Thursday within the fifteen Thursdays ending 22 May but Holy Thursday, and on Holy
	 * Tuesday in its place, with the count left in
	 * _numero_giovedi_s_rita for the caller. It reads _p, so Easter must already be computed.
	 */
	public static boolean _isgiovedisantarita(BA _ba) throws Exception {
		long _lastthursday = 0L;
		long _firstrightthursdaytoregister = 0L;
		long _martedisanto = 0L;
		long _giovedisanto = 0L;

		// Fixed day-first pattern for the DateParse of 22 May below.
		anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
		// Today at the start of the day, so that it compares with the Holy Week dates below.
		long _today = mostCurrent._dateutils._setdate(_ba,anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		int _yrita = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_today);
		// The last day of the series: 22 May of the current year.
		_lastthursday = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("22/05/"+BA.NumberToString(_yrita));
		// 105 days is exactly 15 weeks, and stepping forward to the next Thursday (day 5) gives
		// the first of the fifteen. For 2025, 22 May is a Thursday and the start is 6 February;
		// for 2026 the start is 12 February.
		_firstrightthursdaytoregister = anywheresoftware.b4a.keywords.Common.DateTime.Add(_lastthursday,(int) (0),(int) (0),-105);
		while (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_firstrightthursdaytoregister)!=5) {
			_firstrightthursdaytoregister = anywheresoftware.b4a.keywords.Common.DateTime.Add(_firstrightthursdaytoregister,(int) (0),(int) (0),1);
		}
;
		// Easter − 5 and Easter − 3. Holy Thursday falls between 19 March and 22 April, so every
		// year it lies inside the series that starts by 12 February and ends on 22 May.
		_martedisanto = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-5);
		_giovedisanto = anywheresoftware.b4a.keywords.Common.DateTime.Add(_p,(int) (0),(int) (0),-3);
		// This is checked before the weekday test, because Holy Tuesday is not a Thursday and
		// would otherwise be rejected.
		if (_today==_martedisanto) {
			// Holy Tuesday stands in for Holy Thursday and takes that Thursday's number.
			_numero_giovedi_s_rita = (int) (anywheresoftware.b4a.keywords.Common.Round(mostCurrent._dateutils._periodbetweenindays(_ba,_firstrightthursdaytoregister,_giovedisanto).Days/(double)7))+1;
			return true;
		}
		else if (_today==_giovedisanto) {
			return false;
		};
		if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_today)!=5) {
			return false;
		};
		// Day counts between two Thursdays are multiples of 7, so the quotient is exact: 12
		// February to 21 May 2026 is 98 days, the 15th. The ≤ 15 test matters when 22 May is
		// itself a Thursday: in 2025, 6 February to 22 May is 105 days, a 16th, and is refused.
		if (_today>=_firstrightthursdaytoregister && _today<=_lastthursday) {
			_numero_giovedi_s_rita = (int) (anywheresoftware.b4a.keywords.Common.Round(mostCurrent._dateutils._periodbetweenindays(_ba,_firstrightthursdaytoregister,_today).Days/(double)7))+1;
			if (_numero_giovedi_s_rita <= 15) {
				return true;
			};
		};
		return false;
	}

	/**
	 * Queues one notice and adds it to the HTML summary in main._testonotifica. Duplicates are not
	 * checked, so a repeated call queues twice. Returns an empty string.
	 */
	public static String _notifica(BA _ba,String _titolo,String _testo,String _targetfile,int _icona) throws Exception {
		anywheresoftware.b4a.objects.collections.Map _notificationmap = null;

		// An empty title drops the call without queuing anything.
		if ((_titolo).equals("") == false) {
			_notificationmap = new anywheresoftware.b4a.objects.collections.Map();
			// ico is stored as an Integer, and the posting loop reads it back through
			// ObjectToNumber.
			_notificationmap = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("titolo"),(Object)(_titolo),(Object)("testo"),(Object)(_testo),(Object)("htm"),(Object)(_targetfile),(Object)("ico"),(Object)(_icona)});
			_notifichetrovate.Add((Object)(_notificationmap.getObject()));
			// Targets starting with http are linked as they are; any other target is treated as a
			// page in the app's assets and gets the Android asset path in front.
			if (_targetfile.startsWith("http")) {
				mostCurrent._main._testonotifica = mostCurrent._main._testonotifica+"<p><b class=Red>"+_titolo+"</b><br><a href=\""+_targetfile+"\">"+_testo+"</a></p>";
			}
			else {
				mostCurrent._main._testonotifica = mostCurrent._main._testonotifica+"<p><b class=Red>"+_titolo+"</b><br><a href=\"file:///android_asset/"+_targetfile+"\">"+_testo+"</a></p>";
			};
		};
		return "";
	}

	/**
	 * Maps an Italian three-letter month abbreviation to 1 to 12, ignoring case, e.g. 'ott' to 10.
	 * Returns 0 for anything else, including full names such as 'ottobre'.
	 */
	public static int _ottieninumeromese(BA _ba,String _nome) throws Exception {
		int _i = 0;
		String[] _mesiabbreviati = null;

		_mesiabbreviati = new String[]{"Gen","Feb","Mar","Apr","Mag","Giu","Lug","Ago","Set","Ott","Nov","Dic"};
		{
			final int step2 = 1;
			final int limit2 = 11;
			for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
				if ((_mesiabbreviati[_i].toLowerCase()).equals(_nome.toLowerCase())) {
					return (int) (_i+1);
				};
			}
		};
		return 0;
	}

	/**
	 * Resets every static to its starting value. It must run before the other methods, since the
	 * two lists are null until they are created here. They are created but not initialized;
	 * _caricanotifiche and _eseguicontrollonotifiche initialize them on first use.
	 */
	public static String _process_globals() throws Exception {
		_nativenotification = new Object();
		_giotmp = 0;
		_numero_giovedi_s_rita = 0;
		_notifichelist = new anywheresoftware.b4a.objects.collections.List();
		_notifichetrovate = new anywheresoftware.b4a.objects.collections.List();
		_linguacache = "";
		_ms = new String[0];
		java.util.Arrays.fill(_ms,"");
		_gio = 0;
		_mes = 0;
		_ann = 0;
		_p = 0L;
		return "";
	}

	/**
	 * Applies the file-driven rules for language _l. It loads rows through _caricanotifiche, then
	 * posts each row whose date key covers the current moment. Rows whose key has no '_', or
	 * splits into other than 2 to 4 parts, are skipped.
	 */
	public static String _verificanotifiche(BA _ba,String _l) throws Exception {
		long _d1 = 0L;
		long _d2 = 0L;
		int _i = 0;
		String[] _parti = null;
		String[] _dati = null;
		long _adesso = 0L;
		int _arrayupperbound = 0;

		_caricanotifiche(_ba,_l);
		// This is the real current time, not the start of today. The ranges begin at the start of
		// a day, so any moment of a covered day matches.
		_adesso = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
		// With an empty list this is −1 and the loop does not run.
		_arrayupperbound = _notifichelist.getSize()-1;
		{
			final int step2 = 1;
			final int limit2 = _arrayupperbound;
			for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
				// Each row has its own try, so a bad row is logged with its index and the
				// remaining rows are still checked.
				try {
					_dati = (String[])(_notifichelist.Get(_i));
					if (_dati[0].contains("_")) {
						_parti = anywheresoftware.b4a.keywords.Common.Regex.Split("_",_dati[0]);
						// 'Mon_D' is a single day, e.g. Mag_13.
						if (_parti.length==2) {
							_d1 = _convertidataintervallo(_ba,_parti[0],_parti[1]);
							_d2 = _d1;
						}
						else if (_parti.length==3) {
							_d1 = _convertidataintervallo(_ba,_parti[0],_parti[1]);
							_d2 = _convertidataintervallo(_ba,_parti[0],_parti[2]);
						}
						else if (_parti.length==4) {
							_d1 = _convertidataintervallo(_ba,_parti[0],_parti[1]);
							_d2 = _convertidataintervallo(_ba,_parti[2],_parti[3]);
						}
						else {
							continue;
						};
						// Adding a day makes the end day inclusive.
						if (_adesso>=_d1 && _adesso<(_d2+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) {
							// Fields 1 to 4 are title, text, target file and icon code; a
							// non-numeric icon code throws into the row's catch. For Mag_1_31 the
							// window is 1 May 00:00 up to, but not including, 1 June 00:00.
							_notifica(_ba,_dati[1],_dati[2],_dati[3],(int) (Double.parseDouble(_dati[4])));
						};
					};
				} catch (Exception e32) {
					(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e32);anywheresoftware.b4a.keywords.Common.LogImpl("01179689","ERRORE durante la verifica della notifica per indice "+BA.NumberToString(_i)+" - "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
				};
			}
		};
		return "";
	}
}
