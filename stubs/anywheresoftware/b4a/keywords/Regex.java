// Stand-in for the B4A runtime's Regex (outside code that no registry serves).
package anywheresoftware.b4a.keywords;

public class Regex {
	public String[] Split(String pattern, String text) {
		return java.util.regex.Pattern.compile(pattern).split(text);
	}
}
