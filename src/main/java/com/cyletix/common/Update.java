/*
 * Rebuilds plain-text outline and list files by walking folders under EC.basePath and writing the
 * results back through EC.writeToFile. Each outline puts one entry per line, indented one space
 * per folder depth using the shared spaces string. A trailing "*" marks a folder that holds a
 * target file such as rnds.csv or sets.csv, and removeEmptyTrees prunes an outline down to marked
 * lines and their ancestors. all() runs the builders in a fixed order, because each gather step
 * reads the files that the builder just before it wrote. addNameToList works alone: it inserts one
 * name into a sorted list file inside a database and rebuilds that file's letter index line.
 */
package com.cyletix.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**  This class provides methods for updating the tree and list files.
*/
public class Update{
	
	 
	/**
	 * The order matters: each gather call concatenates files written by the call just before it,
	 * so swapping a pair would gather stale or missing files.
	 */
	public static void all(){
           EC.resetBuf(0);
           authorTree();
	   gatherAuthorTrees();
           
           // Writes Rounds/<letter>/treeR.txt for letters A through W of database "AA", which
           // gatherAlphaTrees reads next.
           alphaTree("AA");
           gatherAlphaTrees("AA");
           ldapTrees();
           referenceTree();
           kwTree();
           gatherKWTrees();
           gmTree();
           gatherGMTrees();
           rndDateTree();
           setDateTree();
	   resourceTree("AA");
           makeAuthorList("Rnds/ByAuthor");
           makeAuthorList("Sets/ByGM");
	}
        
        
        /**
        * Adds the newName to the list in the database.
        *
        */
        public static boolean addNameToList(Resource res, String newName){
            // An empty name returns false and writes nothing.
            if(newName.length()==0){
              return false;
            }
            // add the new name
            String theList = EC.getTxtFileFmDataBase(res.dbName, res.libraryPath);
            
            // Because the tokenizer uses "\n" as its delimiter, blank lines are skipped rather
            // than counted as names.
            StringTokenizer st = new StringTokenizer(theList,"\n");
            String theCopyRightLine = st.nextToken();
            String theCntLine = st.nextToken();
            // One extra slot leaves room for the new name; a name already present is not added
            // again.
            String[] ss = new String[st.countTokens()+1];
            int runningCount = 0;
            boolean inserted = false;
            // At least one name must follow the two header lines; otherwise nextToken throws
            // NoSuchElementException.
            String s = st.nextToken();
            // A name equal to the first entry is a duplicate: return false and leave the file
            // unchanged.
            if(s.compareTo(newName)==0){
              return false;
            }
            // The new name sorts before every existing name, so it takes slot 0.
            if(s.compareTo(newName)>0){
              ss[runningCount++] = newName;
              inserted = true;
            }
            ss[runningCount++] = s;
            while(st.hasMoreTokens()){
              s = st.nextToken();
              // After the insert, or while names still sort lower, each name is copied across
              // unchanged.
              if(inserted || s.compareTo(newName)<0){
                 ss[runningCount++] = s;
              }else if(s.compareTo(newName)!=0){
                ss[runningCount++] = newName;
                ss[runningCount++] = s;
                while(st.hasMoreTokens()){
                  ss[runningCount++] = st.nextToken();
                }
              }else{
                return false;
              }
            }
            // s is the last name compared; if even that sorts lower, the new name belongs at the
            // end. With no duplicate, exactly one new name is added, so every slot of ss ends up
            // filled.
            if(s.compareTo(newName)<0){
              ss[runningCount++] = newName;
            }
            
            // build the index line: start and end positions for each first letter
            char firstLtr = s.charAt(0);
            // One row per letter A–Z, indexed by first letter minus 'A' (65); a name not starting
            // with an uppercase ASCII letter indexes outside the array and throws
            // ArrayIndexOutOfBoundsException.
            int [][]ltr = new int[26][2];
            char runningIndexLtr = ss[0].charAt(0);
            ltr[runningIndexLtr-65][0] = 0;
            for(int i=1;i<ss.length;i++){
                if(ss[i]!=null){
                    firstLtr = ss[i].charAt(0);
                    // When the first letter changes, position i is stored as the end of the old
                    // letter and i+1 as the start of the new one. For {"Adams","Baker","Brown"}: A
                    // gets 0 and 1, then B gets 2 and 3 from the line after the loop.
                    if(firstLtr>runningIndexLtr){
                      ltr[runningIndexLtr-65][1]=i;
                      runningIndexLtr = firstLtr;
                      ltr[runningIndexLtr-65][0]=i+1;
                    }
                }
            }
            ltr[runningIndexLtr-65][1]=ss.length;
            
            // The index line starts with the total count and adds ",L start end" for each letter
            // in use; the example above gives "3,A 0 1,B 2 3".
            StringBuffer bufN = new StringBuffer(ss.length+"");
            for(int i=0;i<26;i++){
                // A letter with end 0 never appeared and is left out.
                if(ltr[i][1]!=0){
                    bufN.append(""+","+(char)(i+65)+" "+ltr[i][0]+" "+ltr[i][1]);
                }
            }
            EC.writeToFile(res.dbName, res.libraryPath,
              theCopyRightLine+"\n"+bufN.toString()+"\n"+EC.getStringFromArray(ss,"\n"), false, false);
            
            // Builds a record line of the record date, the author code padded to 7 characters, and
            // the name, written to record.txt in the resource's folder.
            String record = EC.getTheRecDate()+ " " +
               EC.blankRightFill(EC.authorICode,7) + " " + newName;
            EC.writeToFile(res.dbName, res.folderPath+"/record.txt", record, true, true);
            
            return true;
        }
        

