import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertSearchActionListener implements ActionListener {
    private final Reader.Insert insert;

    InsertSearchActionListener(Reader.Insert insert) {
        this.insert = insert;
    }

    /**
     * This action runs the same search as the other search listeners.
     */
    public void actionPerformed(ActionEvent e) {
        insert.search();
    }
}
