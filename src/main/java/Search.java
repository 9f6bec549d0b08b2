/*
 * Builds a Swing look-up window with three result panes: a character grid, a radical grid and a
 * list of character-definition and compound rows. One combo box picks the pane through two card
 * layouts. Each search handler scans the shared dictionary vectors (Cinfo.dic.charinfo,
 * Cinfo.dic.fc, radinfo, allcomp) and stores a result count in charcount, radcount or compcount.
 * It then fills a fixed pool of pre-built buttons and labels, showing only as many as there are
 * results. Each pane's paintComponent lays out the visible buttons from those counts and shifts
 * its content panel by the scroll bar values, so counts must be set before the repaint. In the
 * list pane a keyboard cursor (cursorp, cursorbn) moves between buttons, setNorth mirrors the
 * selected entry in a bottom strip, and clicks open the shared info windows held by Cinfo.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class Search extends JFrame {
   /**
    * Loaded once when the class is initialised and shared by every Search window; searchRadPY,
    * searchRadStroke and the radical button handler scan it by position.
    */
   static Vector radinfo = JTool.getAllRad();
   /**
    * Compound entries loaded once per class; searchCompDef and searchCompPY filter it with a
    * linear scan.
    */
   static Vector allcomp = compkey.getAllComp();
   /**
    * Result counts drive layout: InfoJPanel and InfoJPanel1 position only the first charcount or
    * radcount buttons, and the search methods cap these counts at the pool sizes (300 characters,
    * 50 radicals).
    */
   int charcount = 0;
   int radcount = 0;
   /**
    * Row counts for the list pane. Index 0 counts character-definition rows taken from compVec1
    * and index 1 counts compound rows from compVec2; setLabels draws the character rows first.
    */
   int [] compcount = {0, 0};
   /**
    * Pixel location, inside cpane3[2], of the list button under the keyboard cursor; its row is
    * y/30 and its column x/28, matching the gbcomp grid spacing.
    */
   Point cursorp = new Point(0, 0);
   /**
    * When true, InfoJPanel2 draws a blue underline beneath the button at cursorp.
    */
   boolean cursorbn = false;
   
   /**
    * Index order matters: the lookChoiceBox listener and setLookChoice map these indexes onto card
    * names and input rows.
    */
   String [] boxStr = {"Characters", "Compound", "Radicals", "English word or phrase"};
   JComboBox lookChoiceBox = new JComboBox(boxStr);
   JLabel lookChoicelb = new JLabel("Search For: ");
   
   /**
    * Its selected index picks the switch branch in the character search handlers; index 1 also
    * shows the stroke-count row through strokelayout.
    */
   JComboBox charChoiceBox = new JComboBox(Cinfo.boxStrc);
   JLabel charChoicelb = new JLabel("Search By: ");
   
   /**
    * Indexes match the radical handler switch: 0 runs searchRadPY, 1 runs searchRadStroke, 2 sends
    * the typed number straight to the radical window.
    */
   String [] boxStrr = {"PinYin", "Stroke Count", "Xinhua #"};
   JComboBox radChoiceBox = new JComboBox(boxStrr);
   JLabel radChoicelb = new JLabel("Search By: "); 

   JLabel engMessage = new JLabel("Enter English search string:");
   JTextField tfchar = new JTextField(8);
   JTextField tfrad = new JTextField(8);
   JTextField tfeng = new JTextField(8);

   JButton charlook = new JButton("Search");
   JButton radlook = new JButton("Search");
   JButton englook = new JButton("Search");
      
   /**
    * One status label per pane. The search methods write prompts or match counts here, and
    * InfoJPanel and InfoJPanel1 recenter labels 0 and 1 on every paint.
    */
   JLabel [] instruction = new JLabel[3];
   JPanel north0 = new JPanel();

   JPanel north1a = new JPanel();
   JPanel north1b = new JPanel();
   
   
   JPanel north2b0 = new JPanel();
   JPanel north2b1 = new JPanel();
   JPanel north2b2 = new JPanel();
   

   /**
    * Switches cpane0 between the result panes. Cards are keyed by the boxStr entry at the pane's
    * index, so key "Compound" holds the radical pane and key "Radicals" holds the list panel.
    */
   CardLayout lookmgr = new CardLayout();
   /**
    * Switches the input row north1b between "lookChoice0" (character search), "lookChoice1"
    * (radical search) and "lookChoice2" (text search).
    */
   CardLayout lookmgr2 = new CardLayout();

   /**
    * Fixed pool of 300 list rows; setLabels fills and shows the first min(300, row count) rows and
    * hides the others.
    */
   pyJLabel[] pylb = new pyJLabel [300];
   JLabel[] deflb = new JLabel [300];
   /**
    * Rows shown in the list pane: compVec1 holds SimpleCharInfo rows from searchCharDef and
    * compVec2 holds CompInfo rows. setVectors replaces both together before setLabels reads them.
    */
   Vector compVec1 = new Vector();
   Vector compVec2 = new Vector();
   
   /**
    * Up to four glyph buttons per list row, at x = column*28 and y = row*30. A compound row shows
    * one button per entry of its recNo array, and a character row uses only column 0.
    */
   GbButton [][] gbcomp = new GbButton [300][4];
   /**
    * Glyph button in the cyan bottom strip. setNorth loads it with the selected entry, and its
    * offset minus 846 is the record number passed to the character and compound windows.
    */
   GbButton bchar = new GbButton();   
   
   /**
    * Button pools for the character and radical panes; their lengths cap charcount and radcount.
    */
   GbButton[] gbchar = new GbButton [300];
   GbButton[] gbrad = new GbButton [50];
   /**
    * Bottom-strip labels: plchar shows the first string from dict2.getCharInfo2, and lchar shows
    * the second, placed just right of plchar's text.
    */
   pyJLabel plchar = new pyJLabel();
   JLabel lchar = new JLabel();
  
   
   
   /**
    * Frame content pane: the input rows sit in the north, and the card container cpane0 fills the
    * centre.
    */
   JPanel content = new JPanel();
   JPanel cpane0 = new JPanel();
   /**
    * For each pane i, cpane1[i] wraps the scroll bars around cpane2[i], a null-layout viewport.
    * cpane2[i] holds cpane3[i], a 500 by 800 content panel that paintComponent moves by negative
    * offsets to scroll.
    */
   JPanel[] cpane1 = new JPanel[3];
   JPanel[] cpane2 = new JPanel[3];
   JPanel[] cpane3 = new JPanel[3];
   JPanel cpane1cS = new JPanel();
   /**
    * Visible height of the list viewport. It is recorded on each paint of InfoJPanel2 and used by
    * the cursor-follow scrolling in setCursorXY and the vertical scroll listener.
    */
   int height2 = 0;
   
   /**
    * Each bar has a reachable value range of 0..100 (max 105 minus extent 5), read as a percentage
    * of the part of the content that does not fit.
    */
   JScrollBar[] vbar = new JScrollBar[3];
   JScrollBar[] hbar = new JScrollBar[3];
   /**
    * Content size per pane. winh[0] and winh[1] are recomputed on paint from the counts, winh[2]
    * is the row count times 30 set in setLabels, and winw[2] is fixed at 370.
    */
   int[] winh = {0, 0, 0};
   int[] winw = {0, 0, 0};      
   /**
    * Last value read from each scroll bar. The content offset is value*(size-viewport)/100, so
    * value 50 with winh 900 and a 300-pixel viewport shifts the panel up by 300 pixels.
    */
   int[] hbarvalue = {0, 0, 0};
   int[] vbarvalue = {0, 0, 0};
   
   
   /**
    * Stroke widgets are shown only while charChoiceBox index 1 is selected; strokelayout toggles
    * them.
    */
   skJLabel strokelb = new skJLabel();
   JLabel stkcnt = new JLabel("Stroke count:");
   JLabel stkodr = new JLabel("Stroke order:");
   JTextField stkcntf = new JTextField(2);
   
   public Search(int i) {
   super("Dictionary Look-up");
   // Set before the combo box listener is registered further down, so this first selection does
   // not run initCpanes or switch cards.
   lookChoiceBox.setSelectedIndex(i);
   addWindowListener( new WindowAdapter() {
     // Closing only hides the frame, so the same window and its results can be shown again; the
     // Escape dispatcher registered below disposes it instead.
     public void windowClosing(WindowEvent e) {setVisible(false);}
   });
   setIconImage(JTool.getImage("P17.gif"));
   setContentPane(content);
   content.setLayout(new BorderLayout());

   content.add(cpane0, "Center");
   cpane0.setLayout(lookmgr);
   

   content.add(north0, "North");
   north0.setLayout(new BorderLayout());
   north0.add(north1a, "North");
   north0.add(north1b, "Center");
   north1a.add(lookChoicelb);
   north1a.add(lookChoiceBox);
   
   north1b.setLayout(lookmgr2);
   north1b.add(north2b0, "lookChoice0");
   north1b.add(north2b1, "lookChoice1");
   north1b.add(north2b2, "lookChoice2");   
   
   // InfoJPanel lays out the character buttons and InfoJPanel1 the radical buttons. InfoJPanel2
   // only scrolls and draws the cursor line, because list rows have fixed positions.
   cpane3[0] = new InfoJPanel(this);
   cpane3[1] = new InfoJPanel1(this);
   cpane3[2] = new InfoJPanel2(this);
   
   JPanel panel = new JPanel();
   JPanel panel1 = new JPanel();
   for (int ai = 0; ai < 3; ai++) {
     cpane1[ai] = new JPanel();
     cpane2[ai] = new JPanel();     
     instruction[ai] = new JLabel("Press search to show");
     // Panes 0 and 1 go straight into cpane0 with their label inside the scrolled content. Pane 2
     // is wrapped further down in a panel whose north strip holds its label, so that label does
     // not scroll.
     if (ai < 2) {
       cpane0.add(cpane1[ai], boxStr[ai]);
       cpane3[ai].add(instruction[ai]);
       instruction[ai].setBounds(100, 0, 200, 20);
     } 
     cpane1[ai].setBackground(Color.white);
     cpane1[ai].setLayout(new BorderLayout());
     // Extent 5 with max 105 makes the reachable values 0..100, which the paint code treats as a
     // percentage.
     vbar[ai] = new JScrollBar(JScrollBar.VERTICAL, 0, 5, 0, 105);
     hbar[ai] = new JScrollBar(JScrollBar.HORIZONTAL, 0, 5, 0, 105);
     cpane1[ai].add(vbar[ai], "East");
     cpane1[ai].add(hbar[ai], "South");
     cpane2[ai].setBackground(Color.white);
     cpane2[ai].setLayout(null);
     cpane3[ai].setLayout(null);
     cpane3[ai].setBackground(Color.white);
     cpane1[ai].add(cpane2[ai], "Center");
     cpane2[ai].add(cpane3[ai]);
     cpane3[ai].setBounds(0, 0, 500, 800);
     vbar[ai].setUnitIncrement(10);
     // Final copy of the loop index for the anonymous listeners, so each listener touches only its
     // own pane's entries.
     int j = ai;
     hbar[j].addAdjustmentListener( new AdjustmentListener() {
       public void adjustmentValueChanged(AdjustmentEvent e) {
         hbarvalue[j] = hbar[j].getValue();
         // Repainting the viewport triggers the content panel's paintComponent, which applies the
         // new offset through setBounds.
         cpane2[j].repaint();
       }});
       vbar[j].addAdjustmentListener( new AdjustmentListener() {
         public void adjustmentValueChanged(AdjustmentEvent e) {
           vbarvalue[j] = vbar[j].getValue();
           cpane2[j].repaint(); 
           // For the list pane the cursor is pulled back into view in 30-pixel (one-row) steps.
           // With height2 300, winh 900 and value 50, the top is 50*600/100 = 300 and the bottom
           // limit is 300+300-30 = 570, so cursor y is moved into 300..570.
           if (j == 2) {
             while (cursorp.y > height2+vbarvalue[2]*(winh[2]-height2)/100-30) {cursorp.y -= 30;}
             while (cursorp.y < vbarvalue[2]*(winh[2]-height2)/100) {cursorp.y += 30;}
           }
         }});
   }   
   
   // The list pane panel is registered under card key boxStr[2].
   cpane0.add(panel, boxStr[2]);

   panel.setLayout(new BorderLayout());
   panel.add(panel1, "North");
   panel.add(cpane1[2], "Center");
   panel.add(cpane1cS, "South");
   panel1.add(instruction[2]);
   panel1.setBackground(Color.white);
   // Cyan strip filled by setNorth; it stays hidden until a list search finds matches.
   cpane1cS.setBackground(Color.cyan);
   cpane1cS.setLayout(null);

   
   north2b0.add(charChoicelb);
   north2b1.add(radChoicelb);
   north2b2.add(engMessage);
   
   north2b0.add(charChoiceBox);
   north2b0.add(strokelb);
   strokelb.setPreferredSize(new Dimension(340, 26));
   strokelb.setVisible(false);
   north2b0.add(stkcnt);
   north2b0.add(stkcntf);
   north2b0.add(stkodr);
   stkcnt.setVisible(false);
   stkodr.setVisible(false);
   stkcntf.setVisible(false);
   north2b1.add(radChoiceBox);
   
   north2b0.add(tfchar);
   north2b1.add(tfrad);
   north2b2.add(tfeng);

   north2b0.add(charlook);
   north2b1.add(radlook);
   north2b2.add(englook);
   
   // Builds the 300-row list pool: a py label at x 117, a definition label at x 217 and four
   // 26-pixel buttons at 28-pixel steps, with rows 30 pixels apart.
   for (int bi = 0; bi < pylb.length; bi++) {
     pylb[bi] = new pyJLabel("pinyinpingzhang");
     cpane3[2].add(pylb[bi]);
     pylb[bi].setBounds(117, bi*30, 100, 20);
     pylb[bi].setBackground(Color.white);
     for (int bj= 0; bj < 4; bj++) {
       // Every button starts with the same constructor argument; setLabels loads the real glyph
       // before a button is made visible.
       gbcomp[bi][bj] = new GbButton(3715);
       cpane3[2].add(gbcomp[bi][bj]);
       gbcomp[bi][bj].setBounds(bj*28, bi*30, 26, 26);
       gbcomp[bi][bj].setBackground(Color.white);
       // Only the first five rows start hidden; initCpanes and setLabels hide further rows before
       // any results are drawn.
       if (bi < 5) {gbcomp[bi][bj].setVisible(false);}
       gbcomp[bi][bj].setBorder(BorderFactory.createLineBorder(Color.white, 0));
       gbcomp[bi][bj].addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           // A click moves the keyboard cursor to this button and shows its entry in the bottom
           // strip, so mouse and arrow keys share one selection.
           cursorp = ((GbButton)e.getSource()).getLocation();
           cursorbn = true;
           setNorth(((GbButton)e.getSource()).offset-846);
           cpane3[2].repaint();
         }});
