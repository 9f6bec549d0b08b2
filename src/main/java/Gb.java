import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

/**
 * gb holds text as two-element units: a two-byte code, CR LF, or a tab followed by 0. Positions
 * below step by 2 on that basis.
 */
public class Gb 
{
	Vector gb;
	File file;

	Vector b5;
	String [] eName ={".gb",".b5"};
	int encoding=0;// 0 for gb, 1 for b5
	String stt= "";
	
	public Gb()
	{
		gb = new Vector();
		b5= new Vector();
	}
	
	public Gb(String s)
	{
		file=new File(s);
		stt= s;
		int s1= s.length();
		// The encoding follows the last three characters of the path, and names without .gb or .b5
		// are sniffed by detect.
		if (s1>2)
		{
			String s0 = s.substring(s1-3);
			if (s0.equalsIgnoreCase(eName[0]))
				setGB(file);
			else
				if (s0.equalsIgnoreCase(eName[1]))
					setB5(file);
				else detect(file);
		}
		else
			detect(file);
	}

	public void setB5(File file)
	{
		encoding=1;
		b5= readB5(file);
		gb= format(b5gbdat(b5));
	}
	
	public void setGB(File file)
	{
		encoding=0;
		gb= readGB(file);
	}

	public void detect(File file)
	{
		b5= readB5(file);
		for (int i=0;i<b5.size();i++)
		{
			if (((Integer)b5.elementAt(i)).intValue()>160)
			{
				Integer temp3;
				i++;
				temp3=(Integer)b5.elementAt(i);
				// A trail byte from 64 to 126 after a lead above 160 cannot occur in GB2312, whose
				// trail bytes start at 0xA1, so the file is taken as Big5.
				if (temp3.intValue()>63 && temp3.intValue()<127)
				{
					i=b5.size();
					encoding=1;
				}
			}
		}
		// When no Big5 pair is found, encoding stays 0 and b5 is emptied.
		if (encoding==1)
			gb= format(b5gbdat(b5));
		else {
			gb= readGB(file);
			b5= new Vector();
		}
	}

	/**
	 * This constructor leaves b5 null and encoding 0.
	 */
	public Gb(File file) 
	{
		this.file = file;
		gb =readGB(file);
	}
	
//	convert b5 to gb
	public static Vector b5gbdat(Vector b5v)
	{
		Vector gbv = new Vector();
		Integer temp1, temp2;
		
		for (int i=0;i<b5v.size();i++)
		{
			temp1=(Integer)b5v.elementAt(i);
			if ((temp1).intValue()>160)
			{
				try {
					FileInputStream fis = new FileInputStream(new File("Csd/b5gb.dat"));
					i++;
					temp2=(Integer)b5v.elementAt(i);
					// The table has 191 two-byte cells per lead byte, covering trail bytes from
					// 64. Lead 0xA4 with trail 0x40 reads at (3*191+0)*2 = 1146.
					fis.skip(((temp1.intValue()-161)*191+(temp2.intValue()-64))*2);
					byte[] mydata= new byte[2]; 
					fis.read(mydata);
					fis.close();
					// Stored bytes are signed, so later code normalizes them with +256 and %256.
					gbv.add(new Integer (mydata[0]));
					gbv.add(new Integer (mydata[1]));
				} catch (Exception e) { }
			}
			else gbv.add(temp1);
		}
		return gbv;
	}

//	convert gb to b5
	public static Vector gbb5dat(Vector gbv)
	{
		Vector b5v = new Vector();
		Integer temp1, temp2;
		
		for (int i=0;i<gbv.size();i++)
		{
			temp1=(Integer)gbv.elementAt(i);
			if ((temp1).intValue()>160)
			{
				try {
					FileInputStream fis = new FileInputStream(new File("Csd/gbb5.dat"));
					i++;
					temp2=(Integer)gbv.elementAt(i);
					// 94 cells per row, e.g. 0xB0A1 reads at (15*94+0)*2 = 2820.
					fis.skip((((temp1.intValue()+256)%256-161)*94+(temp2.intValue()+256)%256-161)*2);
					byte[] mydata= new byte[2]; 
					fis.read(mydata);
					fis.close();
					b5v.add(new Integer (mydata[0]));
					b5v.add(new Integer (mydata[1]));
				} catch (Exception e) { }
			}
			else b5v.add(temp1);
		}
		return b5v;
	}
	
