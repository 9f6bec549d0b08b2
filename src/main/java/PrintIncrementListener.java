/*
 * Increments the number in print.jt by one with no upper bound; non-numeric text makes parseInt
 * throw NumberFormatException.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintIncrementListener implements ActionListener {
    private final Reader.JPrint print;

    PrintIncrementListener(Reader.JPrint print) {
        this.print = print;
    }

    public void actionPerformed(ActionEvent e) {
	int num = Integer.parseInt(print.jt.getText());
	print.jt.setText(""+(num+1));
    }
}
