/*
 * Shows one image inside a scroll pane. The constructor passes imagePath to EC.getURL, asks the
 * toolkit for the image and sets a tooltip. paint then draws that image stretched over the pane,
 * shrinking it once the pane is larger than 640x480. The owning ImageViewerPanel is only stored,
 * and clicks go to the inner SymMouse listener.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JScrollPane;

public class ImageScrollPane extends JScrollPane {
  /**
   * Loaded once in the constructor and drawn again on every paint.
   */
  Image image;
  SymMouse aSymMouse = new SymMouse();
  ImageViewerPanel imageViewerPanel;
  String fileName;
  String imageDescription = "XYZ";
  String directoryName;
  int imageNbr;

  public ImageScrollPane(ImageViewerPanel imageViewerPanel, String imagePath, String directoryName, String imageDescription) {
     D.d("ImagePanel " +imagePath);
     this.imageViewerPanel = imageViewerPanel;

     this.imageDescription = imageDescription;
     this.directoryName = directoryName;


     URL url = EC.getURL(imagePath);

     // Toolkit.getImage returns at once and loads lazily, so passing this as the ImageObserver in
     // paint lets the pane repaint as pixels arrive.
     image = getToolkit().getImage(url);

     // The tooltip is set only when a dot follows the first character: for "Oak_Hall.dir" it reads
     // "Oak Hall: " plus the description; otherwise the pane has no tooltip.
     if (directoryName.indexOf(".") > 0) {
      setToolTipText(directoryName.substring(0, directoryName.indexOf(".")).replace('_',' ') + ": " + imageDescription);
     }

     addMouseListener(aSymMouse);

  }

   // Paint the image at the size of the pane, scaled down when the pane is larger than 640x480
    public void paint(Graphics g) {
        super.paint(g);

         Dimension dim = this.getSize();

         if ( dim.width <= 640 && dim.height <= 480)
             g.drawImage(image, 0, 0, dim.width , dim.height , this);
         else{

             // Each ratio stays 1 unless its side passes its limit, and the smaller ratio wins: an
             // 800x600 pane gives 0.8 and 0.8 and draws 640x480, while a 1280x480 pane gives 0.5
             // and 1 and draws 640x240.
             float ratioW = 1f;
             float ratioH = 1f;
             if (dim.width > 640)
                 ratioW = 640f/dim.width;
             if (dim.height > 480 )
                 ratioH =480f/dim.height;
             float overAllRatio = 1.0f;

             if (ratioW < ratioH)
                  overAllRatio = ratioW;
             else
                  overAllRatio = ratioH;

             g.drawImage(image, 0, 0, (int)(overAllRatio*dim.width), (int)(overAllRatio*dim.height), this);

         }

     }


  /**
   * Converting the pane to a string yields only its description.
   */
  public String toString() {
         return imageDescription;
  }


   class SymMouse extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {

            Object object = event.getSource();


            D.d(" " + event.getX() + "  " + event.getY() + "  " + imageDescription);

       }
   }


}
