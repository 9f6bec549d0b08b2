import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * The reader's main window, through its menus, keys and mouse.
 */
public class ReaderJobsTest {

	// main() shows the splash, builds the first window and places the helper windows.
	@Test
	public void startBuildsTheWindowAndPlacesTheHelpers() throws Exception {
		int before = Cinfo.windows.size();
		Ui.edt(() -> Clavis.main(new String[0]));
		Reader r = (Reader) Cinfo.windows.lastElement();
		assertEquals(before + 1, Cinfo.windows.size());
		assertTrue(r.getTitle().startsWith("Untitled") && r.isShowing());
		assertEquals(new Rectangle(510, 0, 330, 470), Cinfo.infow.getBounds());
		assertEquals(new Rectangle(530, 25, 400, 480), Cinfo.search.getBounds());
		assertNull(Ui.showing(splash.class));
	}

	// File > Open of a GB2312 text draws it, and the bottom strip shows the character under the cursor.
	@Test
	public void openShowsTheTextAndTheStrip() throws Exception {
		Reader r = Ui.untitled();
		Ui.choose(r.fc, new File("Cst/lesson1.gb"), -1);
		Ui.edt(() -> r.open.doClick());
		assertTrue(r.getTitle().endsWith("lesson1.gb"));
		Ui.cursorOn(r, "中", 0);
		assertEquals("Index: 3619", r.lb1[0].getText());
		assertEquals("GuoBiao: D6 D0", r.lb1[1].getText());
		assertEquals("zhong:   central; center, middle", r.lb1[2].getText());
		assertEquals("zhongwen: Chinese language", r.lb1[3].getText());
		assertEquals("***", r.lb1[4].getText());
		assertArrayEquals(Ui.font("Csf/Cclib.j24", Ui.glyph("中")), (int[]) r.top.bytes.get(r.top.dat.line));
	}

	// A Big5 text is converted to GB2312 through b5gb.dat.
	@Test
	public void big5TextOpensConverted() throws Exception {
		Reader r = Ui.open("Cst/lesson5.b5");
		assertTrue(r.top.index.contains(Ui.glyph("们")));
		assertTrue(r.top.index.contains(Ui.glyph("国")));
		assertEquals(1, r.top.dat.gb.encoding);
	}

