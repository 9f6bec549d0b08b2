/*
 * Runs the Insert dialog's search on each action; InsertSearchFieldListener and
 * InsertSearchListener do exactly the same.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertSearchConfirmListener implements ActionListener {
    private final Reader.Insert insert;

    InsertSearchConfirmListener(Reader.Insert insert) {
        this.insert = insert;
    }

    public void actionPerformed(ActionEvent e) {
        insert.search();
    }
}
