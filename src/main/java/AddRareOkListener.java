/*
 * Checks the Add dialog's pinyin (at most 7 characters) and English (at most 25), then stores them
 * with only the first element of add.gbb as a RareInfo in dictRare.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRareOkListener implements ActionListener {
    private final Reader.Add add;

    AddRareOkListener(Reader.Add add) {
        this.add = add;
    }

    public void actionPerformed(ActionEvent e) {
        String pinyin = add.py.getText();
        String english = add.def.getText();
	if (pinyin.length() > 7) {
	    Cinfo.warn("Pinyin string is too long");
	    add.py.requestFocus();
	} else if (english.length() > 25) {
	    Cinfo.warn("English string is too long");
	    add.def.requestFocus();
	} else if ( dictRare.add(
		new RareInfo(
		add.gbb[0],
		pinyin,
		english
		)))
	{
	    // Reached only when dictRare.add returns true; on false the dialog stays open.
	    add.dispose();
	    add.reader.top.repaint();
	}
    }
}
