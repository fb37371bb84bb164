/*
 * Declares an empty utility class with no members.
 */
package com.renrobex.base.bgunutils;

public class GunUtil {
}
