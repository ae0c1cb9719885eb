// The game's text strings, looked up by index
public class Texts
{
	public static String[] strings = new String[62];

	static
	{
		strings[9] = "Exit";
		strings[60] = "Error";
		strings[61] = "The game's images could not be loaded.";
	}
}
