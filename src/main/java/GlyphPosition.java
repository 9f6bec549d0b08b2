/**
 * Pairs a glyph's column with its glyph index.
 */
class GlyphPosition {
int column=0,index=0;
public GlyphPosition (int column,int index){this.column=column;this.index=index;}
}
