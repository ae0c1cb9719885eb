import com.nokia.mid.sound.Sound;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Static game asset container - holds all game data, fonts, and utilities
public class GameAssets
{
	public static GameSettings settings; // game settings
	public static Texts texts; // text strings
	public static MenuScreen menu; // menu screens
	public static Board board; // game board

	public static int frameTick, boardRow, score;
	public static int spriteCount = 0, counter = 0, slotCount = 0;
	public static int timerValue = 0, phase = 0;
	public static int firstGroupCount = 0, secondGroupCount = 0, thirdGroupCount = 0;
	public static GameHandler commandListener; // command listener for game
	public static byte soundFlagA, soundFlagB, soundFlagC, soundFlagD;

	// Bitmapped completed rows - 13 bits per row, 12 columns used
	public static byte[] flags;
	// Fonts for text rendering
	public static Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static String[] resourceNames;
	public static Image[] images;
	public static Form errorForm;
	public static volatile boolean pendingExit = false;
	public static short[][] frameData; //Holds info for the frames inside the images
	public static Sound[] sounds;
	public static int currentSound;
	private static byte soundCount = 10;
	private static int[] soundSizes = {211, 311, 28, 58, 37, 34, 65, 121, 309, 156};
	private static int[] colorMask = {0, 0, 255, 0, 255, 255, 0, 0, 0, 0};

