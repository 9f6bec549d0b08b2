/*
 * Makes the clicked GbButton's character the Find dialog's selection, showing it in fchar.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindCharClickListener implements ActionListener {
    private final Reader.Find find;

    FindCharClickListener(Reader.Find find) {
        this.find = find;
    }

    public void actionPerformed(ActionEvent e) {
	find.fchar.setVisible(true);
	find.fchar.setOff(((GbButton)e.getSource()).offset);
	// The record number is the button offset minus 846; for example offset 900 gives record 54.
	find.frecNo = ((GbButton)e.getSource()).offset - 846;
	find.north2b1.repaint();
    }
}