        /**
         * Writes filePath/list.txt with one "iCode,folderName" line per entry not ending in
         * ".txt"; folder names are read as three dot-separated parts. For example,
         * "Smith.John.JS1" gives "JS1,Smith.John.JS1".
         */
        public static void makeAuthorList(String filePath){
          D.d("getAuthorList   "+filePath);
          StringBuffer buf = new StringBuffer();
          String iCode = null;
          File dir = new File(EC.basePath+filePath);
          // File.list returns null when the path is not a readable folder, and the loop below
          // would then throw NullPointerException.
          String[] list = dir.list();

          for(int i=0;i<list.length;i++){
            String authorDir = list[i];
            if(!authorDir.endsWith(".txt")){
              StringTokenizer st = new StringTokenizer(authorDir,".");
              try{
                // The first two parts are read only to move past them; just the third part, the
                // code, is kept, and any parts after it are ignored.
                String fullName = st.nextToken();
                fullName = st.nextToken();
                iCode = st.nextToken();
                buf.append(iCode+","+authorDir+"\n");
              }catch(NoSuchElementException e){
                // Entries with fewer than three dot-separated parts add "NSEE" on a line of its own.
                buf.append("NSEE\n");
              }
            }
          }
          String fileName = filePath+"/list.txt";
          D.d("buf.toString()   "+buf.toString());
          D.d("fileName   "+fileName);
          EC.writeToFile(fileName, buf.toString(), false, false);
        }
        
        
        
	/**
	 * ldapTrees builds outlines for only the first four categories; "KeyWord" gets its outline
	 * from kwTree instead.
	 */
	static String[] catCode = {"ACSCode","EdCode","GeoCode","TrivCode","KeyWord","Sets"};
	/**
	 * Indent source for every outline: depth n takes its first n characters, so a folder nested
	 * deeper than its length makes substring throw StringIndexOutOfBoundsException.
	 */
	static String spaces = "                                  ";
                                    
	public static void ldapTrees(){
          D.d("ldapTrees()  ");
          for(int i=0;i<4;i++){
	    ldapTree(catCode[i]);
          }
          kwTree();
	}
        
	/**
	 * Concatenates the per-letter keyword lists into LDAP/KeyWord/treeR.txt, each under a line
	 * holding its letter; letters whose list is empty are left out. A "B" list of " Bird\n" adds
	 * "B\n Bird\n".
	 */
	public static void gatherKWTrees(){
          D.d("gatherKWTrees()   ");
          StringBuffer buf = new StringBuffer();
          for(int i=0;i<26;i++){
            char theLtr = (char)(i+65);
            String fileName = "LDAP/KeyWord/tree"+theLtr+theLtr+".txt";
            String theList = EC.getTextFile(fileName);
            if(theList.length()>0){
              buf.append(theLtr+"\n"+theList);
            }
          }
          String fileName = "LDAP/KeyWord/treeR.txt";
          EC.writeToFile(fileName, buf.toString(), false, false);
	}
	
