/*
 * Models one draggable drawing token on an authoring canvas, whose one-letter type decides how it
 * is sized, painted and serialized. setParameters builds the size and child components for a type;
 * setParametersFmRnd parses a saved "{T-<size><color> <12-digit loc> ..." string back into fields
 * and then calls setParameters; getParameters writes the same form. paint draws whichever shape
 * the type or state selects, and the inner mouse adapters move or resize the token. When a drag on
 * a 'U' or 'X' token ends, it calls back into the Tool given to init, so init must run before such
 * tokens are dragged.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGRect;
import com.cyletix.common.JPic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class JToken extends JComponent {
	String copyRight = "Copyright 2015 by Example Author";

	/**
	 * When set, paint draws this scaled to the w and h fields rather than to the component size.
	 */
	protected transient Image    image;
	Rectangle location;
	boolean  justResized;
	public  boolean isValidToken;
	public  boolean okToDrag = true;
	public  boolean resizable;
	public  boolean movable = true;
	public  boolean justRepositioned;
	public  boolean doPaint;

	/**
	 * One-element buffer for Graphics.drawChars, filled by setLtr.
	 */
	char[]	ltrs;
	char	type;
	String	fileName;
	String	colorName;
	String	ltr;

	/**
	 * Clamp range for the dragged height; 'U' and 'X' set both bounds equal, which pins their
	 * height while resizing.
	 */
	int     maxHeight = 999;
	int     minHeight = 8;
	
	/**
	 * Total height of 'S' and 'H' tokens, kept a few pixels taller than the text field inside.
	 */
	int 	setHeight = 12;
	int		tfHeight = 16;  // should calculate dynamically
	int     textSize = 12;
	int     textHeight = 9;
	int     textWidth = 12;
	int     thickness;

	/**
	 * Parsed or computed geometry; setArrow overwrites w and h with the arrow's size, and toString
	 * reports these rather than the live bounds.
	 */
	int 	w;
	int 	h;
	int		x;
	int 	y;
	int 	direction;
	int 	size;
	int 	tokenNbr;
	/**
	 * limitX and limitY set both the smallest size resizeMe allows and the top-left corner area
	 * where a press starts a move.
	 */
	int     limitX   = 10;
	int     limitY   = 10;
	int     limitW   = 6;
	int     limitH   = 6;
	Color	color;
	Tool tool;
	
	JLabel      labMain;
	JLabel      labLtr;           //  Holds ltr for braille cell
	LineBorder 	lineBorder;
	LineBorder 	tfLineBorder;
	JPanel pan;
	JTextField	tf;
	
	/**
	 * Small magenta handles used only by 'S' stencils: one at the top-left for moving, one on the
	 * right edge for sizing.
	 */
	EDGRect rectMoveMe;
	EDGRect rectSizeMe;
	/**
	 * Arrow outline built by setArrow; when non-null it takes priority over every other kind of
	 * painting.
	 */
	Polygon poly = null; 
	
	public JToken () {
		this.setSize(0,0);
		regListeners();
	}
	
	private void regListeners() {
		SymMouse aSymMouse = new SymMouse();
		addMouseListener (aSymMouse);
		SymMouseMotion aSymMouseMotion = new SymMouseMotion();
		addMouseMotionListener(aSymMouseMotion);
	}

	/**
	 * Shows a picture by adding a JPic child that fills the given size.
	 */
	public JToken (String fileName, int w, int h) {
		JPic jpic = new JPic(fileName, w, h);
		jpic.setBounds(0,0,w,h);
		add(jpic);
	}
	
	/**
	 * Only type 'B' is configured; it becomes a black size-2 panel, and any other type gives an
	 * empty token.
	 */
	public JToken (char type, String ltr) {
		Color c = new Color(0,0,0);
		if (type=='B') 
			setParameters(type, c, "black", 2, 0, ltr);
	}
	
	public JToken (char type, Color color, String colorName, int size, int direction, String ltr) {
		regListeners();
		setParameters(type, color, colorName, size, direction, ltr);
	}
	
	public void init(Tool arrTool) { 
		tool = arrTool;
	}
	

	public String getDirection() { 
		// Direction goes through EC.zeroLeftFill with width 3, the same way the location fields
		// are written.
		return EC.zeroLeftFill(direction + "",3);
	}
 
	/**
	 * Concatenates x, y, width and height from getBounds, each through zeroLeftFill width 3, which
	 * gives the 12-character location that setParametersFmRnd reads back in 3-digit slices.
	 */
	public  String getLoc () {
		StringBuffer buf = new StringBuffer();
		java.awt.Rectangle rec = getBounds();
		buf.append(EC.zeroLeftFill(rec.x + "",3)); 
		buf.append(EC.zeroLeftFill(rec.y + "",3)); 
		buf.append(EC.zeroLeftFill(rec.width + "",3)); 
		buf.append(EC.zeroLeftFill(rec.height + "",3));
		return buf.toString();
	} 

	public  String getLoc (Rectangle container) {
		StringBuffer buf = new StringBuffer();
		java.awt.Rectangle rec = getBounds();
		// Stored relative to the container origin; setParametersFmRnd adds the parent point back,
		// so a token saved at x=110 in a container at x=100 is written as 010.
		buf.append(EC.zeroLeftFill((rec.x-container.x) + "",3));  
		buf.append(EC.zeroLeftFill((rec.y-container.y) + "",3)); 
		buf.append(EC.zeroLeftFill(rec.width + "",3)); 
		buf.append(EC.zeroLeftFill(rec.height + "",3));	
		return buf.toString();
	} 

	public  String getLoc (Point p) {
		StringBuffer buf = new StringBuffer();
		java.awt.Rectangle rec = getBounds();
		buf.append(EC.zeroLeftFill((rec.x-p.x) + "",3));  
		buf.append(EC.zeroLeftFill((rec.y-p.y) + "",3)); 
		buf.append(EC.zeroLeftFill(rec.width + "",3)); 
		buf.append(EC.zeroLeftFill(rec.height + "",3));	
		return buf.toString();
	} 


	/**
	 * Builds "{type-sizecolor loc" plus the letter, file name or direction for 'L', 'I' and 'A'.
	 * Example: a size-2 red frame at 10,20 sized 100x50 in the container gives "{F-2red
	 * 010020100050".
	 */
	public String getParameters (Rectangle container) {
		char aType = type; 
		// Keel and virtual-panel tokens are saved as 'B', so they reload as black panels.
		if (type=='V' || type=='K')  aType = 'B';
		StringBuffer buf = new StringBuffer(
			"{" 
			+aType+"-"
			+size+colorName+" "
			+getLoc(container)
		);
		if (type=='L')          buf.append(" "+ltr);
		else if (type=='I')     buf.append(" "+fileName);
		else if (type=='A')     buf.append(" "+getDirection());

		return buf.toString();	
	}

	/**
	 * Same layout as the container version but with absolute bounds, and it never appends an arrow
	 * direction.
	 */
	public String getParameters () {
		char aType = type; 
		if (type=='V') aType = 'B';    //  Virtual Panel Type => "B" for Black		
		else if (type=='K') aType = 'B';    //  Keel Type => "B"  for Black		
		StringBuffer buf = new StringBuffer(
			"{" 
			+aType+"-"
			+size+colorName+" "
			+getLoc()
		);
		if (type=='L')          buf.append(" "+ltr);
		else if (type=='I')     buf.append(" "+fileName);          
		return buf.toString();	
	}

	public String getText() {
		if (tf!=null) return tf.getText();
		else return "";
	}
	
	public void setID(int tokenNbr) {
		setToolTipText(tokenNbr+"");
	}
 	
	/**
	 * Hides the token and its handles and clears text and arrow shape so the same object can be
	 * set up again.
	 */
	public void reset() {
		if (rectSizeMe!=null) rectSizeMe.setVisible(false);
		if (rectMoveMe!=null) rectMoveMe.setVisible(false);
		if (tf!=null) {
			tf.setVisible(false);
			tf.setText("");
		}
		doPaint = false;
		poly = null;
		setVisible(false);
	}
 	
 	/**
 	 * Parses one saved record with the parent offset p. Example: "{F-2red 010020100050" with
 	 * p=(5,5) gives type F, size 2, colorName "red", bounds 15,25,100,50. Returns false when a
 	 * required token is missing, the location is not 12 characters or a number fails to parse.
 	 */
 	public boolean setParametersFmRnd (String s, Point p) {
 		if (s.length() < 3) return false;
		// Drops the leading brace so the type letter is at index 0 and the size digit at index 2.
		s = s.substring(1);
		type = s.charAt(0);
		StringTokenizer st = new StringTokenizer(s);
		if (st.countTokens() < 1) return false;
		
		String tokParm = st.nextToken();  //  Color & size like "Y-2yellow"
		// Skips "T-d", so the color name is everything after the single size digit; sizes above 9
		// cannot be read back.
		colorName = tokParm.substring(3);  //  yellow is the colorName
		color	  = EC.getColor(colorName);
			
		if (st.countTokens() < 1) return false;
		String tokLoc = st.nextToken();   //  Location
		if (tokLoc.length() != 12) return false;
			
		String aLabel = null;
		try {
			size = Integer.parseInt(s.charAt(2)+"");
	 		x = Integer.parseInt(tokLoc.substring(0,3)) + p.x;  //  Offset relative to parent
	 		y = Integer.parseInt(tokLoc.substring(3,6)) + p.y;  //  Offset relative to parent
	 		w = Integer.parseInt(tokLoc.substring(6,9));
	 		h = Integer.parseInt(tokLoc.substring(9,12));
	 		location = new Rectangle(x,y,w,h);

			switch (type) {
				case ('A') :  //  Arrow
					if (st.countTokens() < 1) return false;
					direction = Integer.parseInt(st.nextToken());			
					break;			
				case ('H') :   //  Header
				case ('S') :   //  Stencil
					if (st.countTokens() < 1) return false;
					StringBuffer buf = new StringBuffer();
					while (st.hasMoreTokens()) {
						buf.append(st.nextToken() + " ");
					}
					String s1 = buf.toString();
					// Rejoins the remaining words with single spaces and trims the final trailing
					// space, so a multi-word label survives tokenizing.
					aLabel = s1.substring(0,s1.length()-1);
					break;			
				case ('I') :   //  Insert Picture
					if (st.countTokens() < 1) return false;
					fileName = st.nextToken();
					break;			
				case ('R') :    //  ltr is a letter, 'R' in some cases
				case ('W') :    //  ltr is a letter, 'W' in some cases
					ltr = type + "";
					break;			
				case ('L') :    //  ltr is a letter
					if (st.countTokens() < 1) return false;
					ltr = st.nextToken();
					break;			
			}		
		} catch (NumberFormatException nfe) {
			D.d("NFE="+nfe);
			return false;
		}
		// Builds the type-specific children first; tf only exists after this for 'S' and 'H',
		// which are the only types that set aLabel.
		setParameters(type, color, colorName, size, direction, ltr);
		if (aLabel!=null) {
			tf.setText(aLabel);
 			setToolTipText(aLabel);		
		}
 		// The saved bounds replace the default size that setParameters chose.
 		setBounds(location);
 		if (pan!=null) pan.setSize(getWidth(), getHeight());
 		// Re-fits a header's text field to the restored width, leaving 6 pixels on each side.
 		if (type=='H') tf.setBounds(6,2,w-12,tfHeight);
 		
 		setVisible(true);
 		return true;
 	}

	/**
	 * Builds a replacement border with the new thickness, keeping the current line color or black
	 * when none exists yet.
	 */
	public void setBorderThickness(int thickness) {
		if (lineBorder==null)
			lineBorder= new LineBorder(Color.BLACK, thickness);
		else	
			lineBorder= new LineBorder(lineBorder.getLineColor(), thickness);
	}
		
 	/**
 	 * Sets the shared fields, gives a default square of 20*size pixels, then lets the type switch
 	 * resize the token and add any child panels, labels, handles or text fields. Line thickness
 	 * always equals size.
 	 */
 	public void setParameters (char type, Color color, String colorName, int size, int direction, String ltr) { 

		this.type		= type;
		this.color		= color;
		this.colorName	= colorName;
		this.size		= size;
		this.direction	= direction;
		this.ltr		= ltr;
		this.thickness	= size;  //  actual line thickness calculated from size

		// Default for types whose case keeps it, such as 'C', 'D' and 'F'; size 3 gives 60x60.
		this.setSize(20*size,20*size);

		switch (type) {
			case ('W')  :        //  Work Area box takes whole space, now invisible!
				setLtr("W");
				break;

			case ('R')  :        //  Brailler takes whole space
				setLtr("R");
				break;

			case ('U')  :        //  Up arrow for changing L's cursor
				limitX   = 6;
				limitY   = 8;
				setSize(20,10);
				resizable = true;
				maxHeight = 10;
				minHeight = 10;
				pan = new JPanel();
				pan.setBackground(color);
				pan.setSize(20,10);
				add(pan);
				break;

			case ('X')  :        //  Up arrow for changing L's cursor
				limitX   = 6;
				limitY   = 8;
				setSize(24,24);
				maxHeight = 24;
				minHeight = 24;
				resizable = true;
				pan = new JPanel();
				pan.setBackground(color);
				pan.setSize(20,20);
				add(pan);
				break;
				
			case ('K')  :        //  Keel
				resizable = true;
				setSize(20*size, thickness);
				break;
				
			case ('C')  :        //  Circle, Oval, aka Circus
			case ('D')  :        //  Disk
			case ('F')  :        //  Rectangle or Square
				resizable = true;
				break;
				
			case ('V')  :        //  Virtual Panel - special Black Keel used to draw Keel
				resizable = true;
				setSize(thickness, 20*size);
				break;
				
			case ('B')  :        //  Black Panel
				resizable = true;
				pan = new JPanel();
				// The panel grows 8 pixels per size step: size 2 gives 40x40.
				setSize(24+size*8,24+size*8);
				pan.setBackground(color);
				pan.setSize(24+size*8,24+size*8);
				add(pan);
				labLtr = new JLabel();   
				labLtr.setHorizontalAlignment(JLabel.CENTER);  
				labLtr.setText(ltr);  
				pan.add(labLtr);
				labLtr.setBackground(Color.magenta);
				labLtr.setForeground(Color.yellow);
				labLtr.setFont(new Font("Dialog", Font.BOLD, 12));
				labLtr.setBounds(1, 1, 15, 15);   			
				break;
				
			case ('A')  :        //  Arrow
				setArrow();
				break;
				
			case ('S')  :        //  Stencil - text will prevail
				rectSizeMe = new EDGRect();
				add(rectSizeMe);
				try { 
					rectSizeMe.setFillColor(Color.magenta); 
				} catch(PropertyVetoException pve) {}
				try { 
					rectSizeMe.setFillMode(true); 
				} catch (PropertyVetoException pve) {}

				rectMoveMe = new EDGRect();
				add(rectMoveMe);
				try { 
					rectMoveMe.setFillColor(Color.magenta); 
				} catch(PropertyVetoException pve) {}
				try { 
					rectMoveMe.setFillMode(true); 
				} catch (PropertyVetoException pve) {}
				
				tf = new JTextField();
				add(tf);
				tf.setBackground(Color.white);
				// Text height comes from the size index; a font height of 12 gives a 16-pixel
				// field and a 20-pixel token.
				int fontHeight = EC.textSizeProgression[size];
				tfHeight = fontHeight+4;
				setHeight = tfHeight+4;
				setSize(100,setHeight);
				rectMoveMe.setBounds(0,      0,6, 6);
				// The sizing handle sits on the right edge below the move handle, so the two do
				// not overlap.
				rectSizeMe.setBounds(100-6,  6,6,setHeight-6);
				tf.setBounds(6,2,84,tfHeight);
				tf.setFont(new Font("Dialog", Font.BOLD, fontHeight));
				tf.setForeground(color);
				resizable = true; //  Allows edit handlers to move and resize
				break;

			case ('H')  :        //  Header
				resizable = true;
				lineBorder= new LineBorder(color, 4);
				this.setBorder(lineBorder);
				tf = new JTextField();
				add(tf);
				tf.setBackground(Color.white);
				setHeight = 20;
				tfHeight = 16;
				setSize(100,setHeight);
				tf.setBounds(6,2,100-6-10,tfHeight);
				resizable = true; //  Allows edit handlers to move and resize
				break;

			case ('L')  :         //  ltr of size all sizes, optional direction ?
				setLtr(ltr);
				break;

		}
	}
    	
    /**
     * Sizes the token to three fifths of the text size (12 becomes 7x7) and paints only the first
     * character; ltr must not be empty.
     */
    public void setLtr (String ltr) {
 		this.textSize = EC.textSizeProgression[size];
 		textWidth     = textSize*3/5;
 		textHeight    = textSize*3/5;
 		setSize(textWidth, textHeight);
        setBackground(new Color(255,255,250));  //  A near-white background
        ltrs  = new char[1];
        ltrs[0]  = ltr.charAt(0);   //  For drawChars
        doPaint = true;
	}   
     
	public void setColor (Color color, String colorName) {
		this.color		= color;
		this.colorName	= colorName; 
		// Only 'B' tokens own a background panel that needs the new color.
		if (type=='B') pan.setBackground(color);
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		// These locals shadow the fields: shapes use the live component size, while the image
		// branch uses the fields.
		int h = this.getHeight();
		int w = this.getWidth();
		int n;

		if (poly!=null) {
			g.setColor(this.color);   
			g.fillPolygon(poly);
		} else if (image != null) {
			g.drawImage(image, 0, 0, this.w, this.h, this);
		} else if (doPaint) {
			g.setColor(this.color);   
			g.setFont(new Font("Courier", Font.BOLD, textSize));
			g.drawChars(ltrs, 0, 1, 0, textHeight);
		} else if (type=='C') {     //  Circus AKA Circle, Oval
			g.setColor(color);
			// Each pass draws one ring 1 pixel further in, so thickness rings form the outline;
			// the -1 keeps the outline inside the bounds.
			for (n=0; n< this.thickness; n++) {
				g.drawOval(n, n, w-n*2-1, h-n*2-1);
			}   
		} else if (type=='D') {     //  Disk
			g.setColor(color);
			// fillOval covers exactly w by h, so no -1 is needed, unlike the outlined shapes.
			for (n=0; n< this.thickness; n++) {
				g.fillOval(n, n, w-n*2, h-n*2);
			}
		} else if (type=='F') {     //  Frame (Rectangle orSquare)
			g.setColor(color);
			for (n=0; n< this.thickness; n++) {
				g.drawRect(n, n, w-n*2-1, h-n*2-1);
			}   
		} else if (type=='B') {     //  Black Panel per size  
			g.setColor(color);       
			g.fillRect(0, 0, w, h);
		} else if (type=='K') {     //  Horizontal Keel per size
			g.setColor(color);   
			// A one-pixel keel is drawn as a line; thicker keels are filled bars along the top
			// edge.
			if (thickness==1) {
				g.drawLine(0, 0, w, 0);
			 } else {
			 	g.fillRect(0, 0, w, thickness);
			 }  
		} else if (type=='V') {     //  Vertical Keel per size
	D.d("thickness  = "+ thickness);
			g.setColor(color);  
			if (thickness==1) {
				g.drawLine(0, 0, 0, h);
			} else {
			 	g.fillRect(0, 0, thickness, h);
			 }  
		}
	}
	
	/**
	 * Enforces the limitX/limitY minimum, then keeps children matched to the new size: text field
	 * and sizing handle for 'S', text field for 'H', background panel otherwise.
	 */
	public void resizeMe (int x, int y) {
		if (resizable) {  //  resizable set in each setParams case
			if (x < limitX) x = limitX;
			if (y < limitY) y = limitY;
			setSize(x,y);
			if (type=='S') {
				tf.setBounds(6,2,x-12,tfHeight);
				rectSizeMe.setBounds(x-6,  7,6,setHeight);
			} else if (type=='H') {
				tf.setBounds(6,2,x-12,tfHeight);
			} else if (pan!=null) {
				pan.setSize(x,y);
			}
			justResized = true;   //  Distinguishes if adjusting ltr tokens
		}
	}
	
    class SymMouse extends MouseAdapter {

        public void mouseReleased(MouseEvent event) {

			// Ends any move so the next drag of a resizable token resizes unless the press is
			// again in the top-left corner.
			if (resizable)  okToDrag = false;
			// After a move the Tool adjusts position, otherwise width; only 'U' and 'X' tokens
			// react.
			if (justRepositioned) adjustX();
			else
				adjustWidth();
		} 
        
        public void mousePressed(MouseEvent event) { 
           		justRepositioned = false;
           		justResized = false;
				// A press within about 2 pixels of the limitX by limitY corner (x and y below 8
				// with the default 10) picks the move mode.
				if (event.getX()+2 < limitX && event.getY()+2 < limitY) {
					okToDrag = true;
				}    
		} 

	}

	public void adjustX() {
    	if (type=='U' || type=='X') {  //  adjust up arrow Token
			tool.adjustToken(this,true);
    	}
   }

	public void adjustWidth() {
		if (type=='U' || type=='X') {  //  adjust up arrow Token
			tool.adjustToken(this,false);   //  adjust up arrow Token
		}
	}
    
    class SymMouseMotion extends MouseMotionAdapter {
        public void mouseDragged(MouseEvent event) {

			if (okToDrag) {   //  movable?
				int xx = event.getX();
				int yy = event.getY();
				if (movable) {  //  for Up arrow box and fully movable
					 justRepositioned=true;
					 // Event coordinates are relative to this component, so adding them to its
					 // location shifts it by the pointer offset.
					 setLocation(getX()+xx, getY()+yy);
				}
			} else {
				if (resizable) {
					int yyy = event.getY();
					// Height is clamped to the type's range before resizeMe applies its own
					// minimum.
					if (yyy > maxHeight) yyy = maxHeight;
					if (yyy < minHeight) yyy = minHeight;
	  				resizeMe(event.getX(), yyy);
  				}
	   		}	 
		} 
	}

	/**
	 * Builds a ten-point filled outline for the arrow's direction in degrees, after sizing the
	 * token. t is the shaft thickness and the x1..diag1 values mark the shaft edges and head
	 * corners. Example, size 2 pointing up: t=8, w=24, h=38, shaft from x=10 to 14, head base at
	 * y=19 to 27.
	 */
	public  void setArrow () {
		int n = 10; 
		int[] xx = new int[n];
		int[] yy = new int[n];

		int x1=0, x2=0, x3=0;
		int y1=0, y2=0;
		int diag1 = 0;
		int t = size*4; //  t is for shaft thickness
 
		switch (direction) {
		
			case (0):
			case (180): //  UpStraight, DownStraight
				h  = 10+size*14;
				w  = 10+size*7;
				x1 = w/2-t/4; 
				x2 = w/2+t/4;
				y1 = h-t; 
				y2 = h/2;
				break;

			case (90): 
			case (270): //  RightStraight, LeftStraight
				h  = 10+size*7;
				w  = 10+size*12;
				// For sideways arrows x1 and x2 are the shaft's vertical edges, so they come from
				// h, while y1 and y2 come from w.
				x1 = h/2-t/4; 
				x2 = h/2+t/4;
				y1 = w-t;
				y2 = w/2;
				break;
				
			case (45): 
			case (225): //  DownLeft, DownRight
			case (135): 
			case (315): //  UpLeft, UpRight
				w  = 10+size*7;
				h  = 10+size*7;
				x1 = w/2;
				x2 = w-t/2;
				y1 = t/2;
				// Diagonal arrows are square; for size 2 with w=24: x1=12, x2=20, y1=4, x3=16,
				// diag1=4.
				x3 = w-t; 
				diag1 = w/2-t;
				break;
				
			default:
			
		}
		this.setSize(w, h);
		switch (direction) {
			
			case (0): 	//  Up Straight
				// The arrays start at zero, so each += sets the point; points 0 and 9 are the tail
				// ends and the head tip lies at y=0.
				xx[0]+=x2;
				yy[0]+=h;
				
				xx[1]+=x2;
				yy[1]+=t;
				
				xx[2]+=w;
				yy[2]+=y2 + t;
				
				xx[3]+=w; 
				yy[3]+=y2;

				xx[4]+=x2;
				yy[4]+=0;
				
				xx[5]+=x1;
				yy[5]+=0;
				
				xx[6]+=0;
				yy[6]+=y2;

				xx[7]+=0;
				yy[7]+=y2 + t;
				
				xx[8]+=x1;
				yy[8]+=t;
				
				xx[9]+=x1;
				yy[9]+=h;

				poly = new Polygon(xx, yy, n);  			
				break;
				
			case (45): 	//  Down Left
				xx[0]+=y1;
				yy[0]+=h;
				
				xx[1]+=x2;
				yy[1]+=t;
				
				xx[2]+=x2;
				yy[2]+=x1 + t;
				
				xx[3]+=w;
				yy[3]+=x1 + t;

				xx[4]+=w;
				yy[4]+=0;
								  
				xx[5]+=x1 - t;
				yy[5]+=0;

				xx[6]+=x1 - t;
				yy[6]+=y1;

				xx[7]+=w - t;
				yy[7]+=y1;
				
				xx[8]+=0;
				yy[8]+=h - y1;
				
				xx[9]+=0;
				yy[9]+=h;

				poly = new Polygon(xx, yy, n);  		
				break;
				
			case (90): 	//  Right Straight
				xx[0]+=0;
				yy[0]+=x1;
				
				xx[1]+=y1;
				yy[1]+=x1;
				
				xx[2]+=y2 - t;
				yy[2]+=0;

				xx[3]+=y2;
				yy[3]+=0;
				
				xx[4]+=w;
				yy[4]+=x1;
				
				xx[5]+=w;
				yy[5]+=x2;
				
				xx[6]+=y2;
				yy[6]+=h;
				
				xx[7]+=y2 - t;
				yy[7]+=h;
				
				xx[8]+=y1;
				yy[8]+=x2;
				
				xx[9]+=0;
				yy[9]+=x2;

				poly = new Polygon(xx, yy, n);  		
				break;

			case (135): 	//  Up Left
				xx[0]+=0;
				yy[0]+=y1;

				xx[1]+=x3;
				yy[1]+=x2;

				xx[2]+=diag1;
				yy[2]+=x2;

				xx[3]+=diag1;
				yy[3]+=h;

				xx[4]+=w;
				yy[4]+=h;

				xx[5]+=w;
				yy[5]+=diag1;

				xx[6]+=x2;
				yy[6]+=diag1;

				xx[7]+=x2;
				yy[7]+=x3;

				xx[8]+=y1;
				yy[8]+=0;

				xx[9]+=0;
				yy[9]+=0;

				poly = new Polygon(xx, yy, n);  		
				break;

			case (180): //  DownStraight
				xx[0]+=x1;
				yy[0]+=0;

				xx[1]+=x1;
				yy[1]+=y1;

				xx[2]+=0;
				yy[2]+=y2 - t;
				
				xx[3]+=0;
				yy[3]+=y2;

				xx[4]+=x1;
				yy[4]+=h;

				xx[5]+=x2;
				yy[5]+=h;
				
				xx[6]+=w;
				yy[6]+=y2;
				
				xx[7]+=w;
				yy[7]+=y2 - t;

				xx[8]+=x2;
				yy[8]+=y1;
								
				xx[9]+=x2;
				yy[9]+=0;
				
				poly = new Polygon(xx, yy, n);  		
				break;

			case (225): 	//  Down Right
				xx[0]+=w - y1;
				yy[0]+=0;
				
				xx[1]+=y1;
				yy[1]+=x3;

				xx[2]+=y1;
				yy[2]+=diag1;
								  
				xx[3]+=0;
				yy[3]+=diag1;

				xx[4]+=0;
				yy[4]+=h;

				xx[5]+=x1 + t;
				yy[5]+=h;

				xx[6]+=x1 + t;
				yy[6]+=x2;

				xx[7]+=t;
				yy[7]+=x2;
				
				xx[8]+=w;
				yy[8]+=y1;
				
				xx[9]+=w;
				yy[9]+=0;

				poly = new Polygon(xx, yy, n);  		
				break;
				
			case (270): 	//  Left Straight
				xx[0]+=w;
				yy[0]+=x1;

				xx[1]+=t;
				yy[1]+=x1;
				
				xx[2]+=y2 + t;
				  yy[2]+=0;

				  xx[3]+=y2;
				yy[3]+=0;

				xx[4]+=0;
				yy[4]+=x1;

				xx[5]+=0;
				yy[5]+=x2;
								  
				xx[6]+=y2;
				yy[6]+=h;

				xx[7]+=y2 + t;
				yy[7]+=h;

				xx[8]+=t;
				yy[8]+=x2;

				xx[9]+=w;
				yy[9]+=x2;

				break;

			case (315): 	//  Up Right
				xx[0]+=w;
				yy[0]+=x2;
				
				xx[1]+=t;
				yy[1]+=y1;
				
				xx[2]+=x1 + t;
				yy[2]+=y1;

				xx[3]+=x1 + t;
				yy[3]+=0;

				xx[4]+=0;
				yy[4]+=0;
				
				xx[5]+=0;
				yy[5]+=x1+t;
				
				xx[6]+=y1;
				yy[6]+=x1+t;
				
				xx[7]+=y1;
				yy[7]+=t;
				
				xx[8]+=x2;
				yy[8]+=h;
				
				xx[9]+=w;
				yy[9]+=h;

				break;
				
			default:
			
		}
		
		// Built after the switch so every direction gets a shape; any direction not listed leaves
		// all ten points at 0,0.
		poly = new Polygon(xx, yy, n);  			
	}

	/**
	 * Dumps the stored fields for debugging, one per indented line.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("\n           type= ");
		buf.append(type);
		buf.append("\n           color= ");
		buf.append(color);
		buf.append("\n           colorName= ");
		buf.append(colorName);
		buf.append("\n           size= ");
		buf.append(size);
		buf.append("\n           direction= ");
		buf.append(direction);
		buf.append("\n           ltr= ");
		buf.append(ltr);
		buf.append("\n           x,y,w,h= ");
		buf.append(x);
		buf.append(",");
		buf.append(y);
		buf.append(",");
		buf.append(w);
		buf.append(",");
		buf.append(h);
		buf.append("\n           location = ");
		buf.append(location);
		buf.append("\n");
		
		return buf.toString();
	}
}
