/*
 * Runs the Insert dialog's search on each action, identical in effect to InsertSearchListener and
 * InsertSearchConfirmListener.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertSearchFieldListener implements ActionListener {
    private final Reader.Insert insert;

    InsertSearchFieldListener(Reader.Insert insert) {
        this.insert = insert;
    }

    public void actionPerformed(ActionEvent e) {
        insert.search();
    }
}
