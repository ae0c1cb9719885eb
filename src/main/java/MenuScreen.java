// The game's menu screens
public class MenuScreen
{
}
