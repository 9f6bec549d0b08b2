/*
 * Serves several Find dialog buttons, each built with an action code that selects what a click
 * does.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindActionListener implements ActionListener {
    private final Reader.Find find;
    private final int action;

    FindActionListener(Reader.Find find, int action) {
        this.find = find;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
	// Codes 0 and 1 differ only in the flag passed to setTopText with the selected record; any
	// other code does nothing.
	switch (action) {
	case 0:
	    find.reader.setTopText(1, find.frecNo);
	    break;
	case 1:
	    find.reader.setTopText(0, find.frecNo);
	    break;
	case 2:
	    find.dispose();
	    break;
	}
    }
}
