  /**
   * Record grouping a record number, the arrays py and def, an int wh, and two counters. scount is
   * set only by the five- and six-argument constructors and pycnt only by the six-argument one;
   * otherwise both stay 0. setCharInfo reassigns the first four fields in place and leaves the
   * counters as they are.
   */
  public class CharInfo{
    String[] py;
    String[] def;
    int recNo;
    int wh;
    int scount = 0;
    int pycnt = 0;

    public CharInfo(){
    }

    public CharInfo(int recNo, String[] py, String[] def, int wh){
      this.recNo = recNo;
      this.py = py;
      this.def = def;
      this.wh = wh;
    }

    public void setCharInfo(int recNo, String[] py, String[] def, int wh){
      this.recNo = recNo;
      this.py = py;
      this.def = def;
      this.wh = wh;
    }

    public CharInfo(int recNo, String[] py, String[] def, int wh, int scount){
      this.recNo = recNo;
      this.py = py;
      this.def = def;
      this.wh = wh;
      this.scount = scount;
    }

    public CharInfo(int recNo, String[] py, String[] def, int wh, int scount, int pycnt){
      this.recNo = recNo;
      this.py = py;
      this.def = def;
      this.wh = wh;
      this.scount = scount;
      this.pycnt = pycnt;
    }

  }
