/*
 * Lets a panel sort its list on a character column range.
 */
package com.cyletix.games;

public interface DoesColumnSort
{
	public void	sortOnColumn(int startPos,int endPos);
}
