/*
 * Colours the Add dialog's py field red while its text is over 20 characters, the pinyin limit
 * AddOkListener rejects, and white again once it is at or under 20.
 */
import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class AddPinyinDocumentListener implements DocumentListener {
    private final Reader.Add add;

    AddPinyinDocumentListener(Reader.Add add) {
        this.add = add;
    }

    public void insertUpdate(DocumentEvent e) {
	if (add.py.getDocument().getLength() > 20) {
	    add.py.setBackground(Color.red);
	}
    }

    public void removeUpdate(DocumentEvent e) {
	if (add.py.getDocument().getLength() < 21) {
	    add.py.setBackground(Color.white);
	}
    }

    public void changedUpdate(DocumentEvent e) {}
}