	public static Vector gbb5dat2(Vector gbv)
	{
		Vector b5v = new Vector();
		Integer temp1, temp2;
		
		for (int i=0;i<gbv.size();i++)
		{
			temp1=(Integer)gbv.elementAt(i);
			if ((temp1).intValue()>160)
			{
				try {
					FileInputStream fis = new FileInputStream(new File("Csd/gbb5.dat"));
					i++;
					temp2=(Integer)gbv.elementAt(i);
					// Rows are shifted so that lead 0xB0 gives row 9, making 0xB0A1 read at 9*94*2
					// = 1692.
					int b=(temp1.intValue()+256)%256-167;
					if (b<0) b=b+6;
					fis.skip((b*94+(temp2.intValue()+256)%256-161)*2);
					byte[] mydata= new byte[2]; 
					fis.read(mydata);
					fis.close();
					b5v.add(new Integer (mydata[0]));
					b5v.add(new Integer (mydata[1]));
				} catch (Exception e) { }
			}
			else b5v.add(temp1);
		}
		return b5v;
	}


//  read in a b5 file to a vector
	public static Vector readB5(File file)
	{
		Vector gbData= new Vector();
		int c, l=0;
		FileInputStream fis;
		try {
			fis = new FileInputStream(file);
			// Reading continues to the end, but only the first 500 bytes are kept.
			while ((c=fis.read()) != -1)
				if (l<500) 
				{  
					gbData.add(new Integer(c));
					l++;
				}
			fis.close();
		} catch (Exception e) 
		{
			System.err.println("Attempted to read a gb file from readgb of gb class");
		}
        // CR LF is appended unless the second-to-last byte is already CR. Input of two bytes or
        // fewer always gets it.
        if (gbData.size()>2)
        {
            if (((Integer)gbData.elementAt(gbData.size()-2)).intValue()!=13)
            {
                    gbData.add(new Integer(13));
                    gbData.add(new Integer(10));
            }
        }
        else
		{
				gbData.add(new Integer(13));
				gbData.add(new Integer(10));
		}
		return gbData;
	}

//  read in a file to a vector
	public static Vector readGB(File file)
	{
		Vector gbData= new Vector();
		int c, l=0;
		FileInputStream fis;
		try {
			fis = new FileInputStream(file);
			while ((c=fis.read()) != -1)
				if (l<500) 
				{  
					gbData.add(new Integer(c));
					l++;
				}
			fis.close();
		} catch (Exception e) 
		{
			System.err.println("Attempted to read a gb file from readgb of gb class");
		}
        if (gbData.size()>2)
        {
            if (((Integer)gbData.elementAt(gbData.size()-2)).intValue()!=13)
            {
                    gbData.add(new Integer(13));
                    gbData.add(new Integer(10));
            }
        }
        else
		{
				gbData.add(new Integer(13));
				gbData.add(new Integer(10));
		}
		return format(gbData);
	}
	
//  format the vector
	public static Vector format(Vector v)
	{
		Vector temp= new Vector();
		Integer x;
		int c;
		for (int i=0;i<v.size();i++)
		{
			int x0=((Integer)v.elementAt(i)).intValue();
			if (x0<0) x0=x0+256;
			c=x0%256;
			// Every line end becomes one CR LF. A CR directly before LF is dropped here, and the
			// LF emits the pair.
			if (c==0x0A)
			{
				temp.add(new Integer(13));  //0x0D
				temp.add(new Integer(10));  //0x0A
			}
			else if (c>30 && c<0x7E)
			{
				// Printable ASCII becomes a two-byte code, e.g. 'A' (65) gives x=220, so the code
				// is 0xA9 0xC1. Space is included.
				x=new Integer(c+0x9b);
				temp.add(new Integer(0xA7+x.intValue()/94));
				temp.add(new Integer(0xA1+x.intValue()%94));
			}
			else if (c==13)
			{
                if (i==v.size()-1)
                {
                    temp.add(new Integer(13));  //0x0D
                    temp.add(new Integer(10));  //0x0A
                }
                else
                {
                    x=(Integer)v.elementAt(i+1);
                    if (x.intValue()!=10)
                    {
                        temp.add(new Integer(13));  //0x0D
                        temp.add(new Integer(10));  //0x0A
                    }
                }
			}
			else if (c==0x09) 
			{
				// The 0 keeps the tab a two-element unit.
				temp.add(new Integer(9));  //tab
				temp.add(new Integer(0));
			}
			else if (c>=0xa0)
				temp.add(new Integer(c));
		}
		return temp;
	}

//	obtain the positionongs of all b5 characters, a vector->a lw which is either the column index or the line index of the beginning of a paragraph
//  can be used to do return for the description area
	public static Vector getPosition(File file, int width, int unit)
	{
		return getPosition(readGB(file), width, unit);
	}

//	obtain the positionongs of all b5 characters, a string->a lw which is either the column index or the line index of the beginning of a paragraph
//  can be used to do return for the description area
	public static Vector getPosition(String s0, int width, int unit)
	{
		return getPosition(readGB(new File(s0)), width, unit);
	}


//	obtain the positionongs of all b5 characters, a gb->a lw which is either the column index or the line index of the beginning of a paragraph
//  can be used to do return for the description area
	public static Vector getPosition(Vector gb, int width, int unit)
	{
		Vector s= new Vector();
		int a=0, l=0, c;
		for (int i=0;i<gb.size();i++)
		{
			
			int x0=((Integer)gb.elementAt(i)).intValue();
			if (x0<0) x0=x0+256;
			c=x0%256;
			if (c==0x0A) 
			{
				a=0;l++;
			} 
			else if (c==0x20) a++;
			else if (c==0x09) 
			{
				a++;
				// Wraps once the column passes width/unit-3, e.g. width 300 and unit 15 wrap at
				// column 18.
				if (a>width/unit-3) {a=0;l++;}
				a++;
			}
			else if (c>=0xa0)
			{
				{
					if (a>width/unit-3) { a=0; l++;}
					s.add(new int [] {a,l});
				}
				i++;
				a++;
			}
		}
		return s;
	}

//	obtain the positionongs of all b5 characters, a gb->a lw which is either the column index or the line index of the beginning of a paragraph
//  can be used to do return for the description area, return a vector containing a line's vectors
	public static Vector getPosition2(Vector gb, int width, int unit)
	{
		Vector s=new Vector();

		Vector v=new Vector();
		int a=0, b, c;
		for (int i=0;i<gb.size();i++)
		{
			int x0=((Integer)gb.elementAt(i)).intValue();
			if (x0<0) x0=x0+256;
			c=x0%256;
			if (c==0x0A) 
			{
				Vector tmp=new Vector();
				for (int ii=0;ii<v.size();ii++)
					tmp.add(v.elementAt(ii));
				s.add(tmp);
				v=new Vector();
				a=0;
			} 
			else if (c==0x20) a++;
			else if (c==0x09) 
			{
				a++;
				if (a>width/unit-3) {a=0;}
				a++;
			}
			else if (c>=0xa0)
			{
				{
                    if (a>width/unit-3) { a=0; 
					Vector tmp=new Vector();
					for (int ii=0;ii<v.size();ii++)
						tmp.add(v.elementAt(ii));
					s.add(tmp);
					v=new Vector();
					}
					// Same row shift as gbb5dat2, so 0xB0A1 gives index 846.
					b=c-167;
					if (b<0) b+=6;
					i++;
					int x1=((Integer)gb.elementAt(i)).intValue();
					if (x1<0) x1+=256;
					x1=x1%256;
					b=b*94+x1-161;
				v.add(new GlyphPosition(a,b));
				}
				a++;

			}
		}
		if (v.size()>0) s.add(v);
		return s;
	}

	
//	return a vector->the mappings (a vector of integers) from file to the index
	public static Vector getIndex(File file)
	{
		return getIndex(readGB(file));
	}
	
//	return a vector->the mappings (a vector of integers) from string (filename) to the index
	public static Vector getIndex(String filename)
	{
		return getIndex(readGB(new File(filename)));
	}
	
//	return a vector->the mappings (a vector of integers) from a vector to the index
	public static Vector getIndex(Vector gb)
	{
		Vector s= new Vector();
		int a, b, c;
		for (int i=0;i<gb.size();i++)
		{
			int x0=((Integer)gb.elementAt(i)).intValue();
			if (x0<0) x0=x0+256;
			c=x0%256;
			if (c==0x0A) ;
			else if (c==0x20) ;
			else if (c>=0xa0)
			{
				// Equals c-167, so 0xB0A1 maps to 846, and tabs are skipped like other low bytes.
				a=c-0xa0-8+1;
				if (a<0) a+=6;
				i++;
				int x1=((Integer)gb.elementAt(i)).intValue();
				if (x1<0) x1+=256;
					x1=x1%256;
				b=a*94+x1-0xa1;
				s.add(new Integer(b));
			}
		}
		return s;
	}
	
