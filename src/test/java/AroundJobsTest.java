import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Help, the print dialog, the demo limits and the small mains.
 */
public class AroundJobsTest {

	// F1 shows help.html; Help > About shows about.html.
	@Test
	public void helpAndAbout() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Ui.key(r, KeyEvent.VK_F1, 0);
		assertTrue(Cinfo.helpw.isVisible());
		assertTrue(Cinfo.helpw.text.getPage().getPath().endsWith("/help.html"));
		Ui.edt(() -> r.acs.doClick());
		assertTrue(Ui.waitFor(() -> Cinfo.helpw.text.getPage().getPath().endsWith("/about.html")));
		assertTrue(new File(Cinfo.helpw.text.getPage().toURI()).length() > 0);
	}

	// File > Print lists the system's printers and the copies arrows step the count.
	@Test
	public void printDialogListsPrintersAndCopies() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Reader.JPrint p = new Reader.JPrint(r, 1);
		assertEquals(PrinterJob.lookupPrintServices().length, p.printerBox.getItemCount());
		Ui.edt(() -> {
			p.jt.setText("2");
			new PrintIncrementListener(p).actionPerformed(null);
		});
		assertEquals("3", p.jt.getText());
		Ui.edt(() -> {
			p.jt.setText("1");
			new PrintDecrementListener(p).actionPerformed(null);
		});
		assertEquals("1", p.jt.getText());
		p.dispose();
	}

	// A class-3 character's definition and information window are locked, and a file keeps only 500 bytes.
	@Test
	public void demoLimitsStay() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		Ui.cursorOn(r, "汉", 0);
		assertEquals("han:    Not available in demo version", r.lb1[2].getText());
		int shown = Cinfo.infow.recNo;
		Ui.key(r, KeyEvent.VK_ENTER, 0);
		assertEquals(shown, Cinfo.infow.recNo);
		assertTrue(Ui.showing(Warn.class).message.getText().equals("Character information not available for demo version"));
		char[] many = new char[300];
		Arrays.fill(many, '中');
		File big = new File(Files.createTempDirectory("big").toFile(), "big.gb");
		Files.write(big.toPath(), new String(many).getBytes(Charset.forName("GB2312")));
		assertEquals(250, Ui.open(big.getPath()).top.index.size());
	}

	// The small mains: splash, Warn, cmenu, and RList writing its test list.
	@Test
	public void smallMains() throws Exception {
		Vector saved = RList.getList();
		Ui.edt(() -> {
			splash.main(new String[0]);
			Warn.main(new String[0]);
			cmenu.main(new String[0]);
			RList.main(new String[0]);
		});
		assertEquals("test", Ui.showing(Warn.class).message.getText());
		assertEquals(8, Ui.showing(cmenu.class).getContentPane().getComponentCount());
		assertEquals(Arrays.asList("test.gb", "teste.gb", "tester.gb", "testere.gb", "testtest.gb"), RList.getList());
		RList.saveList(saved);
	}
}
