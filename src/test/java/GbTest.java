import static org.junit.Assert.assertEquals;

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

	// Job 2: a GB2312 text becomes units and glyph indexes (a hanzi, an ASCII letter, a tab, a line end).
	@Test
	public void formatAndIndexOfHanziLetterTabAndLineEnd() {
		Vector gb = Gb.format(bytes(0xD6, 0xD0, 'A', 9, 13, 10));
		assertEquals(Arrays.asList(0xD6, 0xD0, 0xA9, 0xC1, 9, 0, 13, 10), gb);
		// 中 is record 3619, glyph 3619 + 846; 'A' lands on full-width row A3.
		assertEquals(Arrays.asList(3619 + 846, 220), Gb.getIndex(gb));
	}

	// Jobs 3 and 5: 国 saves as the Big5 code of 國, and 國 in a Big5 text opens as 国.
	@Test
	public void big5ConversionEachWay() {
		Vector b5 = Gb.gbb5dat(bytes(0xB9, 0xFA));
		assertEquals(0xB0, (Integer) b5.get(0) & 0xFF);
		assertEquals(0xEA, (Integer) b5.get(1) & 0xFF);
		assertEquals(Arrays.asList(0xB9, 0xFA, 0xA9, 0xC1, 13, 10), Gb.format(Gb.b5gbdat(bytes(0xB0, 0xEA, 'A', 10))));
	}
}
