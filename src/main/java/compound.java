/**
 * Pairs an int k, which is 0 unless given, with an int array set by the constructors.
 */
class compound {
    int k = 0;
    int[] recNos = new int[0];
    public compound(int k, int[] recNos) {
        this.k = k;
        this.recNos = recNos;
    }
    public compound(int[] recNos) {
        this.recNos = recNos;
    }
}
