/*
 * Declares an empty public class with no members.
 */
package com.pelvaren.library;

public class Test {
}
