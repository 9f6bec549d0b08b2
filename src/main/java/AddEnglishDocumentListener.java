/*
 * Colours the Add dialog's def field red while its text is over 25 characters, the English limit
 * AddOkListener rejects, and white again once it is at or under 25.
 */
import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class AddEnglishDocumentListener implements DocumentListener {
    private final Reader.Add add;

    AddEnglishDocumentListener(Reader.Add add) {
        this.add = add;
    }

    public void insertUpdate(DocumentEvent e) {
	if (add.def.getDocument().getLength() > 25) {
	    add.def.setBackground(Color.red);
	}
    }

    public void removeUpdate(DocumentEvent e) {
	if (add.def.getDocument().getLength() < 26) {
	    add.def.setBackground(Color.white);
	}
    }

    public void changedUpdate(DocumentEvent e) {}
}
