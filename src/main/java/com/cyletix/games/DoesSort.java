/*
 * Lets a panel sort its list on a numbered field.
 */
package com.cyletix.games;

public interface DoesSort
{
	public void	sortTheList(int fldNbr);
}
