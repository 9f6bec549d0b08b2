/*
 * Makes the clicked GbButton's character the Insert dialog's selection, showing it in fchar and
 * focusing the first button.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertCharClickListener implements ActionListener {
    private final Reader.Insert insert;

    InsertCharClickListener(Reader.Insert insert) {
        this.insert = insert;
    }

    public void actionPerformed(ActionEvent e) {
	insert.fchar.setVisible(true);
	insert.fchar.setOff(((GbButton)e.getSource()).offset);
	// The record number is the button offset minus 846; for example offset 900 gives record 54.
	insert.frecNo = ((GbButton)e.getSource()).offset - 846;
	insert.fbtn[0].requestFocus();
	insert.north2b1.repaint();
    }
}