        public static void kwTree(){
          D.d("kwTree()   ");
          for(int i=0;i<26;i++){
	    char ltr = (char)(i+65);
            kwTree(ltr);
          }
	}
        
	/**
	 * Each file in LDAP/KeyWord/<ltr>/ becomes one line: a leading space, the name without its
	 * last four characters, and underscores turned to spaces. "Big_Cat.txt" becomes " Big Cat"; a
	 * name shorter than four characters makes substring throw.
	 */
	public static void kwTree(char ltr){
          D.d("kwTree()   "+ltr);
            String dirName = EC.basePath + "LDAP/KeyWord/"+ltr+"/";
            StringBuffer buf = new StringBuffer();
            File dirFile = new File(dirName);
            String[] list = dirFile.list();
            String fileName = null;
            for(int j=0; j<list.length; j++){
              fileName = list[j];
              buf.append(" "+fileName.substring(0,fileName.length()-4).replace('_',' ') + "\n");
            }
            // gatherKWTrees reads exactly this doubled-letter name, so the two must change
            // together.
            fileName = "LDAP/KeyWord/tree"+ltr+ltr+".txt";	// leave 2 ltrs here.
            EC.writeToFile(fileName, buf.toString(), false, false);
        }

        /**
         * Scans the lines from the bottom up, so a line's descendants are seen before the line
         * itself. It keeps every "*" line, and keeps an unmarked line only if it is shallower than
         * the last kept line, which makes it an ancestor of a marked entry. Example: "A", " B*", "
         * C", "  D" becomes "A", " B*".
         */
        public static String removeEmptyTrees(String fullTree){
          D.d("removeEmptyTrees  = ");
          String[] ss = EC.getStringArrayFmString(fullTree, "\n");
          int size = ss.length;
          String[] temp = new String[size];
          int ptr = 0;
          int runningLev = 0;
          int lev = 0;
          // runningLev starts at 0, so unmarked lines are dropped until the first marked line is
          // found.
          int cnt = size-1;
          while(cnt != -1){
            String s = ss[cnt--];
              lev = countSpaces(s);
            if(s.endsWith("*")){
              temp[ptr++] = s;
              runningLev = lev;
            }else{	// empty!
              if(lev<runningLev){
                runningLev = lev;
                temp[ptr++] = s;
              }
            }
          }
          StringBuffer buf = new StringBuffer();
          // temp was filled in reverse order, so reading it backwards restores the original line
          // order.
          for(int i=ptr-1;i>-1;i--){
            buf.append(temp[i]+"\n");
          }
          return buf.toString();
        }

        /**
         * Counts only leading spaces; an empty string gives 0 and an all-space string gives its
         * length.
         */
        public static int countSpaces(String s){
          int cnt = s.length();
          int spaces=0;
          for(int i=0; i<cnt; i++){
            if(s.charAt(i)==' '){
              spaces++;
            }else{
              return spaces;
            }
          }
          return spaces;
        }
        
        /**
         * First builds the reference tree of database "AA", then one per author folder under
         * Rnds/ByAuthor, skipping .txt and .csv entries.
         */
        public static void referenceTree(){
          D.d("referenceTree()  = ");
          dbReferenceTree("AA");
          String dirName = EC.basePath+"Rnds/ByAuthor/";
          D.d("dirName  = "+dirName);
          File dir = new File(dirName);
          String[] list = dir.list();
          for(int i=0;i<list.length;i++){
            dirName = list[i];
            if(!dirName.endsWith(".txt") && !dirName.endsWith(".csv")){
              D.d("dirName  = "+dirName);
              authorReferenceTree(dirName,EC.getICodeFmAuthorDir(dirName));
            }
          }
        }
        
