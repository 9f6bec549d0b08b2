/*
 * Runs the Find dialog's search on each action, identical in effect to FindSearchListener and
 * FindSearchConfirmListener.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindSearchFieldListener implements ActionListener {
    private final Reader.Find find;

    FindSearchFieldListener(Reader.Find find) {
        this.find = find;
    }

    public void actionPerformed(ActionEvent e) {
        find.search();
    }
}
