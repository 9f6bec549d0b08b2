import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The text model: the reader's text as two-element units, and the glyph indexes drawn from them.
 */
public class GbTest {

	static Vector<Integer> bytes(int... b) {
		Vector<Integer> v = new Vector<Integer>();
		for (int x : b)
			v.add(x);
		return v;
	}

	// A GB2312 text becomes units and glyph indexes (a hanzi, an ASCII letter, a tab, a line end).
	@Test
	public void formatAndIndexOfHanziLetterTabAndLineEnd() {
		Vector gb = Gb.format(bytes(0xD6, 0xD0, 'A', 9, 13, 10));
		assertEquals(Arrays.asList(0xD6, 0xD0, 0xA9, 0xC1, 9, 0, 13, 10), gb);
		// 中 is record 3619, glyph 3619 + 846; 'A' lands on full-width row A3.
		assertEquals(Arrays.asList(3619 + 846, 220), Gb.getIndex(gb));
	}

	// 国 saves as the Big5 code of 國, and 國 in a Big5 text opens as 国.
	@Test
	public void big5ConversionEachWay() {
		Vector b5 = Gb.gbb5dat(bytes(0xB9, 0xFA));
		assertEquals(0xB0, (Integer) b5.get(0) & 0xFF);
		assertEquals(0xEA, (Integer) b5.get(1) & 0xFF);
		assertEquals(Arrays.asList(0xB9, 0xFA, 0xA9, 0xC1, 13, 10), Gb.format(Gb.b5gbdat(bytes(0xB0, 0xEA, 'A', 10))));
	}

	static Gb text(String s) {
		Gb g = new Gb();
		Vector<Integer> v = new Vector<Integer>();
		for (byte b : s.getBytes(Charset.forName("GB2312")))
			v.add(b & 0xFF);
		g.gb = Gb.format(v);
		return g;
	}

	static String str(Vector v) {
		byte[] b = new byte[v.size()];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) (int) (Integer) v.get(i);
		return new String(b, Charset.forName("GB2312"));
	}

	// Rows wrap past width/unit-3 columns, and a line end starts a new row.
	@Test
	public void positionsWrapAndBreak() {
		Vector pos = Gb.getPosition(text("一二三四五六七八九\n十").gb, 300, 30);
		assertEquals(Arrays.asList(7, 0), Arrays.asList(((int[]) pos.get(7))[0], ((int[]) pos.get(7))[1]));
		assertEquals(Arrays.asList(0, 1), Arrays.asList(((int[]) pos.get(8))[0], ((int[]) pos.get(8))[1]));
		assertEquals(Arrays.asList(0, 2), Arrays.asList(((int[]) pos.get(9))[0], ((int[]) pos.get(9))[1]));
		// getPosition2 gives one vector of positions per line.
		Vector lines = Gb.getPosition2(text("中文\n国").gb, 300, 30);
		assertEquals(Arrays.asList(2, 1), Arrays.asList(((Vector) lines.get(0)).size(), ((Vector) lines.get(1)).size()));
	}

	// getpsn counts characters and line ends; insert, Backspace and Delete work on whole units.
	@Test
	public void insertAndDeleteOnUnits() {
		Gb g = text("中\n国");
		assertEquals(4, g.getpsn(1));
		assertEquals(0, g.getpsn(0));
		g = text("中国");
		int wen = (0xCE - 0xA1) * 94 + 0xC4 - 0xA1;
		g.insert(1, wen, 0);
		assertEquals("中文国", str(g.gb));
		g.insert(0, wen, 1);
		assertEquals("中文文国", str(g.gb));
		g.insert(1, 10, 0);
		assertEquals("中\r\n文文国", str(g.gb));
		g = text("中文国");
		g.delete(1, 0);
		assertEquals("文国", str(g.gb));
		g = text("中文国");
		g.delete(1, 1);
		assertEquals("中国", str(g.gb));
	}

	// Cut takes the range out, copy trims line ends and leaves the text, paste puts a range in.
	@Test
	public void cutCopyPaste() {
		Gb g = text("中文国");
		assertEquals("文", str(g.cut(1, 2, false)));
		assertEquals("中国", str(g.gb));
		g = text("\n中国\n");
		assertEquals("中国", str(g.copy(0, 0, true)));
		assertEquals(8, g.gb.size());
		// A range of line ends alone copies as nothing.
		assertEquals(0, text("\n\n").copy(0, 0, true).size());
		g = text("中国");
		g.paste(text("文").gb, 1, 1, false, 0);
		assertEquals("中文国", str(g.gb));
		g.paste(text("人").gb, 1, 2, false, 0);
		assertEquals("中人国", str(g.gb));
	}

	// A file named neither .gb nor .b5 is sniffed: a Big5 trail byte below 0x7F makes it Big5.
	@Test
	public void unnamedBig5IsDetected() throws Exception {
		File f = File.createTempFile("text", ".txt");
		Files.write(f.toPath(), "一".getBytes(Charset.forName("Big5")));
		Gb g = new Gb(f.getPath());
		assertEquals(1, g.encoding);
		assertEquals(Arrays.asList(Ui.glyph("一")), Gb.getIndex(g.gb));
		Files.write(f.toPath(), "一".getBytes(Charset.forName("GB2312")));
		assertEquals(0, new Gb(f.getPath()).encoding);
	}
}