        /**
         * Writes References/tree.txt for one author. The first line is the code; then each
         * reference folder gets its " ^code.folder" label padded by EC.rightFill to 14 and its
         * trimmed name.txt, followed by one "  -x-  template" line per single-character entry
         * inside it.
         */
        public static void authorReferenceTree(String dirName, String iCode){
          D.d("referencesTree()  = "+dirName+"  "+iCode);
          StringBuffer buf = new StringBuffer(iCode+"\n");
          String fileName = "Rnds/ByAuthor/"+dirName+"/References/";
          
          File dir = new File(EC.basePath+fileName);
          String[] list = dir.list();
          for(int i=0; i<list.length; i++){
            String aDir = list[i];
            if(!aDir.endsWith(".txt")){
              buf.append(EC.rightFill(" ^"+iCode+"."+aDir, ' ', 14));
              File nameFile = new File(EC.basePath+fileName+aDir+"/name.txt");
              buf.append(EC.getTextFile(nameFile).trim()+"\n");
              File refDir = new File(EC.basePath+fileName+aDir);
              String[] refList = refDir.list();
              for(int j=0; j<refList.length; j++){
                String s = refList[j];
                // Only entries whose name is exactly one character are read as reference items;
                // anything else in the folder is ignored.
                if(s.length()==1){
                  File refFile = new File(EC.basePath+fileName+list[i]+"/"+refList[j]+"/template.txt");
                  buf.append("  -"+refList[j]+"-  "+EC.getTextFile(refFile).trim()+"\n");
                }
              }
            }
          }
          EC.writeToFile(fileName+"tree.txt",buf.toString(), false, false);
        }

        public static void dbReferenceTree(String dbName){
          D.d("referencesTree()  = "+dbName);
	  // An empty database name falls back to "AA".
	  if(dbName.length()==0){
	    dbName = "AA";
	  }
          StringBuffer buf = new StringBuffer(dbName+"\n");
          String fileName = EC.getDBPath(dbName, "References/");
          
          File dir = new File(EC.basePath+fileName);
          String[] list = dir.list();
          for(int i=0; i<list.length; i++){
            String aDir = list[i];
            if(!aDir.endsWith(".txt")){
              // Same layout as authorReferenceTree, except that a space is added after the padded
              // label.
              buf.append(EC.rightFill(" ^"+dbName+"."+aDir, ' ', 14)+" ");
              File nameFile = new File(EC.basePath+fileName+aDir+"/name.txt");
              buf.append(EC.getTextFile(nameFile).trim()+"\n");
              File refDir = new File(EC.basePath+fileName+aDir);
              String[] refList = refDir.list();
              for(int j=0; j<refList.length; j++){
                String s = refList[j];
                if(s.length()==1){
                  File refFile = new File(EC.basePath+fileName+list[i]+"/"+refList[j]+"/template.txt");
                  buf.append("  -"+refList[j]+"-  "+EC.getTextFile(refFile).trim()+"\n");
                }
              }
            }
          }
          EC.writeToFile(fileName+"tree.txt",buf.toString(), false, false);
        }
        
	public static void gmTree(){
          D.d("gmTree() ");
	  File gmDir = new File(EC.basePath+"Sets/ByGM/");
	  String[] list = gmDir.list();
	  String fileName = null;
	  for(int i=0; i<list.length; i++){
	    // gmDir as a File has no trailing separator, so the entry is resolved as a child of it.
	    File file = new File(gmDir, list[i]);
	    if(file.isDirectory()){
	      gmTree(list[i]);
	    }
	  }
	}
        
	/**
	 * Joins every GM folder's tree.txt and treeS.txt into two combined files in Sets/ByGM. The
	 * order is whatever File.list returns, and File.list does not guarantee any order.
	 */
	public static void gatherGMTrees(){
          D.d("gatherGMTrees()  = ");
	  StringBuffer bufTree = new StringBuffer();
	  StringBuffer bufTreeS = new StringBuffer();
	  File gmDir = new File(EC.basePath+"Sets/ByGM/");
	  String[] list = gmDir.list();
	  String fileName = null;
	  for(int i=0; i<list.length; i++){
	    File file = new File(gmDir, list[i]);
	    if(file.isDirectory()){
	      fileName = "Sets/ByGM/"+list[i]+"/tree.txt";
	      bufTree.append(EC.getTextFile(fileName));
	      fileName = "Sets/ByGM/"+list[i]+"/treeS.txt";
	      bufTreeS.append(EC.getTextFile(fileName));
	    }
	  }
	  fileName = "Sets/ByGM/tree.txt";
	  EC.writeToFile(fileName, bufTree.toString(), false, false);
	  fileName = "Sets/ByGM/treeS.txt";
	  EC.writeToFile(fileName, bufTreeS.toString(), false, false);
	}
        
