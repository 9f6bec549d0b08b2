import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddOkListener implements ActionListener {
    private final Reader.Add add;

    AddOkListener(Reader.Add add) {
        this.add = add;
    }

    /**
     * Each limit is checked in turn, and the first one exceeded warns and focuses its field.
     */
    public void actionPerformed(ActionEvent e) {
        String s1 = add.py.getText();
        String s2 = add.def.getText();
	if (s1.length() > 20) {
	    Cinfo.warn("Pinyin string is too long");
	    add.py.requestFocus();
	} else if (s2.length() > 25) {
	    Cinfo.warn("English string is too long");
	    add.def.requestFocus();
	} else if ( compkey.add(
		new CompInfo(
		add.gbb,
		s2,
		s1
		)))
	{
	    add.dispose();
	    add.reader.top.repaint();
	}
    }
}
