import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CPopRemainderAltListener implements ActionListener {
    private final Reader.CPop pop;

    CPopRemainderAltListener(Reader.CPop pop) {
        this.pop = pop;
    }

    /**
     * Same steps as CPopRemainderListener: orderVec sorts the rootSearch result, which replaces
     * the shared Cinfo.forremw before remw shows it.
     */
    public void actionPerformed(ActionEvent e) {



	Cinfo.infow.setFontFile( pop.reader.fontfile );
	Cinfo.forremw = CharWnd.rootSearch(
				2, pop.reader.top.recNo,
				Cinfo.dic.fc
			     );
	Cinfo.forremw = CharWnd.orderVec(Cinfo.forremw);
	Cinfo.infow.setLabels( pop.reader.top.recNo );
	Cinfo.remw.setLabels( Cinfo.forremw );
	Cinfo.remw.show();



    }
}
