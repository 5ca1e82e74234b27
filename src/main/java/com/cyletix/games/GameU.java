package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.StringTokenizer;

/**
 * Ordering game: each row's pieces are scattered down the columns, and the player clicks one box
 * per column from left to right to rebuild a row.
 */
public class GameU extends BoxGame {

	String[][] theData;
	int targetCol;
    int targetID;
    int theZone; 
    int theLnNbr;
    int wrongColHitCount;
    int colNbr;
    boolean boxesHaveBeenLoaded;
	
	public String copyRight() {
		return "Copyright 2014 by Alex Sample of Sampletown, California, USA. \nAll rights reserved World Wide. author@games.example";
	}


    public GameU(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException  {
        super(gp, pp, round);
        // This is game specific.  It creates the target box area
        createBoxes(rows, cols);
        round.loadDataArray(cols, sort);
    }


	public void startGame() {
		super.startGame();
		D.d("GameU.startGame()TOP ");
		gp.setToolHelpInstruction("Click on the boxes in order from LEFT to RIGHT as specified.");
        // BoxGame has created the correct number of boxes so we only need to load them.
		flushNbr = 0;
		loadBoxes();
		if(flushNbr > 0)
			flushCnt = flushNbr;
		D.d(" GameU.startGame()Bottom ");
	}


    public void endGame() {
        D.d("GameU.EndGame Top ");
        super.endGame();
        invertAllBoxes();
        D.d("GameU.EndGame Bottom ");
    }

	public void endPlay(boolean timeIsUp) {
		// Clean up any left over inverted boxes
		for(int i = 0; i < targetCol; ++i) {
			invertedBoxes[i].setVisible(false);
			invertedBoxes[i].reset();
		}
		targetCol = 0;
		super.endPlay(timeIsUp);
	}

	public void reset() {
		super.reset();
		// Round.reset leaves the rows marked used, so they are loaded again as the constructor does.
		round.loadDataArray(cols, sort);
	}


    public String getOneLineInstruction()
    {
        return "<BR>You will be asked to click on Boxes from LEFT to RIGHT.<BR>";
    }
	
	
	/**
	 * The first box of a row sets targetID; a box with another id in a later column marks the try
	 * as wrong, yet clicking goes on to the last column.
	 */
	public void getBoxHit(BoxGame.TextBox box) {
		int id = box.idNbr;
		colNbr = box.colNbr;
		if(colNbr == targetCol) {
			wrongColHitCount = 0;
            bufSinglePlayHistory.append(box.orgLineNbr);
			if(targetCol == 0)
				targetID = id;
			else
				if(id != targetID) {
					// if it's not the correct number in the proper column, then we have an error.
					gotOneWrong = true;
				}	
			// Post message to the teacher (if needed)
			if(gp.cp.teacherMode) {
				setTeacherDisplay(colNbr+1, targetID);
			}
			box.invert();
			// hiddenBoxes holds every box hit this turn so check can hide or restore them
			// together.
			hiddenBoxes[boxHitCnt++] = box;  // add the subtracted box to an array to uncover them later
			invertedBoxes[targetCol++] = box;
            // If they clicked all boxes in that row
			if(colNbr == (cols - 1)) {
                bufSinglePlayHistory.append(":");
                // Reset the target column
                targetCol = 0;
                if(!singleScreen) {
                    // Check to see if they got it correct
                    if(!gotOneWrong) {
                        for(int i = 0; i < cols; ++i) {
                            invertedBoxes[i].reset(false);
                        }
                        // The finished row is marked as used so it is not served again.
                        round.setAsUsed(box.zoneNbr, box.zoneLnNbr);
                        postMultiScreenPoints();
                        return;
                    } else  {
                        // Incorrect
                        playerChoice[pp.pnbr].append(bufSinglePlayHistory+";");  // save the try
                        postMultiScreenPoints();
                        for(int i = 0; i < cols; ++i) {
                            invertedBoxes[i].reset();
                        }
                    }
                    return;
                }
				tempRowCnt++;
				postSingleScreenPoints();				
			} else {
                // It's not the last box of the row.
                bufSinglePlayHistory.append(".");
            }
		} else {
			++wrongColHitCount;  // so we don't spam the user with messages
			// The hint shows on every second wrong column click and the count then starts over.
			if(wrongColHitCount == 2) {
				gp.cp.cyletixDialog.setTextAndShow("Click on the columns from left to right in order.  You can not skip the order.");
				wrongColHitCount = 0;
			}
		}					
	}

    /**
     * theCol is the column after the one clicked; a dot marks the row of the matching box there.
     */
    private void setTeacherDisplay(int theCol, int targetID) {
        if(theCol < cols) {
            // Find the row of the matching box in the next column
            for(int i = 0; i < rows; ++i) {
                if(textBox[i][theCol].idNbr == targetID) {
                    teacherVLine.setDot(i*spacingV + spacingV/2);
                    return;
                }
            }
        }

    }


	
	
	public void check(boolean timeUp){
		// A half finished row blocks the check until its last column is clicked.
		if(targetCol != 0) {
			gp.cp.cyletixDialog.setTextAndShow("You have not completed checking a box in each vertical column.");
			return;
		}		
		// Loop through the boxes hit already
			if(gotOneWrong) {
				for(int i = 0; i < boxHitCnt; ++i) {
					 hiddenBoxes[i].reset();  // with this to unhide	
				}
			}
			else {
				for(int i = 0; i < boxHitCnt; ++i) {
					 hiddenBoxes[i].setVisible(false);
				}
			}		
		// Loop through the boxes TARGETED but not hit.
		for(int i = 0; i < (targetCol -1); ++i) {
			invertedBoxes[i].reset();  // with this to unhide	
		}
		// Reset the target column
		targetCol = 0;
		super.check(timeUp);
	}
	

	public void showAnswers() {
		// On a single screen, reload the boxes to show the unsolved rows.
		if(singleScreen) {
			roundOver = true;
			loadBoxes();
		}
		super.showAnswers();
	}
	
	
	/**
	 * Returns an n1 by n2 table where each column is a scrambled list of 0 to n1-1 and column 0
	 * stays in order, so row i keeps its first piece.
	 */
	public int[][] rtnMixedArray(int n1, int n2) {
		int[][] nn;
		nn = new int[n1][n2];
		// Fill it with the counting serial numbers (as default)
		for(int i = 0; i < n1; ++i) {
			for(int j = 0; j < n2; ++ j) {
				nn[i][j] = i;
			}						
		}
		// scramble the columns (first one starts at one)
		for(int i = 1; i < n2; ++i) {  // For each column
			// Each column gets 2*n1 random swaps; swapping a cell with itself is allowed.
			for(int j = 0; j < (n1 * 2) ; ++j) {
					int x = (int)(Math.random()*n1);
					int y = (int)(Math.random()*n1);
					int temp = nn[x][i];
					nn[x][i] = nn[y][i];
					nn[y][i] = temp;				
			}
		}
		return nn;
	}

	public void loadBoxes() {
        D.d("GameU.loadBoxes() TOP boxesHaveBeenLoaded=" + boxesHaveBeenLoaded);
        // Once the boxes are loaded, a reload only resets the counters and keeps the current rows.
        if(boxesHaveBeenLoaded) {
            boxHitCnt = 0;
            rowsLeft = rowCnt;
            targetCol = 0;
            return;
        }
		// Asks for cols+3 fields per row, while the texts are read from field 4 on.
		String[][] theData = round.getNextFlds(flushCnt, rows, cols+3);
		// count the rows of data returned
		int dataRowCnt = 0;
		for (int i = 0; i < theData.length; ++i) {
			if(theData[i][0] == null) {
				break; // a null field signals no more rows
			} else
				++dataRowCnt;
		}
        D.d("GameU.loadBoxes() AAA ");
		// No data rows means the game is over.
		if(theData.length == 0 || dataRowCnt == 0) {
				theGameIsOver  = true;
				endTry(false);
		}
		else {
			rowCnt = 0;  // reset the count so we can use it as a counter
			// Scramble the order of the rows within each column
			int[][] nn = rtnMixedArray(dataRowCnt, cols);
			
			for(int i = 0; i < dataRowCnt; ++i) {
				if(theData[i][4] == null)
					break;
				int orgLnNbr = Integer.parseInt(theData[i][0]);
				int zoneNbr = Integer.parseInt(theData[i][1]);
				int zoneLnNbr = Integer.parseInt(theData[i][2]);
                D.d("GameU.loadBoxes() XXX ");
                for(int j = 0; j < cols; ++j) {
					if(!roundOver){
						// Backquotes in the data stand for commas.
						textBox[nn[rowCnt][j]][j].setText(theData[i][j+4].replace('`', ','), rowCnt, rowCnt, j, zoneNbr, zoneLnNbr, orgLnNbr);
						textBox[nn[rowCnt][j]][j].setVisible(true);
					}
					else {
						textBox[i][j].setText(theData[i][j+4], rowCnt, rowCnt, j, zoneNbr, zoneLnNbr, orgLnNbr);
						textBox[i][j].invert();
						textBox[i][j].setVisible(true);
					}
				}
				rowCnt++;
			}
            D.d("GameU.loadBoxes() BBB ");

			if(rowCnt == 0) {
				theGameIsOver = true;
				endTry(false);
			}
			else // hide the unused rows
				if(rowCnt < rows) {
					// Rows with no data are hidden so old text cannot show.
					for(int i = rowCnt; i < rows; ++i) {
						for(int j = 0; j < cols; ++j) {
							textBox[i][j].setVisible(false);
						}
					}
				}
			boxHitCnt = 0;
			rowsLeft = rowCnt; // set for end of round check.
			targetCol = 0;
		}
		
        D.d("GameU.loadBoxes() Bottom ");

    }






    public StringBuffer getHTMLAnswers()
    {
        StringBuffer buf = new StringBuffer(
                "<html><body>"
                        + "The Correct Orders are as follows:<BR>");

        buf.append("<TABLE>");
        // Answer lines in round.fld begin at index 20.
        for(int i =20 ;i < round.cnt ; ++i) // the data lines start at field 20
        {
            String s = round.fld[i];
            if(round.zones) // If there is a zone added, we need to strip it before we send out the string
                s = s.substring(1);
            CSVLine csv = new CSVLine(s,";");

            buf.append("<TR>");
            for(int j = 0; j < csv.cnt;++j)
            {
                if(j >= cols)
                    buf.append("<TD>" + EC.checkRef(csv.item[j])   + "</TD>" );
                else
                {
                    // An item written text:reference is shown with its reference after Ref=.
                    StringTokenizer st = new StringTokenizer(csv.item[j],":");
                    // See if it looks like text : reference
                    if(st.countTokens() > 1)
                        csv.item[j] = st.nextToken() + " Ref=<i>" + EC.checkRef(st.nextToken() + "</i>" );
                    buf.append("<TD>" + csv.item[j]  + "</TD>" );
                }

            }
            buf.append("</TR>");


        }
        buf.append("</TABLE></body>");
        return buf;
    }


}
