// The game's settings
public class GameSettings
{
	public static int soundMode = 0; // 0: sounds on
}
