/**
 * Mutable holder for a radical entry. Each constructor sets only the fields it takes, leaving
 * stroke and xh at 0 and py at null otherwise, and setRadInfo overwrites all six fields at once.
 */
public class RadInfo {
  int recNo;
  int forms;
  String def;
  int stroke;
  String py;
  int xh;
  
  public RadInfo(int recNo, int forms, String def){
    this.recNo = recNo;
    this.forms = forms;
    this.def = def;
  }
public RadInfo(int recNo, int forms, String def, String py){
  this.recNo = recNo;
  this.forms = forms;
  this.def = def;
  this.py = py;
}
public RadInfo(int recNo, int forms, String def, int stroke, String py, int xh){
  this.recNo = recNo;
  this.forms = forms;
  this.def = def;
  this.stroke = stroke;
  this.py = py;
  this.xh = xh;
}
public void setRadInfo(int recNo, int forms, String def, int stroke, String py, int xh){
  this.recNo = recNo;
  this.forms = forms;
  this.def = def;
  this.stroke = stroke;
  this.py = py;
  this.xh = xh;
}

}
