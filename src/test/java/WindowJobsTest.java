import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

/**
 * The character, radical, compound and shared-root windows, reached from the reader.
 */
public class WindowJobsTest {

	static void enterOn(Reader r, String ch) throws Exception {
		Ui.cursorOn(r, ch, 0);
		Ui.key(r, KeyEvent.VK_ENTER, 0);
	}

	// Enter opens the character's information; back and forward walk the history.
	@Test
	public void characterInformationAndHistory() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		enterOn(r, "们");
		enterOn(r, "中");
		InfoWnd w = Cinfo.infow;
		assertEquals(3619, w.recNo);
		assertEquals("Strokes:   4", w.info[3].getText());
		assertEquals("Kangxi Radical:   2", w.info[4].getText());
		assertEquals("WuHua Code:   2512", w.info[5].getText());
		assertTrue(w.bigbtn[3].isVisible());
		Ui.edt(() -> w.bfbtn[0].doClick());
		assertEquals(Ui.rec("们"), w.recNo);
		Ui.edt(() -> w.bfbtn[1].doClick());
		assertEquals(3619, w.recNo);
	}

	// The radical window shows forms, meaning, strokes, its characters and the cross-reference.
	@Test
	public void radicalInformation() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		Ui.cursorOn(r, "吃", 0);
		Ui.edt(() -> r.radical.doClick());
		RadWnd w = Cinfo.radw;
		assertEquals(30, w.recNo);
		assertEquals("Strokes: 3", w.info[2].getText());
		int users = CharWnd.rootSearch(4, 30, Cinfo.dic.fc).size();
		assertEquals(users + " characters (common)", w.info[5].getText());
		assertEquals("See also Xinhua Radical #31: ", w.info[6].getText());
		assertEquals(JTool.getRecNo(31), w.crossGb.offset);
		assertEquals(JTool.getRecNo(30), w.radical[0].offset);
		assertTrue(w.root[users - 1].isVisible() && !w.root[users].isVisible());
		assertTrue(Ui.inked(w.radical[0].glyph));
		assertFalse(w.thisroot.isVisible());
		Ui.edt(() -> w.setLabels(47));
		assertTrue(w.thisroot.isVisible());
		// A window made for a number of 190 or more, which shows no list, paints.
		Ui.edt(() -> new RadWnd(190).cpane2.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics()));
	}

	// Window > Compound lists a character's compounds; arrows and Enter move the glyph cursor.
	@Test
	public void compoundWindowAndItsCursor() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		Ui.cursorOn(r, "中", 0);
		Ui.edt(() -> r.compound.doClick());
		CompWnd w = Cinfo.compw;
		assertEquals(3, w.compInfo.size());
		assertEquals("zhong1guo2", ((CompInfo) w.compInfo.get(0)).py);
		assertEquals("zhong1wen2", ((CompInfo) w.compInfo.get(2)).py);
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		Ui.edt(() -> w.cpane.paint(img.getGraphics()));
		Ui.edt(() -> w.keyProcess(Ui.pressed(w, KeyEvent.VK_RIGHT, 0)));
		Ui.edt(() -> w.cpane.paint(img.getGraphics()));
		assertEquals(Ui.glyph("国"), w.bchar.offset);
		Ui.edt(() -> w.keyProcess(Ui.pressed(w, KeyEvent.VK_ENTER, 0)));
		assertEquals(Ui.rec("国"), Cinfo.infow.recNo);
	}

	// Page Down in a short list keeps it in place; a scroll onto a shorter word takes the cursor to its last character.
	@Test
	public void compoundWindowScrolling() throws Exception {
		Ui.edt(() -> Cinfo.compw.setVisible(false));
		Reader r = Ui.typed("中");
		Ui.cursorOn(r, "中", 0);
		Ui.edt(() -> r.compound.doClick());
		CompWnd w = Cinfo.compw;
		Ui.edt(() -> w.cpane.paintComponent(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics()));
		Ui.edt(() -> w.keyProcess(Ui.pressed(w, KeyEvent.VK_PAGE_DOWN, 0)));
		assertEquals(0, w.vbarvalue);
		assertEquals("zhong1hua2min2zu2", ((CompInfo) w.compInfo.get(1)).py);
		Ui.edt(() -> {
			w.cursorXY = 13;
			w.vbar.setValue(2);
		});
		assertEquals(21, w.cursorXY);
		Ui.edt(() -> w.setVisible(false));
	}

	// Under Font > Traditional a form drawn from mfc.f24 (后 as 後, 发 as 髮) still stands for its own record in the radical window, the compound window and the look-up list.
	@Test
	public void formsFromTheExtraFontKeepTheirRecord() throws Exception {
		Ui.edt(() -> {
			Cinfo.radw.setVisible(false);
			Cinfo.compw.setVisible(false);
		});
		Reader r = Ui.typed("吃头发");
		Ui.edt(() -> r.traditional.doClick());
		try {
			Ui.cursorOn(r, "吃", 0);
			Ui.edt(() -> r.radical.doClick());
			int hou = Ui.rec("后"), row = 0;
			java.util.Vector listed = Cinfo.radw.orderVec(Cinfo.radw.rootSearch(4, 30, Cinfo.dic.fc));
			while (((int[]) listed.get(row))[1] != hou)
				row++;
			GbButton b = Cinfo.radw.root[row];
			assertEquals(hou + 846, b.offset);
			assertArrayEquals(Ui.font("Csf/mfc.f24", mfc.getDefaultMfc(Cinfo.dic.mfc[hou], hou).font[1]), b.glyph);
			Ui.edt(() -> b.doClick());
			Ui.cursorOn(r, "发", 0);
			Ui.edt(() -> r.compound.doClick());
			CompWnd w = Cinfo.compw;
			assertEquals("tou2fa5", ((CompInfo) w.compInfo.get(1)).py);
			w.cursorXY = 11;
			Ui.edt(() -> w.cpane.paintComponent(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics()));
			assertEquals(Ui.glyph("发"), w.bchar.offset);
			assertArrayEquals(w.root[1][1].glyph, w.bchar.glyph);
			Ui.edt(() -> r.complook.doClick());
			Search s = Cinfo.search;
			Ui.edt(() -> {
				s.tfeng.setText("yihou");
				s.englook.doClick();
				s.cpane3[2].paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
				s.keyProcess(Ui.pressed(s.cpane3[2], KeyEvent.VK_RIGHT, 0));
			});
			assertEquals(Ui.glyph("后"), s.bchar.offset);
		} finally {
			Ui.edt(() -> {
				r.simplified.doClick();
				Cinfo.radw.setVisible(false);
				Cinfo.compw.setVisible(false);
			});
		}
	}

	// 们 shows 门 as additional root; its list and 门's "using this character" list name 们 问 闻.
	@Test
	public void sharedRootWindows() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		enterOn(r, "们");
		InfoWnd w = Cinfo.infow;
		assertEquals("Additional Root", w.remlb[1].getText());
		assertEquals(Ui.glyph("门"), w.radical[1][0].offset);
		Ui.edt(() -> w.bigbtn[1].doClick());
		assertEquals("3 Characters.", Cinfo.remw.info.getText());
		assertTrue(Cinfo.remw.isShowing());
		Ui.edt(() -> {
			w.setLabels(Ui.rec("门"));
			w.bigbtn[2].doClick();
		});
		assertEquals("3 Characters.", Cinfo.charw.info.getText());
		assertEquals(Ui.glyph("们"), Cinfo.charw.root[0].offset);
	}

	// A root given as a radical number, and one given as a phonetic entry.
	@Test
	public void rootsGivenAsRadicalAndAsPhoneticEntry() throws Exception {
		InfoWnd w = Cinfo.infow;
		Ui.edt(() -> w.setLabels(Ui.rec("红")));
		assertEquals("Additional Root (XH 47)", w.remlb[1].getText());
		assertEquals(JTool.getRecNo(47), w.radical[1][0].offset);
		Ui.edt(() -> w.setLabels(Ui.rec("钱")));
		assertEquals("jian:  small; narrow", w.pl[5].getText());
		assertTrue(Ui.inked(gbfont.getbytes(new File("Csf/Ccphnlib.j24"), w.radical[1][0].offset)));
		assertEquals(3, Cinfo.forremw.size());
		// Dinfow names the root's radical and counts the family of a root past record 255.
		Dinfow d = new Dinfow();
		d.update(Ui.rec("红"));
		assertEquals("Additional Root (XH 47)", d.remlb[1]);
		d.update(Ui.rec("们"));
		assertEquals(325 + 30 * (2 + (Cinfo.comp1.size() > 0 ? 1 : 0)), d.winh);
	}
}
