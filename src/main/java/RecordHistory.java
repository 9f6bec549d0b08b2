/**
 * Stores int values in a fixed 50,000-slot array at position indx, and get returns the slot just
 * before indx.
 */
public class RecordHistory {
int[] recNos = new int[50000];
int indx = 0;
int max = 0;
public RecordHistory() {
 for (int i = 0; i < 5000; i++){
  recNos[i] = 0;
 }
}
public void set(int value) {
 recNos[indx] = value;
}
public int get() {
 return recNos[indx - 1];
}
}
