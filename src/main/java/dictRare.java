/*
 * Keeps a supplement of rare characters in Csd/Suppdict.dic as 38-byte records and mirrors it in
 * the shared cache Cinfo.rInfo. getRareAll parses every full record into RareInfo objects, and add
 * appends a record and then reloads the cache. IsInRareDic and getRI fill the cache when it is
 * empty and then scan it linearly.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class dictRare {
    public static Vector readRareAll(){
        Vector res =  new Vector();
        File fl = new File("Csd/Suppdict.dic");
        byte[] record = new byte[38];
        try{
            FileInputStream fis = new FileInputStream(fl);
            // A short final read ends the loop, so a trailing partial record is ignored. Each
            // record is copied because the read buffer is reused. Errors are dropped silently, and
            // the records collected so far are returned.
            while (fis.read(record) == 38){
                byte[] t = new byte[38];
                for (int i=0; i<38; i++){t[i] = record[i];}
                res.add(t);
            }
            fis.close();
          } catch(Exception ex){}  
        return res;      
    }

    public static boolean IsInRareDic(int c){
        // An empty cache is reloaded on every call, including when the file really holds no
        // records.
        if(Cinfo.rInfo.size() == 0)Cinfo.rInfo = getRareAll();
        int count = Cinfo.rInfo.size();       
        for(int i=0; i<count; i++){
            if( c == ((RareInfo)Cinfo.rInfo.elementAt(i)).recNo){          
                return true;
            }
        }
        return false;
    }
    
	
    public static boolean add(RareInfo info){
        File fl = new File("Csd/Suppdict.dic");
		try{							
            FileOutputStream os = new FileOutputStream(fl, true);
			byte[] r1 = new byte[4];				
			// Record layout: recNo little-endian at 0-1; a two-byte code from recNo at 2-3 (100
			// gives 0xA7+1 and 0xA1+6); length byte at 4; syllable padded with zeros to seven
			// bytes at 5-11; definition length at 12; definition padded to 25 bytes at 13-37.
			r1[0] = (byte)(info.recNo%256);
			r1[1] = (byte)(info.recNo/256);
			r1[2] = (byte)(0xA7 + info.recNo/94);
			r1[3] = (byte)(0xA1 + info.recNo%94);
			byte[] pys=info.py.getBytes();
			int lenpy=pys.length;
			byte[] defs=info.def.getBytes();
			int lendef=defs.length;
            os.write(r1);
			os.write(lenpy);
			os.write(pys);			
			// Both branches write 7-lenpy zero bytes; the lenpy 6 case writes its single zero
			// directly.
			if(lenpy<7){
				if(lenpy!=6)
				{
					byte[] applyshortbyte=new byte[7-lenpy];
					for(int i=0;i<applyshortbyte.length;i++){applyshortbyte[i]=0;}
                os.write(applyshortbyte);}
			else
			{os.write(0);}
				}
			os.write(lendef);
			os.write(defs);
			if(lendef<25){
				if(lendef!=24){
					byte[] applydefshort=new byte[25-lendef];
					for(int i=0;i<applydefshort.length;i++){applydefshort[i]=0;}
                os.write(applydefshort);}
			else{os.write(0);}
				}
			os.close();
		} catch(Exception ex){}
        // Returns true whether or not the write succeeded, after reloading the cache from the
        // file.
        Cinfo.rInfo = getRareAll();
        return true;		
	}
	
    public static Vector getRareAll(){
	    Vector res=new Vector();
		Vector tods=readRareAll();
		for(int i=0;i<tods.size();i++){
			int recno=0;
			byte[] temp=(byte[])tods.elementAt(i);
			recno=(256+temp[0])%256+((256+temp[1])%256)*256;
			byte lenpy=0;
			String strpy="";
            String strdef="";
			lenpy=temp[4];
			strpy=new String(temp,5,lenpy);	
			int lendef=0;					
			lendef=temp[12];
			strdef=new String(temp,13,lendef);
			RareInfo rinfo=new RareInfo(recno,strpy,strdef);
			res.add(rinfo);							
		}
					   
		return res;
	}
	
    
    /**
     * Performs one pass of insertion sort. Whenever entry i+1 is smaller than entry i, it moves
     * back to just after the nearest earlier entry with a smaller recNo, or to the front, so the
     * prefix up to i+1 stays ascending. For example, {2,5,1} becomes {1,2,5}. The vector is sorted
     * in place and returned.
     */
    public static Vector orderV(Vector v0){
        for(int i=0; i<v0.size()-1; i++){
            if(((RareInfo)v0.elementAt(i)).recNo > ((RareInfo)v0.elementAt(i+1)).recNo){
                if(i != 0) {
                    for(int j=i-1; j>=0; j--){
                        if(((RareInfo)v0.elementAt(j)).recNo < 
                        ((RareInfo)v0.elementAt(i+1)).recNo ){
                            v0.insertElementAt(v0.remove(i+1), j+1);
                            j = -1;
                        } else if (j == 0) v0.insertElementAt(v0.remove(i+1), 0);
                    }
                }else {
                    RareInfo t = (RareInfo)v0.set(i+1, v0.elementAt(i));
                    v0.set(i, t);
                }
            }
        } 
		return v0;
	}
	
    public static RareInfo getRI(int recno){
	    // When no cached entry has the number, a RareInfo from the no-argument constructor is
	    // returned instead of null.
	    RareInfo rinfo= new RareInfo();
        if(Cinfo.rInfo.size() == 0)Cinfo.rInfo = getRareAll();
        int count = Cinfo.rInfo.size();
        for(int i=0; i<count; i++){
            if (((RareInfo)Cinfo.rInfo.elementAt(i)).recNo == recno) {
                return (RareInfo)Cinfo.rInfo.elementAt(i);
            }
        }
	    return rinfo;			 
	}
}
