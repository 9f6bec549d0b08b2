/*
 * Runs the Find dialog's search on each action; FindSearchFieldListener and FindSearchListener do
 * exactly the same.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindSearchConfirmListener implements ActionListener {
    private final Reader.Find find;

    FindSearchConfirmListener(Reader.Find find) {
        this.find = find;
    }

    public void actionPerformed(ActionEvent e) {
        find.search();
    }
}
