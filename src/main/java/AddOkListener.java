/*
 * Checks the Add dialog's pinyin (at most 20 characters) and English (at most 25), then stores
 * them with add.gbb as a new compkey entry; an over-long field gets a warning and the focus.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddOkListener implements ActionListener {
    private final Reader.Add add;

    AddOkListener(Reader.Add add) {
        this.add = add;
    }

    public void actionPerformed(ActionEvent e) {
        String pinyin = add.py.getText();
        String english = add.def.getText();
	if (pinyin.length() > 20) {
	    Cinfo.warn("Pinyin string is too long");
	    add.py.requestFocus();
	} else if (english.length() > 25) {
	    Cinfo.warn("English string is too long");
	    add.def.requestFocus();
	} else if ( compkey.add(
		new CompInfo(
		add.gbb,
		english,
		pinyin
		)))
	{
	    // Reached only when compkey.add returns true; on false the dialog stays open with its
	    // text.
	    add.dispose();
	    add.reader.top.repaint();
	}
    }
}
