/*
 * Shows the radical window for the reader's current record, after loading the shared info window
 * with the reader's font file and that same record.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPopRadicalListener implements ActionListener {
    private final Reader.CPop pop;

    CPopRadicalListener(Reader.CPop pop) {
        this.pop = pop;
    }

    public void actionPerformed(ActionEvent e) {

	    Cinfo.infow.setFontFile(pop.reader.fontfile);
	    Cinfo.infow.setLabels( pop.reader.top.recNo );

	    Cinfo.radw.setLabels(dict2.getXH(pop.reader.top.recNo));
	    Cinfo.radw.show();
	    Cinfo.radw.setVisible(true);
	    // NORMAL restores the window if it was minimised, so a click always brings it up.
	    Cinfo.radw.setState( Frame.NORMAL );

    }
}
