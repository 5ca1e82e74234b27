package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

//=============================================================
// Class : ResultsReporter
//============================================================= 

public class ResultsReporter extends SwingWorker  {
/**
*  Reports a completed round or set to the server as a separate
*  worker thread and appends the server's reply to the
*  reporter log buffer.
*/

StringBuffer    bufReporterLog = new StringBuffer ( );
String          report;
char            reportType;
ControlPanel    cp;

/**
 * The report text and type are fixed at construction, and the reply is written into the buffer
 * passed in here, so the caller reads results from its own buffer.
 */
public ResultsReporter (StringBuffer bufReporterLog, String report, char reportType) {
this.bufReporterLog   = bufReporterLog;
this.report           = report;
this.reportType       = reportType;
this.cp               = cp;

}

/**
 * Runs on the worker thread, so the blocking server call stays off the caller's thread. It returns
 * null because the reply goes into the log buffer, not into the worker result.
 */
public Object construct ()   {
  reportResults ( );
  return null;
}

public String getReporterLog ( ) {
   return bufReporterLog.toString ( );

}


public void reportResults ( ) {
 D.d( "ResultsReporter.reportResults() reportType= " + reportType + " report= " + report );
 D.d( "ResultsReporter.reportResults.reportType = " + reportType );
 String       results;


 // Only 'R' (round) and 'S' (set) send anything. Any other type makes no server call and leaves
 // the log unchanged.
 switch ( reportType ) {
   case 'R' : {
                 D.d( "Case R ");
                 results = EC.getTextFromServer( "LogRoundCompletion", report );
                 D.d( "ResultsReporter.reportResults results = " + results );
                 bufReporterLog.append ( results );
                 break;
               }
   case 'S' : {  // case 'S' is for a completed set
                 bufReporterLog.append  ( EC.getTextFromServer( "LogSetPlay", report ));
                 break;
              }           
 }


}

}
