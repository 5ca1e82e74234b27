/*
 * A small movable palette with a clickable template picture above Get, Get Last and Delete
 * buttons. The buttons forward to the owning Tool or open the base's image dialog for it.
 * mouseClickedEvent turns the position of a click into a one-step size change of the selected
 * components.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.JPic;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ImageControlPanel extends MovablePalette{
	String  copyRight = "Copyright 2016 by Jane Sample";
	JPic theTemplate;

	SymMouse           aSymMouse = new SymMouse();
	AuthorToolsBase    base;
	JPanel             panButtons = new JPanel();
	JButton            butDelete = new JButton("Delete");
	JButton            butAdd = new JButton("Get");
	JButton            butGetLastImage = new JButton("Get Last");
	int                clickCounter;

	public ImageControlPanel(Tool tool){
		super(tool);
		base = tool.base;
		setSize(96, 130);
		border.setTitle("Display Control");
		// The two grid rows hold the picture and the button panel; setImage runs before
		// add(panButtons), so the picture takes the first row.
		setLayout(new GridLayout(2,1));
		setImage();
		add(panButtons);
		panButtons.setLayout(new GridLayout(3,1));
		panButtons.add(butAdd);
		panButtons.add(butGetLastImage);
		butDelete.setToolTipText("Delete ALL Selected component. NOTE: Images are selected by clicking on them and they take on a red border.");
		panButtons.add(butDelete);
		addMouseListener(aSymMouse);
		SymAction lSymAction = new SymAction();
		butDelete.addActionListener(lSymAction);
		butAdd.addActionListener(lSymAction);
		butGetLastImage.addActionListener(lSymAction);
	}

	public void setVisibleButtonDelete(boolean tof){
		butDelete.setVisible(tof);
	}

	private void setImage(){
		String fileName = "}P.AA.Pi.Th.Sy.To.SizingPanelA.CD.gif";
		theTemplate =new JPic(fileName,90,48);
		theTemplate.setBounds(3,16,90,48);
		add(theTemplate);
		theTemplate.addMouseListener(aSymMouse);
	}

	public void setTitle(String title){
		border.setTitle(title);
	}

	/**
	 * Places a fixed test picture into the tool in use only from the third call onward; the
	 * counter is never reset.
	 */
	private void getTestImape(){
		if ((++clickCounter) > 2){
			base.toolInUse.placeImage("}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif");
		}
	}

	class SymAction implements java.awt.event.ActionListener{
		public void actionPerformed(java.awt.event.ActionEvent event){
			Object object = event.getSource();
			if (object == butDelete){
				tool.deleteSelectedComponent();
			} else if (object == butAdd){
				// Shows the dialog and records this palette's tool, which ImageDialog.imageTool
				// prefers while that tool is still showing.
				base.id.setVisible(true);
				base.id.setToolRequestingImage(tool);
			} else if (object == butGetLastImage){
				tool.getLastImage();
			}
		}
	}

	/**
	 * The regions are tested in order and the first match wins. A click at (5,40) runs the test
	 * image, y below 13 passes +1 with 'W', x above 51 +1 with 'H', y above 31 -1 with 'H', and
	 * anything else -1 with 'W'. For example, (60,20) gives +1 'H'.
	 */
	public void mouseClickedEvent(java.awt.event.MouseEvent event){
		int x=event.getX(), y=event.getY();
		D.d(x+"  -- "+y+"  "+ (base==null)+"  "+(tool==null));
		if ((x < 10) && (y > 33)){
			getTestImape(); // for testing
		} else if (y < 13){
			tool.adjustSelectedComponents(1, 'W');
		} else if (x > 51){
			tool.adjustSelectedComponents(1, 'H');
		} else if (y > 31){
			tool.adjustSelectedComponents(-1, 'H');
		} else{
			tool.adjustSelectedComponents(-1, 'W');
		}
	}
}