	public File getFile()
	{
		return file;
	}
	
	public int [] adjust(int a, int b, int recNo1)
	{
		int psn1=getpsn(a);
		int psn2=getpsn(b+1);
		// 0xB0A2 becomes 1 here.
		int [] v = new int [(psn2-psn1)/2];
		for (int i=0;i<(psn2-psn1)/2;i++)
		{
			// offset so that the first GB2312 hanzi (0xB0A1) maps to 0
			v[i]=((((Integer)gb.elementAt(psn1+i*2)).intValue()+256)%256-167)*94
				+(((Integer)gb.elementAt(psn1+i*2+1)).intValue()+256)%256-161-846;
		}
		return v;
	}
	

	public Vector copy(int a, int b, boolean all)//copy paragraph a to b from the whole file
	{ 
		Vector temp= new Vector();
		if (!all)
		{
			int p2=getpsn(a);
			int p3=getpsn(b);
			
			for(int i = p2; i<p3; i++)
			{
				temp.add((Integer)gb.elementAt(i));
			}
		}
		else temp= gb;
		// format returns a new Vector, so the trimming below never touches gb even when all is
		// set. Removal goes two at a time to stay on units.
		temp=format(temp);
		while (temp.size()>0 && ((Integer)temp.firstElement()).intValue()<0xa1) 
		{ 
			temp.remove(0);
			temp.remove(0);
		}

		while (temp.size()>0 && ((Integer)temp.lastElement()).intValue()<0xa1) 
		{ 
			temp.remove(temp.size()-1);
			temp.remove(temp.size()-1);
		}
		return temp;
	}
	