	/**
	 * Entries are expected as last.first.iCode; a malformed name records an error line and still
	 * builds the set tree.
	 */
	public static String gmTree(String gmDir){
          D.d("gmTree() "+gmDir);
          StringBuffer buf = new StringBuffer();
          StringTokenizer st = new StringTokenizer(gmDir,".");
	  try{
	  String lastName = st.nextToken();
	  String firstName = st.nextToken();
	  String iCode = st.nextToken();
          buf.append(firstName+" "+lastName+"  ["+iCode+"]"+ "\n");
	  }catch(NoSuchElementException e){
	    buf.append("Improper Name Format: "+gmDir+"\n");
	  }
          String fileName = EC.basePath+"Sets/ByGM/"+gmDir+"/Sets/";
	  // Lists the folders under the GM's Sets folder from depth 1, marking each one that holds
	  // sets.csv.
	  String theList = loadGMTree(fileName, 1,"sets.csv");
          buf.append(theList);
          
          fileName = "Sets/ByGM/"+gmDir+"/tree.txt/";
          EC.writeToFile(fileName,buf.toString(), false, false);
          fileName = "Sets/ByGM/"+gmDir+"/treeS.txt/";
          // treeS.txt holds the pruned copy; the method returns the unpruned text.
          EC.writeToFile(fileName,removeEmptyTrees(buf.toString()), false, false);
	  return buf.toString();
	}
	
	/**
	 * rootName must end with a separator, because child paths are built by string concatenation.
	 * Only folders are listed, recursing one level deeper each time; an empty trgFileName turns
	 * off the "*" marks. A folder "Week_One" at depth 1 that holds sets.csv gives " Week One*".
	 */
	public static String loadGMTree(String rootName, int spaceCnt, String trgFileName){
          StringBuffer nameBuf = new StringBuffer();
          File rootFile = new File(rootName);
	  boolean tag = trgFileName.length()!=0;
          if(rootFile.exists()){
            String[] list = rootFile.list();
            for(int i=0; i<list.length; i++){
              File file = new File(rootName+list[i]);
              if(file.isDirectory()){
		nameBuf.append(spaces.substring(0, spaceCnt)+list[i].replace('_',' '));
		if(tag){
		  File targFile = new File(rootName+list[i]+"/"+trgFileName);
		  if(targFile.exists()){
                    nameBuf.append("*");
                  }
		}
                nameBuf.append("\n");
                nameBuf.append(loadGMTree(rootName+list[i]+"/", spaceCnt+1, trgFileName));
              }
            }
          }
          return nameBuf.toString();
	}
	
       /**
        * Concatenates each author folder's tree.txt, skipping only entries that end in ".txt", and
        * writes Rnds/ByAuthor/tree.txt.
        */
       public static void gatherAuthorTrees(){
          D.d("gatherAuthorList()  ");
          StringBuffer buf = new StringBuffer();
          File authorDir = new File(EC.basePath+"Rnds/ByAuthor/");
          String[] list = authorDir.list();
          String fileName = null;
          for(int i=0; i<list.length; i++){
            String s = list[i];
            if(!list[i].endsWith(".txt")){
              fileName = "Rnds/ByAuthor/"+s+"/tree.txt";
	      buf.append(EC.getTextFile(fileName));
	    }
          }
	  fileName = "Rnds/ByAuthor/tree.txt";
	  EC.writeToFile(fileName, buf.toString(), false, false);
        }
        
	/**
	 * Builds every author's outline, writing a combined full tree.txt and a pruned treeR.txt. A
	 * folder whose name has fewer than three dot parts is logged and left out.
	 */
	public static void authorTree(){
          D.d("authorTree()");
          StringBuffer buf = new StringBuffer();
          File authorDir = new File(EC.basePath+"Rnds/ByAuthor/");
          String[] list = authorDir.list();
          String fileName = null;
          for(int i=0; i<list.length; i++){
            String authorName = list[i];
            if(!authorName.endsWith(".csv") && !authorName.endsWith(".txt")){
              D.d("authorName  = "+authorName);
              try{
                buf.append(authorTree(authorName));
              }catch(NoSuchElementException e){
                D.d("Improper Name Format: "+authorName);
              }
	    }
          }
	  fileName = "Rnds/ByAuthor/tree.txt/";
	  EC.writeToFile(fileName, buf.toString(), false, false);
	  fileName = "Rnds/ByAuthor/treeR.txt/";
	  EC.writeToFile(fileName, removeEmptyTrees(buf.toString()), false, false);
        }
        
