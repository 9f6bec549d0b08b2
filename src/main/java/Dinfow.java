/*
 * Builds the label text and window height for one dictionary record. update reads a fixed-layout
 * byte record from dict2.getData at fixed offsets, fills pdSt, info and remlb, stores radical and
 * root numbers, and counts extra rows in bCount to derive winh. getPC and getH compute the reading
 * count and a height from a record number alone. Signed Java bytes meant as 0..255 are shifted
 * with (b+256)%256 before use.
 */
import java.util.Vector;

public class Dinfow 
{
    int recNo = 0;
    int xh = 0;
    int isRad = 0;
    int remxh = 0;
    int remRecNo = 0;
    int sameroot = 0;
    int asroot = 0;
    Vector comp1;
    int bCount = 0;
    int pyCount = 0;
    String[] pdSt = {"", ""};
    String py = "";
    String[] info = {"", "", "", "", "", ""};
    String[] remlb = {"", ""};
    int winw;
    int winh;

    public void update (int recNo)
    {
        byte b;
        this.recNo = recNo;
        bCount = 0;

        // For a record outside 0..3754 only recNo and bCount (now 0) change; every other field
        // keeps its earlier value.
        if (this.recNo<3755 && this.recNo+1>0)
        {
             bCount = 1;
             b=dict2.getData(this.recNo) [138]; // number of pinyin readings
             pyCount=b;
             // Capped at two because pdSt has only two slots.
             if (pyCount>1) pyCount = 2;           

             for (int i =0; i<pyCount; i++)
             {
                 // Each reading fills a 34-byte block: a length at 2+34i with text from 3+34i,
                 // then a length at 10+34i with text from 11+34i, joined by a colon and three
                 // spaces.
                 b = dict2.getData(this.recNo)[2+34*i];
                 pdSt[i] = new String (dict2.getData(this.recNo), 3+34*i, b);
                 if (i == 0)
                     py = pdSt[0];
                 pdSt[i] = new StringBuffer ().append(pdSt[i]).append(":   ").toString();
                 b = dict2.getData(this.recNo)[10+34*i];
                 pdSt[i] = new StringBuffer ().append(pdSt[i]).append(new String(dict2.getData(this.recNo), 11+34*i, b)).toString();
             }
			
             info[1]="Frequency:";

             b = dict2.getData(this.recNo) [148];
             String s0 = new String (dict2.getData(this.recNo),149,b);
             
                // When the text holds the marker string, info[0] is blanked and winw is set to
                // 300; otherwise winw is left unchanged.
                if (s0.indexOf ("B\u00cd!s")==-1)
                   info[0] = s0;
                else
                 {
                      winw=300;
                      info[0] = "";
                 }
             // Two unsigned bytes, low first: bytes 52 and -1 give 52 + 255*256 = 65332.
             int wuhuaRecNo = ( (dict2.getData(this.recNo) [146]+256)%256+ (dict2.getData(this.recNo) [147]+256)%256*256);
             info[5] = new StringBuffer ().append("WuHua Code:   ").append(wuhuaRecNo).toString();

             b = dict2.getData(this.recNo)[145];
             info[3] = new StringBuffer ().append("Strokes:   ").append(b).toString();

             b = dict2.getData(this.recNo)[140];
             int rad = (b+256)%256;
             info[4] = new StringBuffer ().append("Kangxi Radical:   ").append(rad).toString();

             b = dict2.getData(this.recNo)[139];
             rad = (b+256)%256;
             info[2] = new StringBuffer ().append("Xinhua Radical:   ").append(rad).toString();

             remlb[0] = new StringBuffer ().append("Xinhua Radical ").append(rad).toString();
             xh = rad;

             isRad = dict2.getData(this.recNo)[144];
             // A nonzero flag skips the additional-root lookup, so remxh, remRecNo and remlb[1]
             // keep the previous record's values.
             if (isRad != 0)
             {
                 bCount = 1;
             }
             else
             {  
                   remxh = dict2.getData(this.recNo)[141];
                   int b1,b2;
                   b1 = dict2.getData(this.recNo) [142];
                   b2 = dict2.getData(this.recNo) [143];

                   // 0xFFFF and 0xBFBE mark a missing additional root
                   if ( !((b1==-1 && b2==-1)||(b1==-65 && b2==-66)))
                   {
                	   if (b1<0) b1+=256;
                           b1 %= 256;
                       if (b2<0) b2+=256;
                                     b2 %= 256;
                   }
                   // Normal bytes give 0..65535; marker bytes stay negative, giving -1 + -1*256 =
                   // -257 or -65 + -66*256 = -16961, which the remRecNo<0 test catches.
                   remRecNo = b1+b2*256;

                   if(remxh>0)
                   {	

                          if (CharWnd.rootCount(1, remxh,Cinfo.dic.fc)>1) bCount++;
                          remlb[1] = new StringBuffer ().append("Additional Root (XH ").append(remxh).append(")").toString();
                   }                                                                                                                                 
                   else
                   {
                        // bCount is still 1 here, so this leaves it unchanged.
                        if(remRecNo<0)
                          bCount=1;
                        else
                        {
                            if (CharWnd.rootCount(2, remRecNo,Cinfo.dic.fc)>1) bCount++;
                            remlb[1] = "Additional Root";

                        }
                   }
             }

                 asroot = CharWnd.rootCount(2, recNo,Cinfo.dic.fc);
                 if (asroot>0) bCount++;
           
                 comp1=compkey.getCompInfo2(this.recNo);
                 comp1=CompWnd.orderVec(Cinfo.comp1);
                 
                 // The row test reads Cinfo.comp1, not the comp1 field assigned above.
                 if ( Cinfo.comp1.size() > 0)
                    bCount++;		     
             
                 // Example: bCount 3 gives 325 + 90 = 415.
                 winh = 325 + bCount * 30;
	        
	   }
       
   }
    
