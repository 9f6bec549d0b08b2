/*
 * Disposes the Find dialog when the window manager asks to close it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindCloseAdapter extends WindowAdapter {
    private final Reader.Find find;

    FindCloseAdapter(Reader.Find find) {
        this.find = find;
    }

    public void windowClosing(WindowEvent e) {
	find.dispose();
    }
}
