/*
 * Signals a failure while building a game; each constructor passes the description to Exception,
 * logs it through D.d and records it with EDGError.recordProb, and the second form also passes a
 * type code and extra info.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EDGError;

public class GameConstructionException
    extends Exception {
  public GameConstructionException(String description) {
    super(description);
    D.d("GameConstructionException  " + description);
    EDGError.recordProb(description);
  }

  public GameConstructionException(int type, String info, String description) {
    super(description);
    D.d("GameConstructionException  " + description);
    EDGError.recordProb(type, info, description);
  }

  public String copyRight() {
    return "Copyright 2016 by Alex Sample of Sampletown, Example State. \nAll rights reserved World Wide. alex.sample@mail.example";
  }
}
