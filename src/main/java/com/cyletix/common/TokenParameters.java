package com.cyletix.common;

import java.util.StringTokenizer;

/**
*Class is defined by specifications.
**/

public class TokenParameters
{
	public TokenParameters(String parm)
	{
		D.d("TokenParameters()  "+parm);
		// The tokenizer is discarded, so this constructor only logs its input.
		new StringTokenizer(parm);
	}
}
