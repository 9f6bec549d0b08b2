import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The shipped dictionary and glyph files, read through the program's own readers.
 */
public class DataTest {

	// The bottom strip's record of 中 (index 3619): reading, strokes, stroke code, class.
	@Test
	public void masterRecordOfZhong() {
		CharInfo zhong = (CharInfo) new dict2().charinfo.elementAt(3619);
		assertEquals("zhong1", zhong.py[0]);
		assertEquals(4, dict2.getData(3619)[145]);
		assertEquals(2512, zhong.wh);
		assertEquals("***", dict2.getEng(3619)[2]);
	}

	// The glyph of 一 (record 3222) is one horizontal stroke across the cell.
	@Test
	public void glyphOfYiIsOneHorizontalStroke() {
		int[] g = gbfont.getbytes(new File("Csf/Cclib.j24"), 3222 + 846);
		int rows = 0, widest = 0;
		for (int y = 0; y < 24; y++) {
			int n = 0;
			for (int x = 0; x < 24; x++)
				if ((g[y * 3 + x / 8] & (0x80 >> (x % 8))) != 0) n++;
			if (n > 0) rows++;
			widest = Math.max(widest, n);
		}
		assertTrue(rows > 0 && rows <= 3);
		assertTrue(widest >= 16);
	}

	// The radical glyph in the windows of 鱼 and 黑, and Look up Radical "niao" and "hei", open a
	// radical window listing the character (鸟's own window is locked in the demo); 长, whose radical no other
	// character uses, is filed under 丿, its first stroke.
	@Test
	public void everyCharacterOpensItsRadicalWindow() throws Exception {
		InfoWnd w = Cinfo.infow;
		for (String ch : new String[] {"鱼", "黑", "长"}) {
			Ui.edt(() -> {
				w.setLabels(Ui.rec(ch));
				w.radical[0][0].doClick();
			});
			assertTrue(ch, Ui.shown(Cinfo.radw.root).contains(Ui.glyph(ch)));
		}
		assertEquals("Kangxi Radical: 4", Cinfo.radw.info[4].getText());
		Search s = Cinfo.search;
		for (String[] rad : new String[][] {{"niao", "鸟"}, {"hei", "黑"}}) {
			Ui.edt(() -> {
				s.setLookChoice(1);
				s.radChoiceBox.setSelectedIndex(0);
				s.tfrad.setText(rad[0]);
				s.radlook.doClick();
				s.gbrad[0].doClick();
			});
			assertTrue(rad[1], Ui.shown(Cinfo.radw.root).contains(Ui.glyph(rad[1])));
		}
	}

	static List<String> glyphs(Reader r) {
		List<String> g = new ArrayList<String>();
		for (Object o : r.top.bytes)
			g.add(Arrays.toString((int[]) o));
		return g;
	}

	// Save As .b5 writes 家 了 只 as themselves and Latin text in full-width, and the .b5
	// reopens reading the same.
	@Test
	public void big5KeepsOwnFormsAndLatinText() throws Exception {
		File dir = Files.createTempDirectory("b5").toFile();
		Reader r = Ui.typed("Lesson 2 家了只");
		Ui.choose(r.fcsave, new File(dir, "t"), 1);
		Ui.edt(() -> r.saveas.doClick());
		File b5 = new File(dir, "t.b5");
		assertEquals("Ｌｅｓｓｏｎ　２　家了只", new String(Files.readAllBytes(b5.toPath()), Charset.forName("Big5")).trim());
		assertEquals(glyphs(r), glyphs(Ui.open(b5.getPath())));
	}

	// A click on the phonetic root glyph of 钱 hands the radical window a number it does not draw.
	@Test
	public void phoneticRootClickShowsNoRadical() throws Exception {
		Ui.edt(() -> {
			Cinfo.infow.setLabels(Ui.rec("钱"));
			Cinfo.infow.radical[1][0].doClick();
		});
		assertEquals(190, Cinfo.radw.recNo);
		assertTrue(Ui.shown(Cinfo.radw.root).isEmpty());
	}

	// The meaning of radical 丨 drops Unihan's "(same as U+...)" reference.
	@Test
	public void radicalMeaningWithoutReference() throws Exception {
		Ui.edt(() -> Cinfo.radw.setLabels(2));
		assertEquals("gun: number one; line", Cinfo.radw.pl.getText());
	}
}
