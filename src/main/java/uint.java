/**
 * Pairs a value a with its position index.
 */
class uint {
int a=0,index=0;
public uint (int a,int index){this.a=a;this.index=index;}
}
