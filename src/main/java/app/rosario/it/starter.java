/*
 * Holds no state; its _process_globals only returns "", so initializeProcessGlobals can call it
 * like the others.
 */
package app.rosario.it;

/**
 * The starter module. The other modules only declare a field of its type; it holds no process globals of its own.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
