/*
 * Keeps a growing table of rectangular hit regions, each stored in three parallel arrays: a
 * rectangle in rec, a label or source object in object, and a Spot record in spot. Each addSpot
 * overload appends at index nxt and first doubles capacity when full. Point lookups scan from the
 * newest entry down, so a later spot that overlaps an earlier one wins, and they record the
 * matched index in lastSpotHit. getName(x,y) tests the Spot rectangles, while getSpotNbr and
 * ckSpot test the rec array.
 */
package com.cyletix.common;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

public class HotSpotManager {
  
  /**
   * Count of filled entries and the index the next addSpot writes to; only indices 0 to nxt-1 hold
   * data.
   */
  public int nxt;
  public Object[] object;
  public Rectangle[] rec;
  public Spot[] spot;
  /**
   * One hit region plus the label it carries; which of name, c, n or comp is set depends on the
   * constructor used.
   */
  class Spot {
    String name;
    boolean isRightAns;
    Rectangle rec;
    Point p;
    Component comp;
    char c;
    int n;
    
    public Spot( String name, Rectangle rec){
      this.name = name;
      this.rec  = rec;
    }
    public Spot( Rectangle rec){
      this.rec = rec;
      p = rec.getLocation();
    }
    public Spot( Component comp){
      this.comp = comp;
      this.rec = comp.getBounds();
    }
    
    /**
     * Stores n and the rectangle.
     */
    public Spot(int n, int hos, int vos, int ww, int hh) {
    	this.n = n;
      rec = new Rectangle(hos,vos,ww,hh);
		
	}
	public Spot(String name, int hos, int vos, int ww, int hh) {
      this.name = name;
      rec = new Rectangle(hos,vos,ww,hh);
    }
    public Spot(char c, int hos, int vos, int ww, int hh) {
      this.c = c;
      rec = new Rectangle(hos,vos,ww,hh);
    }
    public Spot( int hos, int vos, int ww, int hh) {
      rec = new Rectangle(hos,vos,ww,hh);
    }
    
    public Spot() {
    }
    
    public Point getMidPoint() {
      return EC.getTheMidPointOfARectangle(rec);	
    }
    public boolean isThisRightAns(){ return isRightAns;}
    public String  getName(){ return name;}
    public Rectangle getRec(){ return rec;} 
    public Point getPoint(){return rec.getLocation();}
    public void   setName(String name) { this.name = name;}
    public void   setIsRightAns(boolean b){ isRightAns = b;}
    
  }
  
  /**
   * Index matched by the latest successful point lookup; a miss leaves it unchanged.
   */
  public int lastSpotHit;
  /**
   * Capacity shared by all three arrays, which are always reallocated together.
   */
  public int arraySize;
  
  public HotSpotManager() {
    this(10);
  }
  
  public HotSpotManager(int n) {
    arraySize = n;
    rec  = new Rectangle[n];
    object = new Object[n];
    spot = new Spot[n];
  }
  
  /**
   * Copies each array to a temporary of the old size, then into a new array of newSize. A size at
   * or below the current capacity does nothing.
   */
  public void increaseSize(int newSize){
    if(newSize<=arraySize)return;
    Object[] old = new Object[arraySize];
    Rectangle[] oldRec = new Rectangle[arraySize];
    Spot[] oldSpot = new Spot[arraySize];
    
    try{
       System.arraycopy(object,0,old,0,arraySize);
       System.arraycopy(rec,0,oldRec,0,arraySize);
       System.arraycopy(spot,0,oldSpot,0,arraySize);
       rec  = new Rectangle[newSize];
       object = new Object[newSize];
       spot = new Spot[newSize];
       System.arraycopy(old,0,object,0,arraySize);
       System.arraycopy(oldRec,0,rec,0,arraySize);
       System.arraycopy(oldSpot,0,spot,0,arraySize);
       arraySize = newSize;
       
    } catch( ArrayIndexOutOfBoundsException ie){}
  }
  
  public void addName(String oo, int i) {
  }
  
  /**
   * Returns null on a miss, and also when the matched spot was created without a name.
   */
  public String getName(int hos, int vos) {
    for(int i=nxt-1; i>=0; i--){
      if( spot[i].rec.contains(hos,vos)){
        lastSpotHit = i;
        return spot[i].getName();
      }	
    }
    return null;
  }
  
