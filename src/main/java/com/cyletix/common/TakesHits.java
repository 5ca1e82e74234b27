/*
 * Callback interface for an object that reacts to hits on a Token, a text string, or a Picture at
 * a base position.
 */
package com.cyletix.common;

public interface TakesHits
{
  public void tokHit(Token aTok);
  public boolean txtHit(String s);
  public void picHit(Picture aPic,int baseX,int baseY);
}