//.................................. pop up char info window on 2 clicks 
       gbcomp[bi][bj].addMouseListener( new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
           if (e.getClickCount() == 2) {
             // Entries whose first fc value is 3 or more get a warning window instead of the info
             // window.
             if (((int [])Cinfo.dic.fc.elementAt(((GbButton)e.getSource()).offset-846))[0] < 3) {
               Cinfo.infow.setLabels(((GbButton)e.getSource()).offset-846);
        
               // vc, taken from mfc.getVC when the entry's mfc value is positive, sizes the info
               // panel. The height is 90 for vc up to 2 and 90 + (vc-2)*30 above that, so vc 4
               // gives 150.
               int vc = 0;
               if (Cinfo.dic.mfc[((GbButton)e.getSource()).offset-846] > 0 ) {
                 vc = mfc.getVC(Cinfo.dic.mfc[((GbButton)e.getSource()).offset-846]);
        
               }
               if (vc > 2 ) {
                 Cinfo.infow.cpan1.setPreferredSize(new Dimension(375, 90+(vc-2)*30));
               }
               else {
                 Cinfo.infow.cpan1.setPreferredSize(new Dimension(375, 90));
               }
               // The window height comes from Dinfow.getH for the record and vc, with a fixed x of
               // 510 and a width of 340.
               Cinfo.infow.setBounds(510, 0, 340, Dinfow.getH(((GbButton)e.getSource()).offset-846, vc));
        
               Cinfo.infow.getState();
               Cinfo.infow.show();
               Cinfo.infow.setVisible(true);
             }
             else {
               new Warn("Entry not available in demo version.").show();
             }
           }
         }
               
         public void mouseReleased(MouseEvent e) {}});
