import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPopCompButtonListener implements ActionListener {
    private final Reader.CPop pop;

    CPopCompButtonListener(Reader.CPop pop) {
        this.pop = pop;
    }

    /**
     * The button opens the same compound window as the menu and the field.
     */
    public void actionPerformed(ActionEvent e) {


	pop.reader.showCompW();
    }
}
