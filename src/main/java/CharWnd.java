/*
 * Lists the fc entries whose column 2 equals a record number, one row per entry, each with a glyph
 * button, pinyin, definition and star label, inside a hand-scrolled panel. setLabels(int) hides
 * every prebuilt row, collects matches with rootSearch, sorts them with orderVec and fills the
 * rows through setGbButton; setLabels(Vector) fills the rows from a prepared list. Both store the
 * content size in winh and winw, which InfoJPanel.paintComponent reads on each paint to size the
 * scrollbars and shift the panel. Clicking a glyph opens the shared info window for that entry.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CharWnd extends JFrame{

    /**
     * Rows are built once; list entry i fills row i, so these 300 slots bound how many entries
     * appear.
     */
    GbButton[] root = new GbButton[300];
    int recNo;
    pyJLabel[] pl = new pyJLabel[300];
    JLabel[] lb = new JLabel[300];
    JLabel[] lbfc = new JLabel[300];
    JLabel info = new JLabel();
    InfoJPanel cpane = new InfoJPanel(this);
    JPanel content = new JPanel();
    JPanel container = new JPanel();
    JScrollBar vbar =
                new JScrollBar(JScrollBar.VERTICAL, 0, 5, 0, 105);
    /**
     * The horizontal bar keeps range 0 to 105 with extent 5, so its value runs 0 to 100 and is
     * used as a percentage; the vertical bar's maximum is reset to winh when needed.
     */
    JScrollBar hbar =
                new JScrollBar(JScrollBar.HORIZONTAL, 0, 5, 0, 105);

    /**
     * Content height and width of the filled rows, written when rows are filled and read on every
     * paint.
     */
    int winh = 0;
    int winw = 0;
    int hbarvalue = 0;
    int vbarvalue = 0;
    public CharWnd(int num){
      super("Characters using this character");
      // Exiting:
      addWindowListener(new WindowAdapter() {
          // Closing only hides the window, so setRecord can refill it later.
          public void windowClosing(WindowEvent e) {
              setVisible(false);
          }
      });
      addKeyListener(new KListener());
      KeyboardFocusManager.getCurrentKeyboardFocusManager()
              .addKeyEventDispatcher(new KeyAct());

      setIconImage(JTool.getImage("P17.gif"));
      recNo = num;

      cpane.setLayout(null);
      this.setContentPane(content);

      content.setLayout(new BorderLayout());
      container.setLayout(null);
      content.add(container, BorderLayout.CENTER);
      container.add(cpane);
      container.setBackground(Color.white);
      // Initial bounds only; each paint resets them from the scroll offsets and winh.
      cpane.setBounds(0, 0, 430, 8765);
      content.add(vbar, BorderLayout.EAST);
      content.add(hbar, BorderLayout.SOUTH);

      cpane.setBackground(Color.white);
      content.setPreferredSize(new Dimension(370,445));

      for(int i = 0; i < 300; i++){
        root[i] = new GbButton();
        cpane.add(root[i]);
        // Row i sits at y = 20 + 28*i below the info label at y = 0, so row 2 is at y = 76; winh
        // uses the same 28-pixel pitch.
        root[i].setBounds(5, 20+i*28, 26, 26);
        root[i].setSize(24);
        root[i].setBorder(BorderFactory.createLineBorder(Color.white, 0));
        root[i].setBackground(Color.white);
        root[i].addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent evt){
            // offset holds the entry's record plus 846, so subtracting 846 recovers the index into
            // Cinfo.dic.fc; the info window opens only when that entry's first column is below 3.
            if(((int[])Cinfo.dic.fc.elementAt(((GbButton)evt.getSource()).offset-846))[0]<3){
              Cinfo.infow.setFontFile(InfoWnd.fontfile);
              Cinfo.infow.setLabels(((GbButton)evt.getSource()).offset-846);
              Cinfo.infow.show();
              Cinfo.infow.setVisible(true);
              Cinfo.infow.setState(Frame.NORMAL);
            }
          }
        });
        pl[i] = new pyJLabel();
        cpane.add(pl[i]);
        pl[i].setBackground(Color.white);
        pl[i].setForeground(Color.black);
        lb[i] = new pyJLabel();
        cpane.add(lb[i]);
        lb[i].setBackground(Color.white);
        lb[i].setForeground(Color.black);
        lbfc[i] = new pyJLabel();
        cpane.add(lbfc[i]);
        lbfc[i].setBackground(Color.white);
        lbfc[i].setForeground(Color.black);
        pl[i].setBounds(53, 24+i*28, 150, 20);
        lb[i].setBounds(98, 24+i*28, 250, 20);
        lbfc[i].setBounds(268, 28+i*28, 30, 20);
        lbfc[i].setFont(new Font("Times", Font.BOLD, 20));
      }
      info = new JLabel("test");
      cpane.add(info);
      info.setBounds(5, 0, 495, 15);
      info.setForeground(Color.black);
      setLabels(num);

      vbar.setUnitIncrement(10);
      hbar.addAdjustmentListener ( new AdjustmentListener(){
      public void adjustmentValueChanged(AdjustmentEvent evt){
        hbarvalue = hbar.getValue();
        cpane.repaint();
      }
      });
      vbar.addAdjustmentListener ( new AdjustmentListener(){
        public void adjustmentValueChanged(AdjustmentEvent evt){
          vbarvalue = vbar.getValue();
          cpane.repaint();
        }
      });

      // Each CharWnd instance adds its own Escape dispatcher to the global focus manager.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new EscDispatcher(this));

      pack();
    }

    /**
     * Resets both scrollbars and hides every row before refilling, so rows left over from a longer
     * earlier list disappear; records 3755 and above get only a message.
     */
    public void setLabels(int num){
      hbar.setValue(0);
      vbar.setValue(0);
      for(int i = 0; i < 300; i ++){
        root[i].setVisible(false);
        pl[i].setVisible(false);
        lb[i].setVisible(false);
        lbfc[i].setVisible(false);
      }
      if(num < 3755){
        // Collects pairs of fc columns 0 and 3 from rows whose column 2 equals num, sorted
        // ascending by the first value.
        Vector list = orderVec(rootSearch(2, num, Cinfo.dic.fc));
        setGbButton(list);
      }
      else
        info.setText("No records available");
    }

    public void setGbButton(Vector list){
      if(list.size() > 0){
        if(list.size() == 1) info.setText("1 Character.");
        else info.setText(""+list.size()+" Characters.");
        for(int i = 0; i < list.size(); i++){
          root[i].setVisible(true);
          pl[i].setVisible(true);
          lb[i].setVisible(true);
          lbfc[i].setVisible(true);
          // The mfc branch runs only when the current font file is Cclib.f24 in any case and the
          // record's mfc count is positive; font[0] picks the glyph file.
          if(InfoWnd.fontfile.getName().equalsIgnoreCase("Cclib.f24") && Cinfo.dic.mfc[((int[])list.elementAt(i))[1]]>0){
            mfc mList = mfc.getDefaultMfc(Cinfo.dic.mfc[((int[])list.elementAt(i))[1]], ((int[])list.elementAt(i))[1]);
            switch(mList.font[0]){
              case 1:
                // Draws from mfc.f24 at the mfc's own position, then sets offset to record + 846
                // so the click handler still maps back to the record.
                root[i].setOff(new File("Csf/mfc.f24"), mList.font[1]);
                root[i].offset = ((int[])list.elementAt(i))[1]+846;
                break;
              case 2:
                root[i].setOff(new File("Csf/Cclib.f24"), ((int[])list.elementAt(i))[1]+846);
                break;
              case 3:
                root[i].setOff(new File("Csf/Cclib.j24"), ((int[])list.elementAt(i))[1]+846);
                break;
            }
            pl[i].setText(mList.py);
            lb[i].setText(mList.def);
          }
          else{
            // Default branch: the glyph comes from the current font file at record + 846, and the
            // text from the first py and def of that record's CharInfo.
            root[i].setOff(InfoWnd.fontfile, ((int[])list.elementAt(i))[1]+846);
            pl[i].setText(1, ((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])list.elementAt(i))[1])).py[0]);
            lb[i].setText(((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])list.elementAt(i))[1])).def[0]);
          }
          // Column 0 of the fc row is shown through dict2.fcToStar and is also the key orderVec
          // sorts on.
          lbfc[i].setText(dict2.fcToStar(((int[])list.elementAt(i))[0]));
        }
      }
      else info.setText("No Character uses that character as additional root");
      // Content height is 30 pixels of header plus 28 per row, so 3 entries give 114.
      winh = 28*list.size()+30;
      winw = 330;
    }

    /**
     * Does the same as setGbButton but also resets the scrollbars and rows itself; in mfc cases 2
     * and 3 the glyph position is font[1] + 846 rather than record + 846.
     */
    public void setLabels(Vector list){
      hbar.setValue(0);
      vbar.setValue(0);
      for(int i = 0; i < 300; i ++){
        root[i].setVisible(false);
        pl[i].setVisible(false);
        lb[i].setVisible(false);
        lbfc[i].setVisible(false);
      }
      if(list.size() > 0){
        if(list.size() == 1) info.setText("1 Character.");
        else info.setText(""+list.size()+" Characters.");
        for(int i = 0; i < list.size(); i++){
          root[i].setVisible(true);
          pl[i].setVisible(true);
          lb[i].setVisible(true);
          lbfc[i].setVisible(true);
          if(InfoWnd.fontfile.getName().equalsIgnoreCase("Cclib.f24") && Cinfo.dic.mfc[((int[])list.elementAt(i))[1]]>0){
            mfc mList = mfc.getDefaultMfc(Cinfo.dic.mfc[((int[])list.elementAt(i))[1]], ((int[])list.elementAt(i))[1]);
            switch(mList.font[0]){
              case 1:
                root[i].setOff(new File("Csf/mfc.f24"), mList.font[1]);
                root[i].offset = ((int[])list.elementAt(i))[1]+846;
                break;
              case 2:
                root[i].setOff(new File("Csf/Cclib.f24"), mList.font[1]+846);
                break;
              case 3:
                root[i].setOff(new File("Csf/Cclib.j24"), mList.font[1]+846);
                break;
            }
            pl[i].setText(mList.py);
            lb[i].setText(mList.def);
          }
          else{
            root[i].setOff(InfoWnd.fontfile, ((int[])list.elementAt(i))[1]+846);
            pl[i].setText(1, ((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])list.elementAt(i))[1])).py[0]);
            lb[i].setText(((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])list.elementAt(i))[1])).def[0]);
          }
          lbfc[i].setText(dict2.fcToStar(((int[])list.elementAt(i))[0]));
        }
      }
    else info.setText("No Character uses that character as additional root");
    winh = 28*list.size()+30;
    winw = 330;
    }


    /**
     * For each int[] in ref whose column col equals target, adds a new pair of its columns 0 and
     * 3, in ref's order; the result is empty when nothing matches.
     */
    public static Vector rootSearch(int col, int target, Vector ref){
      int[] find;
      Vector out = new Vector();
      for(int i = 0; i < ref.size(); i++){
        if(((int[])ref.elementAt(i))[col] == target){
          find = new int[2];
          find[0] = ((int[])ref.elementAt(i))[0];
          find[1] = ((int[])ref.elementAt(i))[3];
          out.add(find);
        }
      }
      return out;
    }

    public static int rootCount(int col, int target, Vector ref){
      int out = 0;
      for(int i = 0; i < ref.size(); i++){
        if(((int[])ref.elementAt(i))[col] == target){
          out++;
        }
      }
      return out;
    }

    /**
     * Sorts in place by element [0], ascending, by comparing each pair i < j and swapping when out
     * of order, and returns the same Vector; first values 3,1,2 become 1,3,2 after i = 0 and 1,2,3
     * after i = 1.
     */
    public static Vector orderVec(Vector v){
      for(int i = 0; i < v.size()-1; i++){
        for(int j = i+1; j < v.size(); j++){
          if(((int[])v.elementAt(i))[0] > ((int[])v.elementAt(j))[0]){
            int[] c = (int[])v.elementAt(i);
            int[] d = (int[])v.elementAt(j);
            // Remove-then-insert at i and then at j swaps the two entries; the sequence at i
            // leaves slot j untouched because i < j.
            v.remove(i);
            v.add(i, d);
            v.remove(j);
            v.add(j, c);
          }
        }
      }
      return v;
    }

    public void setRecord(int num){
      recNo=num;
      setLabels(num);
    }

    /**
     * Drives scrolling from paint: each paint reads the owner's bar values and content size,
     * adjusts both bars and moves this panel.
     */
    public static class InfoJPanel extends JPanel {
    private final CharWnd owner;

    public InfoJPanel(CharWnd owner) {
        this.owner = owner;
    }

    @Override
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      int cHeight = owner.container.getHeight();
      int cWidth = owner.container.getWidth();
      // When content overflows, the vertical bar's maximum becomes winh and its unit step is
      // scaled so one step moves about one row. With winh 590 in a 400-pixel container, the step
      // is 28*590/190 = 86. The overflow is never zero here.
      if(cHeight>= owner.winh){owner.vbar.setValue(0); owner.vbar.setVisible(false);}
      else{owner.vbar.setMaximum(owner.winh); owner.vbar.setUnitIncrement((28*owner.winh)/(owner.winh-cHeight)); owner.vbar.setVisible(true);}
      // hbarvalue is treated as a percentage of the overflow winw - cWidth, and the unit step is
      // 4000 divided by that overflow.
      if(cWidth>= owner.winw){owner.hbar.setValue(0); owner.hbar.setVisible(false);}
      else{owner.hbar.setVisible(true); owner.hbar.setUnitIncrement(4000/(owner.winw-cWidth));}
      // Shifts the panel up and left by the scrolled share of the overflow; with winh 590, height
      // 400 and vbarvalue 585, it moves up 585*190/590 = 188 pixels. The height never falls below
      // the container's.
      setBounds(-owner.hbarvalue*(owner.winw-cWidth)/100, -owner.vbarvalue*(owner.winh-cHeight)/owner.winh, 420, Math.max(cHeight, owner.winh));
    }
  }
}
