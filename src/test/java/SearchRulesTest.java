/*
 * JUnit tests drive the shared Cinfo.search dialog, Reader windows and their Find, Insert and Add
 * dialogs through the Ui helpers, which run clicks on the event thread and place the cursor.
 * Results are checked as record numbers via recs, as glyph offsets, or as the text of instruction
 * labels and warnings. Cinfo.search is one shared object, so tests that click its look buttons
 * first call setLookChoice.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * The searches of Search, Find and Insert, the reader's compound matching, and the error paths
 * the code checks.
 */
public class SearchRulesTest {

	/**
	 * Turns a result Vector of CharInfo into their record numbers in order, so results compare as
	 * plain lists; any other element type throws ClassCastException.
	 */
	static List<Integer> recs(Vector chars) {
		List<Integer> out = new ArrayList<Integer>();
		for (Object o : chars)
			out.add(((CharInfo) o).recNo);
		return out;
	}

	// Pinyin with and without tone, stroke code exact and with *, stroke count, radical.
	@Test
	public void characterSearches() {
		Search s = Cinfo.search;
		List<Integer> zhong = recs(s.searchCharPY("zhong"));
		// A toneless syllable matches every tone, so 种 is found by "zhong" but dropped by
		// "zhong1", while 3619 is in both.
		assertTrue(zhong.contains(3619) && zhong.contains(Ui.rec("种")));
		List<Integer> zhong1 = recs(s.searchCharPY("zhong1"));
		assertTrue(zhong1.contains(3619) && !zhong1.contains(Ui.rec("种")));
		// A partial syllable matches nothing and leaves the retry text in instruction[0].
		assertEquals(0, s.searchCharPY("zhon").size());
		assertEquals("No matches found, Try again.", s.instruction[0].getText());
		for (Object o : s.searchWH("2512"))
			assertEquals(2512, ((CharInfo) o).wh);
		assertTrue(recs(s.searchWH("2512")).contains(3619));
		// The trailing * makes 251 a prefix, so the result must be strictly larger than the exact
		// 2512 search and still hold 3619; searchCount then keeps only the 4-stroke entries of
		// that Vector.
		Vector prefix = s.searchWH("251*");
		assertTrue(prefix.size() > s.searchWH("2512").size() && recs(prefix).contains(3619));
		Vector four = s.searchCount(4, prefix);
		assertTrue(recs(four).contains(3619));
		for (Object o : four)
			assertEquals(4, ((CharInfo) o).scount);
		List<Integer> radical2 = recs(s.searchCharXH(2));
		assertTrue(radical2.contains(3619));
		// The radical search must return as many characters as rootSearch(4, 2, ...) over
		// Cinfo.dic.fc.
		assertEquals(CharWnd.rootSearch(4, 2, Cinfo.dic.fc).size(), radical2.size());
	}

	// Index # shows that character; the radical searches by pinyin, strokes and number.
	@Test
	public void indexAndRadicalSearches() throws Exception {
		Search s = Cinfo.search;
		// Choice 3 with "3619" searches by index; the single button shown has offset record plus
		// 846, because Ui.rec subtracts 846 from the glyph index.
		Ui.edt(() -> {
			s.setLookChoice(0);
			s.charChoiceBox.setSelectedIndex(3);
			s.tfchar.setText("3619");
			s.charlook.doClick();
		});
		assertEquals(3619 + 846, s.gbchar[0].offset);
		assertFalse(s.gbchar[1].isVisible());
		List<Integer> kou = new ArrayList<Integer>();
		for (Object o : s.searchRadPY("kou"))
			kou.add(((RadInfo) o).xh);
		assertTrue(kou.contains(30));
		List<Integer> three = new ArrayList<Integer>();
		for (Object o : s.searchRadStroke(3))
			three.add(((RadInfo) o).xh);
		assertTrue(three.contains(30) && three.contains(31) && !three.contains(1));
		// Radical choice 2 with "30" sends the result to the radical window instead of listing it
		// here.
		Ui.edt(() -> {
			s.setLookChoice(1);
			s.radChoiceBox.setSelectedIndex(2);
			s.tfrad.setText("30");
			s.radlook.doClick();
		});
		assertEquals(30, Cinfo.radw.recNo);
		assertEquals("Results showed in Radical info window", s.instruction[1].getText());
	}

