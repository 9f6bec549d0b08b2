/*
 * Calls print.print() and closes the dialog only when it returns true, leaving it open otherwise.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintRunListener implements ActionListener {
    private final Reader.JPrint print;

    PrintRunListener(Reader.JPrint print) {
        this.print = print;
    }

    public void actionPerformed(ActionEvent e) {
	if (print.print())
	    print.dispose();
    }
}
