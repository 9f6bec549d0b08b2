import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPopCompListener implements ActionListener {
    private final Reader.CPop pop;

    CPopCompListener(Reader.CPop pop) {
        this.pop = pop;
    }

    /**
     * This delegates to the reader, which puts up the compound window.
     */
    public void actionPerformed(ActionEvent e) {
	// put up compound window
	pop.reader.showCompW();
    }
}
