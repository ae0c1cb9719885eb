/*
 * Checks GameAssets' text helpers, sprite frames, sound gating and board bit flags after one load
 * of the MIDlet in MicroEmulator. Drawing tests render the helper and a hand-built expected
 * drawing into fresh images and compare every pixel, so any shift or difference in pass order
 * shows. A test that changes shared static state restores it in a finally block.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameAssetsTest
{
	/**
	 * Red fill and blue outline differ, so the pixel arrays show which pass ended on top.
	 */
	static final int FILL = 0xFF0000, OUTLINE = 0x0000FF, TOP_LEFT = Graphics.TOP|Graphics.LEFT;

	@BeforeClass
	public static void startAndLoad() throws Exception
	{
		// Runs once for the class; every test reads the fonts, images and tables this load fills.
		Program.startAndLoad();
	}

	// The pixels of a white 176 by 208 screen after drawing
	static int[] draw(Consumer<Graphics> drawing)
	{
		Image screen = Image.createImage(176, 208);
		drawing.accept(screen.getGraphics());
		int[] pixels = new int[176*208];
		screen.getRGB(pixels, 0, 176, 0, 0, 176, 208);
		return pixels;
	}

	static int at(int[] screen, int x, int y)
	{
		// Drops the alpha byte so pixels compare with plain RGB constants.
		return screen[y*176+x] & 0xFFFFFF;
	}

	// The text drawn in OUTLINE at each offset pair of outline, then in FILL at each of fill
	static int[] passes(Font f, String text, int x, int y, int[] outline, int[] fill)
	{
		return draw(g -> {
			g.setFont(f);
			g.setColor(OUTLINE);
			for (int i = 0; i < outline.length; i += 2) g.drawString(text, x+outline[i], y+outline[i+1], TOP_LEFT);
			g.setColor(FILL);
			// Fill passes come last, so fill overwrites outline where they overlap.
			for (int i = 0; i < fill.length; i += 2) g.drawString(text, x+fill[i], y+fill[i+1], TOP_LEFT);
		});
	}

	@Test
	public void outlinedText()
	{
		Font small = GameAssets.smallFont, large = GameAssets.largeFont;
		// x moves 4 right; the fill lands one pixel up and left of the outline
		assertArrayEquals(passes(small, "Wg", 10, 20, new int[] {0, 0}, new int[] {-1, -1}),
			draw(g -> GameAssets.drawOutlinedText(small, g, "Wg", FILL, OUTLINE, 6, 20)));
		// Other fonts get the extra passes
		assertArrayEquals(passes(large, "Wg", 10, 20, new int[] {0, 0, 0, -1, -1, 0}, new int[] {-1, -1, -2, -2, -1, -2, -2, -1}),
			draw(g -> GameAssets.drawOutlinedText(large, g, "Wg", FILL, OUTLINE, 6, 20)));
		// Shift binds looser than minus, so this is (176 - width) >> 1; a 40-pixel width gives x
		// 68.
		assertArrayEquals(draw(g -> GameAssets.drawOutlinedText(large, g, "Wg", FILL, OUTLINE, 176-large.stringWidth("Wg")>>1, 20)),
			draw(g -> GameAssets.drawCenteredText(g, "Wg", FILL, OUTLINE, 20, large)));
		// Right-aligned text uses the small font and keeps a 2-pixel margin: x = 176 - (width +
		// 2).
		assertArrayEquals(draw(g -> GameAssets.drawOutlinedText(small, g, "Wg", FILL, OUTLINE, 176-(small.stringWidth("Wg")+2), 20)),
			draw(g -> GameAssets.drawRightText(g, "Wg", FILL, OUTLINE, 20)));
		assertArrayEquals(draw(g -> GameAssets.drawOutlinedText(large, g, "W", FILL, OUTLINE, 6, 20)),
			draw(g -> GameAssets.drawOutlinedChar(large, g, 'W', FILL, OUTLINE, 6, 20)));
		// The space is not drawn but takes the second colour and its width, so B is back on the first
		int x = 176-large.stringWidth("A B")>>1;
		assertArrayEquals(draw(g -> {
				GameAssets.drawOutlinedChar(large, g, 'A', FILL, OUTLINE, x, 20);
				// Each character takes the y at its own index: A at 20, B at 40, and the space's
				// 30 is unused.
				GameAssets.drawOutlinedChar(large, g, 'B', FILL, OUTLINE, x+large.charWidth('A')+large.charWidth(' '), 40);
			}),
			draw(g -> GameAssets.drawWaveText(large, g, "A B", new int[] {FILL, 0x00FF00}, OUTLINE, new int[] {20, 30, 40})));
	}

	@Test
	public void spriteFrames()
	{
		assertSame(GameAssets.images[2], GameAssets.getImage("enemy.png"));
		assertNull(GameAssets.getImage("heron.png"));
		// A sheet with a red 4 by 4 frame at 0,0 and a blue 4 by 3 frame at 4,2 on more blue
		Image sheet = Image.createImage(8, 6);
		Graphics s = sheet.getGraphics();
		s.setColor(0xFF0000);
		s.fillRect(0, 0, 4, 4);
		s.setColor(0x0000FF);
		s.fillRect(4, 2, 4, 4);
		Image image = GameAssets.images[1];
		short[] frames = GameAssets.frameData[1];
		GameAssets.images[1] = sheet;
		// Four shorts per frame give x, y, width and height, so frame 1 is the 4 by 3 blue block
		// at 4,2.
		GameAssets.frameData[1] = new short[] {0, 0, 4, 4, 4, 2, 4, 3};
		try
		{
			// Frame 1 drawn at 10,20 covers x 10 to 13 and y 20 to 22; the checks probe inside it
			// and one pixel past each edge.
			int[] frame = draw(g -> GameAssets.drawFrame(g, 1, 1, 10, 20));
			assertEquals(0x0000FF, at(frame, 10, 20));
			assertEquals(0x0000FF, at(frame, 13, 22));
			assertEquals(0xFFFFFF, at(frame, 9, 20));
			assertEquals(0xFFFFFF, at(frame, 14, 20));
			assertEquals(0xFFFFFF, at(frame, 10, 23));
			// Clipped across x 8 to 15: the red frame beside frame 1 shows too, 3 high
			int[] clipped = draw(g -> GameAssets.drawFrameClipped(g, 1, 1, 10, 40, 8, 8));
			// The sheet is offset so that sheet point 4,2 lands on 10,40, which puts its origin at
			// 6,38; screen x 8 is sheet x 2, inside the red block.
			assertEquals(0xFF0000, at(clipped, 8, 40));
			assertEquals(0x0000FF, at(clipped, 13, 40));
			assertEquals(0xFFFFFF, at(clipped, 7, 40));
			assertEquals(0xFFFFFF, at(clipped, 10, 43));
		}
		finally
		{
			GameAssets.images[1] = image;
			GameAssets.frameData[1] = frames;
		}
	}

	@Test
	public void soundsPlayOnlyInSoundMode0()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		// Sound.play prints the tone's byte count, so the captured output shows whether a tone was
		// played.
		System.setOut(new PrintStream(played, true));
		try
		{
			GameAssets.playSound(3);
			assertEquals(3, GameAssets.currentSound);
			assertTrue(played.toString().contains("58 bytes"));
			played.reset();
			GameSettings.soundMode = 1;
			GameAssets.playSound(4);
			assertEquals(4, GameAssets.currentSound);
			assertFalse(played.toString().contains("37 bytes"));
		}
		finally
		{
			System.setOut(out);
			GameSettings.soundMode = 0;
		}
	}

	@Test
	public void boardRows()
	{
		GameAssets.initFlags();
		GameAssets.setFlag(30);
		// Eight flags per element: flag 30 is in element 30>>3 = 3, at bit 30&7 = 6.
		assertEquals(1 << 6, GameAssets.flags[3]);
		assertTrue(GameAssets.isFlagSet(30));
		assertFalse(GameAssets.isFlagSet(29));
		try
		{
			GameAssets.setFlag(200);
			fail();
		}
		catch (ArrayIndexOutOfBoundsException e) {}
		GameAssets.initFlags();
		GameAssets.boardRow = 2;
		for (int c : new int[] {0, 1, 3, 4, 7, 8}) GameAssets.setCell(c);
		// Rows are 13 flags wide: cell c of row 2 is flag 2*13+c, so cell 4 is flag 30.
		assertTrue(GameAssets.isFlagSet(2*13+4));
		assertTrue(GameAssets.isCellSet(8));
		assertFalse(GameAssets.isCellSet(9));
		GameAssets.countCells();
		// Counts 3, 2 and 1 match cells 0 to 3, 4 to 7 and 8 onward within the set cells.
		assertEquals(3, GameAssets.firstGroupCount);
		assertEquals(2, GameAssets.secondGroupCount);
		assertEquals(1, GameAssets.thirdGroupCount);
		assertFalse(GameAssets.isRowFull(2));
		for (int c = 0; c < 12; c++) GameAssets.setCell(c);
		// The 13th bit stays clear
		assertTrue(GameAssets.isRowFull(2));
		assertFalse(GameAssets.isRowFull(1));
		// Row 2 spans flags 26 to 38 and shares elements 3 and 4 with rows 1 and 3, so these
		// checks confirm the neighbouring rows stay clear.
		assertFalse(GameAssets.isRowFull(3));
	}
}
