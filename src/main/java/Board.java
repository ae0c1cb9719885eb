// The game board
public class Board
{
}
