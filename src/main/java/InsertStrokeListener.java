/*
 * When the Insert dialog's combo box changes, index 1 switches on the stroke layout and any other
 * index switches it off.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class InsertStrokeListener implements ItemListener {
    private final Reader.Insert insert;

    InsertStrokeListener(Reader.Insert insert) {
        this.insert = insert;
    }

    public void itemStateChanged(ItemEvent e) {
	insert.instruction[0].setText("Press search to show results");
	// JComboBox fires this for both the deselected and the selected item, so it usually runs twice
	// per change, ending in the same state.
	if (((JComboBox)e.getSource()).getSelectedIndex() == 1)
	    insert.strokelayout(true);
	else
	    insert.strokelayout(false);
	insert.stkcntf.setText("");
    }
}
