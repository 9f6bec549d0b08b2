import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.RepaintManager;

import org.junit.Test;

/**
 * The slips seen in a trial build: index search, Save As and the recent-files menu; and those seen
 * in use.
 */
public class SlipsTest {

	static Set<Integer> listed(java.util.Vector list) {
		Set<Integer> recs = new HashSet<Integer>();
		for (Object o : list)
			recs.add(((int[]) o)[1]);
		return recs;
	}

	static int count(Reader r, int glyph) {
		return Collections.frequency(Gb.getIndex(r.top.dat.gb.gb), glyph);
	}

	/** Whether the whole visible part of a list panel is due for repaint; called on the event thread. */
	static boolean wholeDue(JComponent panel) {
		return RepaintManager.currentManager(panel).getDirtyRegion(panel).contains(panel.getVisibleRect());
	}

	// Insert by Index # 3619 puts 中 into the text.
	@Test
	public void insertByIndexInsertsThatCharacter() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		int before = count(r, 3619 + 846);
		Reader.Insert ins = new Reader.Insert(r);
		ins.charChoiceBox.setSelectedIndex(3);
		ins.tfchar.setText("3619");
		ins.search();
		new InsertActionListener(ins, 0).actionPerformed(null);
		assertEquals(before + 1, count(r, 3619 + 846));
		ins.dispose();
	}

	// Find previous by Index # 3619 moves the cursor to 中.
	@Test
	public void findByIndexMovesTheCursorThere() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		r.top.dat.line = r.top.index.size() - 1;
		Reader.Find find = new Reader.Find(r);
		find.charChoiceBox.setSelectedIndex(3);
		find.tfchar.setText("3619");
		find.search();
		new FindActionListener(find, 1).actionPerformed(null);
		assertEquals(3619 + 846, r.top.index.elementAt(r.top.dat.line + r.top.dat.startindex));
		find.dispose();
	}

	// Index # past the main dictionary is refused with the message, not an exception.
	@Test
	public void lookUpIndexPastTheDictionaryIsRefused() {
		Cinfo.search.setLookChoice(new File("Csf/Cclib.j24"), 0);
		Cinfo.search.charChoiceBox.setSelectedIndex(3);
		Cinfo.search.tfchar.setText("4000");
		Cinfo.search.charlook.doClick();
		assertEquals("Try betwwen 0 and 3754", Cinfo.search.instruction[0].getText());
	}

	// Save As into a folder outside the working directory writes the file there.
	@Test
	public void saveAsWritesTheChosenPath() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		File dir = Files.createTempDirectory("saveas").toFile(), target = new File(dir, "saved.gb");
		Ui.choose(r.fcsave, target, 0);
		Ui.edt(() -> r.saveAs());
		assertTrue(target.exists());
		assertEquals(target.getPath(), r.getTitle());
		assertEquals(Gb.getIndex(r.top.dat.gb.gb), Gb.getIndex(target));
	}

	// The File menu shows exactly the four newest recent files after the list changes.
	@Test
	public void recentMenuDropsTheStaleEntry() throws Exception {
		Reader r = Ui.untitled();
		List<String> shown = new ArrayList<String>();
		Ui.edt(() -> {
			Cinfo.rlist.add("Cst/lesson5.b5");
			r.setMenu();
			for (int i = 9; i < r.file.getItemCount(); i++) {
				JMenuItem item = r.file.getItem(i);
				if (item != null && item != r.exit)
					shown.add(item.getText());
			}
		});
		List<String> newest = new ArrayList<String>(Cinfo.rlist);
		Collections.reverse(newest);
		assertEquals(newest, shown);
	}

	// The first 女 after the start keeps the definition after its ü.
	@Test
	public void umlautKeepsTheRestOfTheText() throws Exception {
		Reader r = Ui.typed("女");
		assertTrue(r.lb1[2].getText(), r.lb1[2].getText().startsWith("n\u00fc:") && r.lb1[2].getText().endsWith("feminine"));
	}

	// Each syllable of 中华民族 in the compound window is searched for its vowel from its own start.
	@Test
	public void compoundToneMarksStartAtEachSyllable() throws Exception {
		Reader r = Ui.typed("中华民族");
		Ui.cursorOn(r, "中", 0);
		Ui.edt(() -> r.compound.doClick());
		int k = 0;
		while (!((CompInfo) Cinfo.compw.compInfo.get(k)).py.equals("zhong1hua2min2zu2"))
			k++;
		pyJLabel pl = Cinfo.compw.pl[k];
		String[] syllables = {"zhong", "hua", "min", "zu"};
		for (int i = 0; i < 4; i++)
			assertTrue(syllables[i], pl.getText().startsWith(syllables[i], pl.syllables[i][0] - i));
	}

	// The demo lock keeps the whole pinyin of 绿, ü and tone.
	@Test
	public void demoLockKeepsTheUmlautPinyin() throws Exception {
		Reader r = Ui.typed("绿");
		assertEquals("l\u00fc:    Not available in demo version", r.lb1[2].getText());
		assertEquals(4, ((pyJLabel) r.lb1[2]).syllables[0][1]);
	}

	// F4 on 座, the last record of the dictionary, says it is there.
	@Test
	public void lastRecordIsInTheDictionary() throws Exception {
		Reader r = Ui.typed("座");
		Ui.key(r, KeyEvent.VK_F4, 0);
		assertTrue(Ui.warned("This Character is in dictionary"));
	}

	// The shared phonetic list, from the right-click menu and from Window > Phonetic.
	@Test
	public void sharedPhoneticListListsTheUsers() throws Exception {
		Reader r = Ui.typed("门青");
		Ui.cursorOn(r, "门", 0);
		Ui.edt(() -> new Reader.CPop(r).open[4].doClick());
		assertEquals(new HashSet<Integer>(List.of(Ui.rec("们"), Ui.rec("问"), Ui.rec("闻"))), listed(Cinfo.forremw));
		Ui.cursorOn(r, "青", 0);
		Ui.edt(() -> r.phonetic.doClick());
		assertEquals(new HashSet<Integer>(List.of(Ui.rec("请"), Ui.rec("清"), Ui.rec("情"))), listed(Cinfo.forremw));
		assertEquals("3 Characters.", Cinfo.remw.info.getText());
	}

	// With Character information open, a click on a punctuation mark moves the cursor there.
	@Test
	public void clickOutsideTheDictionaryWithInformationOpen() throws Exception {
		Reader r = Ui.typed("中，");
		Ui.cursorOn(r, "中", 0);
		Ui.edt(() -> r.character.doClick());
		int at = r.top.index.indexOf(Ui.glyph("，")) - r.top.dat.startindex;
		Rectangle2D.Double cell = (Rectangle2D.Double) r.top.rect.get(at);
		Ui.edt(() -> r.top.setLine(new Point((int) cell.getCenterX(), (int) cell.getCenterY())));
		assertEquals(Ui.glyph("，"), Ui.atCursor(r));
	}

	// Find's results are set with the whole list panel due for a repaint, which lays out every result.
	@Test
	public void findRepaintsTheWholeListOfResults() throws Exception {
		Reader r = Ui.typed("中");
		Ui.key(r, KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
		Reader.Find find = Ui.showing(Reader.Find.class);
		Ui.waitFor(() -> find.winh > 0);
		boolean[] due = new boolean[1];
		Ui.edt(() -> {
			find.tfchar.setText("fa");
			find.search();
			due[0] = wholeDue(find.cpane3);
		});
		assertTrue(due[0]);
		find.dispose();
	}

	// Under Font > Traditional, 后 in 以后 shows the 後 form's reading and definition.
	@Test
	public void traditionalStripShowsTheFormsDefinition() throws Exception {
		Reader r = Ui.typed("以后");
		Ui.edt(() -> r.traditional.doClick());
		Ui.cursorOn(r, "后", 0);
		assertTrue(r.lb1[2].getText(), r.lb1[2].getText().contains("after"));
	}

	// The Look-up dialog's character and radical results are set with their whole list panel due for a repaint.
	@Test
	public void lookUpRepaintsTheWholeListOfResults() throws Exception {
		Reader r = Ui.typed("中");
		Ui.edt(() -> r.charlook.doClick());
		Search s = Cinfo.search;
		Ui.waitFor(() -> s.winh[0] > 0);
		boolean[] due = new boolean[2];
		Ui.edt(() -> {
			s.tfchar.setText("gei");
			s.charlook.doClick();
			s.tfchar.setText("zhong");
			s.charlook.doClick();
			due[0] = wholeDue(s.cpane3[0]);
			s.setLookChoice(1);
			s.tfrad.setText("hei");
			s.radlook.doClick();
			s.tfrad.setText("yu");
			s.radlook.doClick();
			due[1] = wholeDue(s.cpane3[1]);
		});
		assertTrue(due[0]);
		assertTrue(due[1]);
	}

	// The strip on 狸 draws no tone over its neutral-tone i, so its dot is not blanked.
	@Test
	public void neutralToneKeepsTheDotOfI() throws Exception {
		Reader r = Ui.typed("狸");
		pyJLabel pl = (pyJLabel) r.lb1[2];
		assertTrue(pl.getText(), pl.getText().startsWith("li:"));
		BufferedImage img = new BufferedImage(pl.getWidth(), pl.getHeight(), BufferedImage.TYPE_INT_RGB);
		Ui.edt(() -> pl.paint(img.getGraphics()));
		int xa = pl.getFontMetrics(pl.getFont()).stringWidth("l"), xb = pl.getFontMetrics(pl.getFont()).stringWidth("li");
		boolean blanked = true;
		for (int x = xa; x < xb; x++)
			for (int y = 0; y < 8; y++)
				blanked &= img.getRGB(x, y) == pl.background.getRGB();
		assertFalse(blanked);
	}

	// After Save As Big5, File > Save writes the new file in Big5 and leaves the opened one alone.
	@Test
	public void saveAfterSaveAsWritesTheNewFile() throws Exception {
		Reader r = Ui.typed("中文");
		File opened = r.top.dat.gb.getFile(), target = new File(Files.createTempDirectory("saved").toFile(), "mine.b5");
		Ui.choose(r.fcsave, target, 1);
		Ui.edt(() -> r.saveas.doClick());
		Ui.cursorOn(r, "中", 0);
		Ui.key(r, KeyEvent.VK_9, 0);
		Ui.edt(() -> r.save.doClick());
		String saved = new String(Files.readAllBytes(target.toPath()), Charset.forName("Big5"));
		assertTrue(saved, saved.startsWith("\uff19\u4e2d\u6587"));
		assertEquals("\u4e2d\u6587", new String(Files.readAllBytes(opened.toPath()), "GB2312"));
	}
}
