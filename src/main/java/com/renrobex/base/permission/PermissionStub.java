/*
 * Declares an empty final class with no members in this permission package.
 */
package com.renrobex.base.permission;

public final class PermissionStub {
}