	public Vector cut(int a, int b, boolean all)//cut paragraph a to b from the whole file
	{ 
		Vector temp= new Vector();
		Vector gb2= new Vector();
		if (!all)
		{
			int p2=getpsn(a);
			int p3=getpsn(b);
			
			for(int i = 0; i<gb.size(); i++)
			{
				if (i>p2-1 && i<p3)
					temp.add((Integer)gb.elementAt(i));
				else gb2.add((Integer)gb.elementAt(i));
			}
			// gb keeps everything outside [p2,p3), and the cut range is returned formatted.
			gb=gb2;
		}
		else 
		{
			temp= gb;
			gb=new Vector();
		}
		return format(temp);
	}

	public void paste(Vector i, int a, int b, boolean all, int ii)//paste i to the position of paragraph a to b
	{
		Vector temp= new Vector();
		if (!all)
		{
			if (gb.size()<1)
            {
                // The passed vector itself becomes gb and gets two 0 elements appended.
                gb=i;
                gb.add(new Integer(0));
                gb.add(new Integer(0));
            }
			else
			{
				int p2=getpsn(a)+ii;
				int p3=getpsn(b)+ii;
				// gb is padded with CR LF until it holds at least p2+2 elements.
				for (int i0=gb.size();i0<p2+2;i0=i0+2)
				{
					gb.add(new Integer(13));
					gb.add(new Integer(10));
				}
				for(int k = 0; k<p2; k++)
				{
					temp.add((Integer)gb.elementAt(k));
				}
				for(int k = 0; k<i.size(); k++)
				{
					temp.add((Integer)i.elementAt(k));
				}
				for(int k = p3; k<gb.size(); k++)
				{
					temp.add((Integer)gb.elementAt(k));
				}
				gb= format(temp);
			}
		}
		else
		{
			gb= i;
			gb.add(new Integer(0));
			gb.add(new Integer(0));
		}
	}

