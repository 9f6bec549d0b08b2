  /**
   * Record holding a record-number array and a def string; py stays null and compkey stays 0
   * unless the longer constructors supply them.
   */
  public class CompInfo{
    int[] recNo;
    String def;
    String py;
    int compkey;

    public CompInfo(int[] recNo, String def){
      this.recNo = recNo;
      this.def = def;
    }

    public CompInfo(int[] recNo, String def, String py){
      this.recNo = recNo;
      this.def = def;
      this.py = py;
    }

    public CompInfo(int[] recNo, String def, String py, int compkey){
      this.recNo = recNo;
      this.def = def;
      this.py = py;
      this.compkey = compkey;
    }

  }
