/*
 * Copies the vertical scrollbar's value into insert.vbarvalue and repaints cpane2, so the repaint
 * sees the new value.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class InsertVbarListener implements AdjustmentListener {
    private final Reader.Insert insert;

    InsertVbarListener(Reader.Insert insert) {
        this.insert = insert;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
	insert.vbarvalue = insert.vbar.getValue();
	insert.cpane2.repaint();
    }
}
