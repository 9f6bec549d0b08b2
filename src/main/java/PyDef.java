/**
 * Holds two strings, py and def, as built by JTool.getPyDef.
 */
public class PyDef {
String py = "";
String def = "";

public PyDef(String py, String def) {
 this.py = py;
 this.def = def;
}
}
