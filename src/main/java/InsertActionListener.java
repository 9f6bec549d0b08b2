/*
 * Handles the Insert dialog's buttons by action code: 0 inserts the selected character and moves
 * the reader's cursor, 1 closes the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertActionListener implements ActionListener {
    private final Reader.Insert insert;
    private final int action;

    InsertActionListener(Reader.Insert insert, int action) {
        this.insert = insert;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
	switch (action) {
	case 0:
	    insert.reader.insert(insert.frecNo+846+564);
	    insert.reader.top.dat.cursorpt.x += insert.reader.top.space;
	    // Wraps like a line break: with w 640, x 620 exceeds 608, so x resets to 32 and y drops
	    // one linespace.
	    if (insert.reader.top.dat.cursorpt.x > insert.reader.top.w - 32) {
		insert.reader.top.dat.cursorpt.x = 32;
		insert.reader.top.dat.cursorpt.y += insert.reader.top.linespace;
	    }
	    insert.reader.top.dat.cursor = insert.reader.top.dat.line+2;
	    break;
	case 1:
	    insert.dispose();
	    break;
	}
    }
}
