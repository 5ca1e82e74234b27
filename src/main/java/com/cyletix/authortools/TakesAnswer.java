package com.cyletix.authortools;

/*
 *   This interface should be implemented by an object that will take an
 *   answer line.
 */
public interface TakesAnswer 
{
    /**
     * Receives one Round line.
     */
    public void addAnswer(String roundLine);
}
