/*
 * Copies the horizontal scrollbar's value into insert.hbarvalue and repaints cpane2, so the
 * repaint sees the new value.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class InsertHbarListener implements AdjustmentListener {
    private final Reader.Insert insert;

    InsertHbarListener(Reader.Insert insert) {
        this.insert = insert;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
	insert.hbarvalue = insert.hbar.getValue();
	insert.cpane2.repaint();
    }
}
