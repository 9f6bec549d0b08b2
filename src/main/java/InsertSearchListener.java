/*
 * Calls insert.search() on each action event, holding nothing but the Insert dialog reference.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertSearchListener implements ActionListener {
    private final Reader.Insert insert;

    InsertSearchListener(Reader.Insert insert) {
        this.insert = insert;
    }

    public void actionPerformed(ActionEvent e) {
        insert.search();
    }
}
