/*
 * Joins words with a delimiter placed only between items, e.g. {"a","b"} with "-" gives "a-b".
 */
package com.evrivik;

public class StringHelper {
    public static String Join(String[] kelimeler, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<kelimeler.length; i++) {
            sb.append(kelimeler[i]);
            if (i != kelimeler.length - 1) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }
}