	public static String authorTree(String authorDir){
          D.d("authorTree   "+authorDir);
          StringBuffer buf = new StringBuffer();
          StringTokenizer st = new StringTokenizer(authorDir,".");
	  // A folder name with fewer than three dot-separated parts throws NoSuchElementException
	  // here; authorTree() catches it and skips that folder.
	  String lastName = st.nextToken();
	  String firstName = st.nextToken();
	  String iCode = st.nextToken();
          
          String fileName = "Rnds/ByAuthor/"+authorDir+"/name.txt";
          // The header line reads "First Last  [code]" at depth 0; removeEmptyTrees keeps it only
          // if some round below it is marked.
          buf.append(firstName+" "+lastName+"  ["+iCode+"]"+ "\n");
          String theList = "";
          
	   fileName = EC.basePath+"Rnds/ByAuthor/"+authorDir+"/Rnds/";
	  D.d(" fileName = "+fileName);
          // Outlines the author's Rnds folder from depth 1, listing files as well as folders and
          // marking folders that hold rnds.csv.
          theList = getTree(fileName, 1, true);
	  D.d("theList  = "+theList);
          buf.append(theList);

          fileName = "Rnds/ByAuthor/"+authorDir+"/tree.txt/";
          EC.writeToFile(fileName,buf.toString(), false, false);

          fileName = "Rnds/ByAuthor/"+authorDir+"/treeR.txt/";
          EC.writeToFile(fileName,removeEmptyTrees(buf.toString()), false, false);

          return buf.toString();
    }

    /**
     * Outlines Rnds/ByDate/Rnds from depth 0 with no marks, so it is never pruned.
     */
    public static void rndDateTree(){
      D.d("rndDateTree() ");
      StringBuffer buf = new StringBuffer();
      String fileName = EC.basePath+"Rnds/ByDate/Rnds/";
      buf.append(getTree(fileName, 0, false));
      fileName = "Rnds/ByDate/tree.txt";
      EC.writeToFile(fileName, buf.toString(), false, false);
    }

    public static void setDateTree(){
      D.d("setDateTree() ");
      StringBuffer buf = new StringBuffer();
      String fileName = EC.basePath+"Sets/ByDate/Sets/";
      buf.append(getTree(fileName, 0, false));
      fileName = "Sets/ByDate/tree.txt";
      EC.writeToFile(fileName, buf.toString(), false, false);
    }
    
    /**
     * For the ResLibry root and its Pi, So and Li subfolders, writes a full resource listing
     * (tree.txt) and a pruned outline of folders holding rnds.csv (treeR.txt). The root listing
     * already includes those subfolders, since loadResourceTree recurses.
     */
    public static void resourceTree(String dbName){
      D.d("listResources() ");
      
      String rootName = EC.basePath+EC.getDBPath(dbName)+"ResLibry/";
      String[] resExt = {"csv","gif","jpg","au"};
      String theTree = loadResourceTree(rootName,0,resExt);
      String fileName = "ResLibry/tree.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
      
      theTree = loadLDAPTree(rootName,0,"rnds.csv");
      theTree = removeEmptyTrees(theTree);
      fileName = "ResLibry/treeR.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
      
      rootName = EC.basePath+EC.getDBPath(dbName)+"ResLibry/Pi/";
      theTree = loadResourceTree(rootName,0,resExt);
      fileName = "ResLibry/Pi/tree.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
      
      theTree = loadLDAPTree(rootName,0,"rnds.csv");
      theTree = removeEmptyTrees(theTree);
      fileName = "ResLibry/Pi/treeR.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
      
      rootName = EC.basePath+EC.getDBPath(dbName)+"ResLibry/So/";
      theTree = loadResourceTree(rootName,0,resExt);
      fileName = "ResLibry/So/tree.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
      
      theTree = loadLDAPTree(rootName,0,"rnds.csv");
      theTree = removeEmptyTrees(theTree);
      fileName = "ResLibry/So/treeR.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
      
      rootName = EC.basePath+EC.getDBPath(dbName)+"ResLibry/Li/";
      theTree = loadResourceTree(rootName,0,resExt);
      fileName = "ResLibry/Li/tree.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
      
      theTree = loadLDAPTree(rootName,0,"rnds.csv");
      theTree = removeEmptyTrees(theTree);
      fileName = "ResLibry/Li/treeR.txt";
      EC.writeToFile(dbName, fileName, theTree, false, false);
    }

