import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/**
 * The shipped dictionary and glyph files, read through the program's own readers.
 */
public class DataTest {

	// Job 2: the bottom strip's record of 中 (index 3619): reading, strokes, stroke code, class.
	@Test
	public void masterRecordOfZhong() {
		CharInfo zhong = (CharInfo) new dict2().charinfo.elementAt(3619);
		assertEquals("zhong1", zhong.py[0]);
		assertEquals(4, dict2.getData(3619)[145]);
		assertEquals(2512, zhong.wh);
		assertEquals("***", dict2.getEng(3619)[2]);
	}

	// Job 2: the glyph of 一 (record 3222) is one horizontal stroke across the cell.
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
}
