/*
 * Disposes the Insert dialog when the window manager asks to close it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InsertCloseAdapter extends WindowAdapter {
    private final Reader.Insert insert;

    InsertCloseAdapter(Reader.Insert insert) {
        this.insert = insert;
    }

    public void windowClosing(WindowEvent e) {
	insert.dispose();
    }
}