//.................................end of pop up char info window on 2 clicks 
     }
     deflb[bi] = new JLabel("definition");
     cpane3[2].add(deflb[bi]);
     deflb[bi].setBounds(217, bi*30, 300, 20);
     winw[2] = 370;
   }

               
   for (int ci = 0; ci < gbchar.length; ci++) {
     gbchar[ci] = new GbButton();
     cpane3[0].add(gbchar[ci]);
     gbchar[ci].setBackground(Color.white);
     gbchar[ci].setBorder(BorderFactory.createLineBorder(Color.white, 0));
     // A single click on a character result opens the info window. It uses the same fc check and
     // sizing as the list double-click, but sets the labels after the bounds.
     gbchar[ci].addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
             if (((int [])Cinfo.dic.fc.elementAt(((GbButton)e.getSource()).offset-846))[0] < 3) {
           int vc = 0;
           if (Cinfo.dic.mfc[((GbButton)e.getSource()).offset-846] > 0 ) {
             vc = mfc.getVC(Cinfo.dic.mfc[((GbButton)e.getSource()).offset-846]);
        
           }
           if (vc > 2 ) {
             Cinfo.infow.cpan1.setPreferredSize(new Dimension(375, 90+(vc-2)*30));
           }
           else {
             Cinfo.infow.cpan1.setPreferredSize(new Dimension(375, 90));
           }
           Cinfo.infow.setBounds(510, 0, 340, Dinfow.getH(((GbButton)e.getSource()).offset-846, vc));
        
           Cinfo.infow.setLabels(((GbButton)e.getSource()).offset-846);
           Cinfo.infow.getState();
           Cinfo.infow.show();
           Cinfo.infow.setVisible(true);
        }
        else {
          new Warn("Entry not available in demo version.").show();
        }
       }});
     
   }
   
   for (int ci = 0; ci < gbrad.length; ci++) {
     gbrad[ci] = new GbButton();
     cpane3[1].add(gbrad[ci]);
     gbrad[ci].setBackground(Color.white);
     gbrad[ci].setBorder(BorderFactory.createLineBorder(Color.white, 0));
     gbrad[ci].addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         // Linear search for the radical whose recNo equals the button offset; setRadShow stores
         // recNo unshifted, without the 846 added to character buttons. Assigning size to i ends
         // the loop after the first hit.
         for (int i = 0; i < radinfo.size(); i++) {
           if (((RadInfo)radinfo.elementAt(i)).recNo == ((GbButton)e.getSource()).offset) {
             Cinfo.radw.setLabels(((RadInfo)radinfo.elementAt(i)).xh);
             i = radinfo.size();
           }
         }
         // The window is shown even when no radical matched, keeping whatever labels it already
         // had.
         Cinfo.radw.getState();
         Cinfo.radw.show();
         Cinfo.radw.setVisible(true);
       }});
     
   }

   charlook.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       int i = charChoiceBox.getSelectedIndex();
       Vector allmatches = new Vector();
       String asch = tfchar.getText().trim();
       String sch2 = stkcntf.getText();
       // Either field can start a search; with both empty only the prompt changes and the cards
       // stay as they are.
       if (asch.equals("") && sch2.equals("")) {
         instruction[0].setText("Please try again");
       }
       else {
         switch (i) {
           case 0 : allmatches = searchCharPY(asch);
           setCpane0(InfoWnd.fontfile, allmatches);
           break;
           // Index 1 combines the two fields. Text alone uses searchWH, text plus a stroke count
           // filters those results by count, and a stroke count alone filters the whole character
           // list.
           case 1 : 
             int sc = 0;
             Vector vc = new Vector();
             if (!asch.equals("")) {
               vc = searchWH(asch);
               if (!sch2.equals("")) {
                  // Non-numeric text makes Integer.parseInt throw NumberFormatException out of
                  // this listener before any result is drawn.
                  sc = Integer.parseInt(sch2);
                  vc = searchCount(sc, vc);
               }
             }
             else {
                  sc = Integer.parseInt(sch2);
                  vc = searchCount(sc, Cinfo.dic.charinfo);
             }
             setCpane0(InfoWnd.fontfile, vc);
           break;
           case 2 : int sch1 = Integer.parseInt(asch);
           Vector a1 = searchCharXH(sch1);
           setCpane0(InfoWnd.fontfile, a1);
           break;
           // Index 3 fetches one record directly by position in charinfo; values outside 0..3754
           // clear the pane and show a range prompt.
           case 3 : int a3 = Integer.parseInt(asch);
           if (a3 >= 0 && a3 <= 3754) {
             Vector a4 = new Vector();
             a4.add((CharInfo)Cinfo.dic.charinfo.elementAt(a3));
             setCpane0(InfoWnd.fontfile, a4);
             // No search method ran on this branch, so the count that InfoJPanel lays out from is
             // set here.
             charcount = 1;
             instruction[0].setText("Click on the character:");
           }
           else {
             instruction[0].setText("Try betwwen 0 and 3754");
             Vector a5 = new Vector();
             setCpane0(InfoWnd.fontfile, a5);
             charcount = 0;
           }
           break;
           default : break;
         }
         // Brings the character pane to the front whichever pane was showing before.
         lookmgr.show(cpane0, boxStr[0]);
         tfchar.requestFocus();
       }
     }});
   
   // Enter in the character field repeats the Search button logic, except that case 2 draws glyphs
   // from Csf/Cclib.j24.
   tfchar.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       int i = charChoiceBox.getSelectedIndex();
       Vector allmatches = new Vector();
       String asch = tfchar.getText().trim();
       String sch2 = stkcntf.getText();
       if (asch.equals("") && sch2.equals("")) {
         instruction[0].setText("Please try again");
       }
       else {
         switch (i) {
           case 0 : allmatches = searchCharPY(asch);
           setCpane0(InfoWnd.fontfile, allmatches);
           break;
           case 1 : 
             int sc = 0;
             Vector vc = new Vector();
             if (!asch.equals("")) {
               vc = searchWH(asch);
               if (!sch2.equals("")) {
                  sc = Integer.parseInt(sch2);
                  vc = searchCount(sc, vc);
               }
             }
             else {
                  sc = Integer.parseInt(sch2);
                  vc = searchCount(sc, Cinfo.dic.charinfo);
             }
             setCpane0(InfoWnd.fontfile, vc);
           break;
           case 2 : int sch1 = Integer.parseInt(asch);
           Vector a1 = searchCharXH(sch1);
           setCpane0(new File("Csf/Cclib.j24"), a1);
           break;
           case 3 : int a3 = Integer.parseInt(asch);
           if (a3 >= 0 && a3 <= 3754) {
             Vector a4 = new Vector();
             a4.add((CharInfo)Cinfo.dic.charinfo.elementAt(a3));
             setCpane0(InfoWnd.fontfile, a4);
             charcount = 1;
             instruction[0].setText("Click on the character:");
           }
           else {
             instruction[0].setText("Try betwwen 0 and 3754");
             Vector a5 = new Vector();
             setCpane0(InfoWnd.fontfile, a5);
             charcount = 0;
           }
           break;
           default : break;
         }
         lookmgr.show(cpane0, boxStr[0]);
         tfchar.requestFocus();
       }
     }});

   // Enter in the stroke-count field runs the same steps as Enter in the character field,
   // including the Csf/Cclib.j24 glyph file for index 2.
   stkcntf.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       int i = charChoiceBox.getSelectedIndex();
       Vector allmatches = new Vector();
       String asch = tfchar.getText().trim();
       String sch2 = stkcntf.getText();
       if (asch.equals("") && sch2.equals("")) {
         instruction[0].setText("Please try again");
       }
       else {
         switch (i) {
           case 0 : allmatches = searchCharPY(asch);
           setCpane0(InfoWnd.fontfile, allmatches);
           break;
           case 1 : 
             int sc = 0;
             Vector vc = new Vector();
             if (!asch.equals("")) {
               vc = searchWH(asch);
               if (!sch2.equals("")) {
                  sc = Integer.parseInt(sch2);
                  vc = searchCount(sc, vc);
               }
             }
             else {
                  sc = Integer.parseInt(sch2);
                  vc = searchCount(sc, Cinfo.dic.charinfo);
             }
             setCpane0(InfoWnd.fontfile, vc);
           break;
           case 2 : int sch1 = Integer.parseInt(asch);
           Vector a1 = searchCharXH(sch1);
           setCpane0(new File("Csf/Cclib.j24"), a1);
           break;
           case 3 : int a3 = Integer.parseInt(asch);
           if (a3 >= 0 && a3 <= 3754) {
             Vector a4 = new Vector();
             a4.add((CharInfo)Cinfo.dic.charinfo.elementAt(a3));
             setCpane0(InfoWnd.fontfile, a4);
             charcount = 1;
             instruction[0].setText("Click on the character:");
           }
           else {
             instruction[0].setText("Try betwwen 0 and 3754");
             Vector a5 = new Vector();
             setCpane0(InfoWnd.fontfile, a5);
             charcount = 0;
           }
           break;
           default : break;
         }
         lookmgr.show(cpane0, boxStr[0]);
         tfchar.requestFocus();
       }
     }});
   
   // Radical search; it ends by showing card boxStr[1], which holds the radical pane.
   radlook.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       int i = radChoiceBox.getSelectedIndex();
       String asch = tfrad.getText();
       Vector allmatches = new Vector();
       String sch = asch.trim();
       
       if (sch.equals("")) {
         instruction[1].setText("Please try again");
       }
       else {
         switch (i) {
           case 0 : allmatches = searchRadPY(sch);
                    setRadShow(new File("Csf/ccradlib.j24"), allmatches);
                    break;
           case 1 : int sch1 = Integer.parseInt(sch);
                    allmatches = searchRadStroke(sch1);
                    setRadShow(new File("Csf/ccradlib.j24"), allmatches);
                    break;
           // Index 2 runs no list search: the number goes straight to the radical window's
           // setLabels, and only the status label changes in this pane.
           case 2 : sch1 = Integer.parseInt(sch);
                    Cinfo.radw.setLabels(sch1);
                    Cinfo.radw.show();
                    Cinfo.radw.getState();
                    instruction[1].setText("Results showed in Radical info window");
                    break;
           default : break;
         }
         lookmgr.show(cpane0, boxStr[1]);
         tfrad.requestFocus();
       }
     }});
   // Enter in the radical field repeats the Search button's steps.
   tfrad.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       int i = radChoiceBox.getSelectedIndex();
       String asch = tfrad.getText();
       Vector allmatches = new Vector();
       String sch = asch.trim();
       
       if (sch.equals("")) {
         instruction[1].setText("Please try again");
       }
       else {
         switch (i) {
           case 0 : allmatches = searchRadPY(sch);
                    setRadShow(new File("Csf/ccradlib.j24"), allmatches);
                    break;
           case 1 : int sch1 = Integer.parseInt(sch);
                    allmatches = searchRadStroke(sch1);
                    setRadShow(new File("Csf/ccradlib.j24"), allmatches);
                    break;
           case 2 : sch1 = Integer.parseInt(sch);
                    Cinfo.radw.setLabels(sch1);
                    Cinfo.radw.show();
                    Cinfo.radw.getState();
                    instruction[1].setText("Results showed in Radical info window");
                    break;
           default : break;
         }
         lookmgr.show(cpane0, boxStr[1]);
         tfrad.requestFocus();
       }
     }});
   
   // Text search for the list pane. With lookChoiceBox on index 3 the text is matched against
   // character and compound definitions; otherwise it is matched against compound py strings only,
   // with an empty character list.
   englook.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       Vector allmatches = new Vector();
       Vector allcmatches = new Vector();
       String asch = tfeng.getText();
       if (asch.equals("")) {
         instruction[2].setText("Please try again");
       }     
       else {
         if (lookChoiceBox.getSelectedIndex()==3) {
           allmatches = searchCharDef(asch);
           allcmatches = searchCompDef(asch);
           setVectors(allmatches, allcmatches);
         }
         else {
           allcmatches = searchCompPY(asch);
           setVectors(new Vector(), allcmatches);
         }
         // setLabels reads compVec1, compVec2 and compcount, so it must follow setVectors and the
         // search calls that set compcount.
         setLabels();
         // Focus moves to the list so the arrow keys drive setCursorXY at once.
         cpane3[2].requestFocus();
       }
     }});
   // Enter in the text field repeats the Search button's steps.
   tfeng.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       Vector allmatches = new Vector();
       Vector allcmatches = new Vector();
       String asch = tfeng.getText();
       if (asch.equals("")) {
         instruction[2].setText("Please try again");
       }     
       else {
         if (lookChoiceBox.getSelectedIndex()==3) {
           allmatches = searchCharDef(asch);
           allcmatches = searchCompDef(asch);
           setVectors(allmatches, allcmatches);
         }
         else {
           allcmatches = searchCompPY(asch);
           setVectors(new Vector(), allcmatches);
         }
         setLabels();
         cpane3[2].requestFocus();
       }
     }});
   
