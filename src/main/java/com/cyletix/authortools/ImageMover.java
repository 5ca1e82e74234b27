/*
 * A movable yellow palette of five buttons that act on the images selected in a ToolF: delete,
 * clear checks, move right, move left and select all. One SymAction decides which ToolF method to
 * call by comparing the event source with each button.
 */
package com.cyletix.authortools;

import java.awt.Font;

import javax.swing.JButton;

public class ImageMover extends MovablePalette{
	/**
	 * Kept as a ToolF, not only as the base Tool, so the listener can call the image-ordering and
	 * selection methods.
	 */
	ToolF                  toolF;

	JButton  butResetButtons = new JButton();

	JButton  butForward = new JButton();

	JButton  butBack = new JButton();

	JButton  butSelectAll = new JButton();

	JButton  butDeleteImage = new JButton();

	public ImageMover(ToolF toolF){
		super(toolF);
		this.toolF = toolF;
		setTitle("Selected Image");
		// Null layout: each button is placed by setBounds. From top to bottom at y 17, 39, 61, 84
		// and 106 they are Move Right, Move Left, Select All, Clear All and Delete, which is not
		// the order they are created in.
		setLayout(null);
		setBackground(java.awt.Color.yellow);
		setSize(96,134);
		butResetButtons.setText("Clear All");
		butResetButtons.setActionCommand("Clear All");
		add(butResetButtons);
		butResetButtons.setBackground(java.awt.Color.magenta);
		butResetButtons.setFont(new Font("Dialog", Font.BOLD, 9));
		butResetButtons.setBounds(4,84,88,20);
		butForward.setText("Move Right");
		butForward.setActionCommand("Move Right");
		add(butForward);
		butForward.setBackground(java.awt.Color.magenta);
		butForward.setFont(new Font("Dialog", Font.BOLD, 9));
		butForward.setBounds(4,17,88,20);
		butBack.setText("Move Left");
		butBack.setActionCommand("Move Left");
		add(butBack);
		butBack.setBackground(java.awt.Color.magenta);
		butBack.setFont(new Font("Dialog", Font.BOLD, 9));
		butBack.setBounds(4,39,88,20);
		butSelectAll.setText("Select All");
		butSelectAll.setActionCommand("Select All");
		add(butSelectAll);
		butSelectAll.setBackground(java.awt.Color.magenta);
		butSelectAll.setFont(new Font("Dialog", Font.BOLD, 9));
		butSelectAll.setBounds(4,61,88,20);
		butDeleteImage.setText("Delete");
		butDeleteImage.setActionCommand("Delete");
		add(butDeleteImage);
		butDeleteImage.setBackground(java.awt.Color.magenta);
		butDeleteImage.setBounds(4,106,88,20);
		SymAction lSymAction = new SymAction();
		butDeleteImage.addActionListener(lSymAction);
		butResetButtons.addActionListener(lSymAction);
		butForward.addActionListener(lSymAction);
		butBack.addActionListener(lSymAction);
		butSelectAll.addActionListener(lSymAction);
	}

	/**
	 * Each button maps to exactly one ToolF call; any other source does nothing.
	 */
	class SymAction implements java.awt.event.ActionListener{
		public void actionPerformed(java.awt.event.ActionEvent event){
			Object object = event.getSource();
			if (object == butDeleteImage){
				toolF.deleteSelectedComponent();
			} else if (object == butResetButtons){
				toolF.resetChecks();
			} else if (object == butForward){
				toolF.moveSelectedImagesForward();
			} else if (object == butBack){
				toolF.moveSelectedImagesBackward();
			} else if (object == butSelectAll){
				toolF.selectAllImages();
			}
		}
	}
}
