/*
 * When the Find dialog's combo box changes, index 1 switches on the stroke layout and any other
 * index switches it off.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class FindStrokeListener implements ItemListener {
    private final Reader.Find find;

    FindStrokeListener(Reader.Find find) {
        this.find = find;
    }

    public void itemStateChanged(ItemEvent e) {
	find.instruction[0].setText("Press search to show results");
	// JComboBox fires this for both the deselected and the selected item, so it usually runs twice
	// per change, ending in the same state.
	if (((JComboBox)e.getSource()).getSelectedIndex() == 1)
	    find.strokelayout(true);
	else
	    find.strokelayout(false);
	find.stkcntf.setText("");
    }
}
