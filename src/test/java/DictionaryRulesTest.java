/*
 * Checks the dictionary rules through the program's own classes: record fields and tone changes
 * from dict2, root families from three rootSearch versions, compound lookup and addition in
 * compkey, rare characters in dictRare, form choice in mfc, the recent list in RList, tone
 * stripping in pyJLabel, and the list orderings. The three helpers turn a string into GB2312 byte
 * values or pull record numbers out of result pairs, so that test inputs match what these classes
 * take. addCompoundAndRecognise and rareCharacters add entries to shared dictionary state that
 * later look-ups see, while recentList puts the saved list back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * The rules the dictionary jobs rest on: dict2, compkey, dictRare, mfc, RList, pyJLabel and the
 * orderings of the list windows.
 */
public class DictionaryRulesTest {

	/**
	 * Each byte is masked with 0xFF so values run 0 to 255 rather than negative; 中 gives 214 and
	 * 208 instead of -42 and -48.
	 */
	static int[] gbBytes(String s) {
		byte[] b = s.getBytes(Charset.forName("GB2312"));
		int[] out = new int[b.length];
		for (int i = 0; i < b.length; i++)
			out[i] = b[i] & 0xFF;
		return out;
	}

	/**
	 * Boxes the same values into a Vector<Integer>, the form isNewCompd is given below.
	 */
	static Vector<Integer> gbVector(String s) {
		Vector<Integer> v = new Vector<Integer>();
		for (int b : gbBytes(s))
			v.add(b);
		return v;
	}

	/**
	 * Keeps element 1 of each int[] pair, which the tests compare against record numbers.
	 */
	static List<Integer> records(Vector pairs) {
		List<Integer> out = new ArrayList<Integer>();
		for (Object o : pairs)
			out.add(((int[]) o)[1]);
		return out;
	}

	// The record fields as the strip and the windows read them.
	@Test
	public void masterRecords() {
		// Record 3619 is 中; its two readings give two English lines.
		String[] eng = dict2.getEng(3619);
		assertEquals("zhong1: central; center, middle", eng[0]);
		assertEquals("zhong4: central; center, middle", eng[1]);
		assertEquals("Top 300 Characters", dict2.getCharInfo(3619)[1]);
		assertEquals(2, dict2.getXH(3619));
		assertEquals("zuo4", dict2.getPy(3754));
		// Record 3755 has no pinyin, while 3754 does.
		assertEquals("", dict2.getPy(3755));
		assertEquals("*", dict2.getEng(Ui.rec("汉"))[2]);
		assertEquals("", dict2.getCharInfo2(Ui.rec("码"))[1]);
	}

	// The tone changes: two third tones, and 一 and 不 before their neighbours.
	@Test
	public void toneRules() {
		// Only the first of two third tones rises to second, and a neighbour that is not third
		// tone leaves the pair alone.
		assertArrayEquals(new String[] {"ni2", "hao3"}, dict2.getPys(new int[] {Ui.rec("你"), Ui.rec("好")}));
		assertArrayEquals(new String[] {"zhong1", "ni2", "hao3"}, dict2.getPys(new int[] {3619, Ui.rec("你"), Ui.rec("好")}));
		// 一 (3222) takes second tone before a fourth tone and fourth before a third; 不 (214) takes
		// second before a fourth and keeps fourth otherwise.
		assertArrayEquals(new String[] {"yi2", "lu4"}, dict2.getPys(new int[] {3222, Ui.rec("路")}));
		assertArrayEquals(new String[] {"yi4", "qi3"}, dict2.getPys(new int[] {3222, Ui.rec("起")}));
		assertArrayEquals(new String[] {"bu2", "cuo4"}, dict2.getPys(new int[] {214, Ui.rec("错")}));
		assertArrayEquals(new String[] {"bu4", "hao3"}, dict2.getPys(new int[] {214, Ui.rec("好")}));
	}

	// rootSearch finds the characters that take a root.
	@Test
	public void rootSearchFindsTheFamily() {
		// The family must come in the order 们, 闻, 问, and CharWnd's version must match it element
		// by element.
		List<Integer> family = records(dict2.rootSearch(2, Ui.rec("门"), Cinfo.dic.fc));
		assertEquals(Arrays.asList(Ui.rec("们"), Ui.rec("闻"), Ui.rec("问")), family);
		assertEquals(family, records(CharWnd.rootSearch(2, Ui.rec("门"), Cinfo.dic.fc)));
		assertEquals(3, RemWnd.rootSearch(1, 47, Cinfo.dic.fc).size());
	}

