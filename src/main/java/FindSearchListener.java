/*
 * Calls find.search() on each action event, holding nothing but the Find dialog reference.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindSearchListener implements ActionListener {
    private final Reader.Find find;

    FindSearchListener(Reader.Find find) {
        this.find = find;
    }

    public void actionPerformed(ActionEvent e) {
        find.search();
    }
}
