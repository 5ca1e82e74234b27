/*
 * Places images in a test panel: each Get Image press loads the next of five fixed picture files
 * and positions it absolutely in the cyan main area. getImage keeps a shared cursor (posX, posY)
 * and the tallest height seen, placing images left to right and starting a new row once the cursor
 * passes x = 800. The cnt counter both picks the next file and stops further loads after five.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.Picture;
import com.cyletix.common.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ExperimentPanel extends JPanel {



  String picFileName;


  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panTop = new JPanel();
  JButton butResize = new JButton();
  JButton butGetImage = new JButton();
  JPanel panMain = new JPanel();

  boolean useAltSize;

  Resource res;
  Image image = null;
  int w, h;
  int cnt;
  int posX, posY;
  int maxH;

  SymAction lSymAction = new SymAction();


  public ExperimentPanel(ControlPanel cp) {
    this();
  }

  public ExperimentPanel() {

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {


    this.setLayout(borderLayout1);

    butResize.setText("Resize Image");
    butResize.addActionListener(lSymAction);
    butGetImage.setText("Get Image");
    butGetImage.addActionListener(lSymAction);

    panMain.setBackground(Color.cyan);


    this.add(panTop, BorderLayout.NORTH);
    panTop.add(butGetImage);
    panTop.add(butResize);
    this.add(panMain, BorderLayout.CENTER);
    // Null layout, so the bounds set in getImage alone decide where each picture sits.
    panMain.setLayout(null);

  }


  public void getImage(String picFileName) {
    D.d("picFileName =   " + picFileName);

    Picture pic = new Picture(picFileName);
    D.d("res =  " + pic.res.toString());

    w = pic.res.w;
    h = pic.res.h;

    panMain.add(pic);
    pic.setBounds(posX, posY, w, h);

    posX += w;
    if (h > maxH) maxH = h;
    // The wrap test runs after placing, so a row ends with the image that pushes posX past 800:
    // with 300-pixel-wide images they land at x = 0, 300 and 600, posX becomes 900, and the next
    // one starts at x = 0, maxH lower.
    if (posX > 800) {
      posX = 0;
      posY += maxH;
    }

    cnt++;

    repaint();


  }


  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();


      if (object == butGetImage) {
        // cnt counts loaded images, so each press takes the next file; after the fifth, presses do
        // nothing.
        if (cnt == 0)
          getImage("}P.AA.Pi.Pe.Sc.Ph.Einstein-Albert.GG.gif");

        else if (cnt == 1)
          getImage("}P.AA.Pi.Pe.Sc.Ph.Einstein-Albert.GGAA.gif");
        else if (cnt == 2)
          getImage("}P.AA.Pi.Pe.Sc.Ph.Einstein-Albert.FF.gif");
        else if (cnt == 3)
          getImage("}P.AA.Pi.Pe.Sc.Ph.Einstein-Albert.GGBB.gif");
        else if (cnt == 4)
          getImage("}P.AA.Pi.Pe.Sc.Ph.Einstein-Albert.GGaa.gif");
      } else if (object == butResize) {

        D.d(" cnt =  " + cnt);

        repaint();
      }

    }


  }


}
