/*
 * Empty class with no members and no behavior.
 */
package com.pelvaren.umeng.ddshare;

public class DDShareActivity  {
}
