import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

/**
 * Reads Csd/Newkey.dat, a run of count-prefixed records, and Csd/compound.dat, a run of fixed
 * 56-byte records.
 */
public class newkey {
	newkey(){}

	//opens the Csd/Newkey.dat file, seeks to rec gb, and returns as a Vector the 
	//complete compound information, including the component ids.
	public static Vector getCompInfo2(int gb){
		File m = new File("Csd/Newkey.dat");
		byte[] info = new byte[0];
		byte[] qq = new byte[2];
		int count = 0;
		try{
			FileInputStream fi= new FileInputStream(m);
			// Each record before gb starts with a two-byte count, high byte first, and the loop
			// skips its count two-byte entries to reach record gb.
			for (int q = 0; q < gb; q++){
				fi.read(qq);
				// Adding 256 and taking the remainder maps a signed byte to 0..255, so byte -1
				// becomes 255.
				count = ((qq[0]+256)%256)*256 + ((qq[1]+256)%256);
				fi.skip(count*2);
			}
			fi.read(qq);
			// For the target record, count is the number of two-byte entries that follow, each a
			// compound.dat record number.
			count = ((qq[0]+256)%256)*256 + ((qq[1]+256)%256);
			if (count > 0){
				info = new byte[count*2];
				fi.read(info);
			}
			fi.close();
		}catch(Exception e){
			System.err.println("Attempted to read Csd/Newkey.dat ");
		}
		Vector compInfo = new Vector();
		if (count>0){
			for (int i=0; i<count; i++){
				int j0 = info[i*2];
				int j1 = info[i*2+1];
				if (j0 < 0) j0+=256;
				if (j1 < 0) j1+=256;
				// Entry bytes are low byte first, so j0 10 and j1 2 give record 522.
				int recNo = j0%256 + (j1%256)*256;
				byte[] comp = getComp(recNo);
				// Byte 0 of a compound record is its component count, and pair j sits at bytes
				// 2j+1 and 2j+2, so bytes 1 to 8 hold at most four pairs before the length byte at
				// 9.
				int[] compchars = new int[comp[0]];
				for (int j=0; j<comp[0]; j++) {
					compchars[j] = gbToIndex(new int[] {comp[j*2+1],comp[j*2+2]});
				}
				// Byte 9 is the length of the pinyin starting at byte 10, and byte 30 is the
				// length of the definition starting at byte 31.
				String py = ""+new String(comp, 9+1, comp[9]);
				String def = ""+new String(comp, 30+1, comp[30]);
				compInfo.add(new CompInfo(compchars, def, py));
			}
			return compInfo;
		}
		// A record whose count is zero yields an empty Vector.
		return compInfo; //no compound found
	}
    
	//opens the Csd/Newkey.dat file, seeks to rec gb, and returns as a Vector the 
	//record numbers, each followed by the component indexes.
	public static Vector getRecNos(int gb){
		File m = new File("Csd/Newkey.dat");
		byte[] info = new byte[0];
		byte[] qq = new byte[2];
		int count = 0;
		try{
			FileInputStream fi= new FileInputStream(m);
			for (int q = 0; q < gb; q++){
				fi.read(qq);
				count = ((qq[0]+256)%256)*256 + ((qq[1]+256)%256);
				fi.skip(count*2);
			}
			fi.read(qq);
			count = ((qq[0]+256)%256)*256 + ((qq[1]+256)%256);
			if (count > 0){
				info = new byte[count*2];
				fi.read(info);
			}
			fi.close();
		}catch(Exception e){
			System.err.println("Attempted to read Csd/compkey.dat ");
		}
		Vector recNos = new Vector();
		if (count>0){
			for (int i=0; i<count; i++){
				int j0 = info[i*2];
				int j1 = info[i*2+1];
				if (j0 < 0) j0+=256;
				if (j1 < 0) j1+=256;
				int recNo = j0 + j1*256;
				byte[] comp = getComp(recNo);
				// Slot 0 holds the record number, so the component indexes start at slot 1.
				int[] compchars = new int[comp[0]+1];
				for (int j=0; j<comp[0]; j++) {
					compchars[j+1] = gbToIndex(new int[] {comp[j*2+1],comp[j*2+2]});
				}
				compchars[0] = recNo;
				recNos.add(compchars);
			}
			return recNos;
		}
		return recNos; //no compound found
	}

	//opens the Csd/compound.dat file, seeks to rec compNo, and returns the complete
	//compound information as a string.
	public static String getCompString(int compNo){
		byte[] info = getComp(compNo);
		return new String(info, 9+1, info[9])+
		       ": "+new String(info, 30+1, info[30]);
	}


