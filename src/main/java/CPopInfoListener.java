/*
 * Forwards an action from a CPop popup to that popup's reader through showInfoW, keeping no state
 * of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPopInfoListener implements ActionListener {
    private final Reader.CPop pop;

    CPopInfoListener(Reader.CPop pop) {
        this.pop = pop;
    }

    public void actionPerformed(ActionEvent e) {
	// put up character info window
	pop.reader.showInfoW();
    }
}
