/*
 * Builds a Swing window that shows one dictionary character record: its glyph buttons,
 * pronunciations and definitions, frequency, strokes, radicals, additional root, and buttons that
 * open related-character windows. The constructor creates every component once, on panels that
 * mostly use absolute bounds. setLabels pushes a record onto the back/forward history and, when
 * allowed, calls setLabels2, which hides everything and then shows and places only what the record
 * needs. setLabels2 also fills static Cinfo vectors (comp1, sameRad1, forremw) and the int
 * forradw, which the bottom buttons later pass to other windows. Back/forward buttons move
 * history.indx and call setLabels2 directly, so moving through the history adds no entries.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Window showing one character record. It keeps a back/forward history and rebuilds
 * almost every component in setLabels2 on each change of character.
 */
public class InfoWnd extends JFrame {
 GbButton simple=new GbButton();
 GbButton big5=new GbButton();
 pyJLabel[] pl=new pyJLabel[6];
 GbButton[][] radical=new GbButton[2][4];
 GbButton[] mfcbtn=new GbButton[4];
 pyJLabel[] mfcpl=new pyJLabel[4];

 /**
  * Static, so setFontFile changes it for every InfoWnd at once.
  */
 static File fontfile=new File("Csf/Cclib.j24");
 JLabel[] starter=new JLabel[2];
 JLabel[] remlb=new JLabel[2];
 JLabel[] info=new JLabel[7];
 JPanel cpane=new JPanel();
 JPanel content =new JPanel();
 JPanel container=new JPanel();
 JPanel cpan4=new JPanel();
 JPanel cpan1=new JPanel();
 JPanel cpan3=new JPanel();
 myJPanel cpan2=new myJPanel();
 int recNo;
 String[] btext=
  {"View characters using same radical",
   "View chars using same additional root",
   "View characters using this character",
   "View compounds using this character"};
 JButton[] bigbtn=new JButton[4];
 JButton[] bfbtn=new JButton[2];
 /**
  * bign also sets vertical slots: buttons 2 and 3 are placed at 320+26*bign+down, so each button
  * shown before them pushes them one row lower.
  */
 int bign=1;  //count of buttons visible at any time


 RecordHistory history=new RecordHistory();

