/*
 * Copies the vertical scrollbar's value into find.vbarvalue and repaints cpane2, so the repaint
 * sees the new value.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class FindVbarListener implements AdjustmentListener {
    private final Reader.Find find;

    FindVbarListener(Reader.Find find) {
        this.find = find;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
	find.vbarvalue = find.vbar.getValue();
	find.cpane2.repaint();
    }
}