  /**
   * i must be below nxt, since later slots hold no Spot.
   */
  public Point getMidPoint(int i) {
    return spot[i].getMidPoint();	
  }
  public Point getLocation(int i) {
    return spot[i].getPoint();	
  }
  public String getName(int i) {
    return spot[i].getName();	
  }
  
  /**
   * Doubles capacity once the next slot is past the end, e.g. nxt 10 with arraySize 10 grows to
   * 20.
   */
  private void checkArraySize() {
    if( (nxt) >= arraySize){
      increaseSize(nxt*2);	
    }
  }
  /**
   * Stores the name as the object and a named spot with the component's bounds.
   */
  public void addSpot(Component comp, String name){
    checkArraySize();
    object[nxt] = name;
    rec[nxt] = comp.getBounds();
    spot[nxt++] = new Spot(name, comp.getBounds());
  }
  public void addSpot(Component comp){
    checkArraySize();
    // The component itself is the object, unlike the named overload, which stores the name.
    object[nxt] = comp;
    rec[nxt] = comp.getBounds();
    spot[nxt++] = new Spot(comp);
  }
  public void addSpot(int hos, int vos, int ww, int hh){
    checkArraySize();
    // No object entry is written for this unlabelled spot.
    rec[nxt] = new Rectangle(hos,vos,ww,hh);
    spot[nxt++] = new Spot(hos,vos,ww,hh);
  }
  public void addSpot(String name, int hos, int vos, int ww, int hh){
    checkArraySize();
    object[nxt] = name;
    rec[nxt] = new Rectangle(hos,vos,ww,hh);
    spot[nxt++] = new Spot(name,hos,vos,ww,hh);
  }
  public void addSpot(char c, int hos, int vos, int ww, int hh){
    checkArraySize();
    // The char is boxed so it fits the Object array.
    object[nxt] = new Character(c);
    rec[nxt] = new Rectangle(hos,vos,ww,hh);
    spot[nxt++] = new Spot(c,hos,vos,ww,hh);
  }
  public void addSpot(int n, int hos, int vos, int ww, int hh){
    checkArraySize();
    // The number is kept as its decimal string, e.g. 7 becomes "7".
    object[nxt] = ""+n;
    rec[nxt] = new Rectangle(hos,vos,ww,hh);
    spot[nxt++] = new Spot(n,hos,vos,ww,hh);
  }
  
  public void addSpot(String name, Rectangle rec){
    checkArraySize();
    // String concatenation turns a null name into the text "null".
    object[nxt] = ""+name;
    this.rec[nxt] = rec;
    spot[nxt++] = new Spot(name,rec);
  }
  
  /**
   * Fills spot[nxt] with an unnamed spot, so getName returns null for this entry.
   */
  public void addSpot(Object name, Rectangle rec){
    checkArraySize();
    object[nxt] = name;
    // rec and spot share the caller's Rectangle instance, so later changes to it move the hit
    // region.
    spot[nxt] = new Spot(null, rec);
    this.rec[nxt++] = rec;
  }
  
  /**
   * A miss yields an empty string rather than null.
   */
  public Object getObject(int hos, int vos) {
    int i = getSpotNbr(hos,vos);
    if( i == -1) return "";
    else       return object[i];
  }
  
  public int getSpotNbr(int hos, int vos) {
    for( int i = nxt-1; i >= 0; i--)
      if(	rec[i].contains( hos, vos) ){
        lastSpotHit = i;
        return i;
      }
      return -1;
  }
  
  /**
   * A null rectangle throws NullPointerException, which is caught so the scan goes on to lower
   * indices.
   */
  public boolean ckSpot(int hos, int vos) {
    for( int i = nxt-1; i >= 0; i--){
      try{
        if(	rec[i].contains( hos, vos) ){
          lastSpotHit = i;
          return true;
        }
      } catch( NullPointerException npe){  D.d("NPE HSM.ckSpot  "+i); }
    }
    
    return false;
  }
  
  /**
   * Lists each entry's object and rectangle, oldest first.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer("HotSpot cnt= "+nxt+"\n");
    for( int i = 0; i < nxt; i++){
      buf.append(object[i]+" * "+rec[i]+"\n");	
    }
    return buf.toString();
  }
  
}
