/*
 * Disposes the Add dialog when the window manager asks to close it, with no other effect.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AddCloseAdapter extends WindowAdapter {
    private final Reader.Add add;

    AddCloseAdapter(Reader.Add add) {
        this.add = add;
    }

    public void windowClosing(WindowEvent e) {
	add.dispose();
    }
}
