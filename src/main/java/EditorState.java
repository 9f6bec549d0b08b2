/*
 * Holds one snapshot of editor state: a Gb buffer plus cursor, line, scroll and selection values.
 * The no-argument constructor builds an empty state, the second wraps captured values, and setdata
 * overwrites this state from another one.
 */
import java.awt.Point;
import java.util.Vector;

class EditorState{
    Gb gb;
    boolean old;
    boolean selected;
    boolean selectAll;
	boolean forcursor;
    boolean ICursor = false;
    int line, line2;
    int startindex;
    int barvalue;
    int startline = 0;
    int endline = 0;
    int cursor;
    int start;
	
    Point cursorpt; 
    public EditorState(){
        gb = new Gb();
        old = false;
        selected = false;
        selectAll = false;
		forcursor = false;
		line = 0;
		line2 = 0;
		cursor = 0;
		startindex = 0;
		barvalue = 0;
		start = 0;
        cursorpt = new Point();
	}
	
    /**
     * States built here get old set to true; selected, selectAll, start, startline and endline
     * keep their false or zero defaults.
     */
    public EditorState(Gb agb, boolean forcursor0, int line0, int line20, int cursor0, int startindex0, int barvalue0, Point acursorpt){
        gb = agb;
        old = true;
		forcursor = forcursor0;
        line = line0;
        line2 = line20;
        cursor = cursor0;
        startindex = startindex0;
        barvalue = barvalue0;
        cursorpt=acursorpt;
	}
	
    public void setdata(EditorState ldata, boolean selected0, boolean selectAll0, int barvalue0){
        selected = selected0;
        selectAll = selectAll0;
        barvalue = barvalue0;
        // The existing Gb object is kept but receives a new copy of the source vector, so later
        // edits to one vector do not reach the other; cursorpt, by contrast, is shared by
        // reference.
        gb.gb = replace(ldata.gb.gb);
		forcursor = ldata.forcursor;
        line = ldata.line;
        line2 = ldata.line2;
        cursor = ldata.cursor;
        startindex = ldata.startindex;
        start = ldata.start;
        cursorpt = ldata.cursorpt;
		startline = ldata.startline;
		endline = ldata.endline;
	}
    /**
     * Builds a new Vector of new Integer objects with the same int values in the same order.
     */
    public static Vector replace(Vector v){
        Vector v1 = new Vector();
        for(int i=0;i<v.size();i++) v1.add(new Integer(((Integer)v.elementAt(i)).intValue()));
        return v1;
	}
	
}
