/*
 * Prints a list of glyphs across several pages. The constructor keeps the byte arrays and the
 * positions Gb.getPosition returns for gb. print adds one PrintedPage per page to the Book and
 * starts the job. Before drawing, each page finds with setPStart and setPEnd the run of entries
 * whose vertical value falls in its 21-unit band.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

public class Selection{
    Vector prtpos = new Vector();
    Vector bytes = new Vector();
    Vector gb = new Vector();

	public Selection() {
	}
    public Selection(Vector v, Vector b) {
        gb = v;
		bytes = b;
        prtpos = Gb.getPosition(gb, 510, 30);
    }
    public void print(PrinterJob pj, Book book) {
        // Rounds the last entry's vertical value up to whole 21-unit pages, so a last value of 30
        // gives (30 + 20) / 21 = 2; prtpos must not be empty.
        int pages =(((int[]) prtpos.lastElement())[1] + 20) / 21;
        for(int i = 0;i < pages;i ++) {
            // The book's length limits how many pages print, since PrintedPage.print always
            // answers PAGE_EXISTS.
            book.append(new PrintedPage(i), Cinfo.prtfmt);
        }
        pj.setPageable(book);
        try{
            pj.print();
        } catch(Exception PrintException) {
        }
    }
    class PrintedPage implements Printable{
        int page = 0;
        int pstart = 0;
        int pend = 0;
        public PrintedPage(int pg) {
            page = pg;
        }
        /**
         * Recomputes the page's range on every call, then draws entries pstart to pend - 1 at
         * their positions, offset by 3 and moved up by page * 21.
         */
        public int print(Graphics g, PageFormat pf, int i) throws PrinterException{
            Graphics2D g2D =(Graphics2D) g;
            g2D.setPaint(Color.black);
            setPStart();
            setPEnd();
            for(int k = pstart;k < pend;k ++) {
                JTool.drawCharacter(
                    g2D,
                    (int[]) bytes.elementAt(k),
                    ((int[]) prtpos.elementAt(k))[0] + 3,
                    ((int[]) prtpos.elementAt(k))[1] + 3 - page * 21,
                    30, 30);
            }
            return Printable.PAGE_EXISTS;
        }
        public void setPStart() {
            //set pstart
            for(int k = 0;k < prtpos.size() - 1;k ++) {
                // Takes the first entry that starts this page's band; the last entry is never
                // checked, and with no match pstart keeps its previous value.
                if(((int[]) prtpos.elementAt(k)) [1] == page * 21) {
                    pstart = k;
                    k = prtpos.size();
                }
            }
            // Steps back over earlier entries with the same vertical value, so a row is never
            // split between pages.
            while(pstart > 0 &&
                ((int[]) prtpos.elementAt(pstart - 1)) [1] ==
                ((int[]) prtpos.elementAt(pstart)) [1]) {
                pstart--;
            }
        }
        public void setPEnd() {
            //set pend
            if((((int[]) prtpos.lastElement()) [1]+ 20) / 21 > page + 1) {
                for(int k = 0;k < prtpos.size();k ++) {
                    if(((int[]) prtpos.elementAt(k)) [1] == (1 + page) * 21) {
                        pend = k;
                        k = prtpos.size();
                    }
                }
                while(pend > 0 &&
                    ((int[]) prtpos.elementAt(pend - 1)) [1] ==
                    ((int[]) prtpos.elementAt(pend)) [1]) {
                    pend--;
                }
            }
            else if((((int[]) prtpos.lastElement()) [1] + 20) / 21 < page + 1) {
                // A page past the count draws nothing.
                pend = 0;
            }
            else if((((int[]) prtpos.lastElement()) [1] + 20) / 21 == page + 1) {
                // The last page runs to the end of the list.
                pend = prtpos.size();
            }
        }
    }
}
