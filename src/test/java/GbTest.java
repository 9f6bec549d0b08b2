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
}
