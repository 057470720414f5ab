// Stand-in for the B4A runtime's LayoutValues (outside code that no registry serves): the screen a layout is
// loaded on, in pixels, with its density.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;
}
