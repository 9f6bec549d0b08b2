/**
 * Decodes one 102-byte radical record. Unsigned bytes at offsets 0, 1, 3 and 6 give recNo, forms,
 * cross and stroke, and bytes 4 and 5 give kx as low plus high times 256, so 0x10 and 0x02 make
 * 528. Length-prefixed texts at 7, 15 and 36 fill py, def (first text, a colon, then the second)
 * and ety. A positive byte 101 makes com common, and anything else makes it rare.
 */
public class RadData {
  int xh;
  int recNo;
  int forms;
  int kx;
  int cross;
  int stroke;
  String def;
  String ety;
  String com;
  String py;
  
  public RadData(byte[] rawBytes, int xh) {
    this.xh = xh;
    setData(rawBytes);
  }
  
  public void setData(byte[] rawBytes){
   recNo = rawBytes[0];
     if(recNo < 0) recNo += 256;
     recNo = recNo % 256;
  forms = rawBytes[1];
     if(forms < 0) forms += 256;
     forms = forms % 256;
   cross = rawBytes[3];
     if(cross < 0) cross += 256;
     cross = cross % 256;
     // little-endian 16-bit value from bytes 4 and 5
     kx = (rawBytes[4] < 0 ? rawBytes[4] + 256 : rawBytes[4])%256 +
          (rawBytes[5] < 0 ? rawBytes[5] + 256 : rawBytes[5])%256 * 256;
     stroke = rawBytes[6];
     if(stroke < 0) stroke += 256;
     stroke = stroke % 256;
     int len = rawBytes[7];
     if(len < 0) len += 256;
     len = len % 256;
     def = new String(rawBytes, 8, len);
     py = def;
     def += ": ";
     len = rawBytes[15];
     if(len < 0) len += 256;
     len = len % 256;
     def += new String(rawBytes, 16, len);
     len = rawBytes[36];
     if(len < 0) len += 256;
     len = len % 256;
     ety = new String(rawBytes, 37, len);
     if (rawBytes[101] > 0) com = "common";  
     else com = "rare";
  }
  
}
