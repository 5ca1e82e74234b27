package com.cyletix.common;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
*This class is used internally.  It is used to parse Strings representing components on the game board,
*and used to convert those Strings into game components called Tokens.
**/
public class Token extends Container
{
	public Rectangle rectangle;
	public char tokenType;
	public char ltr;
	public String tokenHeader;
	public String coordinates;
	public String[] stringArgs;
	public String colorShortName;
	public Color fntColor;
	public Color bkGndColor;
	public Color contrastingColor;
	public Point startPoint;
	TakesHits parent;
	public int size = 1;			// size of component

	public String copyRight()
	{
		return  "Copyright 2015 by Jane Sample of Exampleville, "
		+"Nowhere, All rights reserved World Wide. contact@mail.example";
	}
/**
*Constructor class for objects of Token.
*@param parent				The object that receives the component from <i>ints</i>.
*@param tokenParameters	A character string that describes a game board component.
**/
	public Token(TakesHits parent, String tokenParameters)
	{
		this.parent = parent;
		// A leading '{' is dropped so that the type letter sits at index 0.
		if(tokenParameters.charAt(0) == '{')
		//you can see this = {D-a1:4069-1NG 10       House of Peasants 10 PU  -W
		{tokenParameters = tokenParameters.substring(1);}
		setLayout(null);
		tokenType = tokenParameters.charAt(0);
		StringTokenizer st = new StringTokenizer(tokenParameters);
		tokenHeader = st.nextToken();
			// The size is the third character of the header. If it is not a digit, size stays 1
			// and the error is logged.
			try{ size = Integer.parseInt(tokenHeader.substring(2,3));}
			catch(NumberFormatException e){D.d(e + "  Token-"+tokenParameters+"-");}
		coordinates = st.nextToken();
		rectangle = EC.getRectangle(coordinates);
		startPoint = new Point((int)rectangle.getX(),(int)rectangle.getY());
		// The array is sized before the letter token is read, so for types L, W and R its last
		// slot stays null.
		stringArgs = new String[st.countTokens()];
		int n = 0;
		try{
			if(tokenType == 'L' || tokenType == 'W' || tokenType == 'R')
			{	//L-3274632 nsHB 5 R
				// For types L, W and R, the first argument's first character is the letter. If
				// there is no argument, the miss is logged.
				ltr = st.nextToken().charAt(0);}
			}
		catch(NoSuchElementException e) //sending  L-a4762:8821125-1TF 5 -W
		{D.d("Token.NSEE for type L ="+tokenParameters);}
		while(st.hasMoreTokens())
		{stringArgs[n++] = st.nextToken();}

		// Header characters 3 to 5 name the colour, so a header shorter than 6 characters throws
		// here.
		colorShortName = tokenHeader.substring(3,6);
	   	fntColor = EC.getColor(colorShortName);
	   		bkGndColor = fntColor;

	   	int colorIndex = EC.getColorIndexFmColor(colorShortName);
	   	// The contrasting colour is looked up by the colour's index in EC.fGColorName.
	   	String fGColorName = EC.fGColorName[colorIndex];
   		D.d("Token fGColorName ="+fGColorName);
	   	contrastingColor = EC.getColorFromName(fGColorName);
	}
/**
*Constructor class for Tokens.
*@param parent As the object that receives the component from <i>ints</i>.
*@param tokenType A character representing the type of component this token represents.
*@param size 			The size of the component this token represents.
*@param bkGndColor 	The background color of the component this token represents.
*@param rectangle 		The rectangular area the component come from and is to be placed on the board.
*@param stringArgs 	The arguments that define the component this Token represents.
**/
	public Token(TakesHits parent, char tokenType, int size, Color bkGndColor, Rectangle rectangle, String[] stringArgs)
	{
		// This constructor leaves tokenHeader, coordinates and all colours except the background
		// unset.
		this.parent = parent;
		this.tokenType = tokenType;
		this.size = size;
		this.bkGndColor = bkGndColor;
		this.rectangle = rectangle;
		startPoint = new Point((int)rectangle.getX(),(int)rectangle.getY());
		this.stringArgs = stringArgs;
	}
/**
*Setter method.
**/
	public void setBGColor(Color color)
	{ bkGndColor = color;}
/**
*Notifies parent that this token has been hit.
**/
	private void notifyBase()
	{
		parent.tokHit(this);
	}
/**
*Returns the polygon for this token's type, or null for other types.
**/
	public Polygon rtnPoly()
	{
		D.d("rtnPoly() "+tokenType);
		// Only types A, B and F have a polygon.
		switch (tokenType)
		{
			case 'A': return ArrowFactory.getArrow(this);
			case 'B': return BlockFactory.getBlock(this);
			case 'F': return FrameFactory.getFrame(this);
		}
		return null;
	}

	class MouseHit extends MouseAdapter
	{
		public void mouseReleased(MouseEvent e)
		{ notifyBase();}
	}
/**
*Describes the main fields of this token.
**/
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append("parent="+parent);
		buf.append(" tokenHeader="+tokenHeader);	//e.g. a1:4069-1NG
		buf.append(" coordinates="+coordinates);
		buf.append(" tokenType="+tokenType);
		buf.append(" size="+size);
		buf.append(" fntColor="+fntColor);

		return buf.toString();
	}
}
