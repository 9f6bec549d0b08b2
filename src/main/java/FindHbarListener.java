/*
 * Copies the horizontal scrollbar's value into find.hbarvalue and repaints cpane2, so the repaint
 * sees the new value.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class FindHbarListener implements AdjustmentListener {
    private final Reader.Find find;

    FindHbarListener(Reader.Find find) {
        this.find = find;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
	find.hbarvalue = find.hbar.getValue();
	find.cpane2.repaint();
    }
}