	// New adds a window to the Window menu; Close removes it; an opened file heads the recent files.
	@Test
	public void newCloseWindowListAndRecentFiles() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		Ui.edt(() -> r.newfile.doClick());
		Reader made = (Reader) Cinfo.windows.lastElement();
		Ui.edt(() -> r.setMenu());
		assertEquals(made.getTitle(), r.window.getItem(r.window.getItemCount() - 1).getText());
		assertEquals("Cst/lesson2.gb", r.file.getItem(9).getText());
		Ui.edt(() -> made.close.doClick());
		assertFalse(Cinfo.windows.contains(made));
		assertFalse(Cinfo.stvector.contains(made.getTitle()));
	}

	// Save writes the edited text back; Save As .b5 writes the Big5 of the traditional forms.
	@Test
	public void saveAndSaveAsBig5() throws Exception {
		File dir = Files.createTempDirectory("save").toFile(), copy = new File(dir, "copy.gb");
		Files.copy(new File("Cst/lesson2.gb").toPath(), copy.toPath());
		Reader r = Ui.open(copy.getPath());
		Ui.cursorOn(r, "中", 0);
		Ui.key(r, KeyEvent.VK_DELETE, 0);
		Ui.edt(() -> r.save.doClick());
		assertFalse(Gb.getIndex(copy).contains(Ui.glyph("中")));
		Ui.choose(r.fcsave, new File(dir, "big"), 1);
		Ui.edt(() -> r.saveas.doClick());
		String big5 = new String(Files.readAllBytes(new File(dir, "big.b5").toPath()), Charset.forName("Big5"));
		assertTrue(big5.contains("頭") && big5.contains("國") && big5.contains("們"));
		// A Save that cannot write, its folder gone, says so.
		for (File f : dir.listFiles())
			f.delete();
		dir.delete();
		Ui.edt(() -> r.save.doClick());
		assertTrue(Ui.warned("File could not be saved"));
	}

	// Digits go in full-width, Backspace removes, Ctrl-X cuts, Ctrl-V pastes, Undo restores, Ctrl-Enter breaks
	// the line, and Select All with Copy carries the whole text into another window.
	@Test
	public void editKeysAndUndo() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		int at = Ui.cursorOn(r, "中", 0), size = r.top.index.size();
		Ui.key(r, KeyEvent.VK_5, 0);
		assertEquals(Ui.glyph("５"), r.top.index.get(at));
		Ui.key(r, KeyEvent.VK_BACK_SPACE, 0);
		assertEquals(size, r.top.index.size());
		Ui.cursorOn(r, "中", 0);
		Ui.key(r, KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK);
		assertFalse(r.top.index.contains(Ui.glyph("中")));
		Ui.key(r, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
		assertEquals(Ui.glyph("中"), r.top.index.get(at));
		Ui.key(r, KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK);
		Ui.edt(() -> r.undo.doClick());
		assertEquals(Ui.glyph("中"), r.top.index.get(at));
		int rows = ((int[]) r.top.pos.lastElement())[1];
		Ui.key(r, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
		assertEquals(rows + 1, ((int[]) r.top.pos.lastElement())[1]);
		Reader other = Ui.untitled();
		Ui.edt(() -> {
			r.selectall.doClick();
			r.copy.doClick();
			other.paste.doClick();
		});
		assertEquals(r.top.index, other.top.index);
	}

	// A click puts the cursor on a glyph, arrows step, Ctrl-Right steps over a whole compound, End and Home.
	@Test
	public void clickArrowsAndCompoundSteps() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		int at = r.top.index.indexOf(Ui.glyph("中"));
		Rectangle2D.Double box = (Rectangle2D.Double) r.top.rect.get(at);
		Ui.edt(() -> new Reader.MListener(r).mousePressed(new MouseEvent(r.top, MouseEvent.MOUSE_PRESSED, 0,
			InputEvent.BUTTON1_DOWN_MASK, (int) box.getCenterX(), (int) box.getCenterY(), 1, false, MouseEvent.BUTTON1)));
		Ui.paint(r);
		assertEquals(Ui.glyph("中"), Ui.atCursor(r));
		Ui.key(r, KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK);
		assertEquals(Ui.glyph("发"), Ui.atCursor(r));
		Ui.key(r, KeyEvent.VK_RIGHT, 0);
		assertEquals(Ui.glyph("展"), Ui.atCursor(r));
		Ui.key(r, KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK);
		assertEquals(Ui.glyph("发"), Ui.atCursor(r));
		Ui.key(r, KeyEvent.VK_END, 0);
		assertEquals(Ui.glyph("。"), Ui.atCursor(r));
		Ui.key(r, KeyEvent.VK_HOME, 0);
		assertEquals(Ui.glyph("中"), Ui.atCursor(r));
		// End on the last row stops at its last glyph.
		Reader two = Ui.typed("中文\n国家");
		Ui.cursorOn(two, "国", 0);
		Ui.key(two, KeyEvent.VK_END, 0);
		assertEquals(Ui.glyph("家"), Ui.atCursor(two));
		// Page Down and Up in a text whose rows just fill the window leave it in place.
		Reader full = Ui.typed("中\n".repeat(r.top.h / r.top.linespace));
		assertEquals(0, full.top.textLength);
		Ui.key(full, KeyEvent.VK_PAGE_DOWN, 0);
		Ui.key(full, KeyEvent.VK_PAGE_UP, 0);
		assertEquals(0, full.bar.getValue());
	}

	// Find by pinyin, pick the result, Find next moves the cursor to it.
	@Test
	public void findByPinyinAndFindNext() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Reader.Find find = new Reader.Find(r);
		Ui.edt(() -> {
			find.tfchar.setText("han4");
			find.search();
			for (GbButton b : find.gbchar)
				if (b.isVisible() && b.offset == Ui.glyph("汉")) b.doClick();
			find.fbtn[0].doClick();
		});
		Ui.paint(r);
		assertEquals(Ui.glyph("汉"), Ui.atCursor(r));
		find.dispose();
	}

	// Font > Traditional redraws from Cclib.f24, choosing a multi-form character's form by its compound.
	@Test
	public void traditionalFontPicksFormsByCompound() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		Ui.edt(() -> r.traditional.doClick());
		int guo = r.top.index.indexOf(Ui.glyph("国"));
		assertArrayEquals(Ui.font("Csf/Cclib.f24", Ui.glyph("国")), (int[]) r.top.bytes.get(guo));
		int toufa = r.top.index.indexOf(Ui.glyph("头")) + 1, fazhan = r.top.index.lastIndexOf(Ui.glyph("发"));
		int[] mfcGlyph = Ui.font("Csf/mfc.f24", 0), f24 = Ui.font("Csf/Cclib.f24", Ui.glyph("发"));
		assertArrayEquals(mfcGlyph, (int[]) r.top.bytes.get(toufa));
		assertArrayEquals(f24, (int[]) r.top.bytes.get(fazhan));
		Ui.edt(() -> r.simplified.doClick());
		assertArrayEquals(Ui.font("Csf/Cclib.j24", Ui.glyph("发")), (int[]) r.top.bytes.get(fazhan));
	}

	// The right-click menu offers information and the compound list, and the compound list opens.
	@Test
	public void rightClickMenuOpensTheCompoundList() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		Ui.cursorOn(r, "中", 0);
		Reader.CPop pop = new Reader.CPop(r);
		assertTrue(pop.open[2].isEnabled() && pop.open[3].isEnabled() && pop.open[5].isEnabled());
		Ui.edt(() -> pop.open[5].doClick());
		assertTrue(Cinfo.compw.isShowing());
		assertEquals(compkey.getCompInfo2(3619).size(), Cinfo.compw.compInfo.size());
		Ui.cursorOn(r, "码", 0);
		assertFalse(new Reader.CPop(r).open[2].isEnabled());
		// On a punctuation mark the menu opens with the information items off.
		Reader p = Ui.typed("中，");
		Ui.cursorOn(p, "，", 0);
		Reader.CPop mark = new Reader.CPop(p);
		assertFalse(mark.open[2].isEnabled() || mark.open[3].isEnabled());
	}

	// An entry of the recent-files list opens its text without a warning.
	@Test
	public void recentEntryOpens() throws Exception {
		File text = new File(Files.createTempDirectory("recent").toFile(), "recent.gb");
		Files.copy(new File("Cst/lesson3.gb").toPath(), text.toPath());
		Vector list = RList.getList();
		list.add(text.getPath());
		RList.saveList(RList.removeDup(list));
		Reader r = Ui.untitled();
		JMenuItem recent = r.file.getItem(9);
		assertEquals(text.getPath(), recent.getText());
		Ui.edt(() -> recent.doClick());
		assertEquals(text.getPath(), r.getTitle());
		assertEquals(Gb.getIndex(text), r.top.index);
		assertFalse(Ui.warned("File not found"));
	}

	// A printed page is drawn from the glyphs.
	@Test
	public void printedPageShowsTheGlyphs() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		r.prtpos = Gb.getPosition(r.top.dat.gb.gb, 510, 30);
		BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		page.createGraphics().fillRect(0, 0, 600, 800);
		r.new PrintedPage(0).print(page.createGraphics(), null, 0);
		int at = r.top.index.indexOf(Ui.glyph("中"));
		int[] p = (int[]) r.prtpos.get(at), g = Ui.font("Csf/Cclib.j24", Ui.glyph("中"));
		for (int y = 0; y < 24; y++)
			for (int x = 0; x < 24; x++)
				assertEquals((g[y * 3 + x / 8] & (0x80 >> (x % 8))) != 0,
					page.getRGB((p[0] + 3) * 30 + x, (p[1] + 3) * 30 + y) == 0xFF000000);
	}
}