	public static String[] compStArray(int compNo){
		// Only 30 bytes are read here, so a pinyin length above 20 at byte 9 makes the String
		// constructor throw.
		byte[] info = getComp2(compNo);
		int nchars = info[0];
		
		String pinyin = new String(info, 9+1, info[9]);
		int ind = 0;
		String[] orth = new String[nchars];
		// Each piece ends just after a digit, so "ni3hao3" gives "ni3" and "hao3"; text after the
		// last digit is dropped and unfilled slots stay null.
		for (int i=0; i<pinyin.length(); i++) {
			if (Character.isDigit(pinyin.charAt(i))) {
				orth[ind] = pinyin.substring(0,i+1);
				pinyin = pinyin.substring(i+1);
				i=0;
				ind++;
			}
		}
		return orth;
	}


	public static String[] compStArray(String py){
		int count = 0;
		// The first pass counts digits so the array has one slot per digit-terminated piece.
		for (int i=0; i<py.length(); i++) {
			if (Character.isDigit(py.charAt(i))) count++;
		}
		String[] orth = new String[count];
		int ind = 0;
		for (int i=0; i<py.length(); i++) {
			if (Character.isDigit(py.charAt(i))) {
				orth[ind] = py.substring(0,i+1);
				py = py.substring(i+1);
				i=0;
				ind++;
			}
		}
		return orth;
	}

	public static int gbToIndex(int[] gbs) {
		for (int i=0; i<2; i++) {
			if (gbs[i]<0) gbs[i] +=256;
			gbs[i] = gbs[i]%256;
		}
		// Both bytes are first brought to 0..255; bytes 176 and 161 give 9*94 + 0 - 846 = 0. The
		// caller's array is rewritten in place.
		return (gbs[0]-167)*94 + gbs[1]-161 - 846;
	}

	
	//opens the Csd/compound.dat file, seeks to rec gb, and returns the complete
	//compound information as a byte array.
	public static byte[] getComp(int gb){
		File m = new File("Csd/compound.dat");
		byte[] info = new byte[56];
		try{
			FileInputStream fi= new FileInputStream(m);
			// Record gb starts at byte gb*56; a failed open or short read leaves the rest of info
			// as zeros.
			fi.skip(gb*56);
			fi.read(info);
			fi.close();
		}catch(Exception e){
			System.err.println("Attempted to read Csd/compound.dat ");
		}
		return info;
	}
	//opens the Csd/compound.dat file, seeks to rec gb, and returns only the first
	//30 bytes of the record (component characters and such).
	public static byte[] getComp2(int gb){
		File m = new File("Csd/compound.dat");
		byte[] info = new byte[30];
		try{
			FileInputStream fi= new FileInputStream(m);
			fi.skip(gb*56);
			fi.read(info);
			fi.close();
		}catch(Exception e){
			System.err.println("Attempted to read Csd/compound.dat ");
		}
		return info;
	}

	public static Vector getAllComp(){
		File m = new File("Csd/compound.dat");
		byte[] info = new byte[56];
		Vector vi = new Vector();
		int count = 0;
		try{
			FileInputStream fi= new FileInputStream(m);
			while (true){
				// Only full 56-byte reads become entries; a shorter read, including end of file,
				// stops the loop and a trailing partial record is dropped.
				count = fi.read(info);
				if (count == 56){
					int ncomp = info[0]; //number of components in compounds
					int[] compchars = new int[ncomp];
					for (int j=0; j<ncomp; j++) {
						compchars[j] = gbToIndex(new int[] {info[(j*2+1)],info[(j*2+2)]});
					}
					String py = ""+new String(info, 9+1, info[9]);
					String def = ""+new String(info, 30+1, info[30]);
					vi.add(new CompInfo(compchars, def, py));
				}
				if (count == 56) continue;
				break;
			}
			fi.close();
		}catch(Exception e){
			System.err.println("Attempted to read Csd/compound.dat ");
		}
		return vi;
	}
		
	
	public static String[] getCompPY(int[] gb) {
		// Takes py from the entry under gb[0] whose recNo equals all of gb; with no match every
		// piece stays empty.
		Vector ci = newkey.getCompInfo2(gb[0]);
		String py = "";
		for (int i=0; i<ci.size(); i++) {
			if (match(gb, ((CompInfo)(ci.elementAt(i))).recNo)) {
				py = ((CompInfo)(ci.elementAt(i))).py;
				i = 100;
			}
		}
		String[] pyarr = new String[gb.length];
		for (int i=0; i<gb.length; i++) {
			pyarr[i] = "";
		}
		int j=0;
		// A digit closes a piece, so py "ni3hao3" with two components yields "ni3" and "hao3".
		for (int i=0; i<py.length(); i++) {
			pyarr[j] = pyarr[j] + py.charAt(i);
			if (Character.isDigit(py.charAt(i))) j++;
		}
		return pyarr;
	}


	//checks to see if the first int array equals the second one
	public static boolean match(int[] key, int[] target){
		// Arrays match only with equal length and equal elements in order; two empty arrays match.
		if (key.length != target.length) return false;
		int sum=0;
		for (int i=0; i<key.length; i++) {
			if (key[i] != target[i]) sum++;
		}
		if (sum>0) return false;
		return true;
	}

}