    public static void alphaTree(String dbName, char ltr){
      StringBuffer buf = new StringBuffer();
      String fileName = EC.getDBPath(dbName, "Rounds/"+ltr+"/count.txt");
      // An empty count file returns before anything is written. An unparsable count is logged and
      // leaves serialNbr at 0, so an empty treeR.txt is written.
      String nbrS = EC.getTextFile(fileName).trim();
      if(nbrS.length()==0)return;
      int serialNbr = 0;
      try{
        serialNbr = Integer.parseInt(nbrS);
        D.d("serialNbr  = "+serialNbr);
      }catch(NumberFormatException e){
        D.d("prob with serialNbr for "+fileName);
      }

     if(serialNbr>0){
        buf.append(""+ltr+"\n");
        int n = 0;
        // Splits the serial numbers into blocks of 25. For 60: nn is 2, so n runs 0..2 and gives
        // [1-25], [26-50], [51-60], the last block cut at 60.
        int nn = serialNbr/25;
        while(n-1<nn){
          if((n+1)*25>serialNbr){
            buf.append(" ["+((n*25)+1)+"-"+serialNbr +"]\n");
          }else{
            buf.append(" ["+((n*25)+1)+"-"+((n+1)*25) +"]\n");
          }
          n = n+1;
        }
      }
      fileName = "Rounds/"+ltr+"/treeR.txt";
      EC.writeToFile(dbName, fileName, buf.toString(), false, false);
    }

    public static void gatherAlphaTrees(String dbName){
      D.d("gatherAlphaTrees   "+dbName);
      StringBuffer buf = new StringBuffer();
      // Covers the 23 letters A through W, the same range alphaTree(String) builds.
      for(int i=0;i<23;i++){
        char ltr = (char)(65+i);
        String fileName = "Rounds/"+ltr+"/treeR.txt";
	buf.append(EC.getTxtFileFmDataBase(dbName,fileName));
      }
      String fileName = "Rounds/treeR.txt";
      EC.writeToFile(dbName, fileName, buf.toString(), false, false);

    }
    
    public static void alphaTree(String dbName){
      D.d(" alphaTree()  "+dbName);
      StringBuffer buf = new StringBuffer();
      for(int i=0;i<23;i++){
        char ltr = (char)(65+i);
        alphaTree(dbName,ltr);
      }
    }

    /**
     * Writes three outlines of one category: tree.txt unmarked and unpruned, treeS.txt marked by
     * sets.csv and pruned, and treeR.txt marked by rnds.csv and pruned.
     */
    public static void ldapTree(String catName){
      D.d("ldapTree() "+catName);
      String fileName = EC.basePath+"LDAP/"+catName+"/";
      String theTree = loadLDAPTree(fileName,0, "");
      EC.writeToFile("LDAP/"+catName+"/tree.txt", theTree, false, false);

      theTree = loadLDAPTree(fileName,0, "sets.csv");
      theTree = removeEmptyTrees(theTree);
      EC.writeToFile("LDAP/"+catName+"/treeS.txt", theTree, false, false);

      theTree = loadLDAPTree(fileName,0,"rnds.csv");
      theTree = removeEmptyTrees(theTree);
      EC.writeToFile("LDAP/"+catName+"/treeR.txt", theTree, false, false);
    }
	
