/*
 * A Token subtype whose constructor only forwards its arguments to Token.
 */
package com.cyletix.common;

public class BlockConstructor extends Token{
    
    
    public BlockConstructor(TakesHits parent, String blockParameters){
        super(parent, blockParameters);
    }
    
    
} //BlockConstructor
