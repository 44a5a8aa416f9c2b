/*
 * Checks that StringHelper.Join puts the delimiter only between items, so one item comes back
 * unchanged and an empty array gives an empty string.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringHelperTest {

	@Test
	public void joinPutsDelimiterOnlyBetweenItems() {
		assertEquals("a-b-c", StringHelper.Join(new String[] { "a", "b", "c" }, "-"));
		assertEquals("a", StringHelper.Join(new String[] { "a" }, "-"));
		assertEquals("", StringHelper.Join(new String[0], "-"));
	}
}
