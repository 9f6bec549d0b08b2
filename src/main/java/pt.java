/**
 * Plain integer point; the no-argument constructor leaves it at 0,0.
 */
class pt {
	int x = 0, y = 0;
	public pt(){
		return;
	}
	public pt(int a, int b){
		x = a;
		y = b;
		return;
	}
}