	// The compound files as compkey reads them.
	@Test
	public void compoundsAsRead() {
		CompInfo first = (CompInfo) compkey.getAllComp().get(0);
		assertEquals("zhong1guo2", first.py);
		assertArrayEquals(new int[] {3619, Ui.rec("国")}, first.recNo);
		List<String> pys = new ArrayList<String>();
		for (Object o : compkey.getCompInfo2(3619))
			pys.add(((CompInfo) o).py);
		assertTrue(pys.containsAll(Arrays.asList("zhong1guo2", "zhong1wen2", "zhong1hua2min2zu2")));
		int[] zhongguo = (int[]) compkey.getRecNos(Ui.rec("国")).get(0);
		// Element 0 is the compound number, 0 for 中国, the first compound read, and the character
		// records follow it.
		assertArrayEquals(new int[] {0, 3619, Ui.rec("国")}, zhongguo);
		// The result is grouped by length: index 0 for two characters, 1 for three, 2 for four; 中
		// has two, none and one.
		Vector byLength = compkey.getComp234(3619);
		assertEquals(3, byLength.size());
		assertEquals(2, ((Vector) byLength.get(0)).size());
		assertEquals(0, ((Vector) byLength.get(1)).size());
		assertEquals(1, ((Vector) byLength.get(2)).size());
		int minzu = ((int[]) ((Vector) byLength.get(2)).get(0))[0];
		assertArrayEquals(new String[] {"zhong1", "hua2", "min2", "zu2"}, compkey.compStArray(minzu));
		assertArrayEquals(new String[] {"zhong1", "guo2"}, compkey.compStArray("zhong1guo2"));
	}

	// A new compound is appended and listed under each of its characters; known ones are refused.
	@Test
	public void addCompoundAndRecognise() {
		assertFalse(compkey.isNewCompd(gbVector("中国")));
		assertTrue(compkey.IsCompInDic(gbBytes("中国")));
		Vector<Integer> notChar = gbVector("中国");
		// With 0x41 in the first byte the vector no longer holds two hanzi, and it is refused
		// rather than reported as new.
		notChar.set(0, 0x41);
		assertFalse(compkey.isNewCompd(notChar));
		assertTrue(compkey.isNewCompd(gbVector("学问")));
		assertTrue(compkey.add(new CompInfo(gbBytes("学问"), "learning", "xue2wen4")));
		// The added compound is expected at the last index of Search.allcomp, so add appends
		// there.
		int number = Search.allcomp.size() - 1;
		for (String ch : new String[] {"学", "问"}) {
			List<Integer> numbers = new ArrayList<Integer>();
			for (Object o : compkey.getRecNos(Ui.rec(ch)))
				numbers.add(((int[]) o)[0]);
			assertTrue(numbers.contains(number));
		}
		assertEquals("xue2wen4: learning", compkey.getCompString(number));
		assertFalse(compkey.isNewCompd(gbVector("学问")));
		assertTrue(compkey.getRecNos(Ui.rec("国")).size() > 0);
	}

	// Rare characters are appended, found by record and ordered by record.
	@Test
	public void rareCharacters() {
		int rec = Ui.rec("鑫") + 1;
		dictRare.add(new RareInfo(rec, "yao2", "rare"));
		assertEquals("yao2", dictRare.getRI(rec).py);
		assertEquals("rare", dictRare.getRI(rec).def);
		// An unknown record yields an entry whose recNo is 0, not null.
		assertEquals(0, dictRare.getRI(rec + 1000).recNo);
		Vector v = new Vector();
		for (int n : new int[] {5000, 4000, 4500, 5500, 4200, 3000})
			v.add(new RareInfo(n, "", ""));
		List<Integer> order = new ArrayList<Integer>();
		for (Object o : dictRare.orderV(v))
			order.add(((RareInfo) o).recNo);
		assertEquals(Arrays.asList(3000, 4000, 4200, 4500, 5000, 5500), order);
	}