	// Compound pinyin must match whole, with or without tones; English matches every reading.
	@Test
	public void compoundAndEnglishSearches() {
		Search s = Cinfo.search;
		// Tone marks are optional but must be all or none, and case is ignored; a half-toned
		// string or a single syllable matches no compound.
		assertEquals(1, s.searchCompPY("zhong1guo2").size());
		assertEquals(1, s.searchCompPY("ZhongGuo").size());
		assertEquals(0, s.searchCompPY("zhong1guo").size());
		assertEquals(0, s.searchCompPY("zhong").size());
		int central = 0;
		// 3619 is listed once per reading whose definition matches, two here.
		for (Object o : s.searchCharDef("CENTRAL"))
			if (((SimpleCharInfo) o).recNo == 3619) central++;
		assertEquals(2, central);
		assertEquals(1, s.searchCompDef("china").size());
	}

	// Find and Insert search by stroke code with count, and by radical.
	@Test
	public void findAndInsertSearches() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Reader.Insert ins = new Reader.Insert(r);
		Ui.edt(() -> {
			ins.charChoiceBox.setSelectedIndex(1);
			// The expected count is taken from the dialog's own searchWH and searchCount, so the
			// shown buttons must match them exactly.
			ins.tfchar.setText("251*");
			ins.stkcntf.setText("4");
			ins.search();
		});
		List<Integer> shown = Ui.shown(ins.gbchar);
		assertEquals(recs(ins.searchCount(4, ins.searchWH("251*"))).size(), shown.size());
		assertTrue(shown.contains(3619 + 846));
		ins.dispose();
		Reader.Find find = new Reader.Find(r);
		// Find runs the same searches as Look-up and must return the same records in the same
		// order.
		assertEquals(recs(Cinfo.search.searchCharXH(2)), recs(find.searchCharXH(2)));
		assertEquals(recs(Cinfo.search.searchCharPY("han4")), recs(find.searchCharPY("han4")));
		find.dispose();
	}

	// The compound around the cursor, matched on either side, and findchar in both directions.
	@Test
	public void compoundMatchingAroundTheCursor() throws Exception {
		Reader r = Ui.open("Cst/lesson2.gb");
		Ui.cursorOn(r, "国", 0);
		// getComRecNo returns the allcomp index of the compound around the cursor, then its
		// records; the occurrence chosen in cursorOn decides whether 发 joins the word before it or
		// the one after, and 很 gives an empty array.
		assertArrayEquals(new int[] {0, 3619, Ui.rec("国")}, r.getComRecNo(Ui.rec("国")));
		Ui.cursorOn(r, "发", 0);
		assertEquals("tou2fa5", ((CompInfo) Search.allcomp.get(r.getComRecNo(Ui.rec("发"))[0])).py);
		Ui.cursorOn(r, "发", 1);
		assertEquals("fa1zhan3", ((CompInfo) Search.allcomp.get(r.getComRecNo(Ui.rec("发"))[0])).py);
		Ui.cursorOn(r, "很", 0);
		assertEquals(0, r.getComRecNo(Ui.rec("很")).length);
		// match2 succeeds only when the records equal the compound's after its index slot; a
		// prefix or reversed order fails.
		assertTrue(r.match2(new int[] {3619, Ui.rec("国")}, new int[] {0, 3619, Ui.rec("国")}));
		assertFalse(r.match2(new int[] {3619}, new int[] {0, 3619, Ui.rec("国")}));
		assertFalse(r.match2(new int[] {Ui.rec("国"), 3619}, new int[] {0, 3619, Ui.rec("国")}));
		Ui.cursorOn(r, "中", 0);
		// Direction 0 must give the first 发 in the index and direction 1 the last; -1 means no
		// match in that direction.
		assertEquals(r.top.index.indexOf(Ui.glyph("发")), r.findchar(0, Ui.rec("发")));
		assertEquals(r.top.index.lastIndexOf(Ui.glyph("发")), r.findchar(1, Ui.rec("发")));
		assertEquals(-1, r.findchar(1, Ui.rec("头")));
		assertEquals(-1, r.findchar(1, 3619));
	}

	// The error paths: an empty search, too-long Add entries, and selections that cannot be compounds.
	@Test
	public void errorPaths() throws Exception {
		// Blank input gives "Please try again", not the no-match text.
		Search s = Cinfo.search;
		Ui.edt(() -> {
			s.setLookChoice(0);
			s.tfchar.setText(" ");
			s.charlook.doClick();
		});
		assertEquals("Please try again", s.instruction[0].getText());
		Reader r = Ui.open("Cst/lesson2.gb");
		// Neither too-long entry may reach allcomp, so its size stays unchanged.
		Reader.Add add = new Reader.Add(r, true, DictionaryRulesTest.gbBytes("很长"));
		int compounds = Search.allcomp.size();
		Ui.edt(() -> {
			add.py.setText("hen3chang2hen3chang2xx");
			add.add.doClick();
		});
		assertTrue(Ui.warned("Pinyin string is too long"));
		Ui.edt(() -> {
			add.py.setText("hen3chang2");
			add.def.setText("a definition longer than 25");
			add.add.doClick();
		});
		assertTrue(Ui.warned("English string is too long"));
		assertEquals(compounds, Search.allcomp.size());
		add.dispose();
		// A single-character Add still enforces the pinyin length limit.
		Reader.Add rare = new Reader.Add(r, false, new int[] {Ui.rec("鑫"), 0});
		Ui.edt(() -> {
			rare.py.setText("xin1xin1xin1");
			rare.add.doClick();
		});
		assertTrue(Ui.warned("Pinyin string is too long"));
		rare.dispose();
		// Five Shift+Right steps from 他 exceed the compound length F4 accepts; two from 长 take in
		// a non-character; one from 头 covers a known compound, and F4 with no extension checks the
		// single character.
		Ui.cursorOn(r, "他", 0);
		for (int i = 0; i < 5; i++)
			Ui.key(r, KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
		Ui.key(r, KeyEvent.VK_F4, 0);
		assertTrue(Ui.warned("Selection is too long"));
		Ui.cursorOn(r, "长", 0);
		Ui.key(r, KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
		Ui.key(r, KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
		Ui.key(r, KeyEvent.VK_F4, 0);
		assertTrue(Ui.warned("Selection includes non-character"));
		Ui.cursorOn(r, "头", 0);
		Ui.key(r, KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
		Ui.key(r, KeyEvent.VK_F4, 0);
		assertTrue(Ui.warned("This compound is in Dictionary"));
		Ui.cursorOn(r, "头", 0);
		Ui.key(r, KeyEvent.VK_F4, 0);
		assertTrue(Ui.warned("This Character is in dictionary"));
	}

	// The look-up strip and the radical window's list lock classes 3 and 4 too.
	@Test
	public void demoLimitsInTheOtherWindows() throws Exception {
		Search s = Cinfo.search;
		// setNorth shows the trial text for 汉 in place of a definition.
		Ui.edt(() -> s.setNorth(Ui.rec("汉")));
		assertEquals("han: Definition not available in trial version", s.plchar.getText());
		Ui.edt(() -> Cinfo.radw.setLabels(85));
		boolean locked = false;
		// The scan stops at the first hidden label or after 300, and one locked label is enough.
		for (int i = 0; i < 300 && Cinfo.radw.lb[i].isVisible(); i++)
			locked |= Cinfo.radw.lb[i].getText().equals("Not available in demo version");
		assertTrue(locked);
	}
}
