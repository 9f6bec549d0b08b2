import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPopCompFieldListener implements ActionListener {
    private final Reader.CPop pop;

    CPopCompFieldListener(Reader.CPop pop) {
        this.pop = pop;
    }

    /**
     * Pressing Enter in the field opens the same compound window as the menu.
     */
    public void actionPerformed(ActionEvent e) {
	// put up compound window
	pop.reader.showCompW();
    }
}