	public int delete(int a, int psn)//delete a char from the whole file according to paragraph and psn
	{
		int p3=getpsn(a+1);
		int d=getpsn(a);
        if (psn==0)
        {
            // Removes the unit just before position d. If that unit ends below 161 (a line end or
            // tab), the returned value is the element count from d to the next position.
            if (d>1)
            {
                int x2=((Integer)gb.elementAt(d-1)).intValue();
                gb.removeElementAt(d-1);
                gb.removeElementAt(d-2);
                if (x2<161)
                    if (p3-d>0) return p3-d;
                    else return 0;
            }
        }
        else
        {
            // Any nonzero psn removes the unit starting at d.
            if (gb.size()>d+1)
            {
                    gb.removeElementAt(d+1);
                    gb.removeElementAt(d);
            }
        }
        return 0;
	}

	public void insert(int a, int c, int psn)//insert a char to the whole file according to paragraph a and psn
	{
		if (gb.size()<1)
		{
			// c is a plain 94-per-row index from 0xA1, unlike getIndex, e.g. 1410 gives 0xB0A1.
			gb.add(new Integer(c/94+0xa1));
			gb.add(new Integer(c%94+0xa1));
			gb.add(new Integer(0));
			gb.add(new Integer(0));
		}
		else
		{
			if (psn<0) psn=0;
			// Negative psn becomes 0, and an odd one is rounded up to stay on a unit boundary.
			if (psn%2==1) psn++;
			int p2=getpsn(a)+psn;
			Vector temp= new Vector();

			for (int i=gb.size();i<p2+2;i=i+2)
			{
				gb.add(new Integer(13));
				gb.add(new Integer(10));
			}

			for(int k = 0; k<p2; k++)
			{
				temp.add((Integer)gb.elementAt(k));
			}
			if (c==10)
				temp.add(new Integer(c));
			else
			{
				temp.add(new Integer(c/94+0xa1));
				temp.add(new Integer(c%94+0xa1));
			}
			for(int k = p2; k<gb.size(); k++)
			{
				temp.add((Integer)gb.elementAt(k));
			}
			gb= format(temp);
		}
	}

//get a position in the vector according the the given position in the file
	public int getpsn(int para)
	{
		
		// para counts two-byte characters, not lines. LF, space and tab each add one unit to a0,
		// while CR and a tab's 0 are not counted. For a vector holding a character, CR LF and
		// another character, para 1 gives (1+1)*2 = 4.
		int I=0;
		int a=0;
		int a0=0;
		if (para!=0)
		{
			for (int i=0;i<gb.size();i++)
			{
				if (a==para+1) {i=gb.size();}
				else
				{ 
					int x0=((Integer)gb.elementAt(i)).intValue();
					if (x0<0) x0=x0+256;
					I=x0%256;
					if (I==0x0A) a0++;
					else if (I==0x20) a0++;
					else if (I==0x09) a0++;
					else if (I>=0xa0) {
							a++; i++;}
				}
			}
			return (para+a0)*2;
		}
		else  return 0;
	}

	public int findnext (int psn, int para)
	{
		return 5;
	}

	public int findp (int psn, int para)
	{
		return 5;
	}

	public int frompsn(int psn)
	{
		return 6;
	}
}