	public static void initFlags()
	{
		// Bit index is boardRow*13+column, so with 200 bits rows 0 to 14 fit even with all 13 bits
		// used (14*13+12 = 194).
		flags = new byte[25]; // 200 bits > 156
	}
	/**
	 * bit>>3 picks the byte and bit%8 the bit inside it, e.g. bit 30 sets bit 6 of flags[3]; a
	 * negative or too-large bit index throws.
	 */
	public static void setFlag(int bit) { flags[bit>>3] |= (1 << (bit%8)); }
	public static boolean isFlagSet(int bit) { return (flags[bit>>3] & (1 << (bit%8))) != 0; }
	// Flag access for column c of the current board row
	public static boolean isCellSet(int c) { return isFlagSet(boardRow*13+c); }
	public static void setCell(int c) { setFlag(boardRow*13+c); }
	// Counts the set cells of the current row in three groups of four columns
	public static void countCells()
	{
		firstGroupCount = 0; secondGroupCount = 0; thirdGroupCount = 0;
		for(int i=0; i<12; i++)
		{
			if(isCellSet(i))
			{
				if(i<4) firstGroupCount++;
				else if(i<8) secondGroupCount++;
				else thirdGroupCount++;
			}
		}
	}
	public static boolean isRowFull(int j)
	{
		// Only columns 0 to 11 are checked; the 13th bit of each row is ignored.
		for(int i=0; i<12; i++) if(!isFlagSet(j*13+i)) return false;
		return true;
	}
/**
Draws outlined text in 'smallFont', right-aligned, at y @param yPos
*/
	public static void drawRightText(Graphics gfx, String text, int fontColor, int outlineColor, int yPos)
	{
		// 176 is taken as the screen width.
		int textX = 176-(smallFont.stringWidth(text)+2);
		GameAssets.drawOutlinedText(GameAssets.smallFont, gfx, text, fontColor, outlineColor, textX, yPos);
	}
/**
Draws horizontally centered outlined text in gfx
@param gfx Graphics object to draw onto
@param message Text to draw
@param fontColor Color of the inside of the font
@param outlineColor Color of the outline of the font
@param yPos Y position to draw at
@param f Font to draw with
*/
	public static void drawCenteredText(Graphics gfx, String message, int fontColor, int outlineColor, int yPos, Font f)
	{
		// Subtraction binds tighter than the shift, so this is (176-width)/2, e.g. width 100 gives
		// x 38; text wider than 176 gives a negative x.
		int centerX = (176-f.stringWidth(message)>>1);
		GameAssets.drawOutlinedText(f, gfx, message, fontColor, outlineColor, centerX, yPos);
	}
/**
Draws outlined text using font in @param gfx
@param gfx Graphics object to draw with
@param text Text string to draw
@param fontColor Color of the text
@param outlineColor Color of the 'outline'
@param xPos X position to draw at
@param yPos Y position to draw at
*/
	public static void drawOutlinedText(Font font, Graphics gfx, String text, int fontColor, int outlineColor, int xPos, int yPos)
	{
		// Every caller's x is moved 4 pixels right before drawing.
		xPos += 4;

			gfx.setFont(font);
			// The outline is drawn first so the fill, drawn one pixel up and left, lands on top of
			// it.
			gfx.setColor(outlineColor);
			int x = xPos, y = yPos;

			gfx.drawString(text, x, y, Graphics.TOP|Graphics.LEFT);
			// Only fonts other than smallFont get the thicker, extra-pass outline and fill.
			if (font!=GameAssets.smallFont) gfx.drawString(text, x, y-1, Graphics.TOP|Graphics.LEFT);
			if (font!=GameAssets.smallFont) gfx.drawString(text, x-1, y, Graphics.TOP|Graphics.LEFT);
			gfx.setColor(fontColor);

			x = xPos-1;
			y = yPos-1;
			gfx.drawString(text, x, y, Graphics.TOP|Graphics.LEFT);
			if (font!=GameAssets.smallFont) gfx.drawString(text, x-1, y-1, Graphics.TOP|Graphics.LEFT); // top-left
			if (font!=GameAssets.smallFont) gfx.drawString(text, x, y-1, Graphics.TOP|Graphics.LEFT); // top-center
			if (font!=GameAssets.smallFont) gfx.drawString(text, x-1, y, Graphics.TOP|Graphics.LEFT); // left
	}
/**
Shows a character of an outlined font
@param gfx Graphics object to draw with
@param character The character to display
@param fontColor Color of the text
@param outlineColor Color of the 'outline'
@param xPos X position to draw at
@param yPos Y position to draw at
*/
	public static void drawOutlinedChar(Font f, Graphics gfx, char character, int fontColor, int outlineColor, int xPos, int yPos)
	{
		xPos += 4;
			gfx.setFont(f);
			gfx.setColor(outlineColor);
			gfx.drawChar(character, xPos, yPos, Graphics.TOP|Graphics.LEFT);
			if (f!=GameAssets.smallFont) gfx.drawChar(character, xPos, yPos-1, Graphics.TOP|Graphics.LEFT);
			if (f!=GameAssets.smallFont) gfx.drawChar(character, xPos-1, yPos, Graphics.TOP|Graphics.LEFT);
			gfx.setColor(fontColor);
			xPos-=1;
			yPos-=1;
			gfx.drawChar(character, xPos, yPos, Graphics.TOP|Graphics.LEFT);
			if (f!=GameAssets.smallFont) gfx.drawChar(character, xPos-1, yPos-1, Graphics.TOP|Graphics.LEFT); // top-left
			if (f!=GameAssets.smallFont) gfx.drawChar(character, xPos, yPos-1, Graphics.TOP|Graphics.LEFT); // top-center
			if (f!=GameAssets.smallFont) gfx.drawChar(character, xPos-1, yPos, Graphics.TOP|Graphics.LEFT); // left
	}
/**
Shows a horizontally centered string message of characters using different colors and outline color. Spaces ' ' will be blank
@param gfx Graphics object to draw with
@param message Message to show
@param fontColor Array of colors to use for the font color. If there are more characters in the message than colors in the array, the colors will be used in order and then repeated when necessary.
@param outlineColor Color of the outline
@param yPos Array of y positions, one for each character of the message
*/
  public static void drawWaveText(Font f,Graphics gfx, String message, int[] fontColor, int outlineColor, int[] yPos)
	{
		// All characters are placed left to right from the centred start of the whole string.
		int xPos = (176-f.stringWidth(message)>>1);
		int j=0;
		char c;
		for (int i=0;i<message.length();i++)
		{
			// yPos needs an entry per character and fontColor at least one; spaces are not drawn
			// but still consume a colour and their width.
			if ((c=message.charAt(i))!=' ') GameAssets.drawOutlinedChar(f, gfx, c, fontColor[j], outlineColor, xPos, yPos[i]);
			j++;
			if (j==fontColor.length) j=0;
			xPos+=f.charWidth(c);
		}
	}
/**
Loads all the images for the game.
*/
	public static void loadImages()
	{
		loadFrameData();
		// Indices 0 to 2 must stay aligned with frameData[0..2], since drawFrame uses the same sheet
		// for both arrays.
		resourceNames = new String[7];
		images = new Image[7];
		resourceNames[0] = "static.png";
		resourceNames[1] = "moorhen.png";
		resourceNames[2] = "enemy.png";
		resourceNames[3] = "spring.png";
		resourceNames[4] = "springpara.png";
		resourceNames[5] = "summer.png";
		resourceNames[6] = "summerpara.png";
		try
		{
			for (int i=0; i<resourceNames.length; i++)
			{
				images[i] = Image.createImage("/res/"+resourceNames[i]);
				GameHandler.loadProgress++;System.gc();System.gc();System.gc();System.gc();
				
			}
		}
		catch(Exception e)
		{
			images[0] = null;
			System.gc();
			// The form waits for commandListener to react.
			errorForm = new Form(Texts.strings[60]);
			errorForm.append(Texts.strings[61]);
			Command command = new Command(Texts.strings[9],Command.EXIT,0);
			errorForm.addCommand(command);
			errorForm.setCommandListener(commandListener);
			Display.getDisplay(MHJR.instance).setCurrent(errorForm);
			// Blocks this thread until another thread sets pendingExit.
			while (!pendingExit) {}
		}
	}
	public static Image getImage(String name)
	{
		// Exact match only; unknown names return null.
		for (int i = 0; i < resourceNames.length; i++) if (name.compareTo(resourceNames[i]) == 0) return images[i];
		return null;
	}
	public static void loadFrameData()
	{
		// Each frame takes four shorts: source x, source y, width, height (e.g. 300 shorts hold 75
		// frames).
		frameData = new short[3][];
		try
		{
			InputStream in = MHJR.instance.openResource("framest.bin");
			frameData[0] = new short[300];
			for (int i=0;i<frameData[0].length;i++)
			{
				short value = 0;
				// Little-endian: bytes 0x34, 0x12 give 0x1234; past end of stream read() returns
				// -1, which yields 0xFFFF rather than an exception.
				value |= (in.read() & 0xFF) << 0;
				value |= (in.read() & 0xFF) << 8;
				frameData[0][i] = value;
			}
			in.close();

			InputStream in2 = MHJR.instance.openResource("framemh.bin");
			frameData[1] = new short[188];
			for (int i=0;i<frameData[1].length;i++)
			{
				short value = 0;
				value |= (in2.read() & 0xFF) << 0;
				value |= (in2.read() & 0xFF) << 8;
				frameData[1][i] = value;
			}
			in2.close();

			InputStream in3 = MHJR.instance.openResource("frameen.bin");
			frameData[2] = new short[180];
			for (int i=0;i<frameData[2].length;i++)
			{
				short value = 0;
				value |= (in3.read() & 0xFF) << 0;
				value |= (in3.read() & 0xFF) << 8;
				frameData[2][i] = value;
			}
			in3.close();
		}
		catch (Exception e)
		{
			// Arrays not reached before the failure stay null.
			System.out.println("blearght");
		}
	}
	public static void drawFrame(Graphics g, int sheet, int frame, int cx, int cy)
	{
		// The clip limits drawing to the frame's size, and the image is shifted so the frame's
		// source corner lands at (cx, cy); the clip stays set afterwards.
		g.setClip(cx,cy,frameData[sheet][(frame<<2)+2],frameData[sheet][(frame<<2)+3]);
		g.drawImage(images[sheet],cx-frameData[sheet][frame<<2],cy-frameData[sheet][(frame<<2)+1],Graphics.TOP|Graphics.LEFT);
	}
	public static void drawFrameClipped(Graphics g, int sheet, int frame, int cx, int cy, int clipX, int clipWidth)
	{
		// The caller supplies the horizontal clip range; only the height comes from the frame.
		g.setClip(clipX,cy,clipWidth,frameData[sheet][(frame<<2)+3]);
		g.drawImage(images[sheet],cx-frameData[sheet][frame<<2],cy-frameData[sheet][(frame<<2)+1],Graphics.TOP|Graphics.LEFT);
	}
/**
Loads all the sounds for the game.
*/
	public static void loadSounds()
	{
		sounds = new Sound[soundCount];
		for (int i=0;i<soundCount;i++)
		{
			InputStream in;
			// Sounds 2, 4 and 5 have alternative files.
			if (MHJR.useAltSounds && (i==2||i==4||i==5)) in = MHJR.instance.openResource("as"+i+".ott"); else in = MHJR.instance.openResource("s"+i+".ott");
			byte data[] = new byte[soundSizes[i]];
			try
			{
				// Each sound has a fixed byte length; if reading throws, the remaining bytes stay
				// zero and the Sound is still built.
				for (int j=0;j<soundSizes[i];j++) data[j] = (byte) in.read();
				in.close();
			}
			catch (Exception e) {}
			sounds[i] = new Sound(data, Sound.FORMAT_TONE);
		}
	}
	public static void playSound(int n)
	{
		// Recorded even when sound is off.
		currentSound = n;
		// Sounds play only in soundMode 0.
		if (GameSettings.soundMode==0)
		{
			try
			{
				sounds[n].play(1);
			}
			catch (Exception e) {}
		}
	}
}
