import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the program's own windows the way a user's clicks and keys do.
 */
class Ui {
	interface Step {
		void run() throws Exception;
	}

	/** Runs a step on the event thread, as Swing does for a user's action, and rethrows its failure. */
	static void edt(Step step) throws Exception {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					step.run();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException && t.getCause() != null) t = t.getCause();
			if (t instanceof Error) throw (Error) t;
			throw (Exception) t;
		}
	}

	/** The glyph index (Gb.getIndex) of one GB2312 character. */
	static int glyph(String ch) {
		byte[] b = ch.getBytes(Charset.forName("GB2312"));
		int row = (b[0] & 0xFF) - 167;
		return (row < 0 ? row + 6 : row) * 94 + (b[1] & 0xFF) - 161;
	}

	/** The dictionary record of a level-1 hanzi. */
	static int rec(String ch) {
		return glyph(ch) - 846;
	}

	/** Opens a text in a new reader window, as File > Open does from a window that holds a text. */
	static Reader open(String path) throws Exception {
		Reader[] r = new Reader[1];
		edt(() -> {
			r[0] = new Reader(path);
			r[0].setSize(510, 590);
			// The resize event may come before the layout: lay out and measure the text at this size now.
			r[0].validate();
			r[0].resizeSetup();
			Cinfo.windows.add(r[0]);
		});
		paint(r[0]);
		return r[0];
	}

	/** A text of one's own, saved as GB2312 and opened in a new reader window. */
	static Reader typed(String text) throws Exception {
		File f = File.createTempFile("typed", ".gb");
		Files.write(f.toPath(), text.getBytes("GB2312"));
		return open(f.getPath());
	}

	/** A new untitled reader window, as File > New makes. */
	static Reader untitled() throws Exception {
		Reader[] r = new Reader[1];
		edt(() -> {
			r[0] = new Reader();
			Cinfo.windows.add(r[0]);
		});
		return r[0];
	}

	/** Paints the text pane, which also refreshes the bottom strip, and returns the picture. */
	static BufferedImage paint(Reader r) throws Exception {
		BufferedImage img = new BufferedImage(Math.max(1, r.top.getWidth()), Math.max(1, r.top.getHeight()),
			BufferedImage.TYPE_INT_RGB);
		edt(() -> {
			Graphics g = img.getGraphics();
			r.top.paint(g);
			g.dispose();
		});
		return img;
	}

	/** Puts the cursor on the n-th (0-based) occurrence of ch in the text, as a click does, and paints. */
	static int cursorOn(Reader r, String ch, int n) throws Exception {
		int at = -1;
		for (int i = 0, seen = 0; i < r.top.index.size(); i++)
			if ((Integer) r.top.index.get(i) == glyph(ch) && seen++ == n) {
				at = i;
				break;
			}
		if (at < 0) throw new AssertionError(ch + " not in the text");
		int line = at;
		edt(() -> r.top.dat.line = r.top.dat.line2 = line - r.top.dat.startindex);
		paint(r);
		return at;
	}

	/** The glyph index under the cursor. */
	static int atCursor(Reader r) {
		return (Integer) r.top.index.get(r.top.dat.line + r.top.dat.startindex);
	}

	/** The event of a key pressed on a component, with the given modifiers (InputEvent masks). */
	static KeyEvent pressed(java.awt.Component on, int code, int modifiers) {
		return new KeyEvent(on, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
	}

	/** A key pressed in the text pane, with the given modifiers (InputEvent masks). */
	static void key(Reader r, int code, int modifiers) throws Exception {
		edt(() -> r.keyProcess(pressed(r.top, code, modifiers)));
		paint(r);
	}

	/** Answers the next showing of a file chooser with this file. */
	static void choose(JFileChooser fc, File f, int filter) {
		new Thread(() -> {
			try {
				while (!fc.isShowing())
					Thread.sleep(20);
				SwingUtilities.invokeAndWait(() -> {
					if (filter >= 0) fc.setFileFilter(fc.getChoosableFileFilters()[filter]);
					fc.setSelectedFile(f);
					fc.approveSelection();
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
	}

	/** The newest showing window of a class, or null. */
	static <T extends Window> T showing(Class<T> type) {
		T found = null;
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing()) found = type.cast(w);
		return found;
	}

	/** Whether a warning with this text is showing; closes it. */
	static boolean warned(String text) throws Exception {
		boolean[] seen = {false};
		edt(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof Warn && f.isShowing() && ((Warn) f).message.getText().equals(text)) {
					seen[0] = true;
					f.dispose();
				}
		});
		return seen[0];
	}

	/** Waits up to five seconds for a condition that the event thread brings about. */
	static boolean waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(50);
		return done.getAsBoolean();
	}

	/** The glyph offsets of the result buttons that are showing, in order. */
	static java.util.List<Integer> shown(GbButton[] buttons) {
		java.util.List<Integer> offsets = new java.util.ArrayList<Integer>();
		for (GbButton b : buttons)
			if (b.isVisible()) offsets.add(b.offset);
		return offsets;
	}

	/** Whether the 72-byte glyph has any pixel set. */
	static boolean inked(int[] glyph) {
		for (int b : glyph)
			if (b != 0) return true;
		return false;
	}

	static int[] font(String file, int index) {
		return gbfont.getbytes(new File(file), index);
	}
}
