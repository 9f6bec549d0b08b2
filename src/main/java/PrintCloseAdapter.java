/*
 * Disposes the print dialog when the window manager asks to close it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PrintCloseAdapter extends WindowAdapter {
    private final Reader.JPrint print;

    PrintCloseAdapter(Reader.JPrint print) {
        this.print = print;
    }

    public void windowClosing(WindowEvent e) {
	print.dispose();
    }
}