 /**
  * Vertical offset added to every absolute y coordinate on cpan2 and to the separator lines in
  * myJPanel; -120 shifts that whole block up by 120 pixels.
  */
 int down=-120;
 public InfoWnd(int recNo)
 {
  super("Character Information");

  // Closing only hides the window, so it can be shown again; Escape (below) disposes it instead.
  addWindowListener(new WindowAdapter(){
   public void windowClosing(WindowEvent e)
   {setVisible(false);}});
  KeyboardFocusManager kfm=
  KeyboardFocusManager.getCurrentKeyboardFocusManager();

  kfm.addKeyEventDispatcher(new KeyAct());
  // Registered with the global focus manager, so it sees every key event in the application; the
  // active, focused and showing test limits it to this window, and returning true consumes Escape.
  kfm.addKeyEventDispatcher(new KeyEventDispatcher(){
   public boolean dispatchKeyEvent(KeyEvent e)
   {if((isActive()&&isFocused())&&isShowing())
   {if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
   {dispose();
   return true;
   }
   }
   return false;
  }
  }

  );

  setFocusable(true);
  requestFocus();
  this.addKeyListener(new KListener());
  this.setIconImage(JTool.getImage("P17.gif"));
  String[] ss={"back16.gif","f16.gif"};
  ImageIcon[] il=new ImageIcon[2];
  for(int i=0;i<2;i++)
  {
   il[i]=new ImageIcon(ss[i]);
   bfbtn[i]=new JButton(il[i]);
  }
  this.recNo=recNo;

  cpane.setLayout(new BorderLayout());
   cpan4.setLayout(new BorderLayout());

  // Null layout: children appear only after setBounds, and its preferred size alone sets its
  // height inside cpan4's BorderLayout.
  cpan1.setLayout(null);
  cpan1.setPreferredSize(new Dimension(375,90));
   cpan3.setLayout(new GridLayout(0,1));
   cpan3.setAlignmentX(5f);
  cpan2.setLayout(null);

  this.setContentPane(content);
  content.setLayout(new BorderLayout());
   container.setLayout(null);
   content.add(container,BorderLayout.CENTER);

  cpane.add(cpan4,BorderLayout.NORTH);
   cpan4.add(cpan1,BorderLayout.CENTER);
   JPanel panel1=new JPanel();
   JPanel panel2=new JPanel();

   cpan4.add(panel1,BorderLayout.SOUTH);
   panel1.setLayout(new BorderLayout());
   panel2.setBackground(Color.white);
   panel2.setPreferredSize(new Dimension(5,20));
   panel1.add(cpan3,BorderLayout.CENTER);
   panel1.add(panel2,BorderLayout.WEST);
  cpane.add(cpan2,BorderLayout.CENTER);
  container.add(cpane);


  container.setBackground(Color.white);
  // container has a null layout, so cpane needs explicit bounds to be drawn at all.
  cpane.setBounds(0,0,430,965);

  cpane.setBackground(Color.white);
  cpan1.setBackground(Color.white);
  cpan2.setBackground(Color.white);
  cpan3.setBackground(Color.white);

  simple.setSize(48);
  simple.addActionListener(new ActionListener(){
   public void actionPerformed(ActionEvent e)
   {
   // Both glyph buttons open the compounds window with whatever Cinfo.comp1 the last setLabels2
   // call stored.
   Cinfo.compw.setLabels(Cinfo.comp1);
   Cinfo.compw.setBounds(550,50,440,480);
   Cinfo.compw.show();
   Cinfo.compw.setVisible(true);
   Cinfo.compw.setState(JFrame.NORMAL);
   }});
  simple.setOff(new File("Csf/Cclib.j24"),recNo+752);
  simple.setBorder(BorderFactory.createLineBorder(Color.white,0));
  simple.setBackground(Color.white);


  big5.setSize(48);
  big5.setVisible(false);
  big5.setOff(new File("Csf/Cclib.f24"),recNo+752);
  big5.setBorder(BorderFactory.createLineBorder(Color.white,0));
  big5.setBackground(Color.white);
  big5.addActionListener(new ActionListener(){
   public void actionPerformed(ActionEvent e)
   {  Cinfo.compw.setLabels(Cinfo.comp1);
   Cinfo.compw.setBounds(550,50,440,480);
   Cinfo.compw.show();
   Cinfo.compw.setVisible(true);
   Cinfo.compw.setState(JFrame.NORMAL);
   }});

   // pl[0] to pl[3] hold pronunciation lines and are added to cpan3 later in setLabels2; only
   // pl[4] and pl[5], the radical and root definitions, live on cpan2.
   for(int i=0;i<6;i++)
   {pl[i]=new pyJLabel();
    if(i>=4&&i<6)
    {
     cpan2.add(pl[i]);
    }
    pl[i].setBackground(Color.white);
    pl[i].setForeground(Color.black);
   }

  for(int i=0;i<4;i++)
  {mfcbtn[i]=new GbButton();
   cpan1.add(mfcbtn[i]);
   mfcbtn[i].setSize(24);
   mfcbtn[i].setBorder(BorderFactory.createLineBorder(Color.white,0));
   mfcbtn[i].setBackground(Color.white);
   mfcpl[i]=new pyJLabel();
   cpan1.add(mfcpl[i]);
   mfcpl[i].setBackground(Color.white);
   mfcpl[i].setForeground(Color.black);
  }
  starter[0]=new JLabel("Simplified");
  starter[1]=new JLabel("Traditional");
  for(int i=0;i<2;i++)
  for(int j=0;j<4;j++)
  {   radical[i][j]=new GbButton();
  cpan2.add(radical[i][j]);
    radical[i][j].setSize(48);
    radical[i][j].setBorder(BorderFactory.createLineBorder(Color.white,0));
    radical[i][j].setBackground(Color.white);
    if(i==0)
    radical[0][j].addActionListener(new ActionListener(){
     public void actionPerformed(ActionEvent e)
     {
     Cinfo.radw.setLabels(dict2.getXH(InfoWnd.this.recNo));
     Cinfo.radw.show();
     Cinfo.radw.setVisible(true);
     Cinfo.radw.setState(JFrame.NORMAL);
     }});
    else
    radical[i][j].addActionListener(new ActionListener(){
     public void actionPerformed(ActionEvent e)
     {
     // The test passes for any value from 0 to 3754. Such a value is shown in this same window
     // through setLabels. Any other value, including a negative one, opens the radical window with
     // element [1] instead.
     if(((int[])Cinfo.dic.fc.elementAt(InfoWnd.this.recNo))[2]<3755&&((int[])Cinfo.dic.fc.elementAt(InfoWnd.this.recNo))[2]>0
     ||((int[])Cinfo.dic.fc.elementAt(InfoWnd.this.recNo))[2]==0)
     setLabels(((int[])Cinfo.dic.fc.elementAt(InfoWnd.this.recNo))[2]);
     else
     {Cinfo.radw.setLabels(((int[])Cinfo.dic.fc.elementAt(InfoWnd.this.recNo))[1]);
      Cinfo.radw.show();
     Cinfo.radw.setVisible(true);
     Cinfo.radw.setState(JFrame.NORMAL);}

     }});

  }
  for(int i=0;i<2;i++)
  {    cpan1.add(starter[i]);
  starter[i].setBounds(50+i*150,5,150,20);
  starter[i].setBackground(Color.white);
  starter[i].setForeground(Color.black);

  }


  for(int i=0;i<7;i++)
  {info[i]=new JLabel("test");
   cpan2.add(info[i]);
   // Traced with down=-120: info[0] lands at (5,-5), info[1] at (85,115), info[2] and info[3]
   // share y=135 at x 5 and 180, and info[4] and info[5] share y=155 at x 5 and 180. info[6] is
   // moved below.
   info[i].setBounds(5+i%2*175-((i+10)/11)*95+((i+9)/11)*95,115+i*20+((i+10)/11)*100-i/3*20-i/5*20+down,495,30);
   info[i].setForeground(Color.black);
  }
   info[6].setBounds(155,240+down,495,30);
   info[6].setFont(new Font("Times",Font.BOLD,20));

  remlb[0]=new JLabel("Xinhua Radical");
  remlb[1]=new JLabel("Additional Root");
  for(int i=0;i<2;i++)
  {
   cpan2.add(remlb[i]);
   remlb[i].setBounds(30+i*150,145+down,200,20);
   remlb[i].setBackground(Color.white);
   remlb[i].setForeground(Color.black);

   cpan1.add(bfbtn[i]);
   bfbtn[i].setBackground(Color.gray);
   bfbtn[i].setBorder(BorderFactory.createBevelBorder(0));
  }

  simple.setBounds(50,30,50,50);
  big5.setBounds(205,30,50,50);
   cpan1.add(simple);
   cpan1.add(big5);

  for(int i=0;i<4;i++)
  {
   bigbtn[i]=new JButton(btext[i]);
   cpan2.add(bigbtn[i]);
   bigbtn[i].setMargin(new Insets(2,2,2,2));
   bigbtn[i].setBounds(47,320+25*i+down,230,20);
   bigbtn[i].setActionCommand(btext[i]);
    bigbtn[i].addActionListener(new ActionListener(){
     public void actionPerformed(ActionEvent e)
     {
       // == compares references. Each button's action command was set from the same btext element,
       // so the match picks the right branch.
       if(btext[0]==e.getActionCommand())
       {
       Cinfo.radw.setLabels(Cinfo.forradw);
       Cinfo.radw.show();
       }
      else if(btext[1]==e.getActionCommand())
       {
       Cinfo.remw.setLabels(Cinfo.forremw);
       // Height grows 32 pixels per entry plus 70, capped at 480; for example, 5 entries give 230.
       Cinfo.remw.setBounds(600,80,380,Math.min(480,Cinfo.forremw.size()*32+70));
       Cinfo.remw.show();
       }
      else if(btext[2]==e.getActionCommand())
      {Cinfo.charw.setLabels(Cinfo.sameRad1);
      Cinfo.charw.setBounds(630,120,380,Math.min(480,Cinfo.sameRad1.size()*32+70));
      Cinfo.charw.show();
      }
      else if(btext[3]==e.getActionCommand())
      {Cinfo.compw.setLabels(Cinfo.comp1);
      Cinfo.compw.setBounds(550,50,440,480);
      Cinfo.compw.show();
      }
     }});
   }

  // Fills the window and makes the first history entry before pack, so pack sizes the window to
  // the record's content.
  setLabels(recNo);
  bfbtn[0].addActionListener(new ActionListener(){
   public void actionPerformed(ActionEvent e)
   {
   // Back needs indx above 2, the same bound setLabels2 uses to hide this button.
   if(history.indx>2)
   {history.indx--;
    int i=0;
    // i counts the record's variant meanings (0 when mfc is not positive); each meaning beyond two
    // adds 30 pixels to cpan1. The size is set on the shared Cinfo.infow, not necessarily this
    // instance.
    if(Cinfo.dic.mfc[history.get()]>0)
     i=mfc.getVC(Cinfo.dic.mfc[history.get()]);
    if(i>2)
    Cinfo.infow.cpan1.setPreferredSize(new Dimension(375,90+(i-2)*30));
   else
    Cinfo.infow.cpan1.setPreferredSize(new Dimension(375,90));
     setLabels2(history.get());
    Cinfo.infow.setBounds(510,0,330,Dinfow.getH(history.get(),i));}
   }});
  bfbtn[1].addActionListener(new ActionListener(){
     public void actionPerformed(ActionEvent e)
     {
      // Forward is possible only while indx is below max; setLabels sets max equal to indx, so any
      // new record clears the forward entries.
      if(history.indx<history.max)
      {history.indx++;
       int i=0;
       if(Cinfo.dic.mfc[history.get()]>0)
     i=mfc.getVC(Cinfo.dic.mfc[history.get()]);
     if(i>2)
     Cinfo.infow.cpan1.setPreferredSize(new Dimension(375,90+(i-2)*30));
     else
     Cinfo.infow.cpan1.setPreferredSize(new Dimension(375,90));
       setLabels2(history.get());
      Cinfo.infow.setBounds(510,0,330,Dinfow.getH(history.get(),i));}
     }});

   this.pack();
 }

