import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * The Dictionary menu's look-ups and additions, through the Search window and the
 * reader's Add dialog.
 */
public class DictionaryJobsTest {

	// Look up Character by pinyin, then a click on the result opens its information window.
	@Test
	public void lookUpCharacterAndOpenIt() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Ui.edt(() -> r.charlook.doClick());
		Search s = Cinfo.search;
		Ui.edt(() -> {
			s.tfchar.setText("zhong1");
			s.charlook.doClick();
		});
		assertTrue(Ui.shown(s.gbchar).contains(Ui.glyph("中")));
		int at = Ui.shown(s.gbchar).indexOf(Ui.glyph("中"));
		Ui.edt(() -> s.gbchar[at].doClick());
		assertEquals(3619, Cinfo.infow.recNo);
		assertTrue(Cinfo.infow.isShowing());
	}

	// Look up Compounds by pinyin without tones; arrow keys move the list cursor and the strip follows.
	@Test
	public void lookUpCompoundsAndMoveTheListCursor() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Ui.edt(() -> r.complook.doClick());
		Search s = Cinfo.search;
		Ui.edt(() -> {
			s.tfeng.setText("zhongguo");
			s.englook.doClick();
		});
		assertEquals("1 match found", s.instruction[2].getText());
		assertEquals("China", s.deflb[0].getText());
		assertEquals(Ui.glyph("中"), s.bchar.offset);
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		Ui.edt(() -> s.cpane3[2].paint(img.getGraphics()));
		Ui.edt(() -> s.keyProcess(Ui.pressed(s.cpane3[2], KeyEvent.VK_RIGHT, 0)));
		assertEquals(Ui.glyph("国"), s.bchar.offset);
	}

	// Look up Radical by pinyin; the result opens the radical window.
	@Test
	public void lookUpRadicalOpensItsWindow() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Ui.edt(() -> r.radlook.doClick());
		Search s = Cinfo.search;
		Ui.edt(() -> {
			s.tfrad.setText("kou");
			s.radlook.doClick();
			s.gbrad[0].doClick();
		});
		assertEquals(30, Cinfo.radw.recNo);
		assertEquals("Kangxi Radical: 30", Cinfo.radw.info[4].getText());
		assertTrue(Cinfo.radw.isShowing());
	}

	// Look up English word or phrase finds characters and compounds whose definition holds it.
	@Test
	public void lookUpEnglishFindsCharactersAndCompounds() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Ui.edt(() -> r.wordlook.doClick());
		Search s = Cinfo.search;
		Ui.edt(() -> {
			s.tfeng.setText("chinese");
			s.englook.doClick();
		});
		List<Integer> characters = new ArrayList<Integer>();
		for (Object o : s.compVec1)
			characters.add(((SimpleCharInfo) o).recNo);
		assertTrue(characters.contains(Ui.rec("汉")));
		List<String> compounds = new ArrayList<String>();
		for (Object o : s.compVec2)
			compounds.add(((CompInfo) o).py);
		assertTrue(compounds.contains("han4zi4") && compounds.contains("zhong1wen2"));
		assertFalse(compounds.contains("zhong1guo2"));
		// Right from the last of 中华民族's four characters goes on to the next row.
		int row = s.compVec1.size() + compounds.indexOf("zhong1hua2min2zu2");
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		Ui.edt(() -> {
			s.cpane3[2].paint(img.getGraphics());
			s.cursorp = s.gbcomp[row][3].getLocation();
			s.keyProcess(Ui.pressed(s.cpane3[2], KeyEvent.VK_RIGHT, 0));
		});
		assertEquals(0, s.cursorp.x);
		// Down past the visible rows of the 146 found for "the" scrolls the list.
		Ui.edt(() -> {
			s.tfeng.setText("the");
			s.englook.doClick();
			s.cpane3[2].paint(img.getGraphics());
			for (int i = 0; i < 15; i++)
				s.keyProcess(Ui.pressed(s.cpane3[2], KeyEvent.VK_DOWN, 0));
		});
		assertTrue(s.cursorp.y >= 15 * 30);
		assertTrue(s.vbarvalue[2] > 0);
	}

	// F4 on a character outside the main dictionary adds it, and the strip shows it as Rare.
	@Test
	public void addRareCharacterWithF4() throws Exception {
		new File("Csd/Suppdict.dic").delete();
		Cinfo.rInfo = new Vector();
		Reader r = Ui.open("Cst/lesson3.gb");
		Ui.cursorOn(r, "鑫", 0);
		assertEquals("Character not in dictionary (press F4 to add)", r.lb1[0].getText());
		Ui.key(r, KeyEvent.VK_F4, 0);
		Reader.Add add = Ui.showing(Reader.Add.class);
		Ui.edt(() -> {
			add.py.setText("xin1");
			add.def.setText("prosperity");
			add.add.doClick();
		});
		Ui.paint(r);
		assertEquals("Rare", r.lb1[4].getText());
		assertEquals("xin:  prosperity", r.lb1[2].getText());
		assertTrue(dictRare.IsInRareDic(Ui.rec("鑫")));
	}

	// Selecting two characters and F4 adds a compound that every compound lookup then finds.
	@Test
	public void addCompoundFromASelection() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		Ui.cursorOn(r, "很", 1);
		Ui.key(r, KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
		assertTrue(r.addcomp.isEnabled());
		Ui.key(r, KeyEvent.VK_F4, 0);
		Reader.Add add = Ui.showing(Reader.Add.class);
		assertEquals("hen3kuai4", add.py.getText());
		Ui.edt(() -> {
			add.def.setText("very fast");
			add.add.doClick();
		});
		boolean found = false;
		for (Object o : compkey.getCompInfo2(Ui.rec("快")))
			found |= ((CompInfo) o).py.equals("hen3kuai4");
		assertTrue(found);
		Ui.cursorOn(r, "快", 0);
		assertEquals("henkuai: very fast", r.lb1[3].getText());
		Search s = Cinfo.search;
		Ui.edt(() -> {
			s.setLookChoice(3);
			s.tfeng.setText("hen3kuai4");
			s.englook.doClick();
		});
		assertEquals("1 match found", s.instruction[2].getText());
		assertFalse(compkey.isNewCompd(r.top.dat.gb.copy(r.top.index.indexOf(Ui.glyph("快")) - 1, r.top.index.indexOf(Ui.glyph("快")) + 1, false)));
	}
}
