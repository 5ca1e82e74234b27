/*
 * Builds an image browser with a column of buttons on the west and a CardLayout deck in the
 * centre, one card per image. addImages and addUnitImages split the text from EC.getTextFromServer
 * into lines and keep the jpg names. The three-argument addImages then builds a path and a
 * description for each name and hands them to loadImage. loadImage creates the card through a
 * SwingWorker and appends it to the deck and to imageJPanel. ipCnt counts cards across all these
 * calls, and the buttons step through the deck, move the panel into a tab of SCMain, or remove it
 * from its JTabbedPane.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ImageViewerPanel extends JPanel {

  JPanel panTop = new JPanel();
  JPanel panTheImage = new JPanel();

  int myHeight;


  JButton  butTabUp = new JButton("Tab Up");

  JButton  butPrev = new JButton("Previous");
  JButton  butNext = new JButton("Next");

  JButton  butDelete = new JButton("Delete");

  
  String [] fileName;
  
  CardLayout cardLayoutImages = new CardLayout();

  

  boolean thisIsNowMovedUp;

  SymMouse aSymMouse = new SymMouse();
  SymAction lSymAction = new SymAction();

  String imageFolder;

  /**
   * Default path prefix; the three-argument addImages replaces it with its argument.
   */
  String dirPath = "sheltercreek/ShelterCreekData/Images/";

  /**
   * Holds the description of the image queued most recently, and moveToMainTab uses it as the tab
   * title.
   */
  String imageDescription;
  int imageNbr;
  int imageNbrShowing;
  int ipCnt; //used when creating all the images and placing them In the card

  int newIPCnt;

  int currentImageNbr;

  /**
   * Stays null when built with the no-argument constructor.
   */
  SCMain main;


  /**
   * Initial capacity of 20; imageJPanel grows when full, while imagePanel overflows on a
   * twenty-first image because ipCnt is not bounded.
   */
  ImagePanel [] imagePanel = new ImagePanel[20];
  ImageJPanel [] imageJPanel = new ImageJPanel[20];


  private void jbInit() throws Exception {
      this.setLayout(new BorderLayout());
      this.add(panTop,BorderLayout.WEST);
      this.add(panTheImage,BorderLayout.CENTER);

      // Four rows, one per button, stacked in add order: Tab Up, Next, Previous, Delete.
      panTop.setLayout(new GridLayout(4,1));

      butTabUp.addActionListener(lSymAction);

      butPrev.addActionListener(lSymAction);

      butDelete.addActionListener(lSymAction);


      butNext.addActionListener(lSymAction);

      panTheImage.setLayout(cardLayoutImages);
      panTheImage.setBackground(Color.blue);

      panTop.setFont(new Font("Dialog", Font.BOLD, 9));

      butTabUp.setToolTipText("Move this to the Top Tab");

      butPrev.setMargin(new Insets(0,0,0,0));
      butNext.setMargin(new Insets(0,0,0,0));
      butTabUp.setMargin(new Insets(0,0,0,0));

      butDelete.setMargin(new Insets(0,0,0,0));


      panTop.add(butTabUp);
      panTop.add(butNext);
      panTop.add(butPrev);
      panTop.add(butDelete);

  }

   public void doNothing(){

    }

  /**
   * Calls the no-argument constructor first, so jbInit builds the buttons before main and myHeight
   * are set; main must be non-null before moveToMainTab runs.
   */
  public ImageViewerPanel(SCMain main, int myHeight ){ //main is used to add this panel as a tab
     this();

     this.main = main;
     this.myHeight = myHeight;
  }

   public ImageViewerPanel(){

    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }


  }


  public void addUnitImages( String dirPath, String imageFolder ){
     String elem;
     D.d("IVP.addUnitImages dirPath=" + dirPath + "  imageFolder= " + imageFolder);
     String listOfImages = EC.getTextFromServer("GetSCUnitList", imageFolder); 
     StringTokenizer  st = new StringTokenizer(listOfImages, "\n");
     // Sized by line count, so dropped lines leave null slots at the end, which the three-argument
     // addImages treats as the end of the list.
     String [] fileName = new String[st.countTokens()];
     int n = 0;
     while(st.hasMoreTokens()){
        elem = st.nextToken();
        // indexOf greater than 0 keeps lines with "jpg" after their first character, so "a.jpg" is
        // kept and a line starting with "jpg" is dropped.
        if(elem.indexOf("jpg")>0)
           fileName[n++]=elem;
     }
     addImages( dirPath, imageFolder, fileName);
  }

  public void addImages( String dirPath, String imageFolder ){

       String elem;
       D.d("IVP.addImages dirPath=" + dirPath + "  imageFolder= " + imageFolder );
       
       String listOfImages = EC.getTextFromServer("GetSCImageList", imageFolder);
       D.d("listOfImages = " + listOfImages);
       StringTokenizer  st = new StringTokenizer(listOfImages, "\n");
        String [] fileName = new String[st.countTokens()];
       int n = 0;
       while(st.hasMoreTokens()){
          elem = st.nextToken();
          D.d("s= " + elem);
          if(elem.indexOf("jpg")>0)
             fileName[n++]=elem;
       }

      addImages( dirPath, imageFolder, fileName);

  }

  public void addImages( String dirPath, String imageFolder, String [] fileName ){
      D.d("addImages[] " + imageFolder);
      this.dirPath = dirPath;
      this.imageFolder = imageFolder;
      this.fileName = fileName;
      if(fileName.length>0){ //It may be initialized to zero length
      removeNextPrevButtons(fileName.length == 0);

      int i;
      // Stops at the first null, so five lines holding two jpg names load just those two entries.
      for(i = 0; i < fileName.length && fileName[i] != null ; i++){
         // Paths are dirPath + imageFolder + "/" + name, so dirPath must end with its own
         // separator: "a/", "B" and "x.jpg" give "a/B/x.jpg".
         StringBuffer buf = new StringBuffer(100);
          buf.append(dirPath);

          buf.append(imageFolder);
          buf.append("/");
          buf.append(fileName[i]);
         
        // Takes the text before the first dot and turns underscores into spaces: "Front_Door.jpg"
        // becomes "Front Door". A name without a dot makes substring throw.
        imageDescription = fileName[i].substring(0,fileName[i].indexOf(".")).replace('_',' ');
        loadImage(this, buf.toString(), imageFolder, imageDescription, -1, myHeight);
      }
      }

  }//addImages



  public void addMapImageWithPt(String unitNbr, Point pt ){

      // Only the first character of unitNbr is passed on: "B12" passes "B", and the card is named
      // "Build B12". An empty unitNbr makes substring throw.
      BuildingLayout buildingLayout = new BuildingLayout(unitNbr.substring(0,1), pt);
      cardLayoutImages.addLayoutComponent(buildingLayout, "Build " + unitNbr);
      panTheImage.add("Build " + unitNbr, buildingLayout );

  }

  public void addSingleImage(String dirPath, String imageFolder, String  aFileName ){
       D.d("IVP.addSingleImage "+dirPath + imageFolder + "/" + aFileName);

      if(aFileName == null)
         return;
      this.imageDescription = aFileName.substring(0,aFileName.indexOf(".")).replace('_',' ');
      // Underscores in dirPath become spaces here, unlike in addImages, so the two methods build
      // different paths for a folder named with underscores.
      dirPath = dirPath.replace('_',' ');
      StringBuffer buf = new StringBuffer(100);
      buf.append(dirPath);
      buf.append(imageFolder);
      buf.append("/");
      buf.append(aFileName);
      D.d("buf.toString() " + buf.toString());
      loadImage(this, buf.toString(), imageFolder, this.imageDescription, -1, myHeight);

  }



  /**
   * Stores the card in imagePanel and registers it with the layout in construct, but adds it to
   * panTheImage only in finished. It enables Next once ipCnt passes currentImageNbr.
   */
  private void loadImageLabelPanel(final ImageViewerPanel  imageViewerPanel, final String thePath, final String imageFolder, final String imageDescription, final int width, final int height  ){

        final SwingWorker worker = new SwingWorker(){

        ImagePanel  ip;
        public Object construct() {
            D.d("loadImageBB.Construct " + thePath + " height= " + height);
            ip = new ImagePanel( imageViewerPanel, thePath , imageFolder, imageDescription, width,  height );
            imagePanel[ipCnt] = ip;
            cardLayoutImages.addLayoutComponent(imagePanel[ipCnt], imageDescription);
            ipCnt++;
            if(ipCnt > currentImageNbr) 
                butNext.setEnabled(true);
            
            return imagePanel;
        }

        //Runs on the event-dispatching thread.
        public void finished() {
            D.d("finished " + imageDescription);
            panTheImage.add(imageDescription,ip);
        }
    };
    worker.start();
  }

  /**
   * Loads an image in the background and places it on the card layout.
   *
   * @param  imageViewerPanel  the panel the image belongs to
   * @param  thePath  is the path to the file that will be displayed
   * @param  imageFolder  is the folder holding the image
   * @param  imageDescription  is derived from the file Name of the file to be displayed
   * @param  width  is not used
   * @param  height   is only logged
   */
  private void loadImage(final ImageViewerPanel  imageViewerPanel, final String thePath, final String imageFolder, final String imageDescription, 
          final int width, final int height  ){

        final SwingWorker worker = new SwingWorker(){
        
        ImageJPanel  ip;
        public Object construct() {
            D.d("loadImageAA.Construct " + thePath + " height= " + height +" ipCnt= "+ipCnt);

            ip = new ImageJPanel(imageViewerPanel, thePath ,imageFolder, imageDescription);
            
            return ip;
        }

        //Runs on the event-dispatching thread.      
        public void finished() {
            D.d("finished " + imageDescription);
            // The image is added and counted here on the event thread.
            panTheImage.add(imageDescription,ip);
            cardLayoutImages.addLayoutComponent(ip, imageDescription);
            // Doubles the capacity when full: with 20 slots, the twenty-first image (ipCnt 20)
            // grows the array to 40 before it is stored at index 20.
            if(ipCnt >= imageJPanel.length)
                imageJPanel = Arrays.copyOf(imageJPanel, ipCnt * 2);
            imageJPanel[ipCnt] = ip;
            ipCnt++;
            D.d("ipCnt= "+ipCnt);
            // Next is enabled for every card that finishes, including the first.
            butNext.setEnabled(true);
        }
    };
    worker.start();
  }
  
   /**
    * true takes Previous and Next out of panTop. false adds them, and adding a button already
    * present moves it to the end of the grid, giving Tab Up, Delete, Previous, Next.
    */
   private void removeNextPrevButtons(boolean removeThem){
    D.d("removeNextPrevButtons " + removeThem);
    if(removeThem){
        panTop.remove(butPrev);
        panTop.remove(butNext);
    }else {
        panTop.add(butPrev);
        panTop.add(butNext);
    }
  }



  /**
   * Returns the first visible ImagePanel in deck order. CardLayout keeps only the current card
   * visible, so this is the shown card, or null when the shown card is an ImageJPanel or a
   * BuildingLayout.
   */
  private ImagePanel getImageThatIsShowing(){

     Component comp[] = panTheImage.getComponents();
      for (int i = 0; i < comp.length; i++)
      {
         D.d(comp[i] .isVisible() + "  comp[1]= " + comp[i]);
         if(comp[i] .isVisible() && comp[i] instanceof ImagePanel )
              return (ImagePanel)comp[i];
      }

      return null;

  }

  class SymMouse extends MouseAdapter {
       public void mouseClicked(MouseEvent event) {

            Object object = event.getSource();
            D.d(" " + event.getX() + "  " + event.getY() );
       }
   }

    /**
     * Finds the button by comparing the event source with each one by reference.
     */
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event)
      {
        Object object = event.getSource();

        if (object == butPrev){
            goPrev();
        } else if (object == butNext) {
             goNext();
        } else if (object == butTabUp) {
             moveToMainTab();
        }else if (object == butDelete) {
             removeThisTabPanel();
        }

      }//actionPerformed
    }//SymAction


    public void moveToMainTab(){
        D.d("createTabPanel() ");


        // Tab Up is removed first, so a panel that has already moved cannot be moved again.
        panTop.remove(butTabUp);

        main.addThisTabPanel(this,  imageDescription );

    }
    
    /**
     * Hides Tab Up and Delete but keeps Previous and Next, so the panel can still be browsed.
     */
    public void setForUDP(){
        butTabUp.setVisible(false);
        butDelete.setVisible(false);
    }


    private void goNext(){
        D.d("goNext() " +  panTheImage.getComponentCount());
        // CardLayout.next wraps from the last card to the first and previous wraps the other way,
        // so neither button needs a bounds check.
        cardLayoutImages.next(panTheImage);
        butPrev.setEnabled(true);
        getImageThatIsShowing();
    }

    private void  goPrev(){
        D.d("goPrev() " +  panTheImage.getComponentCount());
        cardLayoutImages.previous(panTheImage);
        getImageThatIsShowing();

    }
  public void loadDescription(String s){}

   private void removeThisTabPanel() {
    D.d("removeThisTabPanel ");
    // The parent must be a JTabbedPane: any other parent makes the cast throw ClassCastException,
    // and having no parent throws NullPointerException on remove.
    JTabbedPane tpan = (JTabbedPane)this.getParent();
    tpan.remove(this);
  }

}