   public void setDown()
   {
    // Makes the top panel 400 pixels tall and re-packs, so the window grows to fit.
    cpan1.setPreferredSize(new Dimension(375,400));
    this.pack();
   }

  public void setLabels(final int recNo)
  //always call setLabels to show new char
  {
    // The record is pushed before the check below, so even a record that only raises the warning
    // becomes a history entry.
    history.indx++;
   history.max=history.indx;
   history.recNos[history.max-1]=recNo;
   // Only records whose fc element [0] is below 3 are shown; the others raise the demo warning and
   // leave the display unchanged.
   if(((int[])Cinfo.dic.fc.elementAt(recNo))[0]<3)
   {
  setLabels2(recNo);
   }
  else
  new Warn("Character information not available for demo version").show();

  }

public void setLabels2(int recNo)
{
  // Every component is hidden first, and the record's data then shows only what applies, so
  // nothing from the previous record stays visible.
  bign=1;
  Cinfo.comp1=new Vector();
  Cinfo.sameRad1=new Vector();
  Cinfo.forremw=new Vector();
  for(int i=0;i<4;i++)
  {
  if(i>0)bigbtn[i].setVisible(false);
  mfcbtn[i].setVisible(false);
  mfcpl[i].setVisible(false);
  }

  this.recNo=recNo;

  for(int i=0;i<2;i++)
  {
   for(int j=0;j<4;j++)
    radical[i][j].setVisible(false);
  }
  remlb[1].setVisible(false);

  for(int i=0;i<6;i++)
  {
  pl[i].setVisible(false);
  }
  simple.setVisible(false);
  big5.setVisible(false);
  bigbtn[0].setVisible(false);


  for(int i=0;i<2;i++)
  {
   starter[i].setVisible(false);
   remlb[i].setVisible(false);
   bfbtn[i].setBounds(285+i*17,2,18,18);
  }
  // Forward hides when indx has reached max, back when indx is below 3.
  if(history.indx>history.max-1)
  bfbtn[1].setVisible(false);
  else
  bfbtn[1].setVisible(true);
  if(history.indx<3)
  bfbtn[0].setVisible(false);
  else
  bfbtn[0].setVisible(true);



  for(int i=0;i<7;i++)
   info[i].setVisible(false);
  if(recNo<3755&&recNo>-1)
  {
   simple.setVisible(true);

 //mfc placement
   int cz=Cinfo.dic.mfc[recNo];
   Vector vec;
   // A non-positive mfc entry means no variant list, so big5 shows the glyph from Cclib.f24.
   if(cz<1)
   {big5.setVisible(true);
    big5.setOff(new File("Csf/Cclib.f24"),846+recNo);
   }
   else
   {vec=mfc.getVec(cz,recNo);
    // With two or more variants, each one gets a glyph button and a "py:  def" label, and cpan1
    // grows 30 pixels per variant beyond two; for example, 3 variants give a height of 120.
    if(vec.size()>=2)
    {cpan1.setPreferredSize(new Dimension(375,90+(vec.size()-2)*30));
     int maxW=0;
     for(int i=0;i<vec.size();i++)
     { mfc lmfc=(mfc)vec.elementAt(i);
      mfcbtn[i].setVisible(true);
      mfcpl[i].setVisible(true);
      mfcpl[i].setText(lmfc.py+":  "+lmfc.def);
      maxW=Math.max(maxW,this.getFontMetrics(mfcpl[i].getFont()).stringWidth(
                                                                  mfcpl[i].getText()));
      // font[0] picks the glyph source: 1 uses mfc.f24 at index font[1], 2 uses Cclib.f24, and 3
      // uses Cclib.j24, both at 846+recNo. Any other value leaves the button's previous glyph.
      switch(lmfc.font[0])
       {case 1:
         mfcbtn[i].setOff(new File("Csf/mfc.f24"),lmfc.font[1]);
        break;
        case 2:
         mfcbtn[i].setOff(new File("Csf/Cclib.f24"),846+recNo);
        break;
        case 3:mfcbtn[i].setOff(new File("Csf/Cclib.j24"),846+recNo);
               break;
        default: break;
       }
   // This placement runs inside the loop, and the last pass, with the widest label, decides it.
   // Below 135 pixels the glyph sits at x=165; from 135 to 169 it moves left as text widens (for
   // maxW=150, x=150 and the label at 180); wider text uses x=130.
   if(maxW<135)
   {
   for(int k=0;k<4;k++)
  {
  mfcbtn[k].setBounds(165,30+k*30,26,26);
  mfcpl[k].setBounds(195,30+k*30,210,20);
   }
   }
  else if(maxW<170)
  {
   for(int k=0;k<4;k++)
  {
   mfcbtn[k].setBounds(300-maxW,30+k*30,26,26);
  mfcpl[k].setBounds(330-maxW,30+k*30,210,20);
  }
  }
   else
   {
    for(int k=0;k<4;k++)
  {
   mfcbtn[k].setBounds(130,30+k*30,26,26);
  mfcpl[k].setBounds(160,30+k*30,210,20);
  }
   }
   }

    }
    else
    {mfc lmfc=(mfc)vec.elementAt(0);
     big5.setVisible(true);
     switch(lmfc.font[0])
       {case 1:
         big5.setOff(new File("Csf/mfc.f24"),lmfc.font[1]);
        break;
        case 2:
         big5.setOff(new File("Csf/Cclib.f24"),846+recNo);
        break;
        case 3:big5.setOff(new File("Csf/Cclib.j24"),846+recNo);
               break;
        default: break;
       }
    }

   }

   //bottom btns
   bigbtn[0].setVisible(true);
   for(int i=0;i<2;i++)
   {starter[i].setVisible(true);
   }

        simple.setOff(new File("Csf/Cclib.j24"),recNo+846);

//information placement
   byte[] data=dict2.getData(recNo);
   String[] pyStr={"","","",""};

   CharInfo cinfo=(CharInfo)Cinfo.dic.charinfo.elementAt(recNo);
   int cpycnt=cinfo.pycnt;
   // cpan3 gets 20 pixels per pronunciation and is emptied first, so labels from the previous
   // record are not left behind.
   cpan3.setPreferredSize(new Dimension(400,cpycnt*20));
   cpan3.removeAll();
   for(int i=0;i<cpycnt;i++)
   {
    pyStr[i]=cinfo.py[i]+":   "+cinfo.def[i];
    // An empty pinyin blanks the whole line rather than showing ":   " and a definition.
    if(cinfo.py[i].equals("")) pyStr[i]="";
    pl[i].setVisible(true);
    pl[i].setText(1,pyStr[i]);
    cpan3.add(pl[i]);
   }
        String str2=fcToString(data[209]);
        info[1].setVisible(true);
        info[6].setVisible(true);
        info[1].setText("Frequency:");
        info[6].setText(""+str2);
  // Byte 148 gives the length of a string stored from byte 149, decoded with the platform default
  // charset; it is hidden when it contains the marker text.
  int len=data[148];
  String ss=new String(data,149,len);
  if(ss.indexOf("BÍ!s")==-1)
   {info[0].setText(ss);
   info[0].setVisible(true);
   }
  else
   info[0].setVisible(false);
  int n1, n2,n=0,n3;
  // Bytes 146 and 147 form an unsigned little-endian 16-bit number: bytes 0x34 and 0x12 give
  // 0x1234 = 4660. Adding 256 undoes Java's signed bytes.
  n1=data[146];
  if(n1<0) n1+=256;
  n1=n1%256;
  n2=data[147];
  if(n2<0) n2+=256;
  n2=n2%256;
  n3=n2*256+n1;
  String str3="WuHua Code:   "+n3;
  info[5].setVisible(true);
  info[5].setText(str3);

  n1=data[145];

  info[3].setVisible(true);
  info[3].setText("Strokes:   "+n1);
  n=data[140];
  if(n<0) n+=256;
  n1=n%256;
  info[4].setVisible(true);

  info[4].setText("Kangxi Radical:   "+n1);
  n=data[139];
  if(n<0) n+=256;
  n1=n%256;
  info[2].setVisible(true);
  info[2].setText("Xinhua Radical:   "+n1);

  remlb[0].setVisible(true);
  remlb[0].setText("Xinhua Radical "+n1);
  // Saved for the "same radical" button, which passes it to the radical window.
  Cinfo.forradw=n1;



   RadInfo radInfo=JTool.getRadInfo(n1);
   int radno=radInfo.recNo;
   int radVC=Math.min(radInfo.forms,4);
   for(int i=0;i<Math.min(radInfo.forms,4);i++)
   {
    radical[0][i].setVisible(true);
    // Up to four forms, starting further left as the count grows: 3 forms give x = 15, 67 and 119.
    radical[0][i].setBounds(75-(radVC*20)+i*52,165+down,50,50);
    radical[0][i].setOff(new File("Csf/ccradlib.j24"),radno+i);
    radical[0][i].py=radInfo.py;
   }

   pl[4].setVisible(true);

   String rdef=radInfo.def;
   pl[4].setText(1,rdef);
   int stringW=this.getFontMetrics(pl[4].getFont()).stringWidth(rdef);
   // Centres the definition near x=85 using its measured width; a 100-pixel string starts at x=35.
   pl[4].setBounds(85-(stringW/2),215+down,stringW+2,20);

   // A non-zero byte 144 skips the additional-root section entirely.
   if(data[144]!=0)
   {bign=1;
   }
   else
   {
    byte code1=data[141];

    int code21=data[142];
    int code22=data[143];
    // the byte pairs FF FF and BF BE stay signed, so code2 comes out negative
    if(!((code21==-1&&code22==-1)||(code21==-65&&code22==-66)))
    {

     if(code21<0) code21=256+code21;
     code21=code21%256;

     if(code22<0) code22=256+code22;
     code22=code22%256;

    }
    // Bytes 142 and 143 form a little-endian value; the two signed pairs give a negative result
    // (FF FF gives -257), which the code2<0 branch below treats as no root.
    int code2=code22*256+code21;

      // A positive code1 names the root by Xinhua radical number, so it is searched with mode 1
      // and drawn from the radical glyph file.
      if(code1>0)
   {Cinfo.forremw=CharWnd.rootSearch(1,code1,Cinfo.dic.fc);
    Cinfo.forremw=CharWnd.orderVec(Cinfo.forremw);
    if(Cinfo.forremw.size()>0)
    {bigbtn[1].setVisible(true);
     bign++;
    }
   remlb[1].setVisible(true);
   remlb[1].setText("Additional Root (XH "+code1+")");

   RadInfo radInfo1=JTool.getRadInfo(code1);
   int radno1=radInfo1.recNo;
   pl[5].setVisible(true);
   String rdef1=radInfo1.def;
   pl[5].setText(1,rdef1);
   int stringW1=this.getFontMetrics(pl[5].getFont()).stringWidth(rdef1);
   pl[5].setBounds(238-(stringW1/2),215+down,stringW1+2,20);

   int radVC1=Math.min(radInfo1.forms,4);
   for(int i=0;i<Math.min(radInfo1.forms,4);i++)
   {
    radical[1][i].setVisible(true);
    radical[1][i].setBounds(232-(radVC1*20)+i*52,165+down,50,50);
    radical[1][i].setOff(new File("Csf/ccradlib.j24"),radno1+i);
    radical[1][i].py=radInfo1.py;
   }
   }
   else if(code2<0)
    {bign=1;
    }
   else
   {
   // Otherwise code2 is a character or phrase number searched with mode 2. Values below 7000 are
   // drawn from Cclib.j24 at code2+846; larger ones are read from Ccphnlib.j24 and through
   // JTool.getPyDef at code2-7000.
   Cinfo.forremw=CharWnd.rootSearch(2,code2,Cinfo.dic.fc);
    Cinfo.forremw=CharWnd.orderVec(Cinfo.forremw);
    if(Cinfo.forremw.size()>0)
    {bigbtn[1].setVisible(true);
     bign++;

    }
   radical[1][0].setVisible(true);
    radical[1][0].setBounds(202,165+down,50,50);
   remlb[1].setText("Additional Root");
   remlb[1].setVisible(true);
   if(code2<7000)
   {pl[5].setVisible(true);
    radical[1][0].setOff(new File("Csf/Cclib.j24"),code2+846);
   radical[1][0].py=dict2.getPy(code2);
   String rdef2=dict2.getDef(code2);
   pl[5].setText(1,rdef2);
   int stringW1=this.getFontMetrics(pl[5].getFont()).stringWidth(rdef2);
   pl[5].setBounds(238-(stringW1/2),215+down,stringW1+2,20);
   }
   else
   {
    PyDef pydef=JTool.getPyDef(code2-7000);
    pl[5].setVisible(true);
    radical[1][0].setOff(new File("Csf/Ccphnlib.j24"),code2-7000);
   radical[1][0].py=pydef.py;
   String def3=pydef.py+":  "+pydef.def;
   pl[5].setText(1,def3);
   int stringW1=this.getFontMetrics(pl[5].getFont()).stringWidth(def3);
   pl[5].setBounds(238-(stringW1/2),215+down,stringW1+2,20);
   }
   }
   }

   // Mode 2 with this record's own number finds the characters that use it as their root; the
   // button appears only if any are found.
   Cinfo.sameRad1=CharWnd.rootSearch(2,recNo,Cinfo.dic.fc);
   Cinfo.sameRad1=CharWnd.orderVec(Cinfo.sameRad1);

   if(Cinfo.sameRad1.size()>0)
   {bigbtn[2].setBounds(47,320+26*bign+down,230,20);this.bigbtn[2].setVisible(true);bign++;}
   Cinfo.comp1=compkey.getCompInfo2(recNo);
  if(Cinfo.comp1.size()>0)
  {bigbtn[3].setBounds(47,320+26*bign+down,230,20);this.bigbtn[3].setVisible(true);}

  }

  else if (recNo>0&&recNo<6769)
   {
   simple.setVisible(true);
   big5.setVisible(true);
   simple.setOff(new File("Csf/Cclib.j24"),recNo+846);
   big5.setOff(new File("Csf/Cclib.f24"),recNo+846);
   }
   container.repaint();
   cpane.repaint();
}
  public String fcToString(int fc)
  {String s="";
  switch(fc)
  {case 1: s="***"; break;
   case 2: s="**";break;
   case 3: s="*";break;
   case 4: s="";break;
   default:break;
  }
  return s;
  }


public Vector orderVec(Vector vec, int recNo)
{
 // Removes each later entry whose element [1] repeats an earlier one, then the entry whose [1]
 // equals recNo, then sorts in ascending order of [0]. Example: [[5,10],[3,10],[2,7]] with recNo 7
 // becomes [[5,10]].
 for(int i=1;i<vec.size();)
 {boolean b=false;
  for(int j=0;j<i;j++)
   if(((int[])(vec.elementAt(i)))[1]==((int[])(vec.elementAt(j)))[1])
   b=true;
  if(b)vec.remove(i);
  else i++;
 }
  int temp1=vec.size();
  for(int i=0;i<vec.size();i++)
   if(((int[])(vec.elementAt(i)))[1]==recNo) temp1=i;
   if(temp1<vec.size())
   vec.remove(temp1);
  for(int i=0;i<vec.size()-1;i++)
  for(int j=i+1;j<vec.size();j++)
   if(((int[])(vec.elementAt(i)))[0]>((int[])(vec.elementAt(j)))[0])
   {
    int[] i1=(int[])(vec.elementAt(i));
    int[] i2=(int[])(vec.elementAt(j));
    // Removing and reinserting at the same index keeps the size, so this swaps positions i and j;
    // j is always greater than i, so the indexes stay valid.
    vec.remove(i);
    vec.add(i,i2);
    vec.remove(j);
    vec.add(j,i1);
   }
  return vec;
 }

public void setRecord(int recNo)
{this.recNo=recNo;
setLabels(recNo);
}
/**
 * Forward-only listener: unlike the constructor's forward button, it leaves cpan1's height
 * unchanged and always passes 5 to Dinfow.getH.
 */
static class PlainForwardListener implements ActionListener
{
private final InfoWnd wnd;

PlainForwardListener(InfoWnd infownd){

wnd = infownd;
}
public void actionPerformed(ActionEvent e)
     {
      if(wnd.history.indx<wnd.history.max)
      {wnd.history.indx++;
       wnd.setLabels2(wnd.history.get());
      Cinfo.infow.setBounds(510,0,330,Dinfow.getH(wnd.history.get(),5));}
     }}
 class InfoJPanel extends JPanel
 {  public void paintComponent(Graphics g)
  {super.paintComponent(g);}}
 //jpanel cpan2 draws lines on itself
 class myJPanel extends JPanel
 {int h,w;
  /**
   * Draws three 2-pixel blue separators at y = 142, 238 and 305 plus down (22, 118 and 185 with
   * down=-120), each as wide as container.
   */
  public void paintComponent(Graphics g)
  {super.paintComponent(g);
   Graphics2D g2d=(Graphics2D)g;
   g2d.setPaint(Color.blue);
   g2d.setStroke(new BasicStroke(2f));
   g2d.draw(new Line2D.Double(0,142+down,container.getWidth(),142+down));
   g2d.draw(new Line2D.Double(0,238+down,container.getWidth(),238+down));
   g2d.draw(new Line2D.Double(0,305+down,container.getWidth(),305+down));
  }
 }


/**
 * Sets the shared static field for all windows.
 */
public void setFontFile(File f)
{InfoWnd.fontfile=f;}
}