	// The forms of a multi-form character, the default first, chosen by compound.
	@Test
	public void multiFormCharacters() {
		// Cinfo.dic.mfc maps a character's record to its form group.
		int fa = Ui.rec("发"), group = Cinfo.dic.mfc[fa];
		Vector forms = mfc.getVec(group, fa);
		assertEquals(2, forms.size());
		assertEquals("fa1", ((mfc) forms.get(0)).py);
		assertEquals(2, ((mfc) forms.get(0)).font[0]);
		assertEquals(1, ((mfc) forms.get(1)).font[0]);
		assertEquals(0, ((mfc) forms.get(1)).font[1]);
		int toufa = -1;
		for (Object o : compkey.getCompInfo2(fa))
			if (((CompInfo) o).py.equals("tou2fa5")) toufa = ((CompInfo) o).compkey;
		// The compound 头发 selects the fa4 form; a compound number with no match, 9999, falls back
		// to the default fa1.
		assertEquals("fa4", mfc.getMfc(toufa, group, fa).py);
		assertEquals("fa1", mfc.getMfc(9999, group, fa).py);
		assertEquals("fa1", mfc.getDefaultMfc(group, fa).py);
		assertEquals(2, mfc.getVC(group));
		int hou = Ui.rec("后");
		assertEquals("after; behind; later", mfc.getDefaultMfc(Cinfo.dic.mfc[hou], hou).def);
	}

	// The recent list keeps the last of each entry and the four newest, and survives a save.
	@Test
	public void recentList() {
		Vector saved = RList.getList();
		// The later 'a' is the one kept, giving b, a, c; five distinct entries lose the oldest,
		// leaving four.
		assertEquals(Arrays.asList("b", "a", "c"), RList.removeDup(new Vector(Arrays.asList("a", "b", "a", "c"))));
		assertEquals(Arrays.asList("b", "c", "d", "e"), RList.removeDup(new Vector(Arrays.asList("a", "b", "c", "d", "e"))));
		assertEquals(0, RList.removeDup(new Vector()).size());
		RList.saveList(new Vector(Arrays.asList("Cst/one.gb", "Cst/two.b5")));
		assertEquals(Arrays.asList("Cst/one.gb", "Cst/two.b5"), RList.getList());
		// Saves the list taken at the start back, so the recent files outlast the test.
		RList.saveList(saved);
	}

	// Pinyin labels take tone digits off and keep them as marks, only before the first space.
	@Test
	public void pinyinLabelTones() {
		pyJLabel l = new pyJLabel();
		l.setText("zhong1guo2: China 2");
		assertEquals("zhongguo: China 2", l.getText());
		assertEquals(2, l.count);
		assertEquals(Arrays.asList(1, 2), Arrays.asList(l.syllables[0][1], l.syllables[1][1]));
		// syllables[i][1] holds each tone; syllables[i][0] holds 0 for the first syllable and 6
		// for the second.
		assertEquals(Arrays.asList(0, 5), Arrays.asList(l.syllables[0][0], l.syllables[1][0] - 1));
		// With a count of 1 only the first syllable loses its digit; the rest of the text keeps
		// it.
		l.setText(1, "zhong1guo2");
		assertEquals("zhongguo2", l.getText());
		assertEquals(1, l.count);
		// All five syllables are stripped, so five is within the limit.
		l.setText("ma1ma1ma1ma1ma1: horses");
		assertEquals("mamamamama: horses", l.getText());
	}

	// The list orderings by frequency class and by toneless pinyin.
	@Test
	public void orderings() {
		Vector pairs = new Vector(Arrays.asList(new int[] {3, 10}, new int[] {1, 11}, new int[] {2, 12}, new int[] {1, 13}));
		List<Integer> byClass = new ArrayList<Integer>();
		for (Object o : CharWnd.orderVec(pairs))
			byClass.add(((int[]) o)[0]);
		// Pairs are sorted on element 0 ascending, and both class-1 pairs come first.
		assertEquals(Arrays.asList(1, 1, 2, 3), byClass);
		Vector comps = new Vector(Arrays.asList(new CompInfo(null, "", "ma1"), new CompInfo(null, "", "ba4"),
			new CompInfo(null, "", "ai4"), new CompInfo(null, "", "ba1")));
		List<String> byPinyin = new ArrayList<String>();
		for (Object o : CompWnd.ordercompbyPY(comps))
			byPinyin.add(((CompInfo) o).py);
		// ba4 stays ahead of ba1, so entries with equal toneless pinyin keep their input order.
		assertEquals(Arrays.asList("ai4", "ba4", "ba1", "ma1"), byPinyin);
		Vector chars = new Vector();
		for (String ch : new String[] {"汉", "码", "中", "喜"})
			chars.add(Cinfo.dic.charinfo.get(Ui.rec(ch)));
		List<Integer> ordered = new ArrayList<Integer>();
		for (Object o : Search.ordercharbyfc(chars))
			ordered.add(((CharInfo) o).recNo);
		// Characters are sorted by frequency class, giving 中, 喜, 汉, 码 from the order 汉, 码, 中, 喜.
		assertEquals(Arrays.asList(Ui.rec("中"), Ui.rec("喜"), Ui.rec("汉"), Ui.rec("码")), ordered);
	}
}
