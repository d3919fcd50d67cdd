/*
 * Stand-in for Gson's JsonReaderInternalAccess (com.google.gson.internal) under the obfuscated
 * name com.c.a.d.b_2 extends; no served package has these names. Only the member b_2 implements.
 */
package com.c.a.b;

import com.c.a.d.a_2;

public abstract class u_2 {
	/** promoteNameToValue: the reader's pending name is to be read next as a value */
	public abstract void a(a_2 reader);
}
