/*
 * Colours the Add dialog's py field red while its text is over 7 characters, the pinyin limit
 * AddRareOkListener rejects, and white again once it is at or under 7.
 */
import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class AddRarePinyinDocumentListener implements DocumentListener {
    private final Reader.Add add;

    AddRarePinyinDocumentListener(Reader.Add add) {
        this.add = add;
    }

    public void insertUpdate(DocumentEvent e) {
	if (add.py.getDocument().getLength() > 7) {
	    add.py.setBackground(Color.red);
	}
    }

    public void removeUpdate(DocumentEvent e) {
	if (add.py.getDocument().getLength() < 8) {
	    add.py.setBackground(Color.white);
	}
    }

    public void changedUpdate(DocumentEvent e) {}
}
