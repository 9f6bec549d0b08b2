/*
 * Fills the shared remainders window with the entries CharWnd.rootSearch finds for the reader's
 * current record, after setting the info window's font file and record.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPopRemainderListener implements ActionListener {
    private final Reader.CPop pop;

    CPopRemainderListener(Reader.CPop pop) {
        this.pop = pop;
    }

    public void actionPerformed(ActionEvent e) {


	// put up remainders window
	Cinfo.infow.setFontFile( pop.reader.fontfile );
	Cinfo.infow.setLabels( pop.reader.top.recNo );
	Cinfo.forremw = CharWnd.rootSearch(
				2, pop.reader.top.recNo,
				Cinfo.dic.fc
			     );
	// The raw search result is reordered by orderVec and stored back in Cinfo.forremw before
	// display.
	Cinfo.forremw = CharWnd.orderVec(Cinfo.forremw);
	Cinfo.remw.setLabels( Cinfo.forremw );
	Cinfo.remw.show();


    }
}
