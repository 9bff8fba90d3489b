// Stand-in for the B4A runtime's LayoutValues (not served by any registry): the size a layout is
// loaded at, handed to the designer scripts.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width, Height;
	public float Scale;
}