   public static int getPC(int recNo)
   {
       byte b;
       b=0;
           if (recNo<3755 && recNo+1>0)
           {
                b=dict2.getData(recNo) [138]; // number of pinyin readings
                if (b>1) b = 2;
           }
           return b;
   }
   
    /**
     * Mirrors update's row counting without an instance, but an additional root adds a row when
     * its count is above zero rather than above one.
     */
    public static int getH(int recNo, int pyCount1)
    {
             byte b;
             int bCount1;
             bCount1 = 0;

             if (recNo<3755 && recNo+1>0)
             {
                  bCount1 = 1;
	      
                  b = dict2.getData(recNo) [144];

                  int recNo2;
             
                  if (b != 0)
                     ;
                  else
                  {  b = dict2.getData(recNo)[141];
                     int b1,b2;
                 
                     b1 = dict2.getData(recNo) [142];
                     b2 = dict2.getData(recNo) [143];

                     if ( (b1==-1 && b2==-1)||(b1==-65 && b2==-66))
                       recNo2=-1;
                     else
                     {
                         if (b1<0) b1+=256;
                                  b1 %= 256;
                              if (b2<0) b2+=256;
                                  b2 %= 256;
                                 recNo2 = b1+b2*256;
                     }
  
                      if(b>0)
                      {
                           if (CharWnd.rootCount(1, b,Cinfo.dic.fc)>0) bCount1++;
                      }                                                                                                                                 
                      else
                      {
                           if(recNo2<0)
                                ;
                           else
                           {
                                if (CharWnd.rootCount(2, recNo2,Cinfo.dic.fc)>0) bCount1++;
                           }
                      }
                  }
                   
                  if (CharWnd.rootCount(2, recNo,Cinfo.dic.fc)>0) bCount1++;
                  
                  // The return value is discarded; the row test reads Cinfo.comp1.
                  compkey.getCompInfo2(recNo);
                  
                 if ( Cinfo.comp1.size() > 0)
                    bCount1++;
	        
             }
             int winh1;
             // Example: bCount1 2, pyCount1 1 and pycnt 1 give 359 + 60 = 419, minus 60 is 359,
             // then 359 + 30 + 25 = 414.
             winh1 = 359 + bCount1 * 30;
             if (pyCount1>2) 
               winh1=winh1+(pyCount1-2)*30;

             winh1=winh1-30*2;

             return winh1+30*((CharInfo)Cinfo.dic.charinfo.elementAt(recNo)).pycnt+25;
    }
}
