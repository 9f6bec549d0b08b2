/**
 * Holds a record number and the strings py, def and fc. The four-argument constructor or
 * setSimpleCharInfo sets all four at once; the two-string constructor leaves recNo 0 and fc empty.
 */
public class SimpleCharInfo {
    int recNo = 0;
    String py = "";
    String def = "";
    String fc = "";

    public SimpleCharInfo() {
    }
	public SimpleCharInfo(int recNo, String py, String def, String fc){
		this.recNo = recNo;
		this.py = py;
		this.def = def;
		this.fc = fc;
	}
	public SimpleCharInfo(String py, String def){
		this.recNo = 0;
		this.py = py;
		this.def = def;
		this.fc = "";
	}
	public void setSimpleCharInfo(int recNo, String py, String def, String fc){
		this.recNo = recNo;
		this.py = py;
		this.def = def;
		this.fc = fc;
	}
}
