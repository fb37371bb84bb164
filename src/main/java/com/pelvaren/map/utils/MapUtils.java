/*
 * Declares an empty utility class with no fields or methods.
 */
package com.pelvaren.map.utils;

public class MapUtils {
}