/////////START main choice button  
   lookChoiceBox.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         // li picks the input card and the result card. Index 1 uses the text row with a "Compound
         // Pinyin:" prompt and the list card; 2 and 3 are shifted down by one, so 3 becomes 2 and
         // shows "lookChoice2" with card boxStr[2].
         int li = ((JComboBox)e.getSource()).getSelectedIndex();
         // Every mode change clears the previous results, counts, fields and the stroke row.
         initCpanes();
         strokelayout(false);

         if (li == 1) {
           engMessage.setText("Compound Pinyin:");
           lookmgr2.show(north1b, "lookChoice2");
           lookmgr.show(cpane0, boxStr[2]);   
           tfeng.requestFocus();
         }
         else {
           if (li > 1) {li--;}
           engMessage.setText("Enter English search string:");
           lookmgr2.show(north1b, "lookChoice"+li);
           lookmgr.show(cpane0, boxStr[li]);   
           if (li == 1) {tfrad.requestFocus();}
           if (li == 0) {tfchar.requestFocus();}
           if (li == 2) {tfeng.requestFocus();}
         }

       }
       
   });

   charChoiceBox.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         int li = ((JComboBox)e.getSource()).getSelectedIndex();
         // Index 1 needs the stroke-count field. The count text is cleared on every change so an
         // old count cannot filter a new search.
         if (li == 1) {strokelayout(true); } else {strokelayout(false); }
         stkcntf.setText("");
       }});

   cpane1cS.add(bchar);
   bchar.setBackground(Color.cyan);
   bchar.setSize(24);
   bchar.setBorder(BorderFactory.createLineBorder(Color.cyan, 0));
   bchar.setBounds(0, 5, 26, 26);
   
   // A single click opens the character window for the strip's entry, and the double-click
   // listener below opens the compound window.
   bchar.addActionListener( new ActionListener() {
   public void actionPerformed( ActionEvent ae) {
     Cinfo.charw.setLabels(((GbButton)ae.getSource()).offset-846);
   Cinfo.charw.show();}
   });

   bchar.addMouseListener( new MouseAdapter() {
     public void mouseClicked(MouseEvent e) {
       if (e.getClickCount() == 2) {
         Cinfo.compw.setLabels(bchar.offset - 846);
         Cinfo.compw.show();

      }}});
   
   cpane1cS.add(plchar);
   // plchar sits at x 35; setNorth places lchar relative to this position.
   plchar.setBounds(35, 6, 370, 20);
   cpane1cS.add(lchar);
   lchar.setFont(new Font("Times", Font.BOLD, 20));

   // The list content panel must be focusable for its key listener to receive arrow keys.
   cpane3[2].setFocusable(true);
   cpane3[2].requestFocus();
   cpane3[2].addKeyListener(new KeyListener() {
     public void keyPressed(KeyEvent e) {keyProcess(e);}
     public void keyReleased(KeyEvent e) { }
     public void keyTyped(KeyEvent e) { }
   });

   // Both dispatchers are registered with the global focus manager. The second consumes Escape
   // only while this frame is active and disposes the frame; all other keys pass on.
   KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyAct());
   KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
      public boolean dispatchKeyEvent(KeyEvent e) {
        if (isActive() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {dispose(); return true;}
        return false;
      }
    });
   
   // Sizes the frame from its components' preferred sizes, with the stroke row hidden.
   pack();
  }

  /**
   * Shows or hides the stroke widgets and changes north1b's preferred height from 44 to 96 pixels
   * to fit the extra row.
   */
  public void strokelayout(boolean b) {
    if (b) {
      north1b.setPreferredSize(new Dimension(375, 96));
      strokelb.setVisible(true);
      stkcnt.setVisible(true);
      stkodr.setVisible(true);
      stkcntf.setVisible(true);

    }
    else {
      north1b.setPreferredSize(new Dimension(375, 44));
      strokelb.setVisible(false);
      stkcnt.setVisible(false);
      stkodr.setVisible(false);
      stkcntf.setVisible(false);
    }
    content.repaint();
  }

  /**
   * Key handler for the list pane. The arrows map to signed steps (-1 and 1 for left and right,
   * -10 and 10 for up and down), which serve only as case labels in setCursorXY, and F1 opens the
   * help window; Enter and other keys do nothing.
   */
  public void keyProcess(KeyEvent e) {
    if (e.getKeyCode() != KeyEvent.VK_ENTER) {
      if (e.getKeyCode() == KeyEvent.VK_LEFT) { setCursorXY(-1);}
      else if (e.getKeyCode() == KeyEvent.VK_UP) { setCursorXY(-10);}
      else if (e.getKeyCode() == KeyEvent.VK_RIGHT) { setCursorXY(1);}
      else if (e.getKeyCode() == KeyEvent.VK_DOWN) { setCursorXY(10);}
      else if (e.getKeyCode() == KeyEvent.VK_F1) {
        Cinfo.helpw.setBounds(520, 20, 500, 500);
        Cinfo.helpw.show();
      }
    }
  }
  
  /**
   * Moves the keyboard cursor among the visible gbcomp buttons, scrolls until its row is in view
   * and shows its entry in the bottom strip. off is expected to be -10, -1, 1 or 10; any other
   * value only rescrolls and refreshes.
   */
  public void setCursorXY(int off) {
   switch (off) {
     // Up: in the row above, take the rightmost visible button at or left of the current column;
     // on row 0 nothing moves.
     case -10 : if (cursorp.y > 0) {
       for (int i = cursorp.x/28; i > -1; i--) {
         if (gbcomp[cursorp.y/30-1][i].isVisible()) {
           cursorp = gbcomp[cursorp.y/30-1][i].getLocation();
           i = -1;
         }
               
       }
     }
     break;
     // Left: one column left within the row; from column 0 wrap to the last visible button of the
     // previous row.
     case -1 : if (cursorp.x > 0) {cursorp = new Point((cursorp.x-28), cursorp.y);}
     else if (cursorp.x == 0 && cursorp.y > 0) {
       for (int i = 3; i > -1; --i) {
         if (gbcomp[cursorp.y/30-1][i].isVisible()) {
           cursorp = gbcomp[cursorp.y/30-1][i].getLocation();
           i = -1;
         }
       }
     }
    break;
     // Right and Down first find the last visible button by scanning rows 29 down to 0 and columns
     // 3 down to 0; setting i and j to -1 ends both loops at the first hit.
     case 1 : Point p = new Point();
              for (int i = 29; i > -1; i--) {
                for (int j = 3; j > -1; j--) {
                  if (gbcomp[i][j].isVisible()) {
                    p = gbcomp[i][j].getLocation();
                    i = -1;
                    j = -1;
                  }
                }
              }

            // Move right only while the cursor is before that last button. If the next column is
            // hidden or past the fourth, drop to column 0 of the next row.
            if (cursorp.y <= p.y
            && !(cursorp.y == p.y && cursorp.x >= p.x)) {
      if (cursorp.x/28 < 3 && gbcomp[cursorp.y/30][cursorp.x/28+1].isVisible()) {
       cursorp = gbcomp[cursorp.y/30][cursorp.x/28+1].getLocation();
     }
     else {
       if (cursorp.y < p.y) {
         cursorp = gbcomp[cursorp.y/30+1][0].getLocation();
       }
     }

   }
     break;
     case 10 : Point lp = new Point();
              for (int i = 29; i > -1; i--) {
                for (int j = 3; j > -1; j--) {
                  if (gbcomp[i][j].isVisible()) {
                    lp = gbcomp[i][j].getLocation();
                    i = -1;
                    j = -1;
                  }
                }
              }

     // Down works only when the cursor is not on the last row. It takes the rightmost visible
     // button in the next row at or left of the current column, so column 3 moving into a
     // two-button row lands on column 1.
     if (cursorp.y < lp.y) {
       for (int i = cursorp.x/28; i > -1; --i) {
         if (gbcomp[cursorp.y/30+1][i].isVisible()) {
           cursorp = gbcomp[cursorp.y/30+1][i].getLocation();
           i = -1;
         }
       }
     }
     break;
   }
   // Scrolls until the cursor fits. Each step of max(1, 3000/(winh[2]-height2)) value units is
   // about one 30-pixel row: winh 900 and height2 300 give a step of 5, and 5% of 600 is 30.
   while (cursorp.y > height2+vbarvalue[2]*(winh[2]-height2)/100-30) {
     vbarvalue[2] += Math.max(1, 3000/(winh[2]-height2));
     vbar[2].setValue(vbarvalue[2]);
   }
   while (cursorp.y < vbarvalue[2]*(winh[2]-height2)/100) {
     vbarvalue[2] -= Math.max(1, 3000/(winh[2]-height2));
     vbar[2].setValue(vbarvalue[2]);
   }
       
   // The selected button's offset minus 846 is the record number passed to setNorth.
   setNorth(gbcomp[cursorp.y/30][cursorp.x/28].offset-846);
   cpane3[2].repaint();
  }
  
  /**
   * Shows entry off in the bottom strip, with the glyph loaded from InfoWnd.fontfile at off+846
   * and the texts from dict2.getCharInfo2.
   */
  public void setNorth(int off) {
    String[] str = dict2.getCharInfo2(off);
    bchar.setVisible(true);
    lchar.setVisible(true);
    plchar.setVisible(true);
    bchar.setOff(InfoWnd.fontfile, off+846);
    
    // For entries whose first fc value is 3 or more, everything after the first colon of the first
    // string is replaced with a notice. Without a colon, indexOf gives -1, a becomes 0 and the
    // whole text is replaced.
    if (((int [])Cinfo.dic.fc.elementAt(off))[0] >= 3) {
      int a = str[0].indexOf(":") + 1;
      str[0] = str[0].substring(0, a) + " Definition not available in trial version";
    }
    
    lchar.setText(str[1]);
    plchar.setText(str[0]);
    // lchar starts 10 pixels past plchar's text, which begins at x 35 (6 + 29); a 100-pixel text
    // puts lchar at x 145.
    int w = getFontMetrics(plchar.getFont()).stringWidth(plchar.getText());
    lchar.setBounds(6 + 29 + w + 10, 10, 370, 20);

  }
  
  /**
   * Resets all panes before a mode switch: selectors back to index 0, prompts restored, text and
   * count fields cleared, counts zeroed, grids and bottom strip hidden. List rows 0 to 29 are
   * hidden here, and setLabels hides all 300 before drawing.
   */
  public void initCpanes() {
    charChoiceBox.setSelectedIndex(0);
    radChoiceBox.setSelectedIndex(0);
    for (int i = 0; i < 3; i++) {
      instruction[i].setText("Press search to show Results");
    }
    tfeng.setText("");
    stkcntf.setText("");
    cursorbn = false;
    for (int i = 0; i < gbchar.length; i++) {
      gbchar[i].setVisible(false);
    }
    for (int i = 0; i < gbrad.length; i++) {
      gbrad[i].setVisible(false);
    }
    charcount = radcount = 0;
    for (int i = 0; i < 2; i++) {compcount[i] = 0;}
    radcount = compcount[0] = compcount[1] = 0;
    cpane1cS.setVisible(false);
    for (int i = 0; i < 30; i++) {
      pylb[i].setVisible(false);
      deflb[i].setVisible(false);
      for (int j = 0; j < 4; j++) {
        gbcomp[i][j].setVisible(false);
      }
    }
  }
  
  /**
   * Opens a search mode from outside. ai 0..2 name panes in card order (characters, radicals, text
   * list) and 3 means the compound text search; the combo index differs, so ai 1 selects combo
   * index 2 and ai 3 selects 1. Setting the combo fires its listener, which resets and switches
   * cards before the explicit switch here.
   */
  public void setLookChoice(int ai) {
    if (ai == 3) {
      lookChoiceBox.setSelectedIndex(1);
      tfeng.requestFocus();
    }
    else {
      if (ai == 0) {
        lookChoiceBox.setSelectedIndex(ai);
      }
      else if (ai < 3 ) {
        lookChoiceBox.setSelectedIndex(ai + 1);  
      }
      lookmgr2.show(north1b, "lookChoice"+ai);
      lookmgr.show(cpane0, boxStr[ai]);
      
      if (ai == 1) { tfrad.requestFocus(); }
      if (ai == 0) {tfchar.requestFocus();}
      if (ai == 2) {tfeng.requestFocus();}
    }
  }
  
  /**
   * Same as setLookChoice(int) but first replaces the shared InfoWnd.fontfile, which later
   * searches and setNorth use to load glyphs.
   */
  public void setLookChoice(File file, int ai) {
    InfoWnd.fontfile = file;
    if (ai == 3) {
      lookChoiceBox.setSelectedIndex(1);
      tfeng.requestFocus();
    }
    else {
      if (ai == 0) {
        lookChoiceBox.setSelectedIndex(ai);
      }
      else if (ai < 3 ) {
        lookChoiceBox.setSelectedIndex(ai + 1);  
      }
      lookmgr2.show(north1b, "lookChoice"+ai);
      lookmgr.show(cpane0, boxStr[ai]);
      
      if (ai == 1) { tfrad.requestFocus(); }
      if (ai == 0) {tfchar.requestFocus();}
      if (ai == 2) {tfeng.requestFocus();}
    }
  }

  public void play() { }

  /**
   * Paints like InfoJPanel2 but draws the cursor line from its own cursorp and cursorbn fields.
   * Its setNorth fills the window's bottom strip without the fc-based notice.
   */
  public static class InfoJPanelc extends JPanel {
     int compcount = 0;
     Point cursorp = new Point(0, 0);
     boolean cursorbn = false;
     int next = 0;
     Vector compVec1 = new Vector();
     private final Search search;

      public InfoJPanelc(Search search) {
        this.search = search;
      }

     public void paintComponent(Graphics g) {
       super.paintComponent(g);
       Graphics2D g2 = (Graphics2D)g;
       g2.setPaint(Color.blue);
       int h, w;
       h = search.cpane2[2].getHeight();
       w = search.cpane2[2].getWidth();
       search.height2 = h;
       if (h >= search.winh[2]) {search.vbar[2].setValue(0); search.vbar[2].setVisible(false);}
       else {search.vbar[2].setVisible(true); search.vbar[2].setUnitIncrement(3000/(search.winh[2]-h));}
       if (w >= search.winw[2]) {search.hbar[2].setValue(0); search.hbar[2].setVisible(false);}
       else {search.hbar[2].setVisible(true); search.hbar[2].setUnitIncrement(4000/(search.winw[2]-w));}
       if (cursorbn) {
         g2.draw(new Line2D.Double(cursorp.x, cursorp.y+27, cursorp.x+26, cursorp.y+27));
       }
       // Moves itself by the scroll offset of the list pane, with the same percentage formula as
       // the other painters.
       setBounds(-search.hbarvalue[2]*(search.winw[2]-w)/100, -search.vbarvalue[2]*(search.winh[2]-h)/100, 420, 900);
     }

    public void setNorth(int off) {
        String[] str = dict2.getCharInfo2(off);
        search.bchar.setVisible(true);
        search.lchar.setVisible(true);
        search.plchar.setVisible(true);
        search.bchar.setOff(InfoWnd.fontfile, off+846);
        search.lchar.setText(str[1]);        
        search.plchar.setText(str[0]);
        int w = getFontMetrics(search.plchar.getFont()).stringWidth(search.plchar.getText());
        search.lchar.setBounds(6 + 29 + w + 10, 10, 370, 20);
    }
   
   }
   
  /**
   * Collects characters having at least one py string that begins with the input, ignoring case.
   * If the input ends in a digit, the prefix alone is enough; otherwise the py string must have a
   * digit right after the prefix. Input "ab" matches "ab3" but not "abc3", and "ab3" matches
   * "ab3".
   */
  public Vector searchCharPY(String ch) {
    Vector vec = new Vector();
    String ch1 = ch;
    for (int i = 0; i < Cinfo.dic.charinfo.size(); i++) {
      int k = 0;
      int r = ch.length();
      for (int j = 0; j < ((CharInfo)Cinfo.dic.charinfo.elementAt(i)).py.length; j++) {
        if ((((CharInfo)Cinfo.dic.charinfo.elementAt(i)).py[j].toLowerCase().startsWith(ch1.toLowerCase())
              && Character.isDigit(ch.charAt(r-1)))
              || (((CharInfo)Cinfo.dic.charinfo.elementAt(i)).py[j].toLowerCase().startsWith(ch1.toLowerCase())
              && Character.isDigit(((CharInfo)Cinfo.dic.charinfo.elementAt(i)).py[j].charAt(r))) ) {
          k++;
        }
      }
      // A character is added once, however many of its py strings match.
      if (k > 0) {
          vec.add(Cinfo.dic.charinfo.elementAt(i));
      }
    }
    // The count used for layout is capped at the 300-button pool even when more records match; the
    // returned vector keeps them all.
    charcount = Math.min(gbchar.length, vec.size());
    if (charcount > 0) { instruction[0].setText("Select desired character:");}
    else { instruction[0].setText("No matches found, Try again.");}
    
    return vec;
  }
  
  /**
   * Prefix match on the decimal form of wh: 12 matches wh 12, 120 and 1234.
   */
  public Vector searchWH(int sch) {
    Vector vec = new Vector();
    Vector cinfo = Cinfo.dic.charinfo;
    for (int i = 0; i < cinfo.size(); i++) {
      if ((Integer.toString(((CharInfo)cinfo.elementAt(i)).wh)).startsWith(Integer.toString(sch))) {
          vec.add(cinfo.elementAt(i));
      }
    }
    charcount = Math.min(gbchar.length, vec.size());
    if (charcount > 0) { instruction[0].setText("Select desired character:");}
    else { instruction[0].setText("No matches found, Try again.");}
    
    return vec;
  }

  /**
   * A trailing "*" turns on prefix matching with the text before the first "*", so "12*" matches
   * wh 12 and 125; without it, the decimal form must equal the input exactly.
   */
  public Vector searchWH(String sch) {
    Vector vec = new Vector();
    Vector cinfo = Cinfo.dic.charinfo;
    if (sch.endsWith("*")) {
       String sch1 = sch.substring(0, sch.indexOf("*"));
       for (int i = 0; i < cinfo.size(); i++) {
          if ((Integer.toString(((CharInfo)cinfo.elementAt(i)).wh)).startsWith(sch1)) {
              vec.add(cinfo.elementAt(i));
          }
       }
    }
    else {
       for (int i = 0; i < cinfo.size(); i++) {
         if ((Integer.toString(((CharInfo)cinfo.elementAt(i)).wh)).equals(sch)) {
           vec.add(cinfo.elementAt(i));
         }
       }
    }
    charcount = Math.min(gbchar.length, vec.size());
    if (charcount > 0) { instruction[0].setText("Select desired character:");}
    else { instruction[0].setText("No matches found, Try again.");}
    
    return vec;
  }
  
  /**
   * Keeps entries whose scount equals sc. It is used both on searchWH results and on the whole
   * character list, and it overwrites charcount and the prompt left by the earlier search.
   */
  public Vector searchCount(int sc, Vector vec) {
    Vector vc = new Vector();
    for (int i = 0; i < vec.size(); i++) {
      if (((CharInfo)vec.elementAt(i)).scount == sc) {
        vc.add((CharInfo)vec.elementAt(i));
      }
    }
    charcount = Math.min(gbchar.length, vc.size());
    if (charcount > 0) { instruction[0].setText("Select desired character:");}
    else { instruction[0].setText("No matches found, Try again.");}

    return vc;
  }
  
  /**
   * Matches element 4 of each fc array and adds the charinfo entry at the same index, so fc and
   * charinfo are read as parallel lists.
   */
  public Vector searchCharXH(int sch) {
    Vector vc = new Vector();
    Vector vec = Cinfo.dic.fc;
    for (int i = 0; i < vec.size(); i++) {
      if (((int [])vec.elementAt(i))[4] == sch) {
        vc.add((CharInfo)Cinfo.dic.charinfo.elementAt(i));
      }
    }
    charcount = Math.min(gbchar.length, vc.size());
    if (charcount > 0) { instruction[0].setText("Select desired character:");}
    else { instruction[0].setText("No matches found, Try again.");}

    return vc;
  }
  
  /**
   * Uses the same match rule as searchCharPY, applied to the radical's single py string.
   */
  public Vector searchRadPY(String ch) {
    Vector vec = new Vector();
    String ch1 = ch;
    for (int i = 0; i < radinfo.size(); i++) {
        int r = ch.length();
        if ((((RadInfo)radinfo.elementAt(i)).py.toLowerCase().startsWith(ch1.toLowerCase()) && Character.isDigit(ch.charAt(r-1)))
              || (((RadInfo)radinfo.elementAt(i)).py.toLowerCase().startsWith(ch1.toLowerCase())
              && Character.isDigit(((RadInfo)radinfo.elementAt(i)).py.charAt(r))) ){
          vec.add((RadInfo)radinfo.elementAt(i));
      }
    }
    // Capped at the 50-button radical pool.
    radcount = Math.min(gbrad.length, vec.size());
    if (radcount > 0) { instruction[1].setText("Select desired radical:");}
    else { instruction[1].setText("No matches found, Try again.");}

    return vec;
  }
  
  /**
   * Exact match on the radical's stroke value.
   */
  public Vector searchRadStroke(int sch) {
    Vector vec = new Vector();
    for (int i = 0; i < radinfo.size(); i++) {
      if (((RadInfo)radinfo.elementAt(i)).stroke == sch) {
        vec.add((RadInfo)radinfo.elementAt(i));
      }
    }
    radcount = Math.min(gbrad.length, vec.size());
    if (radcount > 0) { instruction[1].setText("Select desired radical:");}
    else { instruction[1].setText("No matches found, Try again.");}

    return vec;
  }

  /**
   * Adds one row per matching definition string, case-insensitive substring, paired with the py
   * string at the same index. A character with two matching definitions therefore appears twice,
   * and its fc star text comes from dict2.fcToStar.
   */
  public Vector searchCharDef(String str) {
    Vector vec = new Vector();
    Vector vc = Cinfo.dic.charinfo;
    for (int i = 0; i < vc.size(); i++) {
      for (int j = 0; j < ((CharInfo)vc.elementAt(i)).def.length; j++ ) {
        if ((((CharInfo)vc.elementAt(i)).def[j].toLowerCase()).indexOf(str.toLowerCase())!=-1) {
            vec.add(new SimpleCharInfo(((CharInfo)vc.elementAt(i)).recNo,
                   ((CharInfo)vc.elementAt(i)).py[j], ((CharInfo)vc.elementAt(i)).def[j],
                   dict2.fcToStar(((int[])Cinfo.dic.fc.elementAt(i))[0])));
        }
      }
    }
    // Not capped here; setLabels limits the rows drawn to 300.
    compcount[0] = vec.size();
    return vec;
  }
  
  /**
   * Case-insensitive substring match on each compound's definition.
   */
  public Vector searchCompDef(String str) {
    Vector vec = new Vector();
    for (int i = 0; i < allcomp.size(); i++) {
      if ((((CompInfo)allcomp.elementAt(i)).def.toLowerCase()).indexOf(str.toLowerCase()) != -1) {
        vec.add(allcomp.elementAt(i));
      }
    }
    compcount[1] = vec.size();
    return vec;
  }

  /**
   * Input containing a digit must equal a compound's py string, ignoring case. Otherwise digits
   * are stripped from the py string first, so input "ab" matches py "a1b2".
   */
  public Vector searchCompPY(String str) {
    Vector vec = new Vector();
   if (hasDigits(str)) {
      for (int i = 0; i < allcomp.size(); i++) {
        if (((CompInfo)allcomp.elementAt(i)).py.toLowerCase().equals(str.toLowerCase())) {
          vec.add(allcomp.elementAt(i));
        }
      }
    }
    else {
      for (int i = 0; i < allcomp.size(); i++) {
        if (removeD(((CompInfo)allcomp.elementAt(i)).py.toLowerCase()).equals(str.toLowerCase())) {
          vec.add(allcomp.elementAt(i));
        }
      }
    }
    // No character rows in this mode, so setLabels treats every row as a compound and indexes
    // compVec2 from 0.
    compcount[0] = 0;
    compcount[1] = vec.size();
    return vec;
    
  }
  
  /**
   * True as soon as any character is a digit; false for an empty string.
   */
  public boolean hasDigits(String str) {
    for (int i = 0; i < str.length(); i++) {
      if (Character.isDigit(str.charAt(i))) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns the string with every digit character dropped, keeping the others in order.
   */
  public String removeD(String str) {
    String st = "";
    for (int i = 0; i < str.length(); i++) {
      if (!Character.isDigit(str.charAt(i))) {
        st += str.charAt(i);
      }
    }
    return st;
  }
  
  /**
   * Fills the character grid. Results are grouped by fc when there are several, all buttons are
   * hidden, and then the first min(300, size) are loaded from file at recNo+846 and shown.
   */
  public void setCpane0(File file, Vector vec) {
    if (vec.size() > 1) {
      vec = ordercharbyfc(vec);
    }
    for (int ai = 0; ai <gbchar.length; ai++) {
       gbchar[ai].setVisible(false);
    }
    for (int ai = 0; ai < Math.min(gbchar.length, vec.size()); ai++) {
      System.out.println("test"+ai);
      // With file Cclib.f24 and a positive mfc value, the glyph source comes from
      // mfc.getDefaultMfc: font[0] picks one of three files and font[1] the position in it.
      if (file.getName().equalsIgnoreCase("Cclib.f24") && Cinfo.dic.mfc[((CharInfo)vec.elementAt(ai)).recNo] > 0 ) {
        mfc mf = mfc.getDefaultMfc(Cinfo.dic.mfc[((CharInfo)vec.elementAt(ai)).recNo], ((CharInfo)vec.elementAt(ai)).recNo);
        
        switch (mf.font[0]) {
          case 1 : gbchar[ai].setOff(new File("Csf/mfc.f24"), mf.font[1]);
                             // The offset is set to recNo+846 here so the click handler, which
                             // subtracts 846, still finds this record.
                             gbchar[ai].offset = ((CharInfo)vec.elementAt(ai)).recNo + 846;
          break;
          case 2 : gbchar[ai].setOff(new File("Csf/Cclib.f24"), mf.font[1]+846);
          break;
          case 3 : gbchar[ai].setOff(new File("Csf/Cclib.j24"), mf.font[1]+846);
          break;
          default : break;
        }
      }
      else {
        gbchar[ai].setOff(file, ((CharInfo)vec.elementAt(ai)).recNo + 846);
        
      }
      gbchar[ai].setVisible(true);
      // The scroll bar returns to the top only when at least one result is shown.
      vbar[0].setValue(0);
    }
    cpane3[0].repaint();
  }
  
  /**
   * Fills the radical grid with offsets equal to recNo, which the radical click handler matches
   * against radinfo.
   */
  public void setRadShow(File file, Vector vec) {
    for (int ai = 0; ai <gbrad.length; ai++) {
       gbrad[ai].setVisible(false);
    }
    for (int ai = 0; ai < Math.min(gbrad.length, vec.size()); ai++) {
      gbrad[ai].setOff(file, ((RadInfo)vec.elementAt(ai)).recNo);
      // Each button keeps its radical's py string alongside its glyph.
      gbrad[ai].py = ((RadInfo)vec.elementAt(ai)).py;
      gbrad[ai].setVisible(true);
      vbar[1].setValue(0);
    }
    cpane3[1].repaint();
  }
  
  public static class InfoJPanel extends JPanel {
      private final Search search;

      public InfoJPanel(Search search) {
        this.search = search;
      }

      /**
       * Lays the first charcount buttons out in rows of (w-10)/28 columns. With w 300 there are 10
       * columns, so result 23 sits in column 3, row 2, at x 89 and y 76.
       */
      public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(Color.blue);
        int h, w;
        h = search.cpane2[0].getHeight();
        w = search.cpane2[0].getWidth();

        for (int i = 0; i < search.charcount; i++) {
          search.gbchar[i].setBounds(5+(i%((w-10)/28))*28, 20+(i/((w-10)/28))*28, 26, 26);
        }
        // The content height fits the rows plus one spare: 23 results in 10 columns give 20 + 3*28
        // = 104 pixels.
        search.winh[0] = 20 + ((search.charcount/((w-10)/28))+1)*28;
        // The bar is hidden and reset when everything fits; otherwise its unit increment of
        // 2800/(overflow) value units scrolls about one 28-pixel row.
        if (h >= search.winh[0]) {search.vbar[0].setValue(0); search.vbar[0].setVisible(false);}
        else {search.vbar[0].setVisible(true); search.vbar[0].setUnitIncrement(2800/(search.winh[0]-h));}
        if (w >= search.winw[0]) {search.hbar[0].setValue(0); search.hbar[0].setVisible(false);}
        else {search.hbar[0].setVisible(true); search.hbar[0].setUnitIncrement(4000/(search.winw[0]-w));}
        
        // The status label is centered when it fits in the viewport and left-aligned otherwise.
        int s = getFontMetrics(search.instruction[0].getFont()).stringWidth(search.instruction[0].getText());
        if (w > s) {
          search.instruction[0].setBounds((w-s)/2, 0, s+2, 20);
        }
        else {
          search.instruction[0].setBounds(0, 0, s+2, 20);
        }
        // Moves the panel up and left by the scroll percentage of the overflow; its size stays 420
        // by 900.
        setBounds(-search.hbarvalue[0]*(search.winw[0]-w)/100, -search.vbarvalue[0]*(search.winh[0]-h)/100, 420, 900);
      }
   }
   
   public static class InfoJPanel1 extends JPanel {
      private final Search search;

      public InfoJPanel1(Search search) {
        this.search = search;
      }

      /**
       * Same grid layout as InfoJPanel, driven by radcount and pane 1's scroll state.
       */
      public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(Color.blue);
        int h, w;
        h = search.cpane2[1].getHeight();
        w = search.cpane2[1].getWidth();
        for (int i = 0; i < search.radcount; i++) {
          search.gbrad[i].setBounds(5+(i%((w-10)/28))*28, 20+(i/((w-10)/28))*28, 26, 26);
        }
        search.winh[1] = 20 + ((search.radcount/((w-10)/28))+1)*28;
        if (h >= search.winh[1]) {search.vbar[1].setValue(0); search.vbar[1].setVisible(false);}
        else {search.vbar[1].setVisible(true); search.vbar[1].setUnitIncrement(3000/(search.winh[1]-h));}
        if (w >= search.winw[1]) { search.hbar[1].setValue(0);  search.hbar[1].setVisible(false);}
        else {search.hbar[1].setVisible(true); search.hbar[1].setUnitIncrement(4000/(search.winw[1]-w));}
        
        int s = getFontMetrics(search.instruction[1].getFont()).stringWidth(search.instruction[1].getText());
        if (w > s) {
          search.instruction[1].setBounds((w-s)/2, 0, s+2, 20);
        }
        else {
          search.instruction[1].setBounds(0, 0, s+2, 20);
        }        
        
        setBounds(-search.hbarvalue[1]*(search.winw[1]-w)/100, -search.vbarvalue[1]*(search.winh[1]-h)/100, 420, 900);
      }
   }
   
  public static class InfoJPanel2 extends JPanel {
     private final Search search;

     public InfoJPanel2(Search search) {
        this.search = search;
     }

     /**
      * The list rows have fixed positions, so this paint only updates the scroll bars from height2
      * and winh[2], draws the cursor underline and applies the scroll offset.
      */
     public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(Color.blue);
        int h, w;
        h = search.cpane2[2].getHeight();
        w = search.cpane2[2].getWidth();
        // height2 is refreshed on each paint; the cursor-follow code in setCursorXY and the scroll
        // listener read it.
        search.height2 = h;
        if (h >= search.winh[2]) {search.vbar[2].setValue(0); search.vbar[2].setVisible(false);}
        else {search.vbar[2].setVisible(true); search.vbar[2].setUnitIncrement(3000/(search.winh[2]-h));}
        if (w >= search.winw[2]) {search.hbar[2].setValue(0); search.hbar[2].setVisible(false);}
        else {search.hbar[2].setVisible(true); search.hbar[2].setUnitIncrement(4000/(search.winw[2]-w));}      
        if (search.cursorbn) {
          // Underline 27 pixels below the top of the 26-pixel button at the cursor.
          g2.draw(new Line2D.Double(search.cursorp.x, search.cursorp.y+27, search.cursorp.x+26, search.cursorp.y+27));
        }

        setBounds(-search.hbarvalue[2]*(search.winw[2]-w)/100, -search.vbarvalue[2]*(search.winh[2]-h)/100, 420, 900);

      }
   
   }
   
  /**
   * Stores the given vectors themselves. ordercomp later reorders compVec2 in place, while
   * ordercharbyfc() replaces compVec1 with a new vector.
   */
  public void setVectors(Vector charvec, Vector compvec) {
    compVec1 = charvec;
    compVec2 = compvec;
  }
  
  /**
   * Sorts compVec2 by lowercased py with an insertion sort. When an element is smaller than its
   * left neighbour, it moves back to just after the nearest earlier element not greater than it,
   * or to the front. For [b, c, a], "a" moves to index 0, giving [a, b, c].
   */
  public void ordercomp() {
    int comsize = compVec2.size();
    if (comsize > 1) {
      for (int i = 0; i < comsize -1; i++) {
        if (((CompInfo)compVec2.elementAt(i)).py.toLowerCase().compareTo(((CompInfo)compVec2.elementAt(i+1)).py.toLowerCase()) > 0) {
          if (i != 0) {
            for (int j = i-1; j > -1; j--) {
              if (((CompInfo)compVec2.elementAt(j)).py.toLowerCase().compareTo(((CompInfo)compVec2.elementAt(i+1)).py.toLowerCase()) > 0 ) {
                if (j == 0) {
                  CompInfo cp = (CompInfo)compVec2.elementAt(i+1);
                  compVec2.removeElementAt(i+1);
                  compVec2.insertElementAt(cp, j);
                }
              }
              else {
                CompInfo cp = (CompInfo)compVec2.elementAt(i+1);
                compVec2.removeElementAt(i+1);
                compVec2.insertElementAt(cp, j+1);
                j = -1;
              }
            }
          }
          else {
            CompInfo cp = (CompInfo)compVec2.elementAt(i+1);
            compVec2.removeElementAt(i+1);
            compVec2.insertElementAt(cp, i);
          }
        }
      }
    }
  }

  /**
   * Regroups compVec1 by fc star text in the order "***", "**", "*", "", keeping search order
   * within each group. Rows whose text is none of these are left out of the rebuilt vector.
   */
  public void ordercharbyfc() {
    int charvecsize = compVec1.size();
    Vector c1 = new Vector();
    Vector c2 = new Vector();
    Vector c3 = new Vector();
    Vector c4 = new Vector();

    if (charvecsize > 1) {
      for (int i = 0; i < charvecsize; i++) {
        if (((SimpleCharInfo)compVec1.elementAt(i)).fc.equalsIgnoreCase("***")) {
          c1.add((SimpleCharInfo)compVec1.elementAt(i));
       }
       else if (((SimpleCharInfo)compVec1.elementAt(i)).fc.equalsIgnoreCase("**")) {
         c2.add((SimpleCharInfo)compVec1.elementAt(i));
       }
       else if (((SimpleCharInfo)compVec1.elementAt(i)).fc.equalsIgnoreCase("*")) {
         c3.add((SimpleCharInfo)compVec1.elementAt(i));
       }
       else if (((SimpleCharInfo)compVec1.elementAt(i)).fc.equalsIgnoreCase("")) {
         c4.add((SimpleCharInfo)compVec1.elementAt(i));
       }
     }
     compVec1 = new Vector();
     for (int j = 0; j < c1.size(); j++) {
       compVec1.add((SimpleCharInfo)c1.elementAt(j));
     }
     for (int j = 0; j < c2.size(); j++) {
       compVec1.add((SimpleCharInfo)c2.elementAt(j));
     }
     for (int j = 0; j < c3.size(); j++) {
       compVec1.add((SimpleCharInfo)c3.elementAt(j));
     }
     for (int j = 0; j < c4.size(); j++) {
       compVec1.add((SimpleCharInfo)c4.elementAt(j));
     }
   }
  }
  
  /**
   * Returns the characters grouped by first fc value 1, 2, 3 and 4, keeping their order within
   * each group. Records with any other value are not in the returned vector; a vector of zero or
   * one element is returned unchanged.
   */
  public static Vector ordercharbyfc(Vector charvec) {
    int charvecsize = charvec.size();
    Vector c1 = new Vector();
    Vector c2 = new Vector();
    Vector c3 = new Vector();
    Vector c4 = new Vector();

    if (charvecsize > 1) {
      for (int i = 0; i < charvecsize; i++) {
        int ai = ((CharInfo)charvec.elementAt(i)).recNo;
        if (((int[])Cinfo.dic.fc.elementAt(ai))[0] == 1) {
          c1.add((CharInfo)charvec.elementAt(i));
        }
        else if (((int[])Cinfo.dic.fc.elementAt(ai))[0] == 2) {
          c2.add((CharInfo)charvec.elementAt(i));
        }
        else if (((int[])Cinfo.dic.fc.elementAt(ai))[0] == 3) {
          c3.add((CharInfo)charvec.elementAt(i));
        }
        else if (((int[])Cinfo.dic.fc.elementAt(ai))[0] == 4) {
          c4.add((CharInfo)charvec.elementAt(i));
        }
      }
      charvec = new Vector();
      for (int j = 0; j < c1.size(); j++) {
        charvec.add((CharInfo)c1.elementAt(j));
      }
      for (int j = 0; j < c2.size(); j++) {
        charvec.add((CharInfo)c2.elementAt(j));
      }
      for (int j = 0; j < c3.size(); j++) {
        charvec.add((CharInfo)c3.elementAt(j));
      }
      for (int j = 0; j < c4.size(); j++) {
        charvec.add((CharInfo)c4.elementAt(j));
      }
      return charvec;
    }
    return charvec;
   }
  
  /**
   * Redraws the list pane from compVec1, compVec2 and compcount. Both lists are sorted, all 300
   * rows are hidden, up to 300 rows are filled, and the cursor is placed on the first button.
   */
  public void setLabels() {
    if (compcount[0] > 1) { ordercharbyfc(); }
    if (compcount[1] > 1) { ordercomp(); }
    vbar[2].setValue(0);
    for (int i = 0; i < 300; i++) {
      pylb[i].setVisible(false);
      deflb[i].setVisible(false);
      for (int j = 0; j < 4; j++) {
        gbcomp[i][j].setVisible(false);
      }
    }
    if (compcount[0]+compcount[1] != 0) {
      cursorbn = true;
      vbar[2].setValue(0);
      cursorp =  gbcomp[0][0].getLocation();
      if (compcount[0]+compcount[1] == 1 ) {
        instruction[2].setText("1 match found");
      }
      else {
        instruction[2].setText(compcount[0]+compcount[1]+" matches found");
      }
      // Two character rows plus three compound rows give n 5 and winh 150. Rows 0 and 1 read
      // compVec1, and rows 2 to 4 read compVec2 entries 0 to 2 through i minus compVec1.size().
      int n = Math.min(300, compcount[0]+compcount[1]);
      winh[2] = n*30;
      for (int i = 0; i < n; i++) {
        pylb[i].setVisible(true);
        deflb[i].setVisible(true);
        if (i >= compcount[0]) {
          pylb[i].setText(((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo.length, ((CompInfo)compVec2.elementAt(i-compVec1.size())).py);
          deflb[i].setText(((CompInfo)compVec2.elementAt(i-compVec1.size())).def);
          for (int j = 0; j < ((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo.length; j++) {
            gbcomp[i][j].setVisible(true);
            InfoWnd iw = Cinfo.infow;
            
            // When glyphs come from Cclib.f24 and the character's mfc value is positive,
            // mfc.getMfc picks the glyph source for this compound key. The row's py and definition
            // are replaced by the mfc entry's own, once per such button.
            if (iw.fontfile.getName().equalsIgnoreCase("Cclib.f24")
                                 && Cinfo.dic.mfc[((int[])((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo)[j]] > 0) {
              int ai = Cinfo.dic.mfc[((int[])((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo)[j]];
              mfc mf = mfc.getMfc(((CompInfo)compVec2.elementAt(i-compVec1.size())).compkey, ai, 
                                    ((int[])((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo)[j]);
              switch (mf.font[0]) {
                  case 1 : gbcomp[i][j].setOff(new File("Csf/mfc.f24"), mf.font[1]);
                           // Offset reset to record number plus 846 so the click and cursor
                           // handlers, which subtract 846, find this character.
                           gbcomp[i][j].offset = ((int[])((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo)[j]+846;
                  break;
                  case 2 : gbcomp[i][j].setOff(new File("Csf/Cclib.f24"), mf.font[1]+846);
                  break;
                  case 3 : gbcomp[i][j].setOff(new File("Csf/Cclib.j24"), mf.font[1]+846);
                  break;
                  default : break;
              }
              pylb[i].setText(((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo.length, mf.py);
              deflb[i].setText(mf.def);
            }
            else {
              gbcomp[i][j].setOff(InfoWnd.fontfile, ((int[])((CompInfo)compVec2.elementAt(i-compVec1.size())).recNo)[j]+846);
            }
          }
        }
        else {
          // Character-definition rows use only the first button of the row.
          gbcomp[i][0].setVisible(true);
          InfoWnd iw = Cinfo.infow;

          if (iw.fontfile.getName().equalsIgnoreCase("Cclib.f24")
                                 && Cinfo.dic.mfc[((SimpleCharInfo)compVec1.elementAt(i)).recNo] > 0) {
            // Same glyph choice as setCpane0, and the row then shows the mfc entry's py and
            // definition instead of the search row's.
            mfc mf = mfc.getDefaultMfc(Cinfo.dic.mfc[((SimpleCharInfo)compVec1.elementAt(i)).recNo], ((SimpleCharInfo)compVec1.elementAt(i)).recNo);
            switch (mf.font[0]) {
                case 1 : gbcomp[i][0].setOff(new File("Csf/mfc.f24"), mf.font[1]);
                         gbcomp[i][0].offset = ((SimpleCharInfo)compVec1.elementAt(i)).recNo+846;
                break;
                case 2 : gbcomp[i][0].setOff(new File("Csf/Cclib.f24"), mf.font[1]+846);
                break;
                case 3 : gbcomp[i][0].setOff(new File("Csf/Cclib.j24"), mf.font[1]+846);
                break;
                default : break;
            }
            pylb[i].setText(1, mf.py);
            deflb[i].setText(mf.def);
          }
          else {
            gbcomp[i][0].setOff(InfoWnd.fontfile, ((SimpleCharInfo)compVec1.elementAt(i)).recNo+846);
            pylb[i].setText(1, ((SimpleCharInfo)compVec1.elementAt(i)).py);
            deflb[i].setText(((SimpleCharInfo)compVec1.elementAt(i)).def);
          }
        }
      }
      // The bottom strip starts on the first row's first button, which matches the cursor position
      // set above.
      setNorth(gbcomp[0][0].offset-846);
      cpane1cS.setVisible(true);
      cpane1cS.setPreferredSize(new Dimension(375, 40));
    }
    else {
      // No rows: the strip and the cursor line are hidden, leaving only the prompt.
      instruction[2].setText("No matches found, please try again");
      cpane1cS.setVisible(false);
      cursorbn = false;
    }
   }
  
}
