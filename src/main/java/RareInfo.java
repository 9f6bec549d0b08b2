/**
 * Holds a record number with its pinyin and definition, empty by default.
 */
public class RareInfo {
int recNo=0;
String py="";
String def="";
public RareInfo(int rn,String pinyin,String defi){
	recNo=rn;
	py=pinyin;
	def=defi;
}
public RareInfo(){
	recNo=0;
	py="";
	def="";
}

}
