/*
 * Empty class with no members and no behavior.
 */
package com.pelvaren.umeng.douyinapi;

public class DouYinEntryActivity {
}
