/**
 * Mutable holder for one int record number, set at construction.
 */
public class RecNo {
	int recNo;
	public RecNo(int num) {
		recNo = num;
	}
}
