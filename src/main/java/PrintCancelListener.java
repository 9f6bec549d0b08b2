/*
 * Disposes the print dialog whenever the action it is attached to fires, without calling print.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintCancelListener implements ActionListener {
    private final Reader.JPrint print;

    PrintCancelListener(Reader.JPrint print) {
        this.print = print;
    }

    public void actionPerformed(ActionEvent e) {
	print.dispose();
    }
}