    /**
     * Works like loadGMTree, but each label is the first line of the folder's name.txt, taken
     * through getTheDirName. A folder whose label comes back empty still gets its own line, and
     * its subfolders are still walked.
     */
    private static String loadLDAPTree(String rootName, int spaceCnt, String trgFileName){
            StringBuffer nameBuf = new StringBuffer();
            File rootFile = new File(rootName);
	    boolean tag = trgFileName.length()!=0;
            if(rootFile.exists()){
              String[] list = rootFile.list();
              for(int i=0; i<list.length; i++){
                File file = new File(rootName+list[i]);
                if(file.isDirectory()){
                     if(tag){
		       nameBuf.append(getTheDirName(spaces.substring(0, spaceCnt),file));
		       File targFile = new File(rootName+list[i]+"/"+trgFileName);
			  if(targFile.exists()){
                            nameBuf.append("*");
                          }
                       nameBuf.append("\n");
		     }else{
		       nameBuf.append(getTheDirName(spaces.substring(0, spaceCnt),file)+"\n");
                     }
                  nameBuf.append(loadLDAPTree(file+"/",spaceCnt+1, trgFileName));
                }
              }
            }
            return nameBuf.toString();
     }    

	/**
	 * Folders get a line, plus "*" when andRndFiles is set and they hold rnds.csv, and are walked
	 * one level deeper. Files are listed by the text before their first dot, with underscores as
	 * spaces, so "Round_3.csv" gives "Round 3".
	 */
	public static String getTree(String rootName, int spaceCnt, boolean andRndFiles){
          StringBuffer nameBuf = new StringBuffer();
          File rootFile = new File(rootName);
          if(rootFile.exists()){
            String[] list = rootFile.list();
            for(int i=0; i<list.length; i++){
              File file = new File(rootName+list[i]);
              if(file.isDirectory()){
                nameBuf.append(spaces.substring(0, spaceCnt) + list[i].replace('_',' '));
                if(andRndFiles){
		  File targFile = new File(rootName+list[i]+"/rnds.csv");
		  if(targFile.exists()){
                    nameBuf.append("*");
                  }
		}  
                 nameBuf.append("\n");
                 nameBuf.append(getTree(file+"/",spaceCnt+1, andRndFiles));
               }else{
                try{
		  nameBuf.append(spaces.substring(0, spaceCnt) + list[i].substring(0, list[i].indexOf(".")).replace('_',' ')+"\n");
		}catch(StringIndexOutOfBoundsException e){
		 nameBuf.append(spaces.substring(0, spaceCnt)+list[i].replace('_',' ').replace('_',' ')+"\n");
		}
              }
            }
          }
          return nameBuf.toString();
    }

    /**
     * A file is listed by its full name when it ends in one of the given suffixes and doesn't
     * start with "rnds"; the suffix check has no dot, so only the last characters count. A folder
     * with an empty label gets no line, but its contents are still listed one level deeper.
     */
    private static String loadResourceTree(String rootName, int spaceCnt, String[] resExt){
            StringBuffer nameBuf = new StringBuffer();
            File rootFile = new File(rootName);
            if(rootFile.exists()){
              String[] list = rootFile.list();
              for(int i=0; i<list.length; i++){
                File file = new File(rootName+list[i]);
                if(!file.isDirectory()){
                  for(int j=0;j<resExt.length;j++){
                    if(list[i].endsWith(resExt[j]) && !list[i].startsWith("rnds")){
                      nameBuf.append(spaces.substring(0, spaceCnt)+list[i]+"\n");
                    }
                  }
                }else{
                  String dirName = getTheDirName(spaces.substring(0,spaceCnt), file);
                  if(dirName.length()>0){
                      nameBuf.append(dirName+"\n");
                  }
                  nameBuf.append(loadResourceTree(file+"/",spaceCnt+1, resExt));
                }
              }
            }
            return nameBuf.toString();
    }
         

    /**
     * Returns "" for a folder whose path ends in "FRK" or "cnf", or whose name.txt can't be read;
     * otherwise it returns the indent followed by the first line of name.txt.
     */
    private static String getTheDirName(String space, File file){
	  String fileName = file.toString();
	  if(fileName.endsWith("FRK") || fileName.endsWith("cnf")){
	    return "";
	  }else{
	    try{
              FileReader fr = new FileReader(new File(file+"/name.txt"));
              BufferedReader br = new BufferedReader(fr);
              return space + br.readLine();
            }catch(FileNotFoundException e){
	      D.d("FNFE  = "+file);
            }catch(IOException e){
	      D.d("IOException  = "+e+" "+file);
            }
	    return "";
	  }
    }
         


    }// Update
