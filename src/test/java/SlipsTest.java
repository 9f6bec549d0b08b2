import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * The slips seen in a trial build: index search, Save As and the recent-files menu.
 */
public class SlipsTest {

	static int count(Reader r, int glyph) {
		return Collections.frequency(Gb.getIndex(r.top.dat.gb.gb), glyph);
	}

	// Job 9: Insert by Index # 3619 puts 中 into the text.
	@Test
	public void insertByIndexInsertsThatCharacter() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		int before = count(r, 3619 + 846);
		Reader.Insert ins = new Reader.Insert(r);
		ins.charChoiceBox.setSelectedIndex(3);
		ins.tfchar.setText("3619");
		ins.search();
		new InsertActionListener(ins, 0).actionPerformed(null);
		assertEquals(before + 1, count(r, 3619 + 846));
		ins.dispose();
	}

	// Job 8: Find previous by Index # 3619 moves the cursor to 中.
	@Test
	public void findByIndexMovesTheCursorThere() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		r.top.dat.line = r.top.index.size() - 1;
		Reader.Find find = new Reader.Find(r);
		find.charChoiceBox.setSelectedIndex(3);
		find.tfchar.setText("3619");
		find.search();
		new FindActionListener(find, 1).actionPerformed(null);
		assertEquals(3619 + 846, r.top.index.elementAt(r.top.dat.line + r.top.dat.startindex));
		find.dispose();
	}

	// Job 12: Index # past the main dictionary is refused with the message, not an exception.
	@Test
	public void lookUpIndexPastTheDictionaryIsRefused() {
		Cinfo.search.setLookChoice(new File("Csf/Cclib.j24"), 0);
		Cinfo.search.charChoiceBox.setSelectedIndex(3);
		Cinfo.search.tfchar.setText("4000");
		Cinfo.search.charlook.doClick();
		assertEquals("Try betwwen 0 and 3754", Cinfo.search.instruction[0].getText());
	}

	// Job 5: Save As into a folder outside the working directory writes the file there.
	@Test
	public void saveAsWritesTheChosenPath() throws Exception {
		Reader r = Ui.open("Cst/lesson1.gb");
		File dir = Files.createTempDirectory("saveas").toFile(), target = new File(dir, "saved.gb");
		Ui.choose(r.fcsave, target, 0);
		Ui.edt(() -> r.saveAs());
		assertTrue(target.exists());
		assertEquals(target.getPath(), r.getTitle());
		assertEquals(Gb.getIndex(r.top.dat.gb.gb), Gb.getIndex(target));
	}

	// Job 4: the File menu shows exactly the four newest recent files after the list changes.
	@Test
	public void recentMenuDropsTheStaleEntry() throws Exception {
		Reader r = Ui.untitled();
		List<String> shown = new ArrayList<String>();
		Ui.edt(() -> {
			Cinfo.rlist.add("Cst/lesson5.b5");
			r.setMenu();
			for (int i = 9; i < r.file.getItemCount(); i++) {
				JMenuItem item = r.file.getItem(i);
				if (item != null && item != r.exit)
					shown.add(item.getText());
			}
		});
		List<String> newest = new ArrayList<String>(Cinfo.rlist);
		Collections.reverse(newest);
		assertEquals(newest, shown);
	}
}
